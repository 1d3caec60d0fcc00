/*
 * Handles a server reply for one of three contact or chat screens, chosen by type, and syncs it
 * into the local SQLite database held in TalvaTecApp.database before refreshing that screen.
 * onChanged casts the stored owner to the activity for the type and closes the shared
 * LoadingDialogManager singleton. It then lets AppUtils.showServerMessage end the handling early,
 * writes rows, and finally changes the activity's own fields, such as its paging counters, adapter
 * and form models. Each branch relies on those activity fields having been set up before the reply
 * arrives.
 */
package app.callbacks;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.assign.contact.DefaultContactAdapter;
import app.assign.contact.EstablishmentAdapter;
import analytics.Analytics;
import app.feedbackdetail.observer.BaseActivity;
import app.data.ContactStore;
import app.database.DatabaseQueries;
import app.database.LocalStore;
import app.databinding.ListContactScreenBinding;
import app.util.AppConstants;
import app.util.AppUtils;
import app.util.LoadingDialogManager;

import com.app.magnitudegoldkotlin.TalvaTecApp;
import com.app.magnitudegoldkotlin.ui.action.ActionChatListActivity;
import com.app.magnitudegoldkotlin.ui.defaultcontact.DefaultContactSelectActivity;
import com.app.magnitudegoldkotlin.ui.defaultcontact.DefaultContactSelectEstablishmentActivity;
import com.talvatec.data.ActivityEstablishment;
import com.talvatec.data.ContactModel;
import com.talvatec.data.MainModel;
import com.talvatec.data.ModelActionDetailList;
import com.talvatec.data.OutDataModel;
import com.talvatec.mia.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * <p>Observer of {@link MainModel} responses, dispatching on {@code type}.</p>
 *
 * <h3>type 0 — ActionChatListActivity</h3>
 * <ul>
 *   <li>Optionally dismisses the loading dialog and stops when the server reports an error</li>
 *   <li>Deletes the local offline actions of the report when local chat rows exist</li>
 *   <li>Inserts or updates the rows of the {@code ActionChatList} table, replacing any attachment
 *       record of each chat</li>
 *   <li>Updates {@code outModel} and calls {@code bindOutForms / bindInForms}</li>
 *   <li>Calls {@code fetchActionUsers()}</li>
 * </ul>
 *
 * <h3>type 1 — DefaultContactSelectActivity</h3>
 * <ul>
 *   <li>Optionally dismisses the loading dialog; stops when the server message is handled</li>
 *   <li>Writes all contact and group contact records to the local database</li>
 *   <li>Marks the last page when no contacts were returned</li>
 *   <li>Either creates the list (first page) or appends to it (later pages)</li>
 *   <li>Marks the selected contact and any previously selected contacts as checked</li>
 * </ul>
 *
 * <h3>other types — DefaultContactSelectEstablishmentActivity</h3>
 * <ul>
 *   <li>Dismisses the loading dialog; stops when the server message is handled</li>
 *   <li>Writes contact and group contact records to the local database</li>
 *   <li>Clears (when {@code showProgress} is set) or writes the default contact of each
 *       establishment in the local Establishment table</li>
 *   <li>Calls {@code finishWithSlideOut()} and {@code updateContactDetails()}</li>
 * </ul>
 */
public final class MainModelObserver2 implements Observer {
    /**
     * Chooses the branch in onChanged: 0 is the chat list screen, 1 is the contact picker, and any
     * other value is the establishment contact picker.
     */
    public final int type;

    /**
     * For types 0 and 1, whether the loading dialog is dismissed; otherwise, whether the
     * establishments' default contacts are cleared instead of written.
     */
    public final boolean showProgress;

    /**
     * The screen the reply is applied to; onChanged casts it to the activity type implied by type,
     * so a mismatched pair throws ClassCastException.
     */
    public final BaseActivity owner;

