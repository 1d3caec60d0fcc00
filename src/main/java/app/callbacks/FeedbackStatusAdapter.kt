/*
 * Lists the available statuses in a dialog, loading each status icon with Glide and greying out
 * the status that the current out-data row already has. Each row stores its position in its root
 * layout's tag and gets an ActionClickListener built with this adapter. The dialog, the out-data
 * row, its position and the activity are public fields, which StatusDialogCallback reads to apply
 * the chosen status.
 */
package app.callbacks

import android.app.Dialog
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.magnitudegoldkotlin.ui.action.ActionChatListActivity
import com.bumptech.glide.Glide
import com.talvatec.data.OutDataModel
import com.talvatec.data.StatusListModel
import com.talvatec.mia.R
import app.databinding.StatusListItemBinding
import com.bumptech.glide.request.RequestOptions
import java.util.ArrayList

/**
 * position is the row of the outer out-form list being changed, not a row of this adapter;
 * onBindViewHolder's own position parameter shadows it.
 */
class FeedbackStatusAdapter(val mListFeedBack: ArrayList<StatusListModel>, val mModelRowInOut: OutDataModel, val position: Int, val dialog: Dialog, val activity: ActionChatListActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  inner class StatusViewHolder(val binding: StatusListItemBinding) : RecyclerView.ViewHolder(binding.getRoot())

  override fun getItemCount(): Int {
    return mListFeedBack.size
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    if (holder is StatusViewHolder) {
      val statusListModel = mListFeedBack.get(position)
      val binding = holder.binding
      binding.setStatusList(statusListModel)
      // For an empty image string, any earlier Glide request is cleared, so a recycled row shows
      // no stale icon.
      if (!mListFeedBack.get(position).getStatusImage().equals("", true)) {
        val options: RequestOptions = RequestOptions()
        options.placeholder(R.drawable.defaulticon)
        options.error(R.drawable.defaulticon)
        Glide.with(activity).applyDefaultRequestOptions(options).load(mListFeedBack.get(position).getStatusImage()).into(binding.statusIcon)
      } else {
        Glide.with(activity).clear(binding.statusIcon)
        binding.statusIcon.setImageDrawable(null)
      }
      // Both branches set the clickable, enabled and alpha states, because recycled rows keep
      // whatever was set before.
      if (mModelRowInOut.getStatusId() == mListFeedBack.get(position).getStatusId()) {
        binding.rootLayout.isClickable = false
        binding.rootLayout.isEnabled = false
        binding.statusIcon.alpha = 0.5f
        binding.statusName.alpha = 0.5f
      } else {
        binding.rootLayout.isClickable = true
        binding.rootLayout.isEnabled = true
        binding.statusIcon.alpha = 1f
        binding.statusName.alpha = 1f
      }
      binding.rootLayout.tag = position
      binding.rootLayout.setOnClickListener(ActionClickListener(0, this))
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val binding = StatusListItemBinding.inflate(LayoutInflater.from(activity), parent, false)
    return StatusViewHolder(binding)
  }
}
