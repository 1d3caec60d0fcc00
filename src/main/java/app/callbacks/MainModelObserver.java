/*
 * Reacts, as a lifecycle Observer, to MainModel responses for ActionChatListActivity, and the mode
 * given at construction chooses the branch. Both branches first dismiss the shared loading dialog,
 * then check connectivity and show an alert instead when the device is offline. Mode 0 handles an
 * alert-user response: a server error becomes a toast, while a non-empty user list replaces this
 * activity's cached AlertEstablishmentUser rows in the app-wide SQLite database and then asks the
 * activity to reload its users. Any other mode handles a send response and, on success, refreshes
 * the chat list and resets the compose form.
 */
package app.callbacks;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.activity.CommonHelpers;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.Observer;

import com.app.magnitudegoldkotlin.TalvaTecApp;
import com.app.magnitudegoldkotlin.ui.action.ActionChatListActivity;
import com.talvatec.data.MainModel;
import com.talvatec.data.ModelAlertAppUser;
import com.talvatec.mia.R;

import java.util.ArrayList;

import app.util.AppConstants;
import app.util.AppUtils;
import app.util.LoadingDialogManager;
import app.databinding.SearchFormBinding;
import kotlin.jvm.internal.Intrinsics;

public final class MainModelObserver implements Observer {
    public final int mode;
    public final ActionChatListActivity activity;

    public MainModelObserver(ActionChatListActivity activityVar, int modeVal) {
        this.mode = modeVal;
        this.activity = activityVar;
    }

