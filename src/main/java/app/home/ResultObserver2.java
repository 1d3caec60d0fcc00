/*
 * Observes a server response and handles it in one of three ways, chosen by kind. Kind 0 reacts to
 * an auto-save change on the settings screen, kind 1 stores contacts and default-contact
 * assignments for a contact-selection activity, and any other kind adds a page of establishments
 * to an establishment list. Each branch first dismisses the shared loading dialog (the last only
 * when flag is set), then passes the model to AppUtils.showServerMessage, whose true result stops
 * the normal handling. The flag is the requested switch value in kind 0, whether to clear default
 * contacts in kind 1, and whether a loader was shown in the last.
 */
package app.home;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import app.data.ContactStore;
import app.database.DatabaseQueries;
import app.databinding.ProfileRowsBinding;
import app.databinding.SearchListBinding4;
import app.establishment.EstablishmentFragment;
import app.util.AppConstants;
import app.util.AppUtils;
import app.util.LoadingDialogManager;

import com.app.magnitudegoldkotlin.TalvaTecApp;
import com.app.magnitudegoldkotlin.ui.defaultcontact.DefaultContactSelectActivitiesActivity;
import com.talvatec.data.ActivityEstablishment;
import com.talvatec.data.ActivityModel;
import com.talvatec.data.ContactModel;
import com.talvatec.data.MainModel;
import com.talvatec.data.QuestionModel;
import com.talvatec.data.ResponseModel;

import java.util.ArrayList;

public final class ResultObserver2 implements Observer {

    /**
     * Chooses the branch in onChanged; target must match that branch's cast.
     */
    public final int kind;
    public final Object target;
    public final boolean flag;

