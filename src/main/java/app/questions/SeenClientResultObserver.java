/*
 * Observes two kinds of response for a SeenClientFragment, with the kind fixed by type at
 * construction. Type 0 handles a save response. It dismisses the loading dialog and resets the
 * fragment, then shows the error text on "Fail". On "Success" it stores the returned contacts,
 * removes the saved offline or local capture, and may close the activity. Any other type dismisses
 * the loading dialog and deletes offline captures for AppConstants.REPORT_ID. Both kinds read the
 * fragment's activity, which must be non-null or checkNotNull throws.
 */
package app.questions;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import androidx.lifecycle.Observer;

import com.app.magnitudegoldkotlin.TalvaTecApp;
import com.app.magnitudegoldkotlin.ui.seenclient.SeenClientFragment;
import com.talvatec.data.ContactModel;
import com.talvatec.data.MainModel;
import com.talvatec.data.QuestionModel;
import com.talvatec.mia.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

import org.xmlpull.v1.XmlPullParserException;

import app.data.ContactStore;
import app.database.DatabaseQueries;
import app.util.AppConstants;
import app.util.AppUtils;
import app.util.LoadingDialogManager;
import kotlin.jvm.internal.Intrinsics;

public final class SeenClientResultObserver implements Observer {
    // Selects which of the two observers this instance acts as.
    public final int type;
    /**
     * Supplies the activity, the capture ids and the closeOnSave and returnResultOnSave flags read
     * below.
     */
    public final SeenClientFragment fragment;

