/*
 * Serves several screens with one click listener. The constructor stores a type code and a target,
 * and onClick casts the target to whatever that code's branch expects, so a mismatched pair fails
 * with ClassCastException. Codes 0 and 1 clear or collapse a search view, 2 expands a feedback
 * row, 3 dismisses a bottom sheet, and 4 passes a question to a globally registered callback. Any
 * other code opens the system NFC settings.
 */
package app.contact;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.SearchView;

import analytics.Analytics;
import app.databinding.MainBinding;
import app.feedback.handlers.FeedbackInFormAdapter;
import app.feedbackdetail.FeedbackDetailFragment;
import app.callbacks.QuestionCallback;

import com.app.magnitudegoldkotlin.ui.defaultcontact.AssignToContactSelectActivity;
import com.talvatec.data.QuestionModel;

import kotlin.jvm.internal.Intrinsics;

public final class ViewClickListener implements View.OnClickListener
{
    public ViewClickListener(int t, Object o) {
        type = t;
        target = o;
    }
    // selects which of the click handlers below runs for the target
    public final int type;

    /**
     * Held as Object because its real type depends on type.
     */
    public final Object target;
    @Override
    public final void onClick(View view) {
        switch(type) {
            case 0:
                ContactListFragment fragment = (ContactListFragment)target;
                // Throws at once if the listener was built with a null target.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                CharSequence query = ((MainBinding)fragment.getBinding()).searchView.getQuery();
                Intrinsics.checkNotNullExpressionValue(query, "binding.searchView.query");
                // A click with text in the box only clears it and drops focus. A click on an
                // already empty box collapses the search view, so closing a filled search takes
                // two clicks.
                boolean isEmpty = query.length() == 0;
                if (isEmpty)
                    ((MainBinding)fragment.getBinding()).searchView.setIconified(true);
                else {
                    ((MainBinding)fragment.getBinding()).searchView.setQuery("", false);
                    ((MainBinding)fragment.getBinding()).searchView.clearFocus();
                }
                return;
            case 1:
                AssignToContactSelectActivity activity = (AssignToContactSelectActivity)target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                SearchView searchView = activity.searchView;
                // throwUninitializedPropertyAccessException always throws, so the throw null after
                // it never runs; it only marks the branch as ending.
                if (searchView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("searchView");
                    throw null;
                }
                CharSequence query1 = searchView.getQuery();
                Intrinsics.checkNotNullExpressionValue(query1, "searchView.query");
                if (query1.length() == 0) {
                    SearchView searchView1 = activity.searchView;
                    if (searchView1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("searchView");
                        throw null;
                    }
                    searchView1.setIconified(true);
                } else {
                    SearchView searchView2 = activity.searchView;
                    if (searchView2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("searchView");
                        throw null;
                    }
                    searchView2.setQuery("", false);
                    // Unlike case 0, a non-empty query here also resets the activity's search
                    // text, page number and first-page flag before loadContacts(true, true)
                    // reloads the list. Focus is cleared only after that call.
                    activity.setSearchQuery("");
                    activity.setPageNumber(1);
                    activity.setFirstPage(false);
                    activity.loadContacts(true, true);
                    SearchView searchView3 = activity.searchView;
                    if (searchView3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("searchView");
                        throw null;
                    }
                    searchView3.clearFocus();
                }
                return;
            case 2:
                FeedbackInFormAdapter.FeedbackViewHolder feedbackViewHolder = (FeedbackInFormAdapter.FeedbackViewHolder)target;
                Intrinsics.checkNotNullParameter(feedbackViewHolder, "$holder");
                // Hides the title and raises the label's line cap to 50, so a long label can show
                // up to 50 lines.
                feedbackViewHolder.binding.titleText.setVisibility(View.GONE);
                feedbackViewHolder.binding.labelText.setMaxLines(50);
                return;
            case 3:
                com.google.android.material.bottomsheet.BottomSheetDialog dialog =
                        (com.google.android.material.bottomsheet.BottomSheetDialog)target;
                int n2 = FeedbackDetailFragment.NO_VALUE;
                // A null dialog makes the click do nothing.
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            case 4:
                QuestionModel queModel = (QuestionModel)target;
                Intrinsics.checkNotNullParameter(queModel, "$queModel");
                QuestionCallback callback = Analytics.questionCallback;
                // If no callback is set in Analytics.questionCallback, the click is ignored.
                if (callback != null) {
                    callback.onQuestionSelected(queModel);
                    return;
                }
                return;
            // Any type other than 0 to 4 lands here, so the target must be a Context (the
            // screen that asks for NFC).
            default:
                Context context = (Context)target;
                // This action string is the one behind Settings.ACTION_NFC_SETTINGS.
                context.startActivity(new Intent("android.settings.NFC_SETTINGS"));
                return;
        }
    }
    }
