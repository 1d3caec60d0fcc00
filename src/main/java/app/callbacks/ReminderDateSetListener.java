package app.callbacks;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;

import com.app.magnitudegoldkotlin.ui.action.ActionChatListActivity;
import com.talvatec.mia.R;

import java.util.Calendar;
import java.util.Date;

import app.util.AppConstants;
import app.util.AppUtils;

/**
 * Date picker callback listener for setting reminder date in Action Chat.
 *
 * When a date is selected:
 *
 *   Stores the existing reminder string in the activity's reminderDate field
 *   Shows the time picker dialog with the time parsed from that string, or the current time
 *   Handles time selection through TimeSetListener
 */
public final class ReminderDateSetListener implements DatePickerDialog.OnDateSetListener {

    /**
     * Activity context for showing time picker.
     */
    public final Activity activity;

    /**
     * Existing reminder date/time string to parse for default time.
     */
    public final String strReminderDateTime;

    /**
     * Reference to the ActionChatListActivity where selected data is stored.
     */
    public final ActionChatListActivity chatActivity;

    /**
     * Creates an instance.
     *
     * @param chatActivity Activity that receives the selected reminder
     * @param activity Activity context for showing time picker
     * @param strReminderDateTime Existing reminder date/time string to parse for default time
     */
    public ReminderDateSetListener(ActionChatListActivity chatActivity, Activity activity, String strReminderDateTime) {
        this.chatActivity = chatActivity;
        this.activity = activity;
        this.strReminderDateTime = strReminderDateTime;
    }

    /**
     * Stores the existing reminder string and shows time picker.
     *
     * @param datePicker The date picker
     * @param year The selected year
     * @param monthOfYear The selected month (0-indexed)
     * @param dayOfMonth The selected day of month
     */
    @Override
    public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
        int initialValue = ActionChatListActivity.initialValue;
        // The day is zero-padded but the month is not. monthOfYear 2 and dayOfMonth 5 give
        // "-3-05", because the month is shifted from 0-based.
        String day = (dayOfMonth < 10) ? "0" + dayOfMonth : "" + dayOfMonth;
        final String selectedResponseDate = year + "-" + (monthOfYear + 1) + "-" + day;
        // reminderDate receives the previous reminder string, not the picked date. The picked date
        // reaches TimeSetListener through selectedResponseDate.
        chatActivity.setMReminderDate(this.strReminderDateTime);

        Date date;
        // A null string throws here. An empty one falls back to the current time.
        if (this.strReminderDateTime.length() > 0) {
            date = AppUtils.parseDateOrNow(chatActivity.getMReminderDate());
        } else {
            // The current time is formatted and parsed back, so the default goes through the same
            // parser as a stored reminder.
            date = AppUtils.parseDateOrNow(AppUtils.formatMillis(System.currentTimeMillis(), AppConstants.dateTimeFormat));
        }

        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // HOUR_OF_DAY goes with the picker's 24-hour mode (last argument true). 13:05 opens as 13
        // and 5.
        int hours = cal.get(Calendar.HOUR_OF_DAY);
        int minutes = cal.get(Calendar.MINUTE);

        TimePickerDialog timePickerDialog = new TimePickerDialog(activity, R.style.DatePickerDialog, new TimeSetListener(chatActivity, selectedResponseDate, 0), hours, minutes, true);
        // Cancel is handled by LocationSettingsClickListener with action 2, not by the dialog's
        // default.
        timePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, chatActivity.getResources().getString(R.string.common_cancel), new LocationSettingsClickListener(chatActivity, 2));
        timePickerDialog.show();
    }
}