    @Override
    public final void onChanged(Object obj) {
        int modeVal = this.mode;
        ActionChatListActivity activityVar = this.activity;
        switch (modeVal) {
            case 0:
                MainModel mainModel = (MainModel) obj;
                // The singleton is created here if missing, so the dismiss below has an instance
                // to call even when no dialog was shown through it.
                if (LoadingDialogManager.instance == null) {
                    LoadingDialogManager.instance = new LoadingDialogManager();
                }
                LoadingDialogManager loadingDialog = LoadingDialogManager.instance;
                if (loadingDialog != null) {
                    loadingDialog.dismiss(activityVar);
                }
                AppUtils appUtils = AppUtils.INSTANCE;
                if (AppUtils.isNetworkAvailable(activityVar.getThisActivity())) {
                    String status = mainModel.getStatus();
                    int errorCode = mainModel.getErrorCode();
                    String errorText = mainModel.getErrorText();
                    // checkNotNull throws if the model carries no error text, so this branch needs
                    // that field filled even on a successful response.
                    Intrinsics.checkNotNull(errorText);
                    // A true result from showServerMessage sends the error text to a toast and
                    // skips the database work; false goes on to the user list.
                    if (AppUtils.showServerMessage(activityVar, status, errorCode, errorText)) {
                        Toast.makeText(activityVar, mainModel.getErrorText(), Toast.LENGTH_LONG).show();
                    } else {
                        ArrayList<ModelAlertAppUser> users = mainModel.getAlertEstablishmentUser();
                        Intrinsics.checkNotNull(users);
                        // An empty user list keeps the rows already cached; only a non-empty one
                        // replaces them.
                        if (!users.isEmpty()) {
                            ArrayList<ModelAlertAppUser> users1 = mainModel.getAlertEstablishmentUser();
                            Intrinsics.checkNotNull(users1);
                            if (!users1.isEmpty()) {
                                int activityId2 = activityVar.mActivityId;
                                SQLiteDatabase db = TalvaTecApp.database;
                                // Deleting the rows for this activity id first means a repeated
                                // response replaces its users instead of adding duplicates.
                                String query = "delete from AlertEstablishmentUser where ActivityId=" + activityId2;
                                Log.i("Query", query);
                                if (db != null) db.execSQL(query);

                                ArrayList<ModelAlertAppUser> userList2 = mainModel.getAlertEstablishmentUser();
                                Intrinsics.checkNotNull(userList2);
                                int aid = activityVar.mActivityId;
                                int repid = activityVar.mReportId;
                                // mIsOut is stored as 1 or 0 in blIsOut, since SQLite has no
                                // boolean column type.
                                int isPrivate = activityVar.mIsOut ? 1 : 0;
                                int est = activityVar.establishmentId;
                                SQLiteDatabase sqLiteDatabase2 = TalvaTecApp.database;
                                // One transaction wraps all inserts so they commit together;
                                // setTransactionSuccessful must run before endTransaction, or the
                                // inserts are rolled back.
                                if (sqLiteDatabase2 != null) sqLiteDatabase2.beginTransaction();
                                for (ModelAlertAppUser element1 : userList2) {
                                    ContentValues contentValues = new ContentValues();
                                    contentValues.put("EstablishmentId", est);
                                    contentValues.put("UserId", element1.getUserId());
                                    contentValues.put("UserName", element1.getUserName());
                                    contentValues.put("Name", element1.getName());
                                    contentValues.put("EstablishmentType", element1.getEstablishmentType());
                                    contentValues.put("SupplierId", element1.getSupplierId());
                                    contentValues.put("SupplierName", element1.getSupplierName());
                                    // Activity, report and establishment ids come from the
                                    // activity, not from each user, so every row in one batch
                                    // shares them.
                                    contentValues.put("ActivityId", aid);
                                    contentValues.put("ReportId", repid);
                                    contentValues.put("UserFlag", element1.getUserFlag());
                                    contentValues.put("blIsOut", isPrivate);
                                    if (sqLiteDatabase2 != null)
                                        sqLiteDatabase2.insert("AlertEstablishmentUser", null, contentValues);
                                }

                                if (sqLiteDatabase2 != null) sqLiteDatabase2.setTransactionSuccessful();
                                if (sqLiteDatabase2 != null) sqLiteDatabase2.endTransaction();

                                // The reload runs after the transaction has ended, so it reads the
                                // newly inserted rows.
                                activityVar.getUserList();

                            }
                        }
                    }
                } else {
                    ActionChatListActivity thisActivity = activityVar.getThisActivity();
                    String resourceString = CommonHelpers.getResourceString(activityVar, R.string.app_name, "resources\n              …String(R.string.app_name)");
                    String resourceString2 = CommonHelpers.getResourceString(activityVar, R.string.msg_internet_unavailable_msg, "resources.getString(R.st…internet_unavailable_msg)");
                    AppUtils.showAlertDialog(AppConstants.DEFAULT_ALERT, thisActivity, null, resourceString, resourceString2, false);
                }
                return;
            default:
                // Unlike mode 0, this branch accepts a null model and checks for it below before
                // reading any field.
                MainModel it = (MainModel) obj;
                if (LoadingDialogManager.instance == null) {
                    LoadingDialogManager.instance = new LoadingDialogManager();
                }
                LoadingDialogManager loadingDialog2 = LoadingDialogManager.instance;
                Intrinsics.checkNotNull(loadingDialog2);
                // The instance was created just above if missing, so checkNotNull passes here; the
                // title field is then re-enabled for the next send.
                loadingDialog2.dismiss(activityVar.getThisActivity());
                ((SearchFormBinding) activityVar.getBinding()).options.titleText.setEnabled(true);
                AppUtils appUtils2 = AppUtils.INSTANCE;
                if (AppUtils.isNetworkAvailable(activityVar.getThisActivity())) {
                    // A null model or an error response leaves the text, attachments and reminder
                    // in place for another attempt.
                    if (it != null && !AppUtils.showServerMessage(activityVar, it.getStatus(), it.getErrorCode(), it.getErrorText() != null ? it.getErrorText() : "")) {
                        // The list is reloaded first, then the form is reset: the text is cleared,
                        // the layout and image sheet are hidden, the attached images are dropped,
                        // and the chosen option and reminder date are emptied.
                        activityVar.getActionChatList(true, false);
                        ((SearchFormBinding) activityVar.getBinding()).searchTextInput.getText().clear();
                        ((SearchFormBinding) activityVar.getBinding()).mainLayout.setVisibility(View.GONE);
                        ConstraintLayout layout = ((SearchFormBinding) activityVar.getBinding()).recyclerImage.container;
                        CoordinatorLayout layout2 = ((SearchFormBinding) activityVar.getBinding()).mainLayout;
                        AppUtils.hideSheet(layout, layout2);
                        activityVar.getImageList().clear();
                        ((SearchFormBinding) activityVar.getBinding()).options.setDefaultOption(null);
                        activityVar.setMReminderDate("");
                        ((SearchFormBinding) activityVar.getBinding()).options.setSelectedOption(null);
                    }
                } else {
                    // When offline, nothing in the form is cleared, so the same text and
                    // attachments stay ready for another attempt.
                    ActionChatListActivity thisActivity2 = activityVar.getThisActivity();
                    String resourceString3 = CommonHelpers.getResourceString(activityVar, R.string.app_name, "resources\n              …String(R.string.app_name)");
                    String resourceString4 = CommonHelpers.getResourceString(activityVar, R.string.msg_internet_unavailable_msg, "resources.getString(R.st…internet_unavailable_msg)");
                    AppUtils.showAlertDialog(AppConstants.DEFAULT_ALERT, thisActivity2, null, resourceString3, resourceString4, false);
                }
                return;
        }

    }
}
