/*
 * Handles three kinds of activity result for a SeenClientFragment, picked by the type given at
 * construction. Type 0 receives a list of URIs: when the list is non-empty it shows the shared
 * loading dialog and hands the list to the fragment to attach in the background. Type 1 receives
 * edited detail text and, only when the text changed, copies it into the first question and
 * refreshes. Any other type reads the Ron flag, index and value from the returned intent into the
 * fragment and refreshes. Each branch writes straight into the fragment's fields.
 */
package app.questions;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;

import com.app.magnitudegoldkotlin.ui.seenclient.SeenClientFragment;
import com.talvatec.data.QuestionModel;

import java.util.ArrayList;
import java.util.List;

import app.util.AppConstants;
import app.util.LoadingDialogManager;
import kotlin.jvm.internal.Intrinsics;

public final class DetailResultCallback implements androidx.activity.result.ActivityResultCallback {
    // Selects which result launcher this callback serves.
    public final int type;
    public final SeenClientFragment fragment;

    /**
     * Type 0 expects the result object to be a List, while 1 and every other value expect an
     * ActivityResult; a type that does not match its launcher fails at the cast in
     * onActivityResult.
     */
    public DetailResultCallback(SeenClientFragment fragment, int type) {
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
                // An empty list does nothing: no dialog is shown and nothing is attached.
                if (!list.isEmpty()) {
                    Activity activity = fragment.mActivity;
                    if (activity != null) {
                        // Lazily creates the shared LoadingDialogManager singleton. The dialog is
                        // shown only when the fragment still has an activity, but attaching goes
                        // ahead either way.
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
                Intent intent = result.getData();
                if (intent != null) {
                    // -1 is Activity.RESULT_OK; a cancelled result keeps the current detail text.
                    if (result.getResultCode() == -1) {
                        String stringExtra = intent.getStringExtra(AppConstants.EXTRA_DETAIL_TEXT);
                        // A missing extra counts as empty text, so clearing the detail is still
                        // compared and stored.
                        if (stringExtra == null) {
                            stringExtra = "";
                        }
                        // Only a real change updates the model and refreshes. Returning the same
                        // text leaves the question list untouched.
                        if (!Intrinsics.areEqual(stringExtra, fragment.mDetailText)) {
                            fragment.mDetailText = stringExtra;
                            ArrayList<QuestionModel> arrayList = fragment.mListQuestions;
                            // Requires the question list to be loaded and non-empty, because the
                            // detail always goes onto the question at index 0.
                            Intrinsics.checkNotNull(arrayList);
                            arrayList.get(0).setDetail(String.valueOf(fragment.mDetailText));
                            fragment.refreshQuestions();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                ActivityResult result2 = (ActivityResult) obj;
                int marker3 = SeenClientFragment.COMPANION_MARKER;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(result2, "result");
                // Unlike type 1, this branch checks the result code before it checks for the data
                // intent.
                if (result2.getResultCode() == -1) {
                    Intent intent2 = result2.getData();
                    if (intent2 != null) {
                        // Missing flag and index extras fall back to false and 0. The value extra
                        // must be present, or the not-null check throws before any refresh.
                        fragment.mRonEnabled = intent2.getBooleanExtra(AppConstants.EXTRA_RON_ENABLED, false);
                        fragment.mRonIndex = intent2.getIntExtra(AppConstants.EXTRA_RON_INDEX, 0);
                        String stringExtra2 = intent2.getStringExtra(AppConstants.EXTRA_RON_VALUE);
                        Intrinsics.checkNotNull(stringExtra2);
                        fragment.mRonValue = stringExtra2;
                        fragment.refreshQuestions();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
