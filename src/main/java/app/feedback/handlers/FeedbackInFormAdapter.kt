/*
 * Renders feedback rows in a RecyclerView, combining each entry in items with shared values from
 * currentModel such as the last chat, the user name and the gray-out state. Each bind fills one
 * RowFeedbackListBinding: the sender label, PI amount, failure count, smile and direction icons,
 * capped detail text, capture date, fonts, flag, a nested section list and click listeners.
 * Several views are written by more than one step, so the order inside onBindViewHolder decides
 * what is finally shown. titleText is first set by AppUtils.setReferenceText, may then be replaced
 * by the reference-number rule, and is finally replaced by the offline label. Only the last row
 * shows the last-chat text and itemLayout, and only the first row gets the header background
 * color.
 */
package app.feedback.handlers

import android.graphics.Typeface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ActivityStore
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.data.ContactStore
import app.databinding.RowFeedbackListBinding
import resources.ResourceColorHelper
import app.util.AppConstants
import app.util.AppUtils
import com.app.magnitudegoldkotlin.ui.feedback.FeedbackFragment
import com.talvatec.data.OutDataModel
import com.talvatec.mia.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Adapter over items with a single view type; currentModel supplies values shared by every row,
 * and feedbackFragment supplies the resources used for colors and drawables.
 */
