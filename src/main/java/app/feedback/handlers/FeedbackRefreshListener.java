/*
 * Handles pull-to-refresh on the feedback list and restarts paging at page 1. When online, it
 * marks a first load and shows the sync banner, but only if the activity is still alive. When
 * offline, it shows an offline notice with its icon in the subtitle and stops the spinner.
 */
package app.feedback.handlers;

import android.view.View;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.databinding.MainScreenBindingBase;
import app.util.AppUtils;

import com.app.magnitudegoldkotlin.ui.feedback.FeedbackFragment;
import com.talvatec.mia.R;

import kotlin.jvm.internal.Intrinsics;

public final class FeedbackRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final FeedbackFragment fragment;

    public FeedbackRefreshListener(FeedbackFragment feedbackFragment) {
        this.fragment = feedbackFragment;
    }

    @Override
    public final void onRefresh() {
        FeedbackFragment fragment = this.fragment;
        int tag = FeedbackFragment.TAG_ID;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Reset before the network check, so both paths leave the fragment on the first page.
        fragment.pageNumber = 1;
        AppUtils appUtils = AppUtils.INSTANCE;
        if (AppUtils.isNetworkAvailable(fragment.requireActivity())) {
            // Guards against a detached fragment or a finishing activity; in that case nothing is
            // shown and isFirstLoad is left as it was.
            if (fragment.getActivity() != null && !fragment.requireActivity().isFinishing()) {
                fragment.isFirstLoad = true;
                fragment.showSyncBanner();
            }
        } else {
            fragment.getBinding().subtitleText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.offlineicn, 0, 0, 0);
            MainScreenBindingBase binding = fragment.getBinding();
            String string = fragment.getResources().getString(R.string.offline_new_str);
            binding.subtitleText.setText(string);
            fragment.getBinding().subtitleText.setVisibility(View.VISIBLE);
            fragment.getBinding().refreshLayout.setVisibility(View.VISIBLE);
            // Only the offline branch stops the spinner; the online branch does not change it
            // here.
            fragment.getBinding().refreshLayout.setRefreshing(false);
            fragment.isFirstLoad = false;
        }
    }
}
