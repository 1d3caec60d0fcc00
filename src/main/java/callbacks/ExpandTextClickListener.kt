package callbacks

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.feedback.handlers.FeedbackListAdapter

/**
 * The "more" text under a feedback row's label: the label then shows all its lines and the
 * "more" text hides. [kind] names the row the listener was set on (2: feedback list row).
 */
class ExpandTextClickListener(val kind: Int, private val holder: RecyclerView.ViewHolder) : View.OnClickListener {
    override fun onClick(view: View) {
        val binding = (holder as FeedbackListAdapter.FeedbackRowViewHolder).feedBackListBinding
        binding.labelText.maxLines = Int.MAX_VALUE
        binding.statusText.visibility = View.GONE
    }
}