    /**
     * Fixes type to 2, which onChanged treats as the default branch for the establishment picker.
     */
    public MainModelObserver2(DefaultContactSelectEstablishmentActivity owner, boolean showProgress) {
        this.type = 2;
        this.owner = owner;
        this.showProgress = showProgress;
    }

    /**
     * Accepts any type; a value other than 0 or 1 falls through to the establishment branch, so
     * owner must match it.
     */
    public MainModelObserver2(boolean showProgress, BaseActivity owner, int type) {
        this.type = type;
        this.showProgress = showProgress;
        this.owner = owner;
    }

    /**
     * Runs on each value the observed data emits; mainModel is cast to MainModel and, in every
     * branch, dereferenced without a null guard once the server-message check is passed.
     */
    @Override
    public final void onChanged(Object mainModel) {
        boolean expressionResult;
        // Holds the converted capture date for one chat row and is reset at the end of each loop
        // pass, so a row with no capture date stores null rather than the previous row's date.
        String reformatDate = null;
        // Set to 1 only when the reply's error code is 0; branches 1 and the default ask
        // showServerMessage only in that case.
        int successFlag = 0;
        switch (type) {
            case 0: {
                ActionChatListActivity activity = (ActionChatListActivity) this.owner;
                MainModel model = (MainModel) mainModel;
                int initialValue = ActionChatListActivity.initialValue;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The loading dialog is closed only for observers built with showProgress true,
                // and the shared LoadingDialogManager instance is created on first use.
                if (this.showProgress) {
                    if (LoadingDialogManager.instance == null) {
                        LoadingDialogManager.instance = new LoadingDialogManager();
                    }
                    LoadingDialogManager loadingDialogManager = LoadingDialogManager.instance;
                    if (loadingDialogManager != null) {
                        loadingDialogManager.dismiss(activity);
                    }
                }
                AppUtils appUtils = AppUtils.INSTANCE;
                String status = model.getStatus();
                int errorCode = model.getErrorCode();
                String errorText = model.getErrorText();
                // A null error text makes checkNotNull throw before any message is shown.
                Intrinsics.checkNotNull(errorText);
                // When showServerMessage reports that it handled the reply, nothing is written to
                // the database and the screen is left unchanged.
                if (AppUtils.showServerMessage(activity, status, errorCode, errorText)) {
                    return;
                }

                // Asks for location permission before the local data is touched, on every reply
                // that passes the server check.
                activity.requestLocationPermission();
                // The filter is the time offset of the establishment looked up from the activity
                // and report ids, and it is passed to the local chat query below.
                int filterValue = androidx.activity.ActivityStore.getEstablishmentTimeOffset(Analytics.lookup(activity.mActivityId, activity.mReportId));
                // Offline actions of this report are deleted only when the local chat list for the
                // report, direction (1 out, 0 in) and offset already has rows.
                if (!LocalStore.getActionChatList(activity.mReportId, activity.mIsOut ? 1 : 0, filterValue).isEmpty()) {
                    LocalStore.deleteOfflineActions(activity.mReportId);
                }
                ArrayList<ModelActionDetailList> actionList = model.getActionList();
                Intrinsics.checkNotNull(actionList);
                int reportId = activity.mReportId;
                boolean isOut = activity.mIsOut;
                // One transaction wraps every chat row write; when the database reference is null,
                // the whole sync loop still runs but no row is stored.
                SQLiteDatabase db = TalvaTecApp.database;
                if (db != null) {
                    db.beginTransaction();
                }
                for (ModelActionDetailList action : actionList) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("lgReportId", Integer.valueOf(reportId));
                    contentValues.put("blIsOut", Boolean.valueOf(isOut));
                    contentValues.put("strConversation", action.getConversation());
                    contentValues.put("strReminderDate", action.getReminderDate());
                    contentValues.put("ReminderSet", action.getReminderSet());
                    // Capture dates arrive in the server format and are stored in the local
                    // format, for example by running reformatDate with SERVER_DATE_FORMAT as the
                    // source and LOCAL_DATE_FORMAT as the target.
                    String captureDate = action.getCaptureDate();
                    if (captureDate != null) {
                        AppUtils appUtils2 = AppUtils.INSTANCE;
                        reformatDate = AppUtils.reformatDate(AppConstants.SERVER_DATE_FORMAT, AppConstants.LOCAL_DATE_FORMAT, captureDate);
                    }
                    contentValues.put("CaptureDate", reformatDate);
                    contentValues.put("chatId", Integer.valueOf(action.getId()));
                    contentValues.put("UserName", action.getUserName());
                    contentValues.put("IsRead", action.getIsRead());
                    contentValues.put("IsNote", action.getIsNote());
                    contentValues.put("IsFlag", action.getIsFlag());
                    // Rows from the server are marked isOffline 0, which sets them apart from
                    // locally queued actions.
                    contentValues.put("isOffline", (Integer) 0);
                    // An attachment row is written only when the attachment text is non-empty and
                    // both the attachment and the file path are non-null.
                    if (!TextUtils.isEmpty(action.getAttachment())) {
                        String attachment = action.getAttachment();
                        if (attachment != null) {
                            String filePath = action.getFilePath();
                            if (filePath != null) {
                                int id = action.getId();
                                // Any attachment rows of this chat id are removed first, so each
                                // synced chat keeps a single attachment row; a failing delete is
                                // printed and skipped, and the insert still runs.
                                try {
                                    SQLiteDatabase deleteDb = TalvaTecApp.database;
                                    String query = "delete from ActionChatAttachment  where chatId=" + id;
                                    Log.i("Query", query);
                                    if (deleteDb != null) {
                                        deleteDb.execSQL(query);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // The attachment insert has its own begin, success and end calls,
                                // made right after the insert.
                                SQLiteDatabase attachmentDb = TalvaTecApp.database;
                                if (attachmentDb != null) {
                                    attachmentDb.beginTransaction();
                                }
                                ContentValues attachmentValues = new ContentValues();
                                attachmentValues.put("chatId", Integer.valueOf(id));
                                attachmentValues.put("attachmentPath", attachment);
                                attachmentValues.put("filePath", filePath);
                                if (attachmentDb != null) {
                                    attachmentDb.insert("ActionChatAttachment", null, attachmentValues);
                                }
                                if (attachmentDb != null) {
                                    attachmentDb.setTransactionSuccessful();
                                }
                                if (attachmentDb != null) {
                                    attachmentDb.endTransaction();
                                }
                            }
                        }
                    }
                    AppUtils appUtils3 = AppUtils.INSTANCE;
                    // Upsert keyed on chatId: a new id is inserted, while an existing id has its
                    // row overwritten with the same values.
                    if (!AppUtils.isRecordExists("ActionChatList", "chatId", String.valueOf(action.getId()))) {
                        if (db != null) {
                            db.insert("ActionChatList", null, contentValues);
                        }
                    } else if (db != null) {
                        db.update("ActionChatList", contentValues, "chatId=" + action.getId(), null);
                    }
                    // Clears the date so the next chat starts without a carried-over value.
                    reformatDate = null;
                }
                // The transaction is marked successful only after every action has been processed,
                // so all rows commit together.
                if (db != null) {
                    db.setTransactionSuccessful();
                }
                if (db != null) {
                    db.endTransaction();
                }
                // clearAction runs before the forms are rebound from the reply.
                activity.clearAction();
                // The first OutData entry becomes the activity's out form model and is bound to
                // the layout.
                if (!model.getOutData().isEmpty()) {
                    Object outData = model.getOutData().get(0);
                    Intrinsics.checkNotNullExpressionValue(outData, "it.OutData[0]");
                    activity.outFormModel = (OutDataModel) outData;
                    activity.getBinding().setOutData(activity.outFormModel);
                }
                if (!model.getOutData().isEmpty()) {
                    // establishmentId comes from OutData first; when InData is also present, the
                    // assignment below overwrites it with the InData value.
                    activity.establishmentId = model.getOutData().get(0).getEstablishmentId();
                    Object outData = model.getOutData().get(0);
                    Intrinsics.checkNotNullExpressionValue(outData, "it.OutData[0]");
                    activity.setStatusInOut((OutDataModel) outData);
                    activity.setOutForm(model);
                }
                // The in form is greyed out following the first OutData entry's flag, or not at
                // all when the reply has no OutData.
                if (!model.getInData().isEmpty()) {
                    activity.establishmentId = model.getInData().get(0).getEstablishmentId();
                    if (!model.getOutData().isEmpty()) {
                        activity.setInForm(model, model.getOutData().get(0).getIsGrayOut());
                    } else {
                        activity.setInForm(model, false);
                    }
                }
                // With no OutData but some InData, the first InData entry is bound as the out data
                // and used for the status, cast to OutDataModel.
                if (model.getOutData().isEmpty() && !model.getInData().isEmpty()) {
                    activity.getBinding().setOutData(model.getInData().get(0));
                    Object inData = model.getInData().get(0);
                    Intrinsics.checkNotNullExpressionValue(inData, "it.InData[0]");
                    activity.setStatusInOut((OutDataModel) inData);
                }
                // Fetches the action users as the last step, after the local rows and forms are
                // updated.
                activity.getActionUserList();
                break;
            }
            case 1: {
                DefaultContactSelectActivity activity = (DefaultContactSelectActivity) this.owner;
                MainModel model = (MainModel) mainModel;
                int zero = DefaultContactSelectActivity.ZERO;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Unlike branch 0, checkNotNull makes a missing dialog manager throw instead of
                // being skipped.
                if (this.showProgress) {
                    if (LoadingDialogManager.instance == null) {
                        LoadingDialogManager.instance = new LoadingDialogManager();
                    }
                    LoadingDialogManager loadingDialogManager2 = LoadingDialogManager.instance;
                    Intrinsics.checkNotNull(loadingDialogManager2);
                    loadingDialogManager2.dismiss(activity);
                }
                // Only a reply with error code 0 is passed to showServerMessage; other error codes
                // carry on to the database writes.
                if (model != null && model.getErrorCode() == 0) {
                    successFlag = 1;
                }
                if (successFlag != 0) {
                    AppUtils appUtils5 = AppUtils.INSTANCE;
                    if (AppUtils.showServerMessage(activity, model.getStatus(), model.getErrorCode(), String.valueOf(model.getErrorText()))) {
                        return;
                    }
                }
                // Reset on every reply that gets past the server message check.
                activity.hasOfflineContacts = false;
                Collection<ContactModel> contactList = model.getContactList();
                // expressionResult is true when ContactList is null or empty, and then no contact
                // is saved.
                if (contactList != null && !contactList.isEmpty()) {
                    expressionResult = false;
                } else {
                    expressionResult = true;
                }
                if (!expressionResult) {
                    int size = model.getContactList().size();
                    for (int index = 0; index < size; index++) {
                        Object item = model.getContactList().get(index);
                        Intrinsics.checkNotNullExpressionValue(item, "response.ContactList[i]");
                        ContactModel contactModel = (ContactModel) item;
                        // Single contacts go to saveContact, while groups are saved with
                        // GROUP_FLAG and their members are stored under the group id.
                        if (!contactModel.getIsGroup()) {
                            ContactStore.saveContact(contactModel.getContactInfo(), contactModel.getID(), contactModel.getLastUsedOn(), contactModel.getName());
                        } else {
                            ContactStore.saveGroup(contactModel.getContactGroupInfo(), contactModel.getIsDeleted(), AppConstants.GROUP_FLAG, contactModel.getID(), contactModel.getLastUsedOn(), contactModel.getName());
                            ArrayList<ContactModel> groupContactDetails = contactModel.getGroupContactDetails();
                            int groupId = contactModel.getID();
                            contactModel.getLastUsedOn();
                            DatabaseQueries.saveGroupContactsWithDetails(groupId, groupContactDetails);
                        }
                    }
                    AppUtils appUtils6 = AppUtils.INSTANCE;
                    // Runs only when at least one contact was saved.
                    AppUtils.updateContactDetails();
                }
                // The page list (Contact), not ContactList, decides paging: an empty page marks
                // the end, and the flag is never cleared here.
                if (model.getContact().size() <= 0) {
                    activity.isLastPage = true;
                }
                // pageSize takes the reply's total page count.
                activity.pageSize = model.getTotalPages();
                ArrayList<ContactModel> contact = model.getContact();
                String searchQuery = activity.searchQuery;
                // An empty first page hides the list and shows a text instead of building an
                // adapter.
                if (activity.pageNumber == 1 && (contact == null || contact.isEmpty()) != false) {
                    activity.getBinding().itemList.setVisibility(View.GONE);
                    activity.getBinding().titleText.setVisibility(View.VISIBLE);
                    // Example: searchQuery "abc" shows the search-not-found text, while "" shows
                    // the no-contact text.
                    if (searchQuery.length() > 0) {
                        activity.getBinding().titleText.setText(activity.getResources().getString(R.string.msg_Search_record_not_found));
                    } else {
                        activity.getBinding().titleText.setText(activity.getResources().getString(R.string.No_contact_found));
                    }
                } else {
                    int page = activity.pageNumber;
                    // A later page that is also the last removes the adapter's trailing entry and
                    // appends the page, but pageNumber is not advanced, so no further page is
                    // requested from it.
                    if (page > 1 && activity.isLastPage == true) {
                        DefaultContactAdapter defaultContactAdapter = activity.adapterContactList;
                        if (defaultContactAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("adapterContactList");
                            throw null;
                        }
                        // Remove, notify and append must follow this order; the adapter list must
                        // hold at least one entry or remove(size - 1) throws.
                        defaultContactAdapter.contactListModel.remove(defaultContactAdapter.contactListModel.size() - 1);
                        DefaultContactAdapter defaultContactAdapter2 = activity.adapterContactList;
                        if (defaultContactAdapter2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("adapterContactList");
                            throw null;
                        }
                        // The position notified is the old last index: a list of 21 entries
                        // removes index 20, then notifies position 20.
                        defaultContactAdapter2.notifyItemRemoved(defaultContactAdapter2.contactListModel.size());
                        DefaultContactAdapter defaultContactAdapter3 = activity.adapterContactList;
                        if (defaultContactAdapter3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("adapterContactList");
                            throw null;
                        }
                        defaultContactAdapter3.contactListModel.addAll(contact);
                        RecyclerView.Adapter listAdapter = activity.adapterContactList;
                        if (listAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("adapterContactList");
                            throw null;
                        }
                        listAdapter.notifyDataSetChanged();
                    } else if (page > 1 && activity.isLastPage == false) {
                        DefaultContactAdapter defaultContactAdapter4 = activity.adapterContactList;
                        if (defaultContactAdapter4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("adapterContactList");
                            throw null;
                        }
                        defaultContactAdapter4.contactListModel.remove(defaultContactAdapter4.contactListModel.size() - 1);
                        DefaultContactAdapter defaultContactAdapter5 = activity.adapterContactList;
                        if (defaultContactAdapter5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("adapterContactList");
                            throw null;
                        }
                        defaultContactAdapter5.notifyItemRemoved(defaultContactAdapter5.contactListModel.size());
                        DefaultContactAdapter defaultContactAdapter6 = activity.adapterContactList;
                        if (defaultContactAdapter6 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("adapterContactList");
                            throw null;
                        }
                        defaultContactAdapter6.contactListModel.addAll(contact);
                        RecyclerView.Adapter listAdapter = activity.adapterContactList;
                        if (listAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("adapterContactList");
                            throw null;
                        }
                        listAdapter.notifyDataSetChanged();
                        activity.pageNumber++;
                    } else if (page <= 1 && activity.isLastPage == false) {
                        activity.getBinding().itemList.setVisibility(View.VISIBLE);
                        activity.getBinding().titleText.setVisibility(View.GONE);
                        // The adapter is built on the reply's Contact list, and later pages append
                        // to the adapter's contactListModel.
                        activity.adapterContactList = new DefaultContactAdapter(activity, contact);
                        ListContactScreenBinding binding = activity.getBinding();
                        DefaultContactAdapter defaultContactAdapter7 = activity.adapterContactList;
                        if (defaultContactAdapter7 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("adapterContactList");
                            throw null;
                        }
                        binding.itemList.setAdapter(defaultContactAdapter7);
                        activity.pageNumber++;
                    }
                    // The selection steps below expect adapterContactList to be set; if it was
                    // never assigned, the uninitialized property exception is thrown.
                    activity.isVisible = false;
                    DefaultContactAdapter defaultContactAdapter8 = activity.adapterContactList;
                    if (defaultContactAdapter8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapterContactList");
                        throw null;
                    }
                    // A selectedContactId of 0 means none is chosen; otherwise only the first
                    // entry with that id is checked, and only its row is redrawn.
                    if (activity.selectedContactId != 0) {
                        int size2 = defaultContactAdapter8.contactListModel.size();
                        int index = 0;
                        while (true) {
                            if (index >= size2) {
                                break;
                            }
                            DefaultContactAdapter defaultContactAdapter9 = activity.adapterContactList;
                            if (defaultContactAdapter9 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("adapterContactList");
                                throw null;
                            }
                            if (defaultContactAdapter9.contactListModel.get(index).getId() == activity.selectedContactId) {
                                DefaultContactAdapter defaultContactAdapter10 = activity.adapterContactList;
                                if (defaultContactAdapter10 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("adapterContactList");
                                    throw null;
                                }
                                defaultContactAdapter10.contactListModel.get(index).setChecked(true);
                                RecyclerView.Adapter listAdapter = activity.adapterContactList;
                                if (listAdapter == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("adapterContactList");
                                    throw null;
                                }
                                listAdapter.notifyItemChanged(index);
                                break;
                            } else {
                                index++;
                            }
                        }
                    }
                    // Each contact already in the activity's chosen list marks every adapter entry
                    // with the same id, in an n by m scan, followed by a full redraw.
                    Collection<ContactModel> collection = activity.contactList;
                    if (collection != null && !collection.isEmpty()) {
                        for (ContactModel selectedContact : activity.contactList) {
                            DefaultContactAdapter defaultContactAdapter11 = activity.adapterContactList;
                            if (defaultContactAdapter11 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("adapterContactList");
                                throw null;
                            }
                            // Matches on id alone, so a contact listed twice has both rows
                            // checked.
                            for (ContactModel listedContact : defaultContactAdapter11.contactListModel) {
                                if (selectedContact.getId() == listedContact.getId()) {
                                    listedContact.setChecked(true);
                                }
                            }
                        }
                        RecyclerView.Adapter listAdapter = activity.adapterContactList;
                        if (listAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("adapterContactList");
                            throw null;
                        }
                        listAdapter.notifyDataSetChanged();
                        // Leaves the switch straight after the redraw, which is the same place the
                        // closing break would reach.
                        break;
                    }
                }
                break;
            }
            default: {
                DefaultContactSelectEstablishmentActivity activity = (DefaultContactSelectEstablishmentActivity) this.owner;
                MainModel model = (MainModel) mainModel;
                int defaultIndex = DefaultContactSelectEstablishmentActivity.defaultIndex;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // This branch always closes the loading dialog, because showProgress has another
                // meaning here.
                if (LoadingDialogManager.instance == null) {
                    LoadingDialogManager.instance = new LoadingDialogManager();
                }
                LoadingDialogManager loadingDialogManager3 = LoadingDialogManager.instance;
                Intrinsics.checkNotNull(loadingDialogManager3);
                loadingDialogManager3.dismiss(activity);
                // Same rule as branch 1: showServerMessage is consulted only for a reply with
                // error code 0.
                if (model != null && model.getErrorCode() == 0) {
                    successFlag = 1;
                }
                if (successFlag != 0) {
                    AppUtils appUtils7 = AppUtils.INSTANCE;
                    if (AppUtils.showServerMessage(activity, model.getStatus(), model.getErrorCode(), String.valueOf(model.getErrorText()))) {
                        return;
                    }
                }
                // ContactList must be non-null here; groups are stored with GROUP_FLAG and their
                // members, and single contacts are stored with flag 0.
                Iterator<ContactModel> contactIterator = model.getContactList().iterator();
                while (contactIterator.hasNext()) {
                    ContactModel contactModel = contactIterator.next();
                    if (contactModel.getIsGroup()) {
                        ContactStore.saveContactInfo(contactModel.getContactGroupInfo(), AppConstants.GROUP_FLAG, contactModel.getID());
                        DatabaseQueries.saveGroupContacts(contactModel.getID(), contactModel.getGroupContactDetails());
                    } else {
                        ContactStore.saveContactInfo(contactModel.getContactInfo(), 0, contactModel.getID());
                    }
                }
                // The establishment adapter must already exist, or checkNotNull throws before any
                // establishment row is changed.
                EstablishmentAdapter establishmentAdapter = activity.establishmentState;
                Intrinsics.checkNotNull(establishmentAdapter);
                Iterator<ActivityEstablishment> establishmentIterator = establishmentAdapter.activityListModel.iterator();
                while (establishmentIterator.hasNext()) {
                    ActivityEstablishment establishment = establishmentIterator.next();
                    // With showProgress true, every listed establishment is reset to ContactId 0,
                    // IsGroup 0 and an empty name; otherwise each one gets its own default
                    // contact.
                    if (this.showProgress) {
                        int establishmentId = establishment.getEstablishmentId();
                        SQLiteDatabase clearDb = TalvaTecApp.database;
                        String clearQuery = "update Establishment set ContactId=0 , IsGroup=0, DefaultContactName=''  where EstablishmentId="
                                + establishmentId;
                        Intrinsics.checkNotNull(clearDb);
                        clearDb.execSQL(clearQuery);
                    } else {
                        int establishmentId2 = establishment.getEstablishmentId();
                        int defaultContactId = establishment.getDefaultContactId();
                        String defaultContactName = establishment.getDefaultContactName();
                        int groupFlag;
                        // Group defaults store GROUP_FLAG, while single contacts store 0, which is
                        // the same flag scheme used when saving contacts.
                        if (establishment.getIsGroup()) {
                            groupFlag = AppConstants.GROUP_FLAG;
                        } else {
                            groupFlag = 0;
                        }
                        Intrinsics.checkNotNullParameter(defaultContactName, "defaultContactName");
                        SQLiteDatabase updateDb = TalvaTecApp.database;
                        // Values go in as bind arguments in the order contact id, group flag, name
                        // and establishment id, matching the four placeholders.
                        String updateQuery = "update Establishment set ContactId=? , IsGroup=?, DefaultContactName=?  where EstablishmentId=?";
                        Intrinsics.checkNotNull(updateDb);
                        updateDb.execSQL(updateQuery, new Object[]{defaultContactId, groupFlag, defaultContactName, establishmentId2});
                    }
                }
                AppUtils appUtils8 = AppUtils.INSTANCE;
                // The screen is closed first, and then the contact details are refreshed from the
                // rows written above.
                AppUtils.finishWithSlideOut(activity);
                AppUtils.updateContactDetails();
                break;
            }
        }
    }
}
