/*
 * Observes a MainModel and acts in one of two ways, chosen by kind. With kind 0 it processes a
 * response for fragment.selectedActivityId. On "Success" it replaces the stored establishments,
 * establishment users and slides, and it replaces status icons only when some were returned. It
 * then either chains an action-template fetch handled by ActionTemplateObserver, or submits the
 * contact form directly. With any other kind it only dismisses the shared loading dialog.
 */
package app.home;

import androidx.lifecycle.Observer;

import app.data.ContactStore;
import app.database.DatabaseQueries;
import app.util.AppConstants;
import app.util.AppUtils;
import app.util.LoadingDialogManager;

import com.app.magnitudegoldkotlin.ui.activity.HomeScreenActivity;
import com.talvatec.data.ActivityEstablishment;
import com.talvatec.data.MainModel;
import com.talvatec.data.StatusListModel;

import java.util.ArrayList;
import java.util.Collection;

public final class MainModelObserver implements Observer {
    public final int kind;
    public final ActivityListFragment fragment;

    public MainModelObserver(ActivityListFragment activityListFragment, int i) {
        this.kind = i;
        this.fragment = activityListFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        ActivityListFragment activityListFragment = this.fragment;
        switch (i) {
            case 0: {
                MainModel mainModel = (MainModel) obj;
                int requestCode = ActivityListFragment.requestCode;
                HomeScreenActivity mActivity = activityListFragment.getMActivity();
                // The guards pass null status, code and text when mainModel is null, and
                // String.valueOf turns a null error text into the string "null".
                if (AppUtils.showServerMessage(mActivity, mainModel != null ? mainModel.getStatus() : null,
                        mainModel != null ? mainModel.getErrorCode() : null,
                        String.valueOf(mainModel != null ? mainModel.getErrorText() : null))) {
                    if (LoadingDialogManager.instance == null) {
                        LoadingDialogManager.instance = new LoadingDialogManager();
                    }
                    LoadingDialogManager loadingDialogManager = LoadingDialogManager.instance;
                    if (loadingDialogManager != null) {
                        loadingDialogManager.dismiss(activityListFragment.getMActivity());
                    }
                }
                if (kotlin.jvm.internal.Intrinsics.areEqual(mainModel.getStatus(), "Success")) {
                    // Every delete runs before its matching insert, so re-sent rows replace stored
                    // ones instead of duplicating them. The slide delete, unlike the two before
                    // it, takes no activity id.
                    androidx.activity.ActivityStore.deleteActivityEstablishments(activityListFragment.selectedActivityId);
                    DatabaseQueries.deleteEstablishmentUsers(activityListFragment.selectedActivityId);
                    DatabaseQueries.deleteActivitySlides();
                    ArrayList<ActivityEstablishment> activityEstablishment = mainModel.getActivityEstablishment();
                    androidx.activity.ActivityStore.saveEstablishments(activityListFragment.selectedActivityId, activityEstablishment);
                    DatabaseQueries.insertEstablishmentUsers(mainModel.getActivityEstablishmentUser());
                    DatabaseQueries.insertActivitySlides(mainModel.getActivitySlides());
                    Collection<StatusListModel> statusIcons = mainModel.getGetAllEstablishmentStatusIcon();
                    // An absent or empty icon list keeps the stored icons. Only a non-empty list
                    // triggers clear-then-save.
                    if (statusIcons != null && !statusIcons.isEmpty()
                            && !mainModel.getGetAllEstablishmentStatusIcon().isEmpty()) {
                        ContactStore.clearStatusIcons(activityListFragment.selectedActivityId);
                        ArrayList<StatusListModel> getAllEstablishmentStatusIcon = mainModel.getGetAllEstablishmentStatusIcon();
                        ContactStore.saveStatusIcons(activityListFragment.selectedActivityId, getAllEstablishmentStatusIcon);
                    }
                    // A template update adds a second round trip before the form is submitted.
                    // Without one, the form is submitted immediately.
                    if (mainModel.getIsTemplateUpdated()) {
                        int activityId = activityListFragment.selectedActivityId;
                        HomeScreenActivity mActivity2 = activityListFragment.getMActivity();
                        // When offline, the dialog is dismissed and the templateUpdated preference
                        // is set to false. This branch submits no form.
                        if (!AppUtils.isNetworkAvailable(mActivity2)) {
                            if (LoadingDialogManager.instance == null) {
                                LoadingDialogManager.instance = new LoadingDialogManager();
                            }
                            LoadingDialogManager loadingDialogManager2 = LoadingDialogManager.instance;
                            if (loadingDialogManager2 != null) {
                                loadingDialogManager2.dismiss(activityListFragment.getMActivity());
                            }
                            HomeScreenActivity mActivity3 = activityListFragment.getMActivity();
                            AppUtils.savePreference(mActivity3, AppConstants.templateUpdatedKey, Boolean.FALSE);
                        } else {
                            MainViewModel mainViewModel = activityListFragment.viewModel;
                            if (mainViewModel != null) {
                                // The chained observer is bound to the fragment as lifecycle owner
                                // and carries the activity id captured above. If viewModel is
                                // null, nothing further happens on this path.
                                mainViewModel.fetchActionTemplate(activityId).observe(activityListFragment, new ActionTemplateObserver(activityListFragment, activityId));
                            }
                        }
                    } else {
                        activityListFragment.submitContactForm();
                    }
                }
                return;
            }
            // Any kind other than 0 ignores the model's contents and only dismisses the loading
            // dialog.
            default: {
                MainModel mainModel2 = (MainModel) obj;
                int requestCode = ActivityListFragment.requestCode;
                if (LoadingDialogManager.instance == null) {
                    LoadingDialogManager.instance = new LoadingDialogManager();
                }
                LoadingDialogManager loadingDialogManager3 = LoadingDialogManager.instance;
                if (loadingDialogManager3 != null) {
                    loadingDialogManager3.dismiss(activityListFragment.getMActivity());
                    return;
                }
                return;
            }
        }
    }
}