class FeedbackInFormAdapter(
    @JvmField val mode: Int,
    @JvmField val activity: FragmentActivity,
    @JvmField val feedbackFragment: FeedbackFragment,
    @JvmField val currentModel: OutDataModel,
    @JvmField val items: ArrayList<OutDataModel>,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(activity)
        val binding = RowFeedbackListBinding.inflate(inflater, parent, false)
        return FeedbackViewHolder(binding)
    }


    /**
     * Only FeedbackViewHolder instances are filled; any other holder type is left as it is.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FeedbackViewHolder) {
            val binding: RowFeedbackListBinding = holder.binding
            val lastChat: String
            // The last-chat text is written only for the final row: lastChatBy followed directly
            // by lastChat, e.g. "A: " and "done" give "A: done". If either part is empty, the
            // no-action string is shown instead.
            if (position == items.size - 1) {
                if (currentModel.lastChatBy != "" && currentModel.lastChat != "") {
                    lastChat = currentModel.lastChatBy + currentModel.lastChat
                } else {
                    lastChat = ""
                }
                if (TextUtils.isEmpty(lastChat)) {
                    binding.timeText.text = feedbackFragment.requireActivity().resources.getString(R.string.advancesearch_form_chat_noaction).trim();
                    binding.timeText.setTextColor(ResourceColorHelper.getColor(feedbackFragment.requireActivity().resources, R.color.color_text_white))
                } else {
                    // Literal backslash-n sequences in the stored text become real line breaks
                    // before trimming.
                    binding.timeText.text = lastChat.replace("\\n", "\n").trim()
                    binding.timeText.setTextColor(ResourceColorHelper.getColor(feedbackFragment.requireActivity().resources, R.color.color_text_white))
                }
            }



            // userName is only a first value for hintText; the contactDetails branches below may
            // overwrite it.
            if (!TextUtils.isEmpty(items[position].userName)) {
                var name = items[position].userName
                binding.hintText.text = name
                binding.hintText.setTextColor(ResourceColorHelper.getColor(feedbackFragment.requireActivity().resources, R.color.color_text_black))
            }

            if (!TextUtils.isEmpty(items[position].contactDetails)) {
                // Offline rows are labelled from the item's contact to currentModel's user.
                if (items[position].isInSync) {
                    //offline capture
                    var from = items[position].contactDetails
                    // Keeps the text before the first space, otherwise before the first dash,
                    // otherwise before the first comma. For example, "Desk-4 North" contains a
                    // space, so it gives "Desk-4".
                    if (items[position].contactDetails!!.contains(" ", false)) {
                        from = items[position].contactDetails!!.split(" ")[0]
                    } else if (items[position].contactDetails!!.contains("-", false)) {
                        from = items[position].contactDetails!!.split("-")[0]
                    } else if (items[position].contactDetails!!.contains(",", false)) {
                        from = items[position].contactDetails!!.split(",")[0]
                    }
                    binding.hintText.text = from + " To " + currentModel.userName

                } else {

                    // Rows that are not offline show contactData when it is non-empty; otherwise
                    // hintText keeps the userName set above.
                    if (items[position].contactData.isNullOrEmpty() == false) {
                        if(items[position].lastChatBy!=null && items[position].lastChatBy.length>0) {
                            binding.hintText.text = items[position].contactData
                        }else{
                            binding.hintText.text = items[position].contactData!!;
                        }
                    }
                }
            } else if (items[position].contactDetails.isNullOrEmpty()) {
                binding.hintText.text = items[position].userName + " To " + currentModel.userName
            } else {
                binding.hintText.text =
                    items[position].contactDetails.split(",")[0] + " To " + items[position].userName
            }
            binding.hintText.setTextColor(ResourceColorHelper.getColor(feedbackFragment.requireActivity().resources, R.color.color_text_black))

            // Three cases: a PI of zero or more is shown through AppUtils.formatPi, the PI_HIDDEN
            // value hides the view, and any other value shows the not-available string.
            val iRating = items[position].PI

            if (iRating >= 0) {
                binding.amountText.visibility = View.VISIBLE
                binding.amountText.text = AppUtils.formatPi(items[position].PI.toString())
            } else if (iRating.equals(AppConstants.PI_HIDDEN)) {
                binding.amountText.visibility = View.GONE;
            } else {
                binding.amountText.visibility = View.VISIBLE;
                binding.amountText.text =
                    activity.resources.getString(R.string.feedback_adapter_pi_na)
            }
            // The footer appears only for rows with at least one failure, and dateText shows that
            // failure count.
            if (items[position].totalFailed > 0) {
                binding.footerLayout.visibility = View.VISIBLE;
            } else {
                binding.footerLayout.visibility = View.GONE;
            }


            binding.dateText.text =
                items[position].totalFailed.toString()

            // INVISIBLE rather than GONE keeps the badge's space in the layout when there are no
            // unread actions.
            if (items[position].unreadAction > 0) {
                binding.actionText.text =
                    items[position].unreadAction.toString()
                binding.actionText.visibility = View.VISIBLE
            } else {
                binding.actionText.visibility = View.INVISIBLE
            }

            // SMILE_GOOD and SMILE_BAD get their own image and color; any other value falls
            // through to the neutral look.
            if (items[position].smileType == AppConstants.SMILE_GOOD) {
                binding.footerCheck.setImageResource(R.drawable.happy)
                binding.footerCheck.setBackgroundColor(
                    ResourceColorHelper.getColor(
                        feedbackFragment.requireActivity().resources,
                        R.color.smily_good
                    )
                )
            } else if (items[position].smileType == AppConstants.SMILE_BAD) {
                binding.footerCheck.setBackgroundColor(
                    ResourceColorHelper.getColor(
                        feedbackFragment.requireActivity().resources,
                        R.color.smily_bed
                    )
                )
                binding.footerCheck.setImageResource(R.drawable.unhappy)
            } else {
                binding.footerCheck.setBackgroundColor(
                    ResourceColorHelper.getColor(
                        feedbackFragment.requireActivity().resources,
                        R.color.smily_nocomments
                    )
                )
                binding.footerCheck.setImageResource(R.drawable.neutral)
            }

            // isOut selects the outgoing-form icon; all other rows get the incoming-form icon.
            if (items[position].isOut) {
                binding.footerIcon.setImageDrawable(
                    ResourceColorHelper.DrawableLoader.getDrawable(
                        feedbackFragment.requireActivity().resources,
                        R.drawable.outformicnsm,
                        null
                    )
                )
            } else {
                binding.footerIcon.setImageDrawable(
                    ResourceColorHelper.DrawableLoader.getDrawable(
                        feedbackFragment.requireActivity().resources,
                        R.drawable.informicnsm,
                        null
                    )
                )
            }

            // Literal backslash-n sequences are turned into line breaks before the text is split
            // on the two-character "\*" delimiter.
            val displayText = items[position].displayText.replace("\\n", "\n")

            // only the part before the first "\*" separator is shown
            var arrDisplayText: Array<String> =
                displayText.split("\\*").toTypedArray()

            // split always returns at least one element, so index 0 exists; with no separator
            // present, it is the whole text.
            val strToRemoveHighlights = arrDisplayText[0]

            // The formatted text is counted by line breaks of any style (CRLF, CR or LF). For
            // example, four lines give a size of 4, which is over the three-line cap.
            val stringsArray = AppUtils.formatDisplayText(strToRemoveHighlights).split(Regex("\r\n|\r|\n"))
            val sizeOfStringArray = stringsArray.size
            // Resetting to three lines on every bind means a row expanded earlier is collapsed
            // again when its view is reused.
            binding.labelText.maxLines = 3

            if (sizeOfStringArray > 3) {
                // The "more" link shows only while the detail is still capped at three lines.
                // Tapping it sets maxLines to Int.MAX_VALUE and hides the link until the next bind.
                if (binding.labelText.maxLines == 3) {
                    binding.statusText.visibility = View.VISIBLE
                } else {
                    binding.statusText.visibility = View.GONE
                }
            } else {
                binding.statusText.visibility = View.GONE
            }

            // The listener goes through holder.binding, so it expands whichever row this holder is
            // showing when the tap happens.
            binding.statusText.setOnClickListener {
                holder.binding.labelText.maxLines = Int.MAX_VALUE
                holder.binding.statusText.visibility = View.GONE
            }


            // The label shows the same formatted first segment whose lines were counted above.
            binding.labelText.setText(AppUtils.formatDisplayText(arrDisplayText[0]));


            // Offline rows have their stored capture date re-timed by the establishment offset
            // before display; other rows show captureDate as stored.
            if (items[position].isInSync) {

                // The offset is in milliseconds; a value of zero skips the adjustment below.
                val offsetMiliSec = ActivityStore.getEstablishmentTimeOffset(items[position].establishmentId)

                val formatter =
                    SimpleDateFormat(AppConstants.CAPTURE_DATE_FORMAT, Locale.US)
                val date: Date = Date()
                try {
                    // formatter has no time zone set, so the parse uses the device's default zone.
                    val date = formatter.parse(items[position].captureDate)

                    println(date)
                    val sdf =
                        SimpleDateFormat(AppConstants.DATE_TIME_FORMAT, Locale.US)
                    val sdf2 =
                        SimpleDateFormat(AppConstants.CAPTURE_DATE_FORMAT, Locale.US)
                    // The adjusted date is formatted in UTC back into CAPTURE_DATE_FORMAT, then
                    // AppUtils.convertDate turns that string into DISPLAY_DATE_FORMAT.
                    sdf2.timeZone = TimeZone.getTimeZone("UTC")
                    var newDate = date
                    if(offsetMiliSec!=0){
                        newDate = ContactStore.addOffset(date, offsetMiliSec)
                    }
                    sdf.timeZone = TimeZone.getTimeZone("UTC")

                    val strDate = AppUtils.convertDate(
                        AppConstants.CAPTURE_DATE_FORMAT,
                        AppConstants.DISPLAY_DATE_FORMAT,
                        sdf2.format(newDate)
                    )
                    binding.valueText.text=strDate;
                } catch (e: ParseException) {
                    // On a ParseException, valueText is not written during this bind.
                    e.printStackTrace()
                }
            } else {
                binding.valueText.text = items[position].captureDate
            }
            val typeFace: Typeface
            // Outstanding rows use the font_seg_uib asset and pass true to setReferenceText; other
            // rows use font_seg_ui and pass false.
            if (items[position].isOutStanding) {

                typeFace = Typeface.createFromAsset(
                    activity.assets,
                    activity.resources.getString(R.string.font_seg_uib)
                )
                binding.labelText.typeface = typeFace
                binding.amountText.typeface = typeFace
                binding.hintText.typeface = typeFace
                AppUtils.setReferenceText(
                    activity,
                    binding.titleText,
                    items[position].reportId.toString(),
                    true,
                    false
                )
            } else {
                typeFace = Typeface.createFromAsset(
                    activity.assets,
                    activity.resources.getString(R.string.font_seg_ui)
                )
                binding.labelText.typeface = typeFace
                binding.amountText.typeface = typeFace
                binding.hintText.typeface = typeFace
                AppUtils.setReferenceText(
                    activity,
                    binding.titleText,
                    items[position].reportId.toString(),
                    false,
                    false
                )
            }


            // The extra footer icon shows only for flagged rows.
            if (items[position].isFlag) {
                binding.footerExtraIcon.visibility = View.VISIBLE
            } else {
                binding.footerExtraIcon.visibility = View.GONE
            }


            // A fresh FeedbackSectionAdapter is built on each bind for rows that have sections;
            // rows without sections hide the nested list.
            if (items[position].sectionList != null && items[position].sectionList.isEmpty() == false) {
                binding.listRecyclerView.visibility = View.VISIBLE;
                val adapter = FeedbackSectionAdapter(
                    activity,
                    feedbackFragment,
                    items[position],
                    items[position].sectionList
                )
                binding.listRecyclerView.adapter = adapter
            } else {
                binding.listRecyclerView.visibility = View.GONE
            }


            // Gray-out depends on currentModel, so the same choice applies to every row in the
            // list.
            if (currentModel.isGrayOut) {
                AppUtils.grayOut(binding.amountText)
                AppUtils.grayOut(binding.valueText)
                AppUtils.grayOut(binding.hintText)
                AppUtils.grayOut(binding.labelText)
            } else {
                AppUtils.clearGrayOut(binding.amountText)
                AppUtils.clearGrayOut(binding.valueText)
                AppUtils.clearGrayOut(binding.hintText)
                AppUtils.clearGrayOut(binding.labelText)
            }

            // Each listener captures position at bind time and handles its own click kind.
            binding.itemLayout.setOnClickListener(app.callbacks.ItemClickListener(position, 2, this))
            binding.itemContainer.setOnClickListener(app.callbacks.ListItemClickListener(this, position, 2))
            binding.labelText.setOnClickListener(app.contact.ViewClickListener(2, holder))
            // The body layout passes kind 1 while the other listeners pass 2; whether the body
            // accepts taps at all is decided just below.
            binding.bodyLayout.setOnClickListener(app.home.FeedbackItemClickListener(this, position, 1))

            // A grayed-out list keeps its listener attached but makes the body non-clickable.
            binding.bodyLayout.isClickable = !currentModel.isGrayOut

            // For incoming rows inside an outgoing form, the reference preference decides
            // titleText. A stored value of 1 shows "#" followed by reportId, replacing what
            // setReferenceText wrote.
            if (!items[position].isOut && items[position].isInWithinOut) {
                val isRefon = AppUtils.getPreference(
                    activity,
                    AppConstants.PREF_SHOW_REFERENCE,
                    0
                ) as Int
                if (isRefon == 1) { //is ref on
                    binding.titleText.visibility = View.VISIBLE
                    binding.titleText.text = "#" + items[position].reportId
                } else {
                    binding.titleText.visibility = View.GONE
                }
            }

            // Runs after the reference rule, so offline rows always end with the "OFFLINE" label.
            if (items[position].isInSync) {
                binding.titleText.visibility = View.VISIBLE
                binding.titleText.text = "OFFLINE"
            }

            // Matches the earlier last-row check: only the final row shows itemLayout.
            if (position == items.size - 1) {
                binding.itemLayout.visibility = View.VISIBLE
            } else {
                binding.itemLayout.visibility = View.GONE
            }

            // Only position 0 gets the header background; all later rows are set back to white so
            // reused views lose that color.
            if (position == 0) {
                binding.headerLayout.setBackgroundColor(
                    ResourceColorHelper.getColor(
                        activity.resources,
                        R.color.inform_headerbg
                    )
                )
            } else {
                binding.headerLayout.setBackgroundColor(
                    ResourceColorHelper.getColor(
                        activity.resources,
                        R.color.color_text_white
                    )
                )
            }

        }
    }


    /**
     * Holds the row binding so onBindViewHolder and the click listeners reach the views without
     * looking them up.
     */
    inner class FeedbackViewHolder(@JvmField val binding: RowFeedbackListBinding) :
        RecyclerView.ViewHolder(binding.root)


}
