/*
 * Shows notifications and a loading footer in one RecyclerView. The footer is a placeholder model
 * whose tempPagerId is -99, which the scroll listener appends while the next page loads.
 * Greyed-out rows are blurred and disabled. Each bind also attaches click, long-click and checkbox
 * handlers for that row's model.
 */
package app.notificationlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.draft.LongClickListener
import app.databinding.FooterBinding
import app.databinding.NotificationItemBinding
import app.util.AppUtils
import com.app.magnitudegoldkotlin.ui.notificationlist.NotificationListActivity
import com.talvatec.data.NotificationResponseModel

class NotificationAdapter(
    @JvmField val activity: NotificationListActivity,
    @JvmField val notifications: ArrayList<NotificationResponseModel>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type for real notification rows. Type 0 is the footer.
     */
    val notificationViewType = 1

    override fun getItemCount(): Int = notifications.size

    /**
     * Example: an item with tempPagerId -99 gets type 0 and is drawn as the footer. Any other
     * value gets type 1.
     */
    override fun getItemViewType(position: Int): Int {
        // -99 marks the loading footer placeholder
        return if (notifications[position].tempPagerId == -99)
            0
        else
            notificationViewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Footer holders have no bound data, so they fall through and nothing is bound.
        if (holder is NotificationViewHolder) {
            val itemHolder = holder
            itemHolder.binding.setNotification(notifications[position])

            // If the first item has its checkbox shown, each bound row is switched to visible too.
            // This spreads selection mode down the list as rows scroll into view.
            if (notifications[0].isCheckBoxVisible) {
                notifications[position].isCheckBoxVisible = true
            }

            val isGreyOut = notifications[position].isGreyOut
            val blurredTextView = itemHolder.binding.timeText
            val blurredTextView1 = itemHolder.binding.subtitleText
            val blurredTextView2 = itemHolder.binding.titleText
            val constraintLayout = itemHolder.binding.rootLayout

            // Both branches set every property, because a recycled holder may still carry the blur
            // and disabled state of a greyed-out row it showed earlier.
            if (isGreyOut) {
                AppUtils.applyBlurEffect(blurredTextView2)
                AppUtils.applyBlurEffect(blurredTextView1)
                AppUtils.applyBlurEffect(blurredTextView)
                constraintLayout.isClickable = false
                constraintLayout.isEnabled = false
            } else {
                AppUtils.clearBlurEffect(blurredTextView2)
                AppUtils.clearBlurEffect(blurredTextView1)
                AppUtils.clearBlurEffect(blurredTextView)
                constraintLayout.isClickable = true
                constraintLayout.isEnabled = true
            }

            constraintLayout.setOnClickListener(
                ClickHandler(this, holder, notifications[position], position)
            )

            // Replaced on every bind, like the click handler, so the handler always refers to the
            // model now in this row.
            constraintLayout.setOnLongClickListener(
                LongClickListener(
                    this, notifications[position],
                    1
                )
            )

            itemHolder.binding.selectCheckBox.setOnCheckedChangeListener(
                NotificationCheckListener(this, notifications[position])
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder? = null

        val inflater = LayoutInflater.from(activity)

        // getItemViewType returns only 1 or 0, so one of these branches always assigns viewHolder
        // before the !!.
        if (viewType == notificationViewType) {
            val mBinding = NotificationItemBinding.inflate(
                LayoutInflater.from(activity),
                parent,
                false
            )
            viewHolder = NotificationViewHolder(mBinding)
        } else if (viewType == 0) {
            val mBinding = FooterBinding.inflate(inflater, parent, false)
            viewHolder = LoadingViewHolder(mBinding)
        }
        return viewHolder!!
    }

    inner class NotificationViewHolder(@JvmField val binding: NotificationItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class LoadingViewHolder(binding: FooterBinding) :
        RecyclerView.ViewHolder(binding.root)
}