    public ResultObserver2(Object target, boolean flag, int kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    /**
     * Shortcut for the establishment branch; kind 2 falls to the default case.
     */
    public ResultObserver2(boolean flag, EstablishmentFragment target) {
        this.kind = 2;
        this.flag = flag;
        this.target = target;
    }

    @Override
    public final void onChanged(Object mTarget) {
        switch (kind) {
            case 0: {
                SettingsFragment fragment = (SettingsFragment) target;
                ResponseModel model = (MainModel) mTarget;
                if (LoadingDialogManager.instance == null) {
                    LoadingDialogManager.instance = new LoadingDialogManager();
                }
                LoadingDialogManager manager = LoadingDialogManager.instance;
                manager.dismiss(fragment.getThisActivity());
                Activity activity = fragment.getThisActivity();
                String key = AppConstants.isAutoSave;
                // The requested value is stored before the response is checked, so a rejection has
                // to write the opposite value back below.
                AppUtils.savePreference(activity, key, flag);
                Activity hostActivity = fragment.getThisActivity();
                String status = model.getStatus();
                int errorCode = model.getErrorCode();
                String errorText = model.getErrorText();
                // A true result means the server reported an error; status, code and text are
                // passed as received.
                if (AppUtils.showServerMessage(hostActivity, status, errorCode, errorText)) {
                    // Revert the switch when the server rejected the change
                    ProfileRowsBinding binding = fragment.getMBinding();
                    // Example: the user turns auto-save on (flag true) and the server refuses, so
                    // the switch is set back to off and false is stored.
                    boolean reverted = !flag;
                    binding.toggleFirst.setChecked(reverted);
                    AppUtils.savePreference(fragment.getThisActivity(), key, reverted);
                }
                break;
            }
            case 1: {
                DefaultContactSelectActivitiesActivity activity = (DefaultContactSelectActivitiesActivity) target;
                MainModel model = (MainModel) mTarget;
                if (LoadingDialogManager.instance == null) {
                    LoadingDialogManager.instance = new LoadingDialogManager();
                }
                LoadingDialogManager manager = LoadingDialogManager.instance;
                manager.dismiss(activity);
                // A null model or a server error ends processing. Otherwise processing continues.
                if (model == null || AppUtils.showServerMessage(activity, model.getStatus(), model.getErrorCode(),
                        String.valueOf(model.getErrorText()))) {
                    return;
                }
                // A single contact saves its info with group flag 0; a group saves its group info
                // with AppConstants.IS_GROUP, then its member list under the same ID.
                for (ContactModel contact : model.getContactList()) {
                    if (!contact.getIsGroup()) {
                        ArrayList<QuestionModel> contactInfo = contact.getContactInfo();
                        ContactStore.saveContactInfo(contactInfo, 0, contact.getID());
                        continue;
                    }
                    ContactStore.saveContactInfo(contact.getContactGroupInfo(), AppConstants.IS_GROUP, contact.getID());
                    ArrayList<ContactModel> groupContactDetails = contact.getGroupContactDetails();
                    ContactStore.insertGroupContacts(contact.getID(), groupContactDetails);
                }
                // Each activity in the adapter is then updated in the Activity table: with flag
                // set its default contact is cleared (ID 0, not a group, empty name), otherwise
                // the adapter's ID, group flag and name are written.
                for (ActivityModel item : activity.mAdapter.getActivityListModel()) {
                    if (flag) {
                        int activityId = item.getActivityId();
                        SQLiteDatabase db = TalvaTecApp.database;
                        String query = "update Activity set ContactId=0 , IsGroup=0, DefaultContactName=''  where ActivityId="
                                + activityId;
                        db.execSQL(query);
                        continue;
                    }
                    int activityId = item.getActivityId();
                    int defaultContactId = item.getDefaultContactId();
                    String defaultContactName = item.getDefaultContactName();
                    int isGroup;
                    // Group status uses the same encoding as the contact rows saved above:
                    // AppConstants.IS_GROUP or 0.
                    if (item.getIsGroup()) {
                        isGroup = AppConstants.IS_GROUP;
                    } else {
                        isGroup = 0;
                    }
                    SQLiteDatabase db = TalvaTecApp.database;
                    String query = "update Activity set ContactId=? , IsGroup=?, DefaultContactName=?  where ActivityId=?";
                    // The values go in as bind arguments, so a name containing quotes is stored as
                    // is.
                    db.execSQL(query, new Object[]{defaultContactId, isGroup, defaultContactName, activityId});
                }
                // The activity finishes only after every row is written, and the data change is
                // signalled afterwards.
                AppUtils.finishWithResult(activity);
                AppUtils.notifyDataChanged();
                break;
            }
            default: {
                EstablishmentFragment fragment = (EstablishmentFragment) target;
                MainModel model = (MainModel) mTarget;
                // The loader is dismissed only when flag says one was shown for this request.
                if (flag) {
                    if (LoadingDialogManager.instance == null) {
                        LoadingDialogManager.instance = new LoadingDialogManager();
                    }
                    LoadingDialogManager manager = LoadingDialogManager.instance;
                    if (manager != null) {
                        FragmentActivity fragmentActivity = fragment.requireActivity();
                        manager.dismiss(fragmentActivity);
                    }
                }
                // A null model leaves the list and the page counter unchanged.
                if (model == null) {
                    return;
                }
                FragmentActivity fragmentActivity = fragment.requireActivity();
                // On a server error the error text is toasted and the page number is not advanced.
                if (AppUtils.showServerMessage(fragmentActivity, model.getStatus(), model.getErrorCode(),
                        String.valueOf(model.getErrorText()))) {
                    Toast.makeText(fragment.getActivity(), model.getErrorText(), Toast.LENGTH_LONG).show();
                    return;
                }
                ((SearchListBinding4) fragment.getBinding()).recyclerView.setVisibility(View.VISIBLE);
                ((SearchListBinding4) fragment.getBinding()).headerText.setVisibility(View.GONE);
                // Stores the server's total page count on the fragment.
                fragment.setPageSize(model.getTotalPages());
                // The selected establishment's ID is compared as a string against each loaded
                // entry, and selectedEstablishmentId is set only when the selection appears on
                // this page.
                String selectedId = String.valueOf(fragment.selectedEstablishment.getEstablishmentId());
                if (selectedId != null && selectedId.length() != 0) {
                    int size = model.getActivityEstablishment().size();
                    for (int i = 0; i < size; i++) {
                        if (String.valueOf(((ActivityEstablishment) model.getActivityEstablishment().get(i))
                                .getEstablishmentId()).equals(String.valueOf(fragment.selectedEstablishment.getEstablishmentId()))) {
                            fragment.selectedEstablishmentId = String.valueOf(fragment.selectedEstablishment.getEstablishmentId());
                        }
                    }
                }
                // The page is handed to the fragment before the counter advances, so the next
                // request asks for the following page; after page 1 loads, getPage returns 2.
                fragment.onEstablishmentsLoaded(model.getActivityEstablishment());
                fragment.setPage(fragment.getPage() + 1);
                break;
            }
        }
    }

}
