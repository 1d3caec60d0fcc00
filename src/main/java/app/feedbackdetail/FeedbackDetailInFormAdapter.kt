/*
 * Binds each OutDataModel in the list to a row inflated from OutDataBinding2 and fills that row
 * from the record at its position. A bind sets the transfer texts, the smile icon, the contact,
 * flag and direction icons, blur on text in read-only mode and a failed count, and nests a
 * FeedbackDetailAdapter4 over the record's form details. When a bound record is outstanding, the
 * bind also calls the fragment's loadFormData and logs an analytics event. A click on iconFive
 * goes to a SwitchClickListener2 built with 5, this adapter and the record.
 */
package app.feedbackdetail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import analytics.Analytics
import app.callbacks.SwitchClickListener2
import app.databinding.OutDataBinding2
import app.util.AppConstants
import app.util.AppUtils
import com.app.magnitudegoldkotlin.ui.feedbackdetail.FeedbackDetailActivity
import com.talvatec.data.OutDataModel
import com.talvatec.mia.R

class FeedbackDetailInFormAdapter(
    private val activity: FeedbackDetailActivity,
    @JvmField val items: ArrayList<OutDataModel>,
    private val readOnly: Boolean,
    val fragment: FeedbackDetailFragment
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    /**
     * Holds only the binding from the latest onCreateViewHolder call and is overwritten each time;
     * reading it before any holder is created throws, since it is lateinit.
     */
    lateinit var rowBinding: OutDataBinding2

    class FeedbackRowViewHolder(val binding: OutDataBinding2) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        /**
         * attachToParent is false because RecyclerView adds the row view to the parent itself.
         */
        rowBinding = OutDataBinding2.inflate(LayoutInflater.from(activity), parent, false)
        return FeedbackRowViewHolder(rowBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FeedbackRowViewHolder) {
            val rowHolder = holder
            val data = items[position]
            val binding: OutDataBinding2 = rowHolder.binding
            binding.outData = data
            val outData = items[position]
            // This runs on every bind, including rebinds after scrolling, so loadFormData and the
            // event can repeat for the same record.
            if (outData.isOutStanding) {
                fragment.loadFormData(outData, false)
                Analytics.logEvent(
                    "IsOutStanding",
                    outData.reportId, 0
                )
            }
            // Rows are recycled, so each branch sets visibility explicitly; otherwise a reused row
            // could still show a previous record's transfer lines.
            if (outData.isTransfered) {
                val isWriteMode = activity.resources.getString(R.string.common_TransferredFrom)
                val tableHead = activity.resources.getString(R.string.common_TransferredTo)

                binding.textFour.visibility = View.VISIBLE
                binding.textFive.visibility = View.VISIBLE
                binding.textFour.text = isWriteMode + " " + outData.transferFrom
                binding.textFive.text = tableHead + " " + outData.transferTo
            } else {
                binding.textFour.visibility = View.GONE
                binding.textFive.visibility = View.GONE
            }
            // The tag keeps the position from this bind and is not updated if items shift without
            // a rebind.
            binding.iconFive.tag = position
            binding.iconFive.setOnClickListener(
                SwitchClickListener2(
                    5,
                    this,
                    outData
                )
            )
            binding.iconSix.apply {
                // Only the good and bad constants get their own colour and image; any other
                // smileType value falls through to the neutral style.
                when {
                    outData.smileType == AppConstants.SMILE_TYPE_GOOD -> {
                        setBackgroundColor(ContextCompat.getColor(activity, R.color.smily_good))
                        setImageResource(R.drawable.happy)
                    }

                    outData.smileType == AppConstants.SMILE_TYPE_BAD -> {
                        setBackgroundColor(ContextCompat.getColor(activity, R.color.smily_bed))
                        setImageResource(R.drawable.unhappy)
                    }

                    else -> {
                        setBackgroundColor(
                            ContextCompat.getColor(
                            activity,
                            R.color.smily_nocomments
                        ))
                        setImageResource(R.drawable.neutral)
                    }
                }
            }
            // Both branches make the icon visible; only the drawable differs, a group icon for a
            // non-empty contactGropName and a single-contact icon otherwise.
            if (outData.contactGropName.isNotEmpty()) {
                binding.iconThree.visibility = View.VISIBLE
                binding.iconThree.setImageDrawable(
                    ContextCompat.getDrawable(
                    activity,
                    R.drawable.groupicon
                ))
            } else {
                binding.iconThree.visibility = View.VISIBLE
                binding.iconThree.setImageDrawable(ContextCompat.getDrawable(activity,
                    R.drawable.singlecontact
                ))
            }
            if (outData.isFlag) {
                binding.iconTwo.visibility = View.VISIBLE
            } else {
                binding.iconTwo.visibility = View.GONE
            }

            // don't allow to interact when only viewmode
            binding.iconFive.isClickable = !readOnly

            // formDetailsv1 takes priority and formDetailsv2 is used only when v1 is null or
            // empty; when both are empty the adapter is cleared so a recycled row drops the
            // previous record's nested list. Nested scrolling is turned off so the inner list does
            // not scroll on its own inside the outer one.
            if (outData.formDetailsv1.isNullOrEmpty()) {
                if (!outData.formDetailsv2.isNullOrEmpty()) {
                    binding.listOne.adapter = FeedbackDetailAdapter4(
                        activity,
                        outData.formDetailsv2,
                        readOnly
                    )
                    binding.listOne.isNestedScrollingEnabled = false;
                    ViewCompat.setNestedScrollingEnabled(binding.listOne, false);
                } else {
                    binding.listOne.adapter = null
                }
            } else {
                binding.listOne.adapter = FeedbackDetailAdapter4(
                    activity,
                    outData.formDetailsv1,
                    readOnly
                )
                binding.listOne.isNestedScrollingEnabled = false;
                ViewCompat.setNestedScrollingEnabled(binding.listOne, false);
            }
            if (items[position].isOut) {
                binding.iconFour.setImageDrawable(ResourcesCompat.getDrawable(activity.resources, R.drawable.outformicnsm, null))
            } else {
                binding.iconFour.setImageDrawable(ResourcesCompat.getDrawable(activity.resources, R.drawable.informicnsm, null))
            }
            // Blur is cleared in the else branch because a recycled row may still carry blur from
            // a read-only bind.
            if (readOnly) {
                AppUtils.applyBlurEffect(binding.textOne)
                AppUtils.applyBlurEffect(binding.textTwo)
                AppUtils.applyBlurEffect(binding.textSix)
            }
            else {
                AppUtils.clearBlurEffect(binding.textOne)
                AppUtils.clearBlurEffect(binding.textTwo)
                AppUtils.clearBlurEffect(binding.textSix)
            }
            // The failure section shows only for a positive count, but the count text is still
            // set, so a count of 0 writes "0" into a hidden view. rootLayout is nullable in the
            // binding, so a layout without it gets only the text.
            if (items[position].totalFailed > 0) {
                binding.rootLayout?.visibility = View.VISIBLE
            } else {
                binding.rootLayout?.visibility = View.GONE
            }
            binding.textSeven.text = items[position].totalFailed.toString()
        }
    }
}
