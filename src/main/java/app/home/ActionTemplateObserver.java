/*
 * Handles the result of an action-template fetch for one activity. When AppUtils.showServerMessage
 * returns true, it first dismisses the shared loading dialog. On a "Success" status it replaces
 * the stored template for activityId and records the server date on the Activity row. Only then
 * does it ask the fragment to submit the contact form, so submission sees the fresh template.
 */
package app.home;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.lifecycle.Observer;

import app.data.ContactStore;
import app.util.AppUtils;
import app.util.LoadingDialogManager;

import com.app.magnitudegoldkotlin.TalvaTecApp;
import com.app.magnitudegoldkotlin.ui.activity.HomeScreenActivity;
import com.talvatec.data.MainModel;

public final class ActionTemplateObserver implements Observer {
    public final ActivityListFragment fragment;
    public final int activityId;

    public ActionTemplateObserver(ActivityListFragment activityListFragment, int i) {
        this.fragment = activityListFragment;
        this.activityId = i;
    }

    @Override
    public final void onChanged(Object obj) {
        MainModel mainModel = (MainModel) obj;
        int requestCode = ActivityListFragment.requestCode;
        ActivityListFragment activityListFragment = this.fragment;
        HomeScreenActivity mActivity = activityListFragment.getMActivity();
        if (AppUtils.showServerMessage(mActivity, mainModel.getStatus(), mainModel.getErrorCode(),
                String.valueOf(mainModel.getErrorText()))) {
            // LoadingDialogManager.instance is a lazily created singleton, so every observer
            // dismisses the same dialog.
            if (LoadingDialogManager.instance == null) {
                LoadingDialogManager.instance = new LoadingDialogManager();
            }
            LoadingDialogManager loadingDialogManager = LoadingDialogManager.instance;
            if (loadingDialogManager != null) {
                loadingDialogManager.dismiss(activityListFragment.getMActivity());
            }
        }
        if (kotlin.jvm.internal.Intrinsics.areEqual(mainModel.getStatus(), "Success")) {
            int activityId = this.activityId;
            // Clearing before saving makes the response replace the stored template rather than
            // add to it.
            ContactStore.clearActionTemplate(activityId);
            ContactStore.saveActionTemplate(activityId, mainModel.getActionTemplate());
            String serverDate = mainModel.getServerDate();
            // A null server date leaves the activity's previous ActionLastUpdateDate untouched.
            if (serverDate != null) {
                SQLiteDatabase database = TalvaTecApp.database;
                String query = "update Activity set ActionLastUpdateDate=? where ActivityId=?";
                Log.i("Query", query);
                // The values are passed as bind arguments in the same order as the two
                // placeholders.
                database.execSQL(query, new Object[]{serverDate, activityId});
            }
            activityListFragment.submitContactForm();
        }
    }
}
