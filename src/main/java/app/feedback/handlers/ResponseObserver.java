/*
 * Observes the MainModel reply to a status change on one report row and, when the server accepts
 * it, applies the change to the row model and redraws that row. The type picks the change. Types 0
 * and 1 work on FeedbackFragment: 0 stores a new answer status, and 1 sets StatusInital to 1 for a
 * seen-client answer. Every other type works on FeedbackDetailFragment and clears the row's
 * recursion flag. Each branch first closes the shared loading dialog. A null reply or a non-zero
 * error code then ends silently. A reply that showServerMessage reports on ends with a toast of
 * its error text and no change to the row.
 */
package app.feedback.handlers;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.app.magnitudegoldkotlin.TalvaTecApp;
import com.app.magnitudegoldkotlin.ui.feedback.FeedbackFragment;
import com.talvatec.data.MainModel;
import com.talvatec.data.OutDataModel;

import app.data.ContactStore;
import app.feedbackdetail.FeedbackDetailFragment;
import app.util.AppUtils;
import app.util.LoadingDialogManager;

import kotlin.jvm.internal.Intrinsics;

public final class ResponseObserver implements Observer {
    /**
     * 0 means answer status, 1 means seen-client initial status, and any other value means the
     * recursion flag on the detail screen. The four-argument constructor always gives 1.
     */
    public final int type;
    /**
     * A FeedbackFragment for types 0 and 1, and an Activity for every other type.
     */
    public final Object owner;
    public final OutDataModel model;
    /**
     * Meaning depends on type: the new answer status string for 0, the seen-client answer id for
     * 1, and the FeedbackDetailFragment for any other type.
     */
    public final Object argument;
    /**
     * Adapter position of the row to redraw. It is captured at construction and not re-read when
     * the reply arrives.
     */
    public final int position;

    /**
     * Arguments are (owner, model, argument, position, type): the last int is the type and the one
     * before it is the position.
     */
    public ResponseObserver(Object obj, OutDataModel outDataModel, Object obj2, int i, int i2) {
        this.type = i2;
        this.owner = obj;
        this.model = outDataModel;
        this.argument = obj2;
        this.position = i;
    }

