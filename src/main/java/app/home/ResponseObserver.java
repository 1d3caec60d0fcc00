/*
 * One LiveData observer class serves three screens, with kind choosing how the owner, the argument
 * and the emitted value are cast. Kind 0 handles the tell-us form response for
 * ActivityListFragment. On Success it replaces the tell-us questions, options and conditions of
 * that activity's questionnaire in SQLite, stores the chart types and the converted server date,
 * dismisses the loading dialog and opens the form. Kind 1 fills ActivityTaskFilter's user list and
 * rechecks users selected earlier. Any other kind closes the given dialog on LoginActivity and
 * shows the failure or success message.
 */
package app.home;

import android.app.Dialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;
import android.view.View;

import androidx.activity.ActivityStore;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.database.DatabaseQueries;
import app.database.LocalStore;
import app.util.AppConstants;
import app.util.AppUtils;
import app.util.LoadingDialogManager;

import com.app.magnitudegoldkotlin.TalvaTecApp;
import com.app.magnitudegoldkotlin.ui.activity.HomeScreenActivity;
import com.app.magnitudegoldkotlin.ui.formreadhistory.ActivityTaskFilter;
import com.app.magnitudegoldkotlin.ui.login.LoginActivity;
import com.talvatec.data.CaptureContactTellUsFormRequestModel;
import com.talvatec.data.ConditionModel;
import com.talvatec.data.DataWrapper;
import com.talvatec.data.MainModel;
import com.talvatec.data.QuestionModel;
import com.talvatec.data.ReportIdWiseUserModelResponse;
import com.talvatec.data.UserResult;
import com.talvatec.mia.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.jsoup.Jsoup;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ResponseObserver implements Observer {

    /**
     * Expected types per kind: for 0, owner is an ActivityListFragment, argument a
     * CaptureContactTellUsFormRequestModel and the value a MainModel; for 1, they are an
     * ActivityTaskFilter, an ArrayList of selected user id strings and a DataWrapper; for any
     * other value, a Dialog, a LoginActivity and a MainModel.
     */
    public final int kind;
    public final View.OnCreateContextMenuListener owner;
    public final Object argument;

    public ResponseObserver(View.OnCreateContextMenuListener owner, Object argument, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final void onChanged(Object value) {
        int kind = this.kind;
        Object argument = this.argument;
        View.OnCreateContextMenuListener owner = this.owner;
        switch (kind) {
            case 0:
                ActivityListFragment homeFragment = (ActivityListFragment) owner;
                CaptureContactTellUsFormRequestModel captureContactTellUsFormRequestModel = (CaptureContactTellUsFormRequestModel) argument;
                MainModel mainModel = (MainModel) value;
                int requestCode = ActivityListFragment.requestCode;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                Intrinsics.checkNotNullParameter(captureContactTellUsFormRequestModel, "$model");
                AppUtils appUtils = AppUtils.INSTANCE;
                HomeScreenActivity homeScreenActivity = homeFragment.mActivity;
                // A null mActivity skips everything and ends in the uninitialized-property
                // exception in the else branch below.
                if (homeScreenActivity != null) {
                    // The server message is passed to showServerMessage whatever the status,
                    // before the Success check, so failures also reach the user.
                    AppUtils.showServerMessage(homeScreenActivity, mainModel.getStatus(), mainModel.getErrorCode(), String.valueOf(mainModel.getErrorText()));
                    // The status is compared as text: a null status becomes "null" through
                    // String.valueOf, so it counts as not Success and takes the dismiss-only path.
                    if (Intrinsics.areEqual(String.valueOf(mainModel.getStatus()), "Success")) {
                        int activityId = captureContactTellUsFormRequestModel.getActivityId();
                        ArrayList<QuestionModel> tellUsQuestions = mainModel.getTellUsQuestions();
                        // The question block runs only when the response carries at least one
                        // tell-us question. With a null or empty list, the stored questions are
                        // left untouched, but the chart types and date below are still updated.
                        if (tellUsQuestions != null && !tellUsQuestions.isEmpty() && !mainModel.getTellUsQuestions().isEmpty()) {
                            // Replace the stored tell-us questions of the activity's questionnaire
                            SQLiteDatabase database = TalvaTecApp.database;
                            // The activity id is concatenated into the query, and only the first
                            // matching row is read for its MasterQuestionnaireId.
                            String query = "Select * from Activity where ActivityId=" + activityId;
                            Log.i("Query", query);
                            Intrinsics.checkNotNull(database);
                            Cursor cursor = database.rawQuery(query, null);
                            // Stays 0 when no row matches or the read throws SQLiteException; the
                            // deletes and inserts below then run against questionnaire id 0.
                            int masterQuestionnaireId = 0;
                            if (cursor != null) {
                                // A SQLiteException is printed and swallowed, and the close below
                                // still runs. Any other throwable closes the cursor here and is
                                // rethrown, so the cursor is closed on every path.
                                try {
                                    if (cursor.moveToFirst()) {
                                        masterQuestionnaireId = cursor.getInt(cursor.getColumnIndexOrThrow("MasterQuestionnaireId"));
                                    }
                                } catch (SQLiteException e) {
                                    e.printStackTrace();
                                } catch (Throwable th) {
                                    cursor.close();
                                    throw th;
                                }
                            }
                            if (cursor != null) {
                                cursor.close();
                            }
                            int formTypeId = AppConstants.TELL_US_FORM_TYPE_ID;
                            SQLiteDatabase database2 = TalvaTecApp.database;
                            // Options are deleted first, found through a subselect on
                            // FormQuestion, because the FormQuestion rows they point to are
                            // deleted next; in the reverse order the subselect would match nothing
                            // and the options would stay.
                            String deleteOptionsQuery = "delete from OptionOfQuestion where FormOptionId in (Select Id from FormQuestion where  MasterQuestionnaireId=" + masterQuestionnaireId + " and FormTypeId=" + formTypeId + " )";
                            Log.i("Query", deleteOptionsQuery);
                            // This delete is silently skipped when the database is null, while the
                            // next delete throws through checkNotNull in that case.
                            if (database2 != null) {
                                database2.execSQL(deleteOptionsQuery);
                            }
                            SQLiteDatabase database3 = TalvaTecApp.database;
                            Intrinsics.checkNotNull(database3);
                            // This delete is filtered by FormTypeId, so only the tell-us questions
                            // of the questionnaire are removed.
                            database3.execSQL("delete from FormQuestion where MasterQuestionnaireId=" + masterQuestionnaireId + " and FormTypeId=" + formTypeId);
                            int size = mainModel.getTellUsQuestions().size();
                            // For question type 26, a non-empty database option list replaces the
                            // question's options. Those replaced options are then the ones flagged
                            // and saved in the insert loop below.
                            for (int i = 0; i < size; i++) {
                                if (((QuestionModel) mainModel.getTellUsQuestions().get(i)).getQuestionTypeId() == 26) {
                                    Collection databaseQuestionOptions = ((QuestionModel) mainModel.getTellUsQuestions().get(i)).getDatabaseQuestionOptions();
                                    if (databaseQuestionOptions != null && !databaseQuestionOptions.isEmpty()) {
                                        ((QuestionModel) mainModel.getTellUsQuestions().get(i)).setQuestionOptions(((QuestionModel) mainModel.getTellUsQuestions().get(i)).getDatabaseQuestionOptions());
                                    }
                                }
                            }
                            ArrayList<QuestionModel> tellUsQuestions2 = mainModel.getTellUsQuestions();
                            int questionFormTypeId = AppConstants.TELL_US_FORM_TYPE_ID;
                            // The branch condition already guaranteed a non-empty list, so this
                            // null check cannot throw here.
                            Intrinsics.checkNotNullParameter(tellUsQuestions2, "arrListModel");
                            SQLiteDatabase database4 = TalvaTecApp.database;
                            Intrinsics.checkNotNull(database4);
                            // All inserts share one transaction. endTransaction commits only
                            // because setTransactionSuccessful is called just before it, after the
                            // loop.
                            database4.beginTransaction();
                            Iterator<QuestionModel> it = tellUsQuestions2.iterator();
                            while (it.hasNext()) {
                                QuestionModel next = it.next();
                                ContentValues contentValues = new ContentValues();
                                // One FormQuestion row per question. FormTypeId and
                                // MasterQuestionnaireId come from this response's context rather
                                // than from the question, so the deletes above find these rows
                                // again on the next refresh.
                                contentValues.put("SeenclientId", Integer.valueOf(next.getSeenclientId()));
                                contentValues.put("FormTypeId", Integer.valueOf(questionFormTypeId));
                                contentValues.put("IsDisplayInDetail", Boolean.valueOf(next.getIsDisplayInDetail()));
                                contentValues.put("AllowMultipleSelection", Boolean.valueOf(next.getAllowMultipleSelection()));
                                contentValues.put("ContactQuestionId", Integer.valueOf(next.getContactQuestionId()));
                                contentValues.put("Hint", next.getHint());
                                contentValues.put("IsGroupField", Boolean.valueOf(next.getIsGroupField()));
                                contentValues.put("IsTitleBold", Boolean.valueOf(next.getIsTitleBold()));
                                contentValues.put("IsTitleItalic", Boolean.valueOf(next.getIsTitleItalic()));
                                contentValues.put("IsTitleUnderline", Boolean.valueOf(next.getIsTitleUnderline()));
                                contentValues.put("MaxLength", Integer.valueOf(next.getMaxLength()));
                                contentValues.put("OptionsDisplayType", next.getOptionsDisplayType());
                                contentValues.put("Position", Integer.valueOf(next.getPosition()));
                                contentValues.put("ChildPosition", Integer.valueOf(next.getChildPosition()));
                                contentValues.put("QuestionId", Integer.valueOf(next.getQuestionId()));
                                contentValues.put("QuestionTitle", next.getQuestionTitle());
                                contentValues.put("QuestionTypeId", Integer.valueOf(next.getQuestionTypeId()));
                                contentValues.put("Required", Boolean.valueOf(next.getRequired()));
                                contentValues.put("ShortName", next.getShortName());
                                contentValues.put("TitleTextColor", next.getTitleTextColor());
                                contentValues.put("IsNumeric", Boolean.valueOf(next.getIsNumeric()));
                                contentValues.put("IsEmail", Boolean.valueOf(next.getIsEmail()));
                                contentValues.put("ImagePath", next.getImagePath());
                                contentValues.put("FontSize", Integer.valueOf(next.getFontSize()));
                                contentValues.put("Margin", Integer.valueOf(next.getMargin()));
                                contentValues.put("IsDisplayInList", Boolean.valueOf(next.getIsDisplayInList()));
                                contentValues.put("IsCommentCompulsory", Boolean.valueOf(next.getIsCommentCompulsory()));
                                contentValues.put("MasterQuestionnaireId", Integer.valueOf(masterQuestionnaireId));
                                AppUtils appUtils2 = AppUtils.INSTANCE;
                                // These four flags are stored as explicit 0 or 1 integers; the
                                // Boolean values around them are stored by SQLite as 1 or 0 as
                                // well.
                                contentValues.put("IsRepetitive", Integer.valueOf(next.getIsRepetitive() ? 1 : 0));
                                contentValues.put("IsDecimal", Integer.valueOf(next.getIsDecimal() ? 1 : 0));
                                contentValues.put("IsSignature", Integer.valueOf(next.getIsSignature() ? 1 : 0));
                                contentValues.put("isOnlyCamera", Integer.valueOf(next.isOnlyCamera() ? 1 : 0));
                                contentValues.put("IsSingleSelect", Boolean.valueOf(next.getIsSingleSelect()));
                                contentValues.put("isAllowArithmeticOperation", Boolean.valueOf(next.getIsAllowArithmeticOperation()));
                                contentValues.put("ArithmeticFormula", next.getArithmeticFormula());
                                contentValues.put("IsAssign", Integer.valueOf(next.getIsAssign()));
                                // A null answer is stored as an empty string, so the column is
                                // never null for these rows.
                                contentValues.put("Answer", next.getAnswer() != null ? next.getAnswer() : "");
                                contentValues.put("IsActive", Boolean.valueOf(next.getIsActive()));
                                contentValues.put("IsDefaultValueForNumeric", Boolean.valueOf(next.getIsDefaultValueForNumeric()));
                                // A missing image height or width defaults to "200", and a missing
                                // alignment or style name defaults to an empty string.
                                if (next.getImageHeight() != null) {
                                    contentValues.put("ImageHeight", next.getImageHeight());
                                } else {
                                    contentValues.put("ImageHeight", "200");
                                }
                                if (next.getImageWidth() != null) {
                                    contentValues.put("ImageWidth", next.getImageWidth());
                                } else {
                                    contentValues.put("ImageWidth", "200");
                                }
                                if (next.getImageAlign() != null) {
                                    contentValues.put("ImageAlign", next.getImageAlign());
                                } else {
                                    contentValues.put("ImageAlign", "");
                                }
                                if (next.getControlStyleName() != null) {
                                    contentValues.put("ControlStyleName", next.getControlStyleName());
                                } else {
                                    contentValues.put("ControlStyleName", "");
                                }
                                contentValues.put("IsDefaultDisplay", Boolean.valueOf(next.getIsDefaultDisplay()));
                                contentValues.put("isQRType", Boolean.valueOf(next.isQRType()));
                                Collection questionOptions = next.getQuestionOptions();
                                // IsHasOptions is 0 for null or empty options and
                                // AppConstants.HAS_OPTIONS otherwise; the same test decides below
                                // whether options are inserted.
                                if (questionOptions == null || questionOptions.isEmpty() || next.getQuestionOptions().isEmpty()) {
                                    contentValues.put("IsHasOptions", 0);
                                } else {
                                    contentValues.put("IsHasOptions", Integer.valueOf(AppConstants.HAS_OPTIONS));
                                }
                                // insert returns the new row id, or -1 if the row was not written,
                                // and that id is handed to insertQuestionOptions together with
                                // this question's options.
                                long insert = database4.insert("FormQuestion", null, contentValues);
                                Collection questionOptions2 = next.getQuestionOptions();
                                if (questionOptions2 != null && !questionOptions2.isEmpty() && !next.getQuestionOptions().isEmpty()) {
                                    DatabaseQueries.insertQuestionOptions(next.getQuestionOptions(), insert);
                                }
                                ArrayList<ConditionModel> condition = next.getCondition();
                                if (condition != null && !condition.isEmpty() && !next.getCondition().isEmpty()) {
                                    // Conditions are saved under the server QuestionId, not under
                                    // the row id returned by the insert above.
                                    LocalStore.saveConditionList(next.getQuestionId(), next.getCondition());
                                }
                            }
                            database4.setTransactionSuccessful();
                            database4.endTransaction();
                        }
                        String captureChartType = mainModel.getCaptureChartType();
                        String feedbackChartType = mainModel.getFeedbackChartType();
                        // The chart types and date are saved for every Success, whether or not any
                        // questions came back.
                        ActivityStore.updateChartTypes(captureContactTellUsFormRequestModel.getActivityId(), captureChartType, feedbackChartType);
                        AppUtils appUtils3 = AppUtils.INSTANCE;
                        String serverDateFormat = AppConstants.SERVER_DATE_FORMAT;
                        String displayDateFormat = AppConstants.DISPLAY_DATE_FORMAT;
                        String serverDate = mainModel.getServerDate();
                        // checkNotNull throws if a Success response has no server date. The date
                        // is then converted from the server format to the display format before it
                        // is stored for the activity.
                        Intrinsics.checkNotNull(serverDate);
                        String convertedDate = AppUtils.convertDate(serverDateFormat, displayDateFormat, serverDate);
                        ActivityStore.updateQuestionsLastUpdatedDate(captureContactTellUsFormRequestModel.getActivityId(), convertedDate);
                        // The loading dialog is dismissed only after all the database work and
                        // just before openTellUsOrCapture, so it stays visible while the tables
                        // are rewritten.
                        if (LoadingDialogManager.instance == null) {
                            LoadingDialogManager.instance = new LoadingDialogManager();
                        }
                        LoadingDialogManager loadingDialogManager = LoadingDialogManager.instance;
                        if (loadingDialogManager != null) {
                            HomeScreenActivity homeScreenActivity2 = homeFragment.mActivity;
                            if (homeScreenActivity2 != null) {
                                loadingDialogManager.dismiss(homeScreenActivity2);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("mActivity");
                                throw null;
                            }
                        }
                        homeFragment.openTellUsOrCapture();
                        return;
                    }
                    // On the non-Success path only the loading dialog is dismissed; nothing is
                    // stored and no form is opened.
                    if (LoadingDialogManager.instance == null) {
                        LoadingDialogManager.instance = new LoadingDialogManager();
                    }
                    LoadingDialogManager loadingDialogManager2 = LoadingDialogManager.instance;
                    if (loadingDialogManager2 != null) {
                        HomeScreenActivity homeScreenActivity3 = homeFragment.mActivity;
                        if (homeScreenActivity3 != null) {
                            loadingDialogManager2.dismiss(homeScreenActivity3);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mActivity");
                            throw null;
                        }
                    }
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mActivity");
                    throw null;
                }
            case 1:
                ActivityTaskFilter activityTaskFilter = (ActivityTaskFilter) owner;
                ArrayList selectedUserList = (ArrayList) argument;
                DataWrapper dataWrapper = (DataWrapper) value;
                Intrinsics.checkNotNullParameter(activityTaskFilter, "this$0");
                Intrinsics.checkNotNullParameter(selectedUserList, "$selectedUserList");
                // When the data is null, or its result list is null or empty, the method returns
                // and leaves the list view and userList as they were.
                if (dataWrapper.getData() != null) {
                    Intrinsics.checkNotNull(dataWrapper.getData());
                    ArrayList<UserResult> result = ((ReportIdWiseUserModelResponse) dataWrapper.getData()).getResult();
                    if (result != null && !result.isEmpty()) {
                        // The filter activity itself serves as the Context for the vertical list's
                        // layout manager.
                        activityTaskFilter.getBinding().resultsList.setLayoutManager(new LinearLayoutManager(activityTaskFilter));
                        ReportIdWiseUserModelResponse reportIdWiseUserModelResponse = (ReportIdWiseUserModelResponse) dataWrapper.getData();
                        Intrinsics.checkNotNull(reportIdWiseUserModelResponse);
                        activityTaskFilter.userList = reportIdWiseUserModelResponse.getResult();
                        // Re-check the users that were selected before
                        if (!selectedUserList.isEmpty()) {
                            // Each selected id string is compared with every user's AppUserId
                            // converted to a string. For example, the selection "12" checks the
                            // user whose AppUserId is 12, and ids missing from the new list are
                            // ignored.
                            Iterator selectedIterator = selectedUserList.iterator();
                            while (selectedIterator.hasNext()) {
                                String selectedUserId = (String) selectedIterator.next();
                                for (UserResult userResult : activityTaskFilter.userList) {
                                    if (Intrinsics.areEqual(selectedUserId, String.valueOf(userResult.getAppUserId()))) {
                                        // Flags are only ever set here, never cleared, so users
                                        // that were not selected keep the value that came from the
                                        // server.
                                        userResult.setIsChecked(true);
                                    }
                                }
                            }
                        }
                        // setupAdapter runs after the flags are set, so the list shows the
                        // restored selections from its first draw.
                        activityTaskFilter.setupAdapter();
                        return;
                    }
                    return;
                }
                return;
            default:
                // For this kind, the passed dialog and the shared loading dialog are both
                // dismissed before the status is examined, so they close on every response.
                Dialog dialog = (Dialog) owner;
                LoginActivity loginActivity = (LoginActivity) argument;
                MainModel mainModel2 = (MainModel) value;
                int loginDefaultFlag = LoginActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(dialog, "$mDialog");
                Intrinsics.checkNotNullParameter(loginActivity, "this$0");
                dialog.dismiss();
                if (LoadingDialogManager.instance == null) {
                    LoadingDialogManager.instance = new LoadingDialogManager();
                }
                LoadingDialogManager loadingDialogManager3 = LoadingDialogManager.instance;
                if (loadingDialogManager3 != null) {
                    loadingDialogManager3.dismiss(loginActivity.getActivity());
                }
                // FAIL_STATUS is compared ignoring case, while "Success" must match exactly; any
                // other status closes the dialogs and shows nothing.
                if (StringsKt.equals(mainModel2.getStatus(), AppConstants.FAIL_STATUS, true)) {
                    AppUtils appUtils4 = AppUtils.INSTANCE;
                    String title = loginActivity.getResources().getString(R.string.app_name);
                    Intrinsics.checkNotNullExpressionValue(title, "resources\n              \u2026String(R.string.app_name)");
                    // Strip the HTML markup from the error text before showing it
                    String errorText = Jsoup.parse(String.valueOf(mainModel2.getErrorText())).text();
                    Intrinsics.checkNotNull(errorText);
                    AppUtils.showMessageOnUi(AppConstants.MESSAGE_DIALOG_TYPE, loginActivity, null, title, errorText, false);
                    return;
                } else if (Intrinsics.areEqual(mainModel2.getStatus(), "Success")) {
                    AppUtils appUtils5 = AppUtils.INSTANCE;
                    // The success dialog is shown on getActivity(), while the failure branch
                    // passes loginActivity directly.
                    LoginActivity activity = loginActivity.getActivity();
                    String title = loginActivity.getResources().getString(R.string.app_name);
                    Intrinsics.checkNotNullExpressionValue(title, "resources\n              \u2026String(R.string.app_name)");
                    String successMessage = loginActivity.getResources().getString(R.string.forgot_successMsg);
                    Intrinsics.checkNotNullExpressionValue(successMessage, "resources.getString(R.string.forgot_successMsg)");
                    AppUtils.showMessageOnUi(AppConstants.MESSAGE_DIALOG_TYPE, activity, null, title, successMessage, false);
                    return;
                } else {
                    return;
                }
        }
    }
}
