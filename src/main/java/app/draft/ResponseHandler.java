/*
 * Routes one androidx Observer value to one of five flows chosen by kind. The flows are: draft
 * upload in DraftFragment, form-question sync in AdvanceSearchFormFilterActivity, notification
 * deletion in NotificationListActivity, form loading in SeenClientFragment, and, for any other
 * kind, a password change in ChangePasswordActivity. owner and argument are cast to the types the
 * chosen kind expects, so a mismatched kind throws ClassCastException. Most branches hide the
 * shared LoadingDialogManager loader and report server errors through AppUtils.showServerMessage
 * or an alert, then persist data, update views or continue the flow. Kind 0 forms a loop with
 * submitDraftForms, resubmitting the shrinking offline list until it is empty.
 */
package app.draft;

import android.app.Activity;
import android.app.Dialog;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.FormQuestionLoader;
import androidx.activity.ActivityStore;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.app.magnitudegoldkotlin.TalvaTecApp;
import com.app.magnitudegoldkotlin.ui.capture.CaptureMainActivity;
import com.app.magnitudegoldkotlin.ui.feedback.AdvanceSearchFormFilterActivity;
import com.app.magnitudegoldkotlin.ui.notificationlist.NotificationListActivity;
import com.app.magnitudegoldkotlin.ui.seenclient.SeenClientFragment;
import com.app.magnitudegoldkotlin.ui.setting.changepassword.ChangePasswordActivity;
import com.talvatec.data.ContactModel;
import com.talvatec.data.GroupQuestionModel;
import com.talvatec.data.MainModel;
import com.talvatec.data.MobiFormRequestModel;
import com.talvatec.data.OutDataModel;
import com.talvatec.data.QuestionModel;
import com.talvatec.data.ResponseModel;
import com.talvatec.mia.R;

import app.data.ContactStore;
import app.database.DatabaseQueries;
import app.databinding.ActivityNotificationListBinding;
import app.notificationlist.NotificationAdapter;
import app.util.AppConstants;
import app.util.AppUtils;
import app.util.LoadingDialogManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.jsoup.Jsoup;
import org.xmlpull.v1.XmlPullParserException;
import kotlin.jvm.internal.Intrinsics;

public final class ResponseHandler implements Observer {
    /**
     * Selects the branch in onChanged. Values 0 to 3 have their own cases, and anything else takes
     * the default password-change branch.
     */
    public final int kind;
    /**
     * Typed as View.OnCreateContextMenuListener, which the activities, fragments and Dialog used
     * here all implement. Each kind casts it back to its concrete type.
     */
    public final View.OnCreateContextMenuListener owner;
    /**
     * Per-kind extra value: the offline capture list, a form request model, the selected
     * notifications, a form request model, or, in the default branch, the ChangePasswordActivity.
     */
    public final Object argument;

    public ResponseHandler(View.OnCreateContextMenuListener onCreateContextMenuListener, Object argument, int kind) {
        this.kind = kind;
        this.owner = onCreateContextMenuListener;
        this.argument = argument;
    }