    public SeenClientResultObserver(SeenClientFragment seenClientFragment, int type) {
        this.type = type;
        this.fragment = seenClientFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // 0 handles the save response; any other value runs the report cleanup.
        switch (this.type) {
            case 0:
                MainModel mainModel = (MainModel) obj;
                if (LoadingDialogManager.instance == null) {
                    LoadingDialogManager.instance = new LoadingDialogManager();
                }
                LoadingDialogManager loadingDialogManager = LoadingDialogManager.instance;
                if (loadingDialogManager != null) {
                    Activity activity = this.fragment.activity;
                    Intrinsics.checkNotNull(activity);
                    // Requires a non-null activity; otherwise checkNotNull throws before
                    // resetState.
                    loadingDialogManager.dismiss(activity);
                }
                SeenClientFragment seenClientFragment = this.fragment;
                // resetState runs for every response, whatever its status, before the status
                // is checked.
                seenClientFragment.resetState();
                // A null status becomes "null", which is not "Fail"; it then fails the "Success"
                // test too, so the method returns after only dismissing and resetting.
                if (!Intrinsics.areEqual(String.valueOf(mainModel.getStatus()), "Fail")) {
                    if (Intrinsics.areEqual(mainModel.getStatus(), "Success")) {
                        try {
                            // Lets the compiler accept the catch clauses below.
                            if (false) {
                                throw (IOException) null;
                            }
                            if (false) {
                                throw (XmlPullParserException) null;
                            }
                            // A null or empty contact list skips saving and updateContactDetails, but
                            // the capture cleanup and navigation below still run.
                            Collection contactList = mainModel.getContactList();
                            if (contactList != null && !contactList.isEmpty()) {
                                // Non-group contacts are saved from their contact info with type
                                // 0. Group contacts save their group info under GROUP_CONTACT_TYPE
                                // and their members through saveGroupContacts.
                                for (ContactModel contactModel : mainModel.getContactList()) {
                                    if (!contactModel.getIsGroup()) {
                                        ArrayList<QuestionModel> contactInfo = contactModel.getContactInfo();
                                        ContactStore.saveContactInfo(contactInfo, 0, contactModel.getContactMasterId());
                                        continue;
                                    }
                                    ContactStore.saveContactInfo(contactModel.getContactGroupInfo(), AppConstants.GROUP_CONTACT_TYPE, contactModel.getContactMasterId());
                                    ArrayList<ContactModel> groupContactDetails = contactModel.getGroupContactDetails();
                                    DatabaseQueries.saveGroupContacts(contactModel.getContactMasterId(), groupContactDetails);
                                }
                                AppUtils appUtils = AppUtils.INSTANCE;
                                // Runs once, after every contact is saved.
                                AppUtils.updateContactDetails();
                            }
                        } catch (IOException e) {
                            AppUtils appUtils = AppUtils.INSTANCE;
                            Activity activity = seenClientFragment.activity;
                            Intrinsics.checkNotNull(activity);
                            String title = activity.getResources().getString(R.string.app_name);
                            String message = e.getMessage();
                            Intrinsics.checkNotNull(message);
                            appUtils.showMessageOnUi(AppConstants.ALERT_TYPE, activity, new SeenClientActionHandler(seenClientFragment), title, message, false);
                            return;
                        } catch (XmlPullParserException e) {
                            AppUtils appUtils = AppUtils.INSTANCE;
                            Activity activity = seenClientFragment.activity;
                            Intrinsics.checkNotNull(activity);
                            String title = activity.getResources().getString(R.string.app_name);
                            String message = e.getMessage();
                            Intrinsics.checkNotNull(message);
                            appUtils.showMessageOnUi(AppConstants.ALERT_TYPE, activity, new SeenClientActionHandler(seenClientFragment), title, message, false);
                            return;
                        }
                        // offlineCaptureId takes precedence: when positive, its rows are deleted
                        // from three offline tables and localCaptureId is not checked. For
                        // example, id 12 gives "delete from OfflineCapture where Id=12", then
                        // deletes the details and assigned-contact rows with CaptureId=12.
                        int captureId = this.fragment.offlineCaptureId;
                        if (captureId > 0) {
                            SQLiteDatabase sQLiteDatabase = TalvaTecApp.database;
                            String deleteCapture = "delete from OfflineCapture where Id=" + captureId;
                            // Each delete is skipped when the database is null.
                            if (sQLiteDatabase != null) {
                                sQLiteDatabase.execSQL(deleteCapture);
                            }
                            String deleteCaptureDetails = "delete from OfflineCaptureDetails where CaptureId=" + captureId;
                            if (sQLiteDatabase != null) {
                                sQLiteDatabase.execSQL(deleteCaptureDetails);
                            }
                            String deleteAssignedContacts = "delete from OfflineAssignContactDetails where CaptureId=" + captureId;
                            if (sQLiteDatabase != null) {
                                sQLiteDatabase.execSQL(deleteAssignedContacts);
                            }
                        } else {
                            // Used only when there is no positive offline capture id.
                            if (this.fragment.localCaptureId > 0) {
                                seenClientFragment.deleteLocalCapture();
                            }
                        }
                        // The intent carrying EXTRA_REFRESH is delivered only on the
                        // returnResultOnSave path.
                        Intent intent = new Intent();
                        intent.putExtra(AppConstants.EXTRA_REFRESH, true);
                        // closeOnSave wins over returnResultOnSave and finishes the activity
                        // without setting a result.
                        if (this.fragment.closeOnSave) {
                            AppUtils appUtils = AppUtils.INSTANCE;
                            Activity activity = seenClientFragment.activity;
                            Intrinsics.checkNotNull(activity);
                            appUtils.finishWithSlideOut(activity);
                            return;
                        } else if (this.fragment.returnResultOnSave) {
                            Activity activity = seenClientFragment.activity;
                            Intrinsics.checkNotNull(activity);
                            activity.setResult(Activity.RESULT_OK, intent);
                            AppUtils appUtils = AppUtils.INSTANCE;
                            Activity finishingActivity = seenClientFragment.activity;
                            Intrinsics.checkNotNull(finishingActivity);
                            appUtils.finishWithSlideOut(finishingActivity);
                            return;
                        } else {
                            // With neither flag set, the activity stays open after a successful
                            // save.
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    // The "Fail" alert has no action handler, and its title comes from the
                    // fragment's own resources.
                    AppUtils appUtils = AppUtils.INSTANCE;
                    Activity activity = seenClientFragment.activity;
                    Intrinsics.checkNotNull(activity);
                    String string = seenClientFragment.getResources().getString(R.string.app_name);
                    appUtils.showMessageOnUi(AppConstants.ALERT_TYPE, activity, null, string, String.valueOf(mainModel.getErrorText()), false);
                    return;
                }
            default:
                if (LoadingDialogManager.instance == null) {
                    LoadingDialogManager.instance = new LoadingDialogManager();
                }
                LoadingDialogManager dialogManager = LoadingDialogManager.instance;
                if (dialogManager != null) {
                    Activity activity = this.fragment.activity;
                    Intrinsics.checkNotNull(activity);
                    dialogManager.dismiss(activity);
                }
                // Deletes only OfflineCapture rows for the report id; the detail tables are not
                // touched here.
                int reportId = AppConstants.REPORT_ID;
                SQLiteDatabase database = TalvaTecApp.database;
                String deleteReportCaptures = "delete from OfflineCapture where lgReportId=" + reportId;
                if (database != null) {
                    database.execSQL(deleteReportCaptures);
                }
                return;
        }
    }
}
