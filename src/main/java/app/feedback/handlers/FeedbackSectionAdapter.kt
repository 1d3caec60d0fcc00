/*
 * Fills the nested list of Section entries shown inside a feedback row, one SectionRowBinding per
 * section. The section is handed to the binding through setSection, and the adapter itself only
 * decides whether nameText is visible. Each bind reads the holder's own binding rather than
 * rowBinding.
 */
package app.feedback.handlers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SectionRowBinding
import com.app.magnitudegoldkotlin.ui.feedback.FeedbackFragment
import com.talvatec.data.OutDataModel
import com.talvatec.data.Section

class FeedbackSectionAdapter(
    private val activity: FragmentActivity,
    feedbackFragment: FeedbackFragment,
    currentModel: OutDataModel,
    private val sectionList: ArrayList<Section>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds only the most recently inflated binding; each call to onCreateViewHolder replaces it.
     */
    lateinit var rowBinding: SectionRowBinding
    override fun getItemCount(): Int {
        return sectionList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(activity)
        rowBinding = SectionRowBinding.inflate(inflater, parent, false)
        return SectionViewHolder(rowBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SectionViewHolder) {
            val sectionInfo = sectionList[position]
            val binding: SectionRowBinding = holder.binding
            binding.setSection(sectionInfo)
            // nameText shows only for sections with at least one failed question.
            if (sectionList[position].noOfFailQuestion > 0) {
                binding.nameText.visibility = View.VISIBLE
            } else {
                binding.nameText.visibility = View.GONE
            }
        }
    }

    inner class SectionViewHolder(@JvmField val binding: SectionRowBinding) :
        RecyclerView.ViewHolder(binding.root)
}
