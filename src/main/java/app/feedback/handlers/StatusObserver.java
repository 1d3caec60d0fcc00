/*
 * Handles the server reply that refreshes an activity's action templates. When showServerMessage
 * reports a message, the loading dialog is closed. When the status is exactly "Success", the
 * templates stored for activityId are cleared and saved again from the reply. The server date, if
 * present, is then stored as that activity's last action update.
 */
package app.feedback.handlers;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.lifecycle.Observer;

import app.data.ContactStore;
import app.util.AppUtils;
import app.util.LoadingDialogManager;

import com.app.magnitudegoldkotlin.TalvaTecApp;
import com.app.magnitudegoldkotlin.ui.feedback.FeedbackFragment;
import com.talvatec.data.MainModel;

import kotlin.jvm.internal.Intrinsics;

public final class StatusObserver implements Observer {
    public final FeedbackFragment fragment;
    /**
     * The key for both the template store and the Activity row that gets the date.
     */
    public final int activityId;

    public StatusObserver(FeedbackFragment feedbackFragment, int i) {
        this.fragment = feedbackFragment;
        this.activityId = i;
    }

    @Override
    public final void onChanged(Object obj) {
        MainModel mainModel = (MainModel) obj;
        int i = FeedbackFragment.CLASS_INIT;
        FeedbackFragment feedbackFragment = this.fragment;
        Intrinsics.checkNotNullParameter(feedbackFragment, "this$0");
        AppUtils appUtils = AppUtils.INSTANCE;
        // The loading dialog is closed only on this path. A reply for which showServerMessage
        // reports nothing leaves the dialog as it is.
        if (AppUtils.showServerMessage(feedbackFragment.getMActivity(), mainModel.getStatus(), mainModel.getErrorCode(), String.valueOf(mainModel.getErrorText()))) {
            if (LoadingDialogManager.instance == null) {
                LoadingDialogManager.instance = new LoadingDialogManager();
            }
            LoadingDialogManager loadingDialogManager = LoadingDialogManager.instance;
            if (loadingDialogManager != null) {
                loadingDialogManager.dismiss(feedbackFragment.getMActivity());
            }
        }
        // The comparison is case-sensitive, and it runs even when a message was shown above.
        if (Intrinsics.areEqual(mainModel.getStatus(), "Success")) {
            int i2 = this.activityId;
            ContactStore.clearActionTemplates(i2);
            ContactStore.saveActionTemplates(i2, mainModel.getActionTemplate());
            String serverDate = mainModel.getServerDate();
            // Without a server date the templates are still cleared and saved, but
            // ActionLastUpdateDate keeps its old value.
            if (serverDate != null) {
                SQLiteDatabase sQLiteDatabase = TalvaTecApp.database;
                String sql = "update Activity set ActionLastUpdateDate=? where ActivityId=?";
                Log.i("Query", sql);
                Intrinsics.checkNotNull(sQLiteDatabase);
                // The date and id go in as bind arguments, so the SQL text never changes and the
                // logged query shows only the placeholders.
                sQLiteDatabase.execSQL(sql, new Object[]{serverDate, i2});
            }
        }
    }
}
