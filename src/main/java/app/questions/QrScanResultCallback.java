/*
 * Handles three activity results for a SeenClientFragment, picked by type. Type 0 matches
 * DetailResultCallback's type 0: a non-empty URI list shows the shared loading dialog and goes to
 * the fragment to attach in the background. Type 1 decodes a returned question from JSON. For a QR
 * question that is not flagged IsSAIdVerification and has options, it accepts the question only
 * when the scanned answer matches an option value. Any other type just reloads the fragment's data
 * on success.
 */
package app.questions;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;

import com.app.magnitudegoldkotlin.ui.seenclient.SeenClientFragment;
import com.google.gson.Gson;
import com.talvatec.data.QuestionModel;
import com.talvatec.data.QuestionOptionsModel;
import com.talvatec.mia.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.util.AppConstants;
import app.util.LoadingDialogManager;
import kotlin.jvm.internal.Intrinsics;

public final class QrScanResultCallback implements androidx.activity.result.ActivityResultCallback {
    // Selects which result launcher this callback serves.
    public final int type;
    public final SeenClientFragment fragment;

    public QrScanResultCallback(SeenClientFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        int type = this.type;
        SeenClientFragment fragment = this.fragment;
        switch (type) {
            case 0:
                List list = (List) obj;
                int marker = SeenClientFragment.COMPANION_MARKER;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(list, "uris");
                if (!list.isEmpty()) {
                    Activity activity = fragment.mActivity;
                    if (activity != null) {
                        if (LoadingDialogManager.instance == null) {
                            LoadingDialogManager.instance = new LoadingDialogManager();
                        }
                        LoadingDialogManager manager = LoadingDialogManager.instance;
                        if (manager != null) {
                            manager.show(activity);
                        }
                    }
                    fragment.attachUrisInBackground(list);
                    return;
                }
                return;
            case 1:
                ActivityResult result = (ActivityResult) obj;
                int marker2 = SeenClientFragment.COMPANION_MARKER;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(result, "result");
                // -1 is Activity.RESULT_OK; any other code, or a result with no data, changes
                // nothing.
                if (result.getResultCode() == -1) {
                    Intent intent = result.getData();
                    if (intent != null) {
                        QuestionModel model = new Gson().fromJson(intent.getStringExtra(AppConstants.EXTRA_RETURN_MODEL), QuestionModel.class);
                        // Non-QR questions and questions flagged IsSAIdVerification are applied
                        // without any option check.
                        if (model.isQRType() && !model.getIsSAIdVerification()) {
                            // A QR question with no options accepts any scanned answer.
                            if (!model.getQuestionOptions().isEmpty()) {
                                Iterable iterable = model.getQuestionOptions();
                                Collection arrayList = new ArrayList();
                                // Collects the options whose trimmed value equals the trimmed
                                // answer, so an option value " 42 " matches a scanned "42\n". The
                                // comparison is case-sensitive.
                                for (Object option : iterable) {
                                    if (Intrinsics.areEqual(kotlin.text.StringsKt.trim((CharSequence) ((QuestionOptionsModel) option).getOptionValue()).toString(), kotlin.text.StringsKt.trim((CharSequence) model.getAnswer()).toString())) {
                                        arrayList.add(option);
                                    }
                                }
                                // One or more matches applies the model. No match leaves the
                                // question unchanged and shows the scan error as a long toast.
                                if (true ^ arrayList.isEmpty()) {
                                    fragment.updateQuestionModel(model);
                                    return;
                                } else {
                                    Toast.makeText(fragment.mActivity, fragment.getResources().getString(R.string.scan_qr_code_error), Toast.LENGTH_LONG).show();
                                    return;
                                }
                            } else {
                                fragment.updateQuestionModel(model);
                                return;
                            }
                        } else {
                            fragment.updateQuestionModel(model);
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            default:
                ActivityResult result2 = (ActivityResult) obj;
                int marker3 = SeenClientFragment.COMPANION_MARKER;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(result2, "result");
                // Only RESULT_OK triggers the reload; the returned data is not read.
                if (result2.getResultCode() == -1) {
                    fragment.refreshData();
                    return;
                }
                return;
        }
    }
}
