package app.callbacks;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvatec.mia.R;

import app.databinding.SectionQuestionBinding5;

import app.assign.contact.DefaultContactAdapter;
import app.feedbackdetail.SectionAdapter;

/**
 * Click listener for section headers and contact rows.
 *
 * For section headers it toggles the visibility of the question list and
 * updates the expand/collapse icon.
 *
 * The {@link #action} field distinguishes between the different holder types.
 */
public final class ToggleClickListener implements View.OnClickListener {

    /**
     * The type of click action to perform when onClick is invoked.
     */
    public final int action;

    /**
     * The ViewHolder containing the UI elements.
     */
    public final RecyclerView.ViewHolder holder;

    /**
     * Creates an instance.
     *
     * @param holder The ViewHolder containing the UI elements
     * @param action The type of click action to perform
     */
    public ToggleClickListener(RecyclerView.ViewHolder holder, int action) {
        this.action = action;
        this.holder = holder;
    }

    /**
     * Handles click events by dispatching to the appropriate handler based on {@link #action}.
     *
     *   0: Toggle question list visibility in a feedback section
     *   1: Forward the click to the contact row's image view
     *   other: Toggle question list visibility in a feedback detail section
     */
    @Override
    public void onClick(View it) {
        // The holder is cast per action, so a holder of another type throws ClassCastException on
        // click.
        switch (action) {
            case 0:
                // Toggle the question list visibility for this section.
                FeedbackSectionAdapter.SectionViewHolder owner0 = (FeedbackSectionAdapter.SectionViewHolder) holder;
                SectionQuestionBinding5 binding = owner0.getMBinding();
                int visibility = binding.questionList.getVisibility();
                // Any visibility other than VISIBLE, including INVISIBLE, counts as collapsed and
                // expands the list. The up icon marks the collapsed state and the down icon the
                // expanded one.
                if (visibility == View.VISIBLE) {
                    binding.iconView.setImageResource(R.drawable.sel_btn_upwhite);
                    binding.questionList.setVisibility(View.GONE);
                } else {
                    binding.iconView.setImageResource(R.drawable.sel_btn_downwhite);
                    binding.questionList.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                // Forward the click to the holder's image view.
                DefaultContactAdapter.ContactViewHolder owner2 = (DefaultContactAdapter.ContactViewHolder) holder;
                // performClick runs the image view's own listener, so a row click and an image
                // click share one handler. Without a listener on the image nothing happens.
                owner2.getMBinding().icon.performClick();
                break;
            default:
                // Toggle the question list visibility for this section.
                SectionAdapter.SectionViewHolder owner1 = (SectionAdapter.SectionViewHolder) holder;
                SectionQuestionBinding5 binding1 = owner1.binding;
                int visibility1 = binding1.questionList.getVisibility();
                // This is the same toggle as action 0, but for SectionAdapter holders. Keep the
                // icons and states of both branches in step.
                if (visibility1 == View.VISIBLE) {
                    binding1.iconView.setImageResource(R.drawable.sel_btn_upwhite);
                    binding1.questionList.setVisibility(View.GONE);
                } else {
                    binding1.iconView.setImageResource(R.drawable.sel_btn_downwhite);
                    binding1.questionList.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
