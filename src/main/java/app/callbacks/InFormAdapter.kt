package app.callbacks

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.OutDataBinding2
import app.util.AppConstants
import com.app.magnitudegoldkotlin.ui.action.ActionChatListActivity
import com.talvatec.data.OutDataModel
import com.talvatec.mia.R

/**
 * The action chat's list of in-forms: one row per OutDataModel of the report's in data, with the
 * form's answers listed under it through FeedbackQuestionAdapter (formDetailsv1 first, formDetailsv2
 * when v1 is empty). [isSend] tells whether the activity is of the send type; [isInSync] marks a
 * report that is still waiting to be synced, whose answers are shown read-only.
 */
class InFormAdapter(
    val mActivity: ActionChatListActivity,
    val mList: ArrayList<OutDataModel>,
    val isSend: Boolean,
    val isInSync: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class InFormViewHolder(val binding: OutDataBinding2) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = mList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        InFormViewHolder(OutDataBinding2.inflate(LayoutInflater.from(mActivity), parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is InFormViewHolder) return
        val binding = holder.binding
        val outData = mList[position]
        binding.outData = outData
        // Recycled rows keep the last state, so every view is set in both directions.
        if (outData.isTransfered) {
            binding.textFour.visibility = View.VISIBLE
            binding.textFive.visibility = View.VISIBLE
            binding.textFour.text = mActivity.resources.getString(R.string.common_TransferredFrom) + " " + outData.transferFrom
            binding.textFive.text = mActivity.resources.getString(R.string.common_TransferredTo) + " " + outData.transferTo
        } else {
            binding.textFour.visibility = View.GONE
            binding.textFive.visibility = View.GONE
        }
        when (outData.smileType) {
            AppConstants.SMILE_TYPE_GOOD -> {
                binding.iconSix.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.smily_good))
                binding.iconSix.setImageResource(R.drawable.happy)
            }
            AppConstants.SMILE_TYPE_BAD -> {
                binding.iconSix.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.smily_bed))
                binding.iconSix.setImageResource(R.drawable.unhappy)
            }
            else -> {
                binding.iconSix.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.smily_nocomments))
                binding.iconSix.setImageResource(R.drawable.neutral)
            }
        }
        binding.iconThree.setImageDrawable(
            ContextCompat.getDrawable(
                mActivity,
                if (outData.contactGropName.isNotEmpty()) R.drawable.groupicon else R.drawable.singlecontact
            )
        )
        binding.iconTwo.visibility = if (outData.isFlag) View.VISIBLE else View.INVISIBLE
        binding.iconFour.setImageDrawable(
            ResourcesCompat.getDrawable(
                mActivity.resources,
                if (outData.isOut) R.drawable.outformicnsm else R.drawable.informicnsm,
                null
            )
        )
        val questions = if (outData.formDetailsv1.isNullOrEmpty()) outData.formDetailsv2 else outData.formDetailsv1
        binding.listOne.adapter = FeedbackQuestionAdapter(mActivity, questions, isInSync)
        // The inner list must not scroll on its own inside the chat screen's scrolling layout.
        binding.listOne.isNestedScrollingEnabled = false
        ViewCompat.setNestedScrollingEnabled(binding.listOne, false)
        binding.rootLayout?.visibility = if (outData.totalFailed > 0) View.VISIBLE else View.GONE
        binding.textSeven.text = outData.totalFailed.toString()
    }
}