    /**
     * Builds a type 1 observer; str is the seen-client answer id later bound into the
     * OfflineCapture update.
     */
    public ResponseObserver(FeedbackFragment feedbackFragment, String str, int i, OutDataModel outDataModel) {
        this.type = 1;
        this.owner = feedbackFragment;
        this.argument = str;
        this.position = i;
        this.model = outDataModel;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                FeedbackFragment this$0 = (FeedbackFragment) this.owner;
                String strAnswerStatus = (String) this.argument;
                int itemPosition = this.position;
                int i = FeedbackFragment.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(this.model, "$modelRowInOut");
                MainModel it = (MainModel) obj;
                Intrinsics.checkNotNullParameter(strAnswerStatus, "$strAnswerStatus");
                // The loading dialog is dismissed before the reply is checked, so it also closes
                // when the reply is rejected.
                if (LoadingDialogManager.instance == null) {
                    LoadingDialogManager.instance = new LoadingDialogManager();
                }
                LoadingDialogManager loadingDialogManagerInstance = LoadingDialogManager.instance;
                if (loadingDialogManagerInstance != null) {
                    FragmentActivity fragmentActivityRequireActivity = this$0.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(fragmentActivityRequireActivity, "requireActivity()");
                    loadingDialogManagerInstance.dismiss(fragmentActivityRequireActivity);
                }
                // A null reply or a non-zero error code skips to the return below, with no toast
                // and no change.
                if (it != null && it.getErrorCode() == 0) {
                    AppUtils appUtils = AppUtils.INSTANCE;
                    FragmentActivity fragmentActivityRequireActivity2 = this$0.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(fragmentActivityRequireActivity2, "requireActivity()");
                    String status = it.getStatus();
                    Integer errorCode2 = it.getErrorCode();
                    int iIntValue = errorCode2.intValue();
                    // String.valueOf turns a null errorText into the text "null" for
                    // showServerMessage. The toast path below needs a non-null errorText and
                    // throws otherwise.
                    String errorText = String.valueOf(it.getErrorText());
                    // A true result ends the branch with a toast, and the row keeps its old state.
                    if (AppUtils.showServerMessage(fragmentActivityRequireActivity2, status, iIntValue, errorText)) {
                        FragmentActivity fragmentActivityRequireActivity3 = this$0.requireActivity();
                        Intrinsics.checkNotNullExpressionValue(fragmentActivityRequireActivity3, "requireActivity()");
                        String errorText2 = it.getErrorText();
                        Intrinsics.checkNotNull(errorText2);
                        AppUtils.showShortToast(fragmentActivityRequireActivity3, errorText2);
                        return;
                    }
                    // The answer status is set even when the status list below is null or empty;
                    // in that case the other status fields keep their old values.
                    this.model.setAnswerStatus(strAnswerStatus);
                    if (it.getGetCurrentStatusList() != null && it.getGetCurrentStatusList().size() > 0) {
                        // Only the first list entry is used. String.valueOf stores a null field as
                        // the text "null" instead of failing, unlike type 1.
                        this.model.setStatusTime(String.valueOf(it.getGetCurrentStatusList().get(0).getStatusTime()));
                        this.model.setStatusCounter(String.valueOf(it.getGetCurrentStatusList().get(0).getStatusCounter()));
                        this.model.setStatusImage(String.valueOf(it.getGetCurrentStatusList().get(0).getStatusImage()));
                        this.model.setStatusName(String.valueOf(it.getGetCurrentStatusList().get(0).getStatusName()));
                        this.model.setStatusId(it.getGetCurrentStatusList().get(0).getStatusId());
                    }
                    // The row is persisted and then only its position is redrawn. The adapter must
                    // be set, or checkNotNull throws.
                    ContactStore.updateOutData(this.model);
                    RecyclerView.Adapter adapter = this$0.adapter;
                    Intrinsics.checkNotNull(adapter);
                    adapter.notifyItemChanged(itemPosition);
                    return;
                }
                return;
            case 1:
                FeedbackFragment this$02 = (FeedbackFragment) this.owner;
                int iIntValue2 = this.position;
                int i2 = FeedbackFragment.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                Intrinsics.checkNotNullParameter((String) this.argument, "$seenclientId");
                Intrinsics.checkNotNullParameter(this.model, "$mModelRowInOut");
                MainModel mainModel = (MainModel) obj;
                if (LoadingDialogManager.instance == null) {
                    LoadingDialogManager.instance = new LoadingDialogManager();
                }
                LoadingDialogManager loadingDialogManagerInstance2 = LoadingDialogManager.instance;
                if (loadingDialogManagerInstance2 != null) {
                    FragmentActivity fragmentActivityRequireActivity4 = this$02.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(fragmentActivityRequireActivity4, "requireActivity()");
                    loadingDialogManagerInstance2.dismiss(fragmentActivityRequireActivity4);
                }
                boolean z = false;
                // Same success test as type 0: a non-null reply with error code 0.
                if (mainModel != null && mainModel.getErrorCode() == 0) {
                    z = true;
                }
                if (z) {
                    AppUtils appUtils2 = AppUtils.INSTANCE;
                    FragmentActivity fragmentActivityRequireActivity5 = this$02.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(fragmentActivityRequireActivity5, "requireActivity()");
                    String status2 = mainModel.getStatus();
                    Integer errorCode3 = mainModel.getErrorCode();
                    int iIntValue3 = errorCode3.intValue();
                    String errorText3 = String.valueOf(mainModel.getErrorText());
                    if (AppUtils.showServerMessage(fragmentActivityRequireActivity5, status2, iIntValue3, errorText3)) {
                        FragmentActivity fragmentActivityRequireActivity6 = this$02.requireActivity();
                        Intrinsics.checkNotNullExpressionValue(fragmentActivityRequireActivity6, "requireActivity()");
                        String errorText4 = mainModel.getErrorText();
                        Intrinsics.checkNotNull(errorText4);
                        AppUtils.showShortToast(fragmentActivityRequireActivity6, errorText4);
                        return;
                    }
                    SQLiteDatabase sQLiteDatabase = TalvaTecApp.database;
                    // The id is bound as a parameter, not joined into the SQL. The update is
                    // skipped when TalvaTecApp.database is null, while the rest of this branch
                    // still runs.
                    String str = "UPDATE OfflineCapture SET StatusInital = 1 WHERE SeenClientAnswerMasterId = ?";
                    if (sQLiteDatabase != null) {
                        sQLiteDatabase.execSQL(str, new Object[]{(String) this.argument});
                    }
                    // The fragment's own status handling gets the reply before the row model
                    // fields are copied.
                    this$02.updateStatusInfo(iIntValue2, mainModel);
                    OutDataModel outDataModel = this.model;
                    // As in type 0, the status fields are copied only when the status list is
                    // non-empty. Each copied field must be non-null, otherwise this throws.
                    if (mainModel.getGetCurrentStatusList() != null && mainModel.getGetCurrentStatusList().size() > 0) {
                        String statusTime = mainModel.getGetCurrentStatusList().get(0).getStatusTime();
                        Intrinsics.checkNotNull(statusTime);
                        outDataModel.setStatusTime(statusTime);
                        OutDataModel outDataModel2 = this.model;
                        String statusCounter = mainModel.getGetCurrentStatusList().get(0).getStatusCounter();
                        Intrinsics.checkNotNull(statusCounter);
                        outDataModel2.setStatusCounter(statusCounter);
                        OutDataModel outDataModel3 = this.model;
                        String statusImage = mainModel.getGetCurrentStatusList().get(0).getStatusImage();
                        Intrinsics.checkNotNull(statusImage);
                        outDataModel3.setStatusImage(statusImage);
                        OutDataModel outDataModel4 = this.model;
                        String statusName = mainModel.getGetCurrentStatusList().get(0).getStatusName();
                        Intrinsics.checkNotNull(statusName);
                        outDataModel4.setStatusName(statusName);
                        this.model.setStatusId(mainModel.getGetCurrentStatusList().get(0).getStatusId());
                    }
                    // As in type 0, the row is stored and then redrawn at the captured position.
                    ContactStore.updateOutData(this.model);
                    RecyclerView.Adapter adapter2 = this$02.adapter;
                    Intrinsics.checkNotNull(adapter2);
                    adapter2.notifyItemChanged(iIntValue2);
                    return;
                }
                return;
            default:
                // This branch uses the given Activity for the dialog and messages, not
                // requireActivity().
                Activity it2 = (Activity) this.owner;
                FeedbackDetailFragment this$03 = (FeedbackDetailFragment) this.argument;
                int i3 = FeedbackDetailFragment.NO_VALUE;
                Intrinsics.checkNotNullParameter(it2, "$it");
                Intrinsics.checkNotNullParameter(this.model, "$modelRowInOut");
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                MainModel mainModel2 = (MainModel) obj;
                if (LoadingDialogManager.instance == null) {
                    LoadingDialogManager.instance = new LoadingDialogManager();
                }
                LoadingDialogManager loadingDialogManagerInstance3 = LoadingDialogManager.instance;
                if (loadingDialogManagerInstance3 != null) {
                    loadingDialogManagerInstance3.dismiss(it2);
                }
                boolean z2 = mainModel2 != null && mainModel2.getErrorCode() == 0;
                if (z2) {
                    AppUtils appUtils3 = AppUtils.INSTANCE;
                    String status3 = mainModel2.getStatus();
                    Integer errorCode4 = mainModel2.getErrorCode();
                    int iIntValue4 = errorCode4.intValue();
                    String errorText5 = String.valueOf(mainModel2.getErrorText());
                    if (AppUtils.showServerMessage(it2, status3, iIntValue4, errorText5)) {
                        String errorText6 = mainModel2.getErrorText();
                        Intrinsics.checkNotNull(errorText6);
                        AppUtils.showShortToast(it2, errorText6);
                        return;
                    }
                    // Only the recursion flag changes, and this branch makes no ContactStore call.
                    this.model.setIsRecursion(false);
                    RecyclerView.Adapter adapter3 = this$03.adapterOutForm;
                    // adapterOutForm is a late-initialized property. If it was never set, the
                    // branch throws UninitializedPropertyAccessException naming it, after the flag
                    // has already been cleared.
                    if (adapter3 != null) {
                        adapter3.notifyItemChanged(this.position);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("adapterOutForm");
                        throw null;
                    }
                }
                return;
        }
    }
}
