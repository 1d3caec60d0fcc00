/*
 * Handles observed responses through the androidx lifecycle Observer interface, running one of
 * four callbacks picked by kind. ob holds the screen and ob2 holds the data it captured. Each
 * branch dismisses the shared LoadingDialogManager singleton, the last only when the fragment
 * still has a host activity. Kind 0 removes a synced offline status, then reloads the chat list or
 * keeps deleting. Kind 1 stores the returned contacts and saves the chosen default contact. Kind 2
 * sends a logged-in user home. Any other kind writes a utility API warranty result into the
 * matching form answers.
 */
package app.callbacks;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;

import androidx.activity.FormQuestionLoader;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.data.ContactStore;
import app.database.DatabaseQueries;
import app.databinding.ContactInfoBaseBinding;
import app.util.AppConstants;
import app.util.AppUtils;
import app.util.LoadingDialogManager;

import com.app.magnitudegoldkotlin.TalvaTecApp;
import com.app.magnitudegoldkotlin.ui.action.ActionChatListActivity;
import com.app.magnitudegoldkotlin.ui.defaultcontact.DefaultContactSelectGroupActivity;
import com.app.magnitudegoldkotlin.ui.login.LoginActivity;
import com.app.magnitudegoldkotlin.ui.seenclient.SeenClientFragment;
import com.talvatec.data.ContactModel;
import com.talvatec.data.GroupQuestionModel;
import com.talvatec.data.MainModel;
import com.talvatec.data.ModelReqStatus;
import com.talvatec.data.QuestionModel;
import com.talvatec.data.ResponseModel;
import com.talvatec.data.ResponseModelData;
import com.talvatec.data.UserInfoModel;
import com.talvatec.data.UtilityApiResponseModel;
import com.talvatec.mia.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class ResponseObserver implements Observer {
    // Selects which of the callback bodies below runs
    public final int kind;
    /**
     * Its runtime type depends on kind: the activity or fragment whose state the callback reads
     * and changes.
     */
    public final Object ob;
    /**
     * Its type depends on kind too: the offline status list, the selected question, or a captured
     * login model.
     */
    public final Object ob2;

    /**
     * Unlike ItemClickListener, kind comes first here, followed by the two captured objects.
     */
    public ResponseObserver(int i, Object obj, Object obj2) {
        this.kind = i;
        this.ob = obj;
        this.ob2 = obj2;
    }

    @Override
    public final void onChanged(Object obj) {
        boolean noError = false;
        switch (this.kind) {
            case 0:
                ActionChatListActivity actionChatListActivity = (ActionChatListActivity) this.ob;
                ArrayList arrayList = (ArrayList) this.ob2;
                ResponseModel mainModel = (MainModel) obj;
                int initialValue = ActionChatListActivity.initialValue;
                Intrinsics.checkNotNullParameter(actionChatListActivity, "this$0");
                Intrinsics.checkNotNullParameter(arrayList, "$modelOfflineStatus");
                // The dialog manager is a lazily created static singleton, so each branch creates
                // it if needed before dismissing whatever dialog it shows for the given activity.
                if (LoadingDialogManager.instance == null) {
                    LoadingDialogManager.instance = new LoadingDialogManager();
                }
                LoadingDialogManager loadingDialogManager = LoadingDialogManager.instance;
                if (loadingDialogManager != null) {
                    loadingDialogManager.dismiss(actionChatListActivity.getThisActivity());
                }
                // Success needs a non-null response whose error code is exactly 0. A null response
                // or any other code ends the callback with the dialog dismissed and nothing else
                // done.
                if (mainModel != null && mainModel.getErrorCode() == 0) {
                    noError = true;
                }
                if (noError) {
                    // Even with error code 0, a server message can apply. In that case only the
                    // error text is toasted, and the checkNotNull throws if that text is null.
                    if (AppUtils.showServerMessage(actionChatListActivity.getThisActivity(), mainModel.getStatus(), mainModel.getErrorCode(), String.valueOf(mainModel.getErrorText()))) {
                        ActionChatListActivity thisActivity2 = actionChatListActivity.getThisActivity();
                        String errorText = mainModel.getErrorText();
                        Intrinsics.checkNotNull(errorText);
                        AppUtils.showShortToast(thisActivity2, errorText);
                        return;
                    }
                    // The first entry of the captured offline status list is taken as the one just
                    // sent, so an empty list throws IndexOutOfBoundsException here.
                    androidx.activity.ActivityStore.deleteOfflineStatus(actionChatListActivity.mActivityId, actionChatListActivity.mReportId, ((ModelReqStatus) arrayList.get(0)).getId());
                    int reportId = actionChatListActivity.mReportId;
                    // Both arguments are the report id. With no offline statuses left, the chat
                    // list is reloaded. Otherwise the list is fetched again and the remaining
                    // entries are deleted.
                    Collection offlineStatuses = androidx.activity.ActivityStore.getOfflineStatuses(reportId, reportId);
                    if (offlineStatuses == null || offlineStatuses.isEmpty()) {
                        actionChatListActivity.getActionChatList(true, true);
                        return;
                    }
                    int currentReportId = actionChatListActivity.mReportId;
                    ArrayList offlineStatusList = androidx.activity.ActivityStore.getOfflineStatuses(currentReportId, currentReportId);
                    Intrinsics.checkNotNull(offlineStatusList);
                    actionChatListActivity.deleteRemainingAction(offlineStatusList);
                    return;
                }
                return;
            case 1:
                DefaultContactSelectGroupActivity defaultContactSelectGroupActivity = (DefaultContactSelectGroupActivity) this.ob;
                QuestionModel questionModel = (QuestionModel) this.ob2;
                MainModel mainModel2 = (MainModel) obj;
                int defaultValue = DefaultContactSelectGroupActivity.defaultValue;
                Intrinsics.checkNotNullParameter(defaultContactSelectGroupActivity, "this$0");
                Intrinsics.checkNotNullParameter(questionModel, "$mQuestions");
                if (LoadingDialogManager.instance == null) {
                    LoadingDialogManager.instance = new LoadingDialogManager();
                }
                LoadingDialogManager loadingDialogManager2 = LoadingDialogManager.instance;
                Intrinsics.checkNotNull(loadingDialogManager2);
                loadingDialogManager2.dismiss(defaultContactSelectGroupActivity);
                if (mainModel2 != null && mainModel2.getErrorCode() == 0) {
                    noError = true;
                }
                // Returns early when the response is null, carries a non-zero error code, or a
                // server message applies. Only a plain success goes on to store the contact
                // list.
                if (!noError || AppUtils.showServerMessage(defaultContactSelectGroupActivity, mainModel2.getStatus(), mainModel2.getErrorCode(), String.valueOf(mainModel2.getErrorText()))) {
                    return;
                } else {
                    // A plain contact is stored with its contact info and type 0. A group is
                    // stored with its group info and GROUP_TYPE, and its member details are saved
                    // under the same id.
                    for (ContactModel contactModel : mainModel2.getContactList()) {
                        if (!contactModel.getIsGroup()) {
                            ContactStore.saveContactInfo(contactModel.getContactInfo(), 0, contactModel.getID());
                        } else {
                            ContactStore.saveContactInfo(contactModel.getContactGroupInfo(), AppConstants.GROUP_TYPE, contactModel.getID());
                            DatabaseQueries.saveGroupContacts(contactModel.getID(), contactModel.getGroupContactDetails());
                        }
                    }
                    // The default contact row uses the question's contact master id and group
                    // flag, plus the name currently shown in the screen's contact name field.
                    int contactMasterId = questionModel.getContactMasterId();
                    int isGroup = questionModel.getIsGroup();
                    ContactInfoBaseBinding contactInfoBaseBinding = (ContactInfoBaseBinding) defaultContactSelectGroupActivity.getBinding();
                    String defaultContactName = contactInfoBaseBinding.contactNameText.getText().toString();
                    int appUserId = defaultContactSelectGroupActivity.appUserId;
                    Intrinsics.checkNotNullParameter(defaultContactName, "defaultContactName");
                    SQLiteDatabase database = TalvaTecApp.database;
                    // When the static database is null the UserInfo update is skipped, but contact
                    // details are still refreshed and the screen still finishes with the slide-out
                    // transition.
                    if (database != null) {
                        database.execSQL("update UserInfo set ContactId=?, IsGroup=?, DefaultContactName=?  where UserId=?",
                                new Object[]{contactMasterId, isGroup, defaultContactName, appUserId});
                    }
                    AppUtils.updateContactDetails();
                    AppUtils.finishWithSlideOut(defaultContactSelectGroupActivity);
                    return;
                }
            case 2:
                LoginActivity loginActivity = (LoginActivity) this.ob;
                MainModel mainModel3 = (MainModel) this.ob2;
                // The observed value is cast but not used. Whether the user goes home depends only
                // on the MainModel captured in ob2, and only when its user info and contact master
                // id are both non-null.
                ResponseModelData responseModelData = (ResponseModelData) obj;
                int defaultFlag = LoginActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(loginActivity, "this$0");
                if (LoadingDialogManager.instance == null) {
                    LoadingDialogManager.instance = new LoadingDialogManager();
                }
                LoadingDialogManager loadingDialogManager3 = LoadingDialogManager.instance;
                if (loadingDialogManager3 != null) {
                    loadingDialogManager3.dismiss(loginActivity);
                }
                if (mainModel3 != null) {
                    UserInfoModel userInfo = mainModel3.getUserInfo();
                    if (userInfo != null) {
                        String userContactId = userInfo.getContactMasterId();
                        if (userContactId != null) {
                            loginActivity.navigateToHome(userContactId);
                        }
                    }
                }
                // The dialog is dismissed a second time, now for the activity returned by
                // getActivity, whether or not navigation happened.
                if (LoadingDialogManager.instance == null) {
                    LoadingDialogManager.instance = new LoadingDialogManager();
                }
                LoadingDialogManager loadingDialogManager4 = LoadingDialogManager.instance;
                if (loadingDialogManager4 != null) {
                    loadingDialogManager4.dismiss(loginActivity.getActivity());
                    return;
                }
                return;
            default:
                SeenClientFragment seenClientFragment = (SeenClientFragment) this.ob;
                QuestionModel questionModel2 = (QuestionModel) this.ob2;
                UtilityApiResponseModel utilityApiResponseModel = (UtilityApiResponseModel) obj;
                int fragmentDefault = SeenClientFragment.defaultValue;
                Intrinsics.checkNotNullParameter(seenClientFragment, "this$0");
                Intrinsics.checkNotNullParameter(questionModel2, "$queModel");
                // The status is compared as text, so a null status becomes "null" and takes the
                // alert branch, like any value other than exactly "Success".
                if (Intrinsics.areEqual(String.valueOf(utilityApiResponseModel.getStatus()), "Success")) {
                    ArrayList arrayList2 = seenClientFragment.mListQuestions;
                    if (arrayList2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mListQuestions");
                        throw null;
                    } else if (!arrayList2.isEmpty()) {
                        ArrayList<QuestionModel> arrayList3 = seenClientFragment.mListQuestions;
                        if (arrayList3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mListQuestions");
                            throw null;
                        }
                        Iterator<QuestionModel> iterator = arrayList3.iterator();
                        // position counts outer list entries and moves up by one per outer
                        // question, whatever matches inside. A match in the third outer question
                        // refreshes adapter row 2, because the nested answer is drawn inside that
                        // row.
                        int position = 0;
                        while (iterator.hasNext()) {
                            int nextPosition = position + 1;
                            QuestionModel questionModel3 = iterator.next();
                            // Only an outer question with id 0 that is repetitive, not a section,
                            // and has group questions is searched for the utility field.
                            if (questionModel3.getQuestionId() == 0 && questionModel3.getIsRepetitive() && !questionModel3.getIsSection() && questionModel3.getGroupQuestions() != null && !questionModel3.getGroupQuestions().isEmpty()) {
                                Iterator<GroupQuestionModel> groupIterator = questionModel3.getGroupQuestions().iterator();
                                while (groupIterator.hasNext()) {
                                    GroupQuestionModel groupQuestion = groupIterator.next();
                                    // A group is used only when its box id equals the box id of
                                    // the question that started the request.
                                    if (groupQuestion.getGroupBoxId() == questionModel2.getBoxId() && groupQuestion.getQuestions() != null && !groupQuestion.getQuestions().isEmpty()) {
                                        Iterator questionIterator = groupQuestion.getQuestions().iterator();
                                        while (true) {
                                            if (questionIterator.hasNext()) {
                                                QuestionModel questionModel4 = (QuestionModel) questionIterator.next();
                                                if (questionModel4.getIsDisableForUtilityAPIData() && questionModel4.getQuestionTypeId() == AppConstants.UTILITY_TYPE_ID) {
                                                    String result = utilityApiResponseModel.getResult();
                                                    // Result "1" becomes "In Warranty" and "0" becomes
                                                    // "Out Of Warranty". Null or any other value becomes
                                                    // "Device Not Found".
                                                    if (Intrinsics.areEqual(result, "1")) {
                                                        questionModel4.setAnswer("In Warranty");
                                                    } else if (Intrinsics.areEqual(result, "0")) {
                                                        questionModel4.setAnswer("Out Of Warranty");
                                                    } else {
                                                        questionModel4.setAnswer("Device Not Found");
                                                    }
                                                    RecyclerView.Adapter adapter = seenClientFragment.adapterSeenClient;
                                                    if (adapter != null) {
                                                        adapter.notifyItemChanged(position);
                                                        // This break leaves only the inner loop, so later
                                                        // groups and later outer questions are still scanned
                                                        // and can be updated too.
                                                        break;
                                                    } else {
                                                        Intrinsics.throwUninitializedPropertyAccessException("adapterSeenClient");
                                                        throw null;
                                                    }
                                                }
                                            } else {
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                            position = nextPosition;
                        }
                    }
                } else {
                    // The alert is titled with the app name and shows the response message. A null
                    // host activity throws at the checkNotNull before the alert is shown.
                    Activity activity = seenClientFragment.hostActivity;
                    Intrinsics.checkNotNull(activity);
                    String string = seenClientFragment.getResources().getString(R.string.app_name);
                    Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.app_name)");
                    AppUtils.showMessageOnUi(AppConstants.MESSAGE_ALERT, activity, null, string, String.valueOf(utilityApiResponseModel.getMessage()), false);
                }
                // On either branch the loading dialog is dismissed afterwards, but only if the
                // fragment still has a host activity.
                Activity hostActivity = seenClientFragment.hostActivity;
                if (hostActivity != null) {
                    if (LoadingDialogManager.instance == null) {
                        LoadingDialogManager.instance = new LoadingDialogManager();
                    }
                    LoadingDialogManager loadingDialogManager5 = LoadingDialogManager.instance;
                    if (loadingDialogManager5 != null) {
                        loadingDialogManager5.dismiss(hostActivity);
                    }
                }
                return;
        }
    }
}
