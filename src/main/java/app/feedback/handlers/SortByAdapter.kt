/*
 * Shows the sort-by questions in a bottom sheet and colours the entry whose questionName equals
 * selectedQuestion differently from the rest. Each label click goes to SwitchClickListener2 along
 * with the adapter and the holder. The constructor takes a CaptureMainActivity and a
 * FeedbackFragment but stores them only as Activity and SortByListener. FeedbackFragment must
 * therefore implement SortByListener.
 */
package app.feedback.handlers

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.SwitchClickListener2
import app.databinding.SortByItemBindingBase
import resources.ResourceColorHelper
import com.app.magnitudegoldkotlin.ui.capture.CaptureMainActivity
import com.app.magnitudegoldkotlin.ui.feedback.FeedbackFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.talvatec.data.SortByQuestions
import com.talvatec.mia.R
import java.util.ArrayList

class SortByAdapter(
    val questions: ArrayList<SortByQuestions>,
    val selectedQuestion: String,
    dialog: BottomSheetDialog,
    activity: CaptureMainActivity,
    listener: FeedbackFragment
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The bottom sheet is kept only as a plain Dialog, which is the type SortByListener.onSelected
     * receives.
     */
    val dialog: Dialog = dialog
    val activity: Activity = activity
    val listener: SortByListener = listener

    /**
     * Receives the chosen key and value together with the dialog that showed the list.
     */
    interface SortByListener {
        fun onSelected(key: Int, value: String, dialog: Dialog)
    }

    inner class SortByViewHolder(val binding: SortByItemBindingBase) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return questions.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SortByViewHolder) {
            val sortQuestion = questions[position]
            val binding = holder.binding
            binding.setSortBy(sortQuestion)
            // The match is on the exact, case-sensitive name, not an id, so every question with
            // that name is coloured as selected.
            val isSelected = selectedQuestion == questions[position].questionName
            // Both branches set a colour, because a recycled holder would otherwise keep the
            // colour from its last binding.
            if (isSelected) {
                binding.label.setTextColor(ResourceColorHelper.getColor(activity.resources, R.color.color_sort_by_last_selected))
            } else {
                binding.label.setTextColor(ResourceColorHelper.getColor(activity.resources, R.color.color_sort_by_last_unselected))
            }
            // A new listener is attached on every bind, holding this adapter and the current
            // holder.
            binding.label.setOnClickListener(SwitchClickListener2(4, this, holder))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(activity)
        // The binding is inflated against parent without attaching, since RecyclerView adds the
        // item view itself.
        val binding = SortByItemBindingBase.inflate(layoutInflater, parent, false)
        return SortByViewHolder(binding)
    }
}
