/*
 * Runs when a notification's checkbox changes: it stores the new selection on the model, recounts
 * how many notifications in the activity's adapter are selected into filterById, enables the
 * search icon only when that count is nonzero, shows the count in the result text, and then
 * updates the flagged-selection count.
 */
package app.notificationlist;

import android.widget.CompoundButton;

import app.databinding.SearchListBinding3;

import com.app.magnitudegoldkotlin.ui.notificationlist.NotificationListActivity;
import com.talvatec.data.NotificationResponseModel;
import com.talvatec.mia.R;

public final class NotificationCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final NotificationAdapter adapter;
    public final NotificationResponseModel listModel;

    public NotificationCheckListener(NotificationAdapter adapter,
                                     NotificationResponseModel listModel) {
        this.adapter = adapter;
        this.listModel = listModel;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        NotificationListActivity activity = adapter.activity;
        listModel.setSelected(isChecked);
        // The count is rebuilt from scratch on every toggle, so it must be reset before the loop
        // adds to it.
        activity.filterById = 0;
        for (NotificationResponseModel next : activity.adapterNotification.notifications) {
            if (next.isSelected()) {
                activity.filterById++;
            }
        }
        ((SearchListBinding3) activity.getBinding()).searchIcon.setEnabled(activity.filterById != 0);
        ((SearchListBinding3) activity.getBinding()).resultText.setText(activity.getResources().getString(R.string.notification_selected, new Object[]{String.valueOf(activity.filterById)}));
        // isCountSheould is set to true before each call to countFlaggedSelected.
        activity.isCountSheould = true;
        activity.countFlaggedSelected();
        activity.isCountSheould = true;
        activity.countFlaggedSelected();
    }
}