    /**
     * Kinds 0, 1 and 3 read the response's status at once, so they need a non-null value. Kind 2
     * handles null, and the default branch tolerates it only until the error code is required.
     */
    @Override
    public final void onChanged(Object value) {
        Integer num = null;
        Object argument = this.argument;
        View.OnCreateContextMenuListener onCreateContextMenuListener = this.owner;
        // Read only by kind 2 as its success flag. It starts at 1 and drops to 0 on a missing
        // response or a nonzero error code.
        int ok = 1;
        switch (this.kind) {
            // Kind 0 uploads offline captures head-first. Each success deletes the first capture
            // locally and hands the shorter list back to submitDraftForms, until the list is
            // empty.
            case 0:
                DraftFragment draftFragment = (DraftFragment) onCreateContextMenuListener;
                ArrayList<OutDataModel> arrayList = (ArrayList) argument;
                MainModel mainModel = (MainModel) value;
                Intrinsics.checkNotNullParameter(draftFragment, "this$0");
                Intrinsics.checkNotNullParameter(arrayList, "$offlineList");
                // A Fail status hides the loader and shows errorText in an alert. The Success
                // check below then fails, so the list is not advanced and the upload chain stops
                // here.
                if (Intrinsics.areEqual(String.valueOf(mainModel.getStatus()), "Fail")) {
                    CaptureMainActivity captureMainActivity = draftFragment.activity;
                    if (captureMainActivity != null) {
                        if (LoadingDialogManager.instance == null) {
                            LoadingDialogManager.instance = new LoadingDialogManager();
                        }
                        LoadingDialogManager loadingDialogManager = LoadingDialogManager.instance;
                        if (loadingDialogManager != null) {
                            loadingDialogManager.dismiss(captureMainActivity);
                        }
                    }
                    CaptureMainActivity captureMainActivity2 = draftFragment.activity;
                    if (captureMainActivity2 != null) {
                        AppUtils appUtils = AppUtils.INSTANCE;
                        String string = draftFragment.getResources().getString(R.string.app_name);
                        Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.app_name)");
                        String valueOf = String.valueOf(mainModel.getErrorText());
                        AppUtils.showAlertDialog(AppConstants.alertStyle, captureMainActivity2, null, string, valueOf, false);
                    }
                }
                // Only the exact "Success" status advances the upload. Any other status, including
                // null, ends at the final return without deleting anything.
                if (Intrinsics.areEqual(mainModel.getStatus(), "Success")) {
                    try {
                        // lets the catch below name these checked exceptions
                        if (false) {
                            throw (IOException) null;
                        }
                        if (false) {
                            throw (XmlPullParserException) null;
                        }
                        Collection contactList = mainModel.getContactList();
                        // A null or empty contact list skips saving contacts; the head capture is
                        // still deleted below.
                        if (contactList != null && !contactList.isEmpty()) {
                            for (ContactModel contactModel : mainModel.getContactList()) {
                                // A single contact is saved with 0 as the second argument. A group
                                // uses AppConstants.activeFlag and also stores its member details
                                // under the same master id.
                                if (!contactModel.getIsGroup()) {
                                    ContactStore.saveContact(contactModel.getContactInfo(), 0, contactModel.getContactMasterId());
                                } else {
                                    ContactStore.saveContact(contactModel.getContactGroupInfo(), AppConstants.activeFlag, contactModel.getContactMasterId());
                                    DatabaseQueries.saveGroupContacts(contactModel.getContactMasterId(), contactModel.getGroupContactDetails());
                                }
                            }
                            AppUtils appUtils2 = AppUtils.INSTANCE;
                            // The contact cache is refreshed once after the whole batch, not once
                            // per contact.
                            AppUtils.refreshContactCache();
                        }
                            // The head of the list is the capture just submitted, and its id keys
                            // the same three-table delete used after a manual draft deletion. The
                            // list must be non-empty: get(0) on an empty list throws
                            // IndexOutOfBoundsException, which the catch does not cover.
                            int captureID = arrayList.get(0).getCaptureID();
                            SQLiteDatabase sQLiteDatabase = TalvaTecApp.database;
                            if (sQLiteDatabase != null) {
                                sQLiteDatabase.execSQL("delete from OfflineCapture where Id=" + captureID);
                            }
                            if (sQLiteDatabase != null) {
                                sQLiteDatabase.execSQL("delete from OfflineCaptureDetails where CaptureId=" + captureID);
                            }
                            if (sQLiteDatabase != null) {
                                sQLiteDatabase.execSQL("delete from OfflineAssignContactDetails where CaptureId=" + captureID);
                            }
                            // Example: with three captures queued, the first success leaves two
                            // and resubmits them. The third success empties the list, which hides
                            // the loader and finishes the sync.
                            arrayList.remove(0);
                            if (arrayList.size() == 0) {
                                CaptureMainActivity captureMainActivity3 = draftFragment.activity;
                                if (captureMainActivity3 != null) {
                                    if (LoadingDialogManager.instance == null) {
                                        LoadingDialogManager.instance = new LoadingDialogManager();
                                    }
                                    LoadingDialogManager loadingDialogManager = LoadingDialogManager.instance;
                                    if (loadingDialogManager != null) {
                                        loadingDialogManager.dismiss(captureMainActivity3);
                                    }
                                }
                                // onOfflineSyncComplete runs only after the loader is hidden and
                                // the last queued capture has been removed.
                                draftFragment.onOfflineSyncComplete();
                                return;
                            }
                            draftFragment.submitDraftForms(arrayList);
                            return;
                    } catch (IOException | XmlPullParserException unused) {
                        return;
                    }
                }
                return;
            // Kind 1 stores form questions and offline contacts. showServerMessage always runs
            // first and its result is ignored, so the status check below decides what follows.
            case 1:
                AdvanceSearchFormFilterActivity advanceSearchFormFilterActivity = (AdvanceSearchFormFilterActivity) onCreateContextMenuListener;
                MobiFormRequestModel mobiFormRequestModel = (MobiFormRequestModel) argument;
                MainModel mainModel2 = (MainModel) value;
                Intrinsics.checkNotNullParameter(advanceSearchFormFilterActivity, "this$0");
                Intrinsics.checkNotNullParameter(mobiFormRequestModel, "$model");
                AppUtils appUtils3 = AppUtils.INSTANCE;
                AppUtils.showServerMessage(advanceSearchFormFilterActivity.getThisActivity(), mainModel2.getStatus(), mainModel2.getErrorCode(), String.valueOf(mainModel2.getErrorText()));
                if (Intrinsics.areEqual(String.valueOf(mainModel2.getStatus()), "Success")) {
                    // formId and formKey are both looked up from the request's activity id.
                    // formKey selects the stored questions to load, and formId is the target for
                    // deleting and saving them.
                    int formId = ActivityStore.getSeenClientId(mobiFormRequestModel.getActivityId());
                    String formKey = ActivityStore.getActivityContactQuestionId(mobiFormRequestModel.getActivityId());
                    Collection mobiQuestions = mainModel2.getMobiQuestions();
                    boolean csvPending = false;
                    // A null or empty question list skips the CSV and stored-question handling.
                    // The saveQuestions call after the contact block still runs with that list.
                    if (mobiQuestions != null && !mobiQuestions.isEmpty() && !mainModel2.getMobiQuestions().isEmpty()) {
                        // Loaded before the loop, so the comparison further down works on the
                        // questions stored before this response is written.
                        ArrayList savedQuestions = FormQuestionLoader.loadFormQuestions(AppConstants.mobiFormKey, formKey, advanceSearchFormFilterActivity);
                        Iterator<QuestionModel> it = mainModel2.getMobiQuestions().iterator();
                        while (it.hasNext()) {
                            QuestionModel next = it.next();
                            // A type 26 question with a non-empty CSV prefix gets its options from
                            // a file named prefix + questionId + ".csv"; for example, prefix "p_"
                            // and id 42 give "p_42.csv". Setting csvPending keeps the loader
                            // showing at the end.
                            if (next.getQuestionTypeId() == 26 && mainModel2.getCsvPrefixKeyMobi() != null && !TextUtils.isEmpty(mainModel2.getCsvPrefixKeyMobi())) {
                                csvPending = true;
                                AppUtils.loadCsvOptions(next.getQuestionOptions(), next.getQuestionId(), mainModel2.getCsvPrefixKeyMobi() + next.getQuestionId() + ".csv", advanceSearchFormFilterActivity.getThisActivity());
                            }
                            Collection groupQuestions = next.getGroupQuestions();
                            if (groupQuestions != null && !groupQuestions.isEmpty()) {
                                // Questions nested inside groups get the same CSV handling, one
                                // level deep.
                                for (GroupQuestionModel groupQuestionModel : next.getGroupQuestions()) {
                                    for (QuestionModel questionModel : groupQuestionModel.getQuestions()) {
                                        if (questionModel.getQuestionTypeId() == 26 && mainModel2.getCsvPrefixKeyMobi() != null && !TextUtils.isEmpty(mainModel2.getCsvPrefixKeyMobi())) {
                                            csvPending = true;
                                            AppUtils.loadCsvOptions(questionModel.getQuestionOptions(), questionModel.getQuestionId(), mainModel2.getCsvPrefixKeyMobi() + questionModel.getQuestionId() + ".csv", advanceSearchFormFilterActivity.getThisActivity());
                                        }
                                    }
                                }
                            }
                        }
                        // A stored question whose id also appears in the response gets its options
                        // replaced and its stored copy deleted, before saveQuestions writes the
                        // response's questions.
                        if (!savedQuestions.isEmpty() && !savedQuestions.isEmpty()) {
                            Iterator it2 = savedQuestions.iterator();
                            while (it2.hasNext()) {
                                QuestionModel questionModel2 = (QuestionModel) it2.next();
                                Iterator<QuestionModel> it3 = mainModel2.getMobiQuestions().iterator();
                                boolean found = false;
                                // Linear scan that stops at the first matching id. A stored
                                // question whose id is absent from the response is left untouched.
                                while (true) {
                                    if (!it3.hasNext()) {
                                        break;
                                    }
                                    if (questionModel2.getQuestionId() == it3.next().getQuestionId()) {
                                        found = true;
                                        break;
                                    }
                                }
                                if (found) {
                                    DatabaseQueries.replaceQuestionOptions(questionModel2.getQuestionId(), questionModel2.getQuestionOptions());
                                    ActivityStore.deleteQuestion(formId, AppConstants.mobiFormKey, questionModel2.getQuestionId());
                                }
                            }
                        }
                        ActivityStore.saveQuestions(mainModel2.getMobiQuestions(), AppConstants.mobiFormKey, formId, mobiFormRequestModel.getActivityId());
                    }
                    // Any exception while storing contacts is printed and swallowed, so the
                    // question saving and loader handling below still run.
                    try {
                        Collection offlineContactList = mainModel2.getOfflineContactList();
                        if (offlineContactList != null && !offlineContactList.isEmpty() && !mainModel2.getOfflineContactList().isEmpty()) {
                            int size = mainModel2.getOfflineContactList().size();
                            for (int index = 0; index < size; index++) {
                                Object item = mainModel2.getOfflineContactList().get(index);
                                Intrinsics.checkNotNullExpressionValue(item, "responseModel.OfflineContactList[i]");
                                ContactModel contactModel2 = (ContactModel) item;
                                // A group is saved with AppConstants.activeFlag, its deleted flag
                                // and its member details. A single contact carries only its info,
                                // id, last-used time and name.
                                if (contactModel2.getIsGroup()) {
                                    ContactStore.saveOfflineGroup(contactModel2.getContactGroupInfo(), contactModel2.getIsDeleted(), AppConstants.activeFlag, contactModel2.getID(), contactModel2.getLastUsedOn(), contactModel2.getName());
                                    DatabaseQueries.saveGroupContactsWithDetails(contactModel2.getID(), contactModel2.getGroupContactDetails());
                                } else {
                                    ContactStore.saveOfflineContact(contactModel2.getContactInfo(), contactModel2.getID(), contactModel2.getLastUsedOn(), contactModel2.getName());
                                }
                            }
                            AppUtils appUtils5 = AppUtils.INSTANCE;
                            AppUtils.refreshContactCache();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Collection contactQuestions = mainModel2.getContactQuestions();
                    if (contactQuestions != null && !contactQuestions.isEmpty()) {
                        mainModel2.getContactQuestions().isEmpty();
                    }
                    ActivityStore.saveQuestions(mainModel2.getMobiQuestions(), AppConstants.mobiFormKey, formId, mobiFormRequestModel.getActivityId());
                    // Capture and feedback chart types from the response are stored against the
                    // request's activity id.
                    ActivityStore.updateChartTypes(mobiFormRequestModel.getActivityId(), mainModel2.getCaptureChartType(), mainModel2.getFeedbackChartType());
                    // If any CSV load was started, the loader is left showing. Otherwise it is
                    // hidden here via the activity returned by getThisActivity.
                    if (!csvPending) {
                        if (LoadingDialogManager.instance == null) {
                            LoadingDialogManager.instance = new LoadingDialogManager();
                        }
                        LoadingDialogManager loadingDialogManager = LoadingDialogManager.instance;
                        if (loadingDialogManager != null) {
                            loadingDialogManager.dismiss(advanceSearchFormFilterActivity.getThisActivity());
                        }
                    }
                } else {
                    // On a non-success status the loader is hidden; showServerMessage above has
                    // already reported the error.
                    if (LoadingDialogManager.instance == null) {
                        LoadingDialogManager.instance = new LoadingDialogManager();
                    }
                    LoadingDialogManager loadingDialogManager = LoadingDialogManager.instance;
                    if (loadingDialogManager != null) {
                        loadingDialogManager.dismiss(advanceSearchFormFilterActivity.getThisActivity());
                    }
                }
                return;
            case 2:
                // Kind 2 finishes deleting the selected notifications. The loader is hidden first,
                // whatever the response.
                NotificationListActivity notificationListActivity = (NotificationListActivity) onCreateContextMenuListener;
                ArrayList arrayList2 = (ArrayList) argument;
                ResponseModel responseModel = (MainModel) value;
                Intrinsics.checkNotNullParameter(notificationListActivity, "this$0");
                Intrinsics.checkNotNullParameter(arrayList2, "$selectedObjects");
                if (LoadingDialogManager.instance == null) {
                    LoadingDialogManager.instance = new LoadingDialogManager();
                }
                LoadingDialogManager notificationLoader = LoadingDialogManager.instance;
                if (notificationLoader != null) {
                    notificationLoader.dismiss(notificationListActivity);
                }
                // A null response or nonzero code keeps the selected items, and a nonzero code
                // reports the error. Error code 0 reaches showServerMessage, and a true result
                // stops here.
                if (responseModel == null || responseModel.getErrorCode() != 0) {
                    ok = 0;
                }
                if (ok == 0) {
                    // The alert with errorText appears only when showServerMessage returns false
                    // for the error.
                    if (responseModel != null && !AppUtils.showServerMessage(notificationListActivity, responseModel.getStatus(), responseModel.getErrorCode(), String.valueOf(responseModel.getErrorText()))) {
                        AppUtils.showAlertDialog(AppConstants.alertStyle, notificationListActivity, null, notificationListActivity.getResources().getString(R.string.app_name), String.valueOf(responseModel.getErrorText()), false);
                    }
                    return;
                }
                if (ok != 0) {
                    AppUtils appUtils7 = AppUtils.INSTANCE;
                    if (AppUtils.showServerMessage(notificationListActivity, responseModel.getStatus(), responseModel.getErrorCode(), String.valueOf(responseModel.getErrorText()))) {
                        return;
                    }
                }
                NotificationAdapter notificationAdapter = notificationListActivity.adapterNotification;
                // adapterNotification must already be initialised; otherwise an
                // UninitializedPropertyAccessException is thrown.
                if (notificationAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapterNotification");
                    throw null;
                }
                // removeAll drops every notification equal to a selected one, and the list is then
                // redrawn.
                notificationAdapter.notifications.removeAll(arrayList2);
                RecyclerView.Adapter notificationListAdapter = notificationListActivity.adapterNotification;
                if (notificationListAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapterNotification");
                    throw null;
                }
                notificationListAdapter.notifyDataSetChanged();
                ((ActivityNotificationListBinding) notificationListActivity.getBinding()).selectAllCheckBox.setChecked(false);
                // After the removal the selection is reset: select-all is unchecked, selection
                // mode is turned off, and countFlaggedSelected is called.
                notificationListActivity.setSelectionMode(false);
                notificationListActivity.countFlaggedSelected();
                return;
            // Kind 3 continues loading a form. activity must be non-null, and the
            // showServerMessage result is ignored.
            case 3:
                SeenClientFragment seenClientFragment = (SeenClientFragment) onCreateContextMenuListener;
                MobiFormRequestModel mobiFormRequestModel2 = (MobiFormRequestModel) argument;
                MainModel mainModel4 = (MainModel) value;
                Intrinsics.checkNotNullParameter(seenClientFragment, "this$0");
                Intrinsics.checkNotNullParameter(mobiFormRequestModel2, "$model");
                AppUtils appUtils8 = AppUtils.INSTANCE;
                Activity activity = seenClientFragment.activity;
                Intrinsics.checkNotNull(activity);
                AppUtils.showServerMessage(activity, mainModel4.getStatus(), mainModel4.getErrorCode(), String.valueOf(mainModel4.getErrorText()));
                // A new BooleanRef, initially false, is passed to applyMobiForm as shared mutable
                // state.
                kotlin.jvm.internal.Ref.BooleanRef ref = new kotlin.jvm.internal.Ref.BooleanRef();
                // Success hands the request, response and fragment to a coroutine. Any other
                // status hides the loader (hideLoading).
                if (Intrinsics.areEqual(mainModel4.getStatus(), "Success")) {
                    seenClientFragment.applyMobiForm(mobiFormRequestModel2, ref, mainModel4);
                    return;
                } else {
                    seenClientFragment.hideLoading();
                    return;
                }
            default:
                // In the default branch the owner is the dialog and the argument is the
                // ChangePasswordActivity, the reverse of the roles in the other kinds.
                Dialog dialog = (Dialog) onCreateContextMenuListener;
                ChangePasswordActivity changePasswordActivity = (ChangePasswordActivity) argument;
                MainModel mainModel5 = (MainModel) value;
                Intrinsics.checkNotNullParameter(dialog, "$mDialog");
                Intrinsics.checkNotNullParameter(changePasswordActivity, "this$0");
                // The dialog and the loader are both dismissed before the response is inspected.
                dialog.dismiss();
                if (LoadingDialogManager.instance == null) {
                    LoadingDialogManager.instance = new LoadingDialogManager();
                }
                LoadingDialogManager passwordLoader = LoadingDialogManager.instance;
                if (passwordLoader != null) {
                    passwordLoader.dismiss(changePasswordActivity);
                }
                AppUtils appUtils9 = AppUtils.INSTANCE;
                // A null model gives the status text "null", but checkNotNull on the error code
                // then throws, so a response must be present.
                String valueOf2 = String.valueOf(mainModel5 != null ? mainModel5.getStatus() : null);
                if (mainModel5 != null) {
                    num = mainModel5.getErrorCode();
                }
                Intrinsics.checkNotNull(num);
                int intValue = num.intValue();
                // A missing errorText is taken as empty. It passes through a conversion and
                // trim before showServerMessage sees it.
                String errorText = mainModel5.getErrorText() != null ? mainModel5.getErrorText() : "";
                Intrinsics.checkNotNull(errorText);
                // Jsoup reduces HTML to its plain text; for example, "<b>Bad</b> password" becomes
                // "Bad password".
                String trim = Jsoup.parse(errorText).text();
                Intrinsics.checkNotNull(trim);
                // A true return means showServerMessage dealt with the response, and nothing
                // further is shown.
                if (AppUtils.showServerMessage(changePasswordActivity, valueOf2, intValue, trim)) {
                    return;
                }
                // Success shows the success message. Any other status that showServerMessage did
                // not consume shows the converted errorText in an alert.
                if (Intrinsics.areEqual(mainModel5.getStatus(), "Success")) {
                    String string = changePasswordActivity.getResources().getString(R.string.forgot_successMsg);
                    Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.forgot_successMsg)");
                    changePasswordActivity.showMessageDialog(changePasswordActivity, string, false);
                    return;
                }
                String string2 = changePasswordActivity.getResources().getString(R.string.app_name);
                Intrinsics.checkNotNullExpressionValue(string2, "resources\n              …String(R.string.app_name)");
                // The message is converted again from the raw errorText, not from the trimmed
                // value computed above.
                String message = Jsoup.parse(String.valueOf(mainModel5.getErrorText())).text();
                Intrinsics.checkNotNull(message);
                AppUtils.showAlertDialog(AppConstants.alertStyle, changePasswordActivity, null, string2, message, false);
                return;
        }
    }
}
