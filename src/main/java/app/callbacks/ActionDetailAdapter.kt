/*
 * Shows a list of chat-style action detail rows in a RecyclerView. Each row has its conversation
 * text, a background and text colours picked from read state, author and a note marker, clickable
 * links, and a strip of attachment thumbnails or file-type icons. Binding reads from
 * visibleActivities, which starts as the same list as activities and is replaced by
 * ActionDetailFilter when a query is published. For each row onBindViewHolder sets and optionally
 * highlights the text, calls applyRowStyle, clears the attachment container and feeds each
 * attachment name to loadAttachment, then hands the item to the generated binding. Highlighting is
 * driven by filterText, which the filter itself does not set.
 */
package app.callbacks

import android.graphics.Color
import android.text.Spannable
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.BackgroundColorSpan
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.app.magnitudegoldkotlin.ui.action.ActionChatListActivity
import com.bumptech.glide.Glide
import com.talvatec.data.ModelActionDetailList
import com.talvatec.mia.R

import app.databinding.ActionDetailBinding
import app.databinding.ImageTextBinding
import app.util.AppConstants
import app.util.AppUtils

import java.util.Locale

class ActionDetailAdapter(
    val activity: ActionChatListActivity,
    var activities: ArrayList<ModelActionDetailList>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    /**
     * List that getItemCount and onBindViewHolder read. It begins as the same instance as
     * activities, so changes to one are seen through the other until publishResults assigns a
     * filtered list.
     */
    var visibleActivities = activities
    /**
     * Case-insensitive text whose first occurrence in each conversation is painted with a green
     * background; empty means no highlight.
     */
    var filterText = ""

    override fun getItemCount(): Int {
        return visibleActivities.size
    }

    /**
     * Returns a new filter on each call; its results replace visibleActivities, never activities.
     */
    override fun getFilter(): Filter {
        return ActionDetailFilter()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ActionDetailViewHolder) {
            val item = visibleActivities[position]
            // Marks the row as a note when the conversation holds "@Me", matched case-sensitively.
            // This is stored on the item itself and decides the yellow style further down for read
            // rows.
            item.isNote = item.conversation!!.contains("@Me")
            if (filterText.isNotEmpty()) {
                if (item.conversation!!.lowercase().contains(filterText.lowercase())) {
                    // Only the first match is highlighted. Example: conversation "Call Bob" with
                    // filterText "bob" gives startPos 5 and endPos 8, so "Bob" gets the span. The
                    // indices come from the lowercased text but are applied to the original, so
                    // they line up only while lowercasing keeps both lengths.
                    val startPos = item.conversation!!.lowercase().indexOf(filterText.lowercase())
                    val endPos = startPos + filterText.length
                    val spanishText = Spannable.Factory.getInstance().newSpannable(visibleActivities[position].conversation!!)
                    val colorGreen: Int = Color.GREEN
                    val blueSpan = BackgroundColorSpan(colorGreen)
                    // Exclusive bounds make the span cover startPos up to but not including
                    // endPos, and text typed at either edge is not added to it.
                    spanishText.setSpan(blueSpan, startPos, endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    holder.binding.subtitleView.text = spanishText
                } else {
                    holder.binding.subtitleView.text = item.conversation
                }
            } else {
                holder.binding.subtitleView.text = item.conversation
            }
            // Unread rows are styled by author only, so an unread note does not get the yellow
            // note look. Authorship compares userName with the current display name, ignoring
            // case.
            if (!visibleActivities[position].isRead!!) {
                // Unread messages
                if (visibleActivities[position].userName.equals(AppUtils.getUserDisplayName(), ignoreCase = true)) {
                    // Current user's unread message
                    applyRowStyle(holder, R.drawable.edttext_red_border_white_bg, R.color.color_black_new, R.color.feedbacklist_txtColor)
                } else {
                    // Other user's unread message
                    applyRowStyle(holder, R.drawable.edttext_red_border_green_bg, R.color.color_text_white, R.color.color_text_white)
                }
            } else {
                if (visibleActivities[position].isNote!!) {
                    // Notes - Yellow
                    applyRowStyle(holder, R.drawable.edttext_grey_border_yellow_bg, R.color.color_black_new, R.color.feedbacklist_txtColor)
                } else if (visibleActivities[position].userName.equals(AppUtils.getUserDisplayName(), ignoreCase = true)) {
                    // Current user's read message
                    applyRowStyle(holder, R.drawable.edttext_grey_border_white_bg, R.color.color_black_new, R.color.feedbacklist_txtColor)
                } else {
                    // Other user's read message
                    applyRowStyle(holder, R.drawable.edttext_grey_border_green_bg, R.color.color_text_white, R.color.color_text_white)
                }
            }
           // Runs after the text is set so links are found in the final text. The
           // LinkMovementMethod is what makes the detected URLs and phone numbers respond to taps.
           Linkify.addLinks(holder.binding.subtitleView, Linkify.WEB_URLS or Linkify.PHONE_NUMBERS)
            holder.binding.subtitleView.movementMethod = LinkMovementMethod.getInstance()
            holder.binding.subtitleView.setLinksClickable(true);
            holder.binding.subtitleView.setLinksClickable(true);
            // Both the offline and online paths treat attachment as a comma-separated list of
            // names joined to the row's filePath. Example: "a.jpg,b.pdf" becomes two calls, one
            // showing an image and one a PDF icon. Clearing contentLayout first matters because a
            // recycled holder still carries the previous row's attachment views.
            if (item.isOffline!!) {
                if (visibleActivities[position].attachment!!.contains(",")) {
                    holder.binding.contentLayout.removeAllViews()
                    holder.binding.contentLayout.visibility = View.VISIBLE
                    val fileLists: List<String> = visibleActivities[position].attachment!!.split(",")
                    for (i in fileLists.indices) {
                        loadAttachment(visibleActivities[position].filePath!!, holder.binding, fileLists[i])
                    }
                } else {
                    holder.binding.contentLayout.removeAllViews()
                    holder.binding.contentLayout.visibility = View.VISIBLE
                    loadAttachment(visibleActivities[position].filePath!!, holder.binding, visibleActivities[position].attachment!!)
                }
            } else if (visibleActivities[position].attachment!!.contains(",")) {
                holder.binding.contentLayout.removeAllViews()
                holder.binding.contentLayout.visibility = View.VISIBLE
                val fileLists: List<String> = visibleActivities[position].attachment!!.split(",")
                for (i in fileLists.indices) {
                    loadAttachment(visibleActivities[position].filePath!!, holder.binding, fileLists[i])
                }
            } else {
                holder.binding.contentLayout.removeAllViews()
                holder.binding.contentLayout.visibility = View.VISIBLE
                loadAttachment(visibleActivities[position].filePath!!, holder.binding, visibleActivities[position].attachment!!)
            }
            // Passes the item to the generated binding last, after the manual text and style
            // changes above.
            holder.binding.setModel(item)
        }
    }

    /**
     * Holds only the most recently inflated attachment row, since each loadAttachment call
     * overwrites it. The click listener set below gets the name directly rather than reading this
     * field.
     */
    private var attachmentBinding: ImageTextBinding? = null
    fun loadAttachment(preAttachment: String, binding: ActionDetailBinding, attachment: String) {
        // An empty name adds no view and hides contentLayout if it holds no attachment views.
        // Binding sets it VISIBLE before each call, so a row without an attachment ends up hidden.
        if (attachment.isNotEmpty()) {
            attachmentBinding = DataBindingUtil.inflate<ImageTextBinding>(LayoutInflater.from(activity), R.layout.row_attachment_image, null, false, null)
            attachmentBinding!!.text = attachment
            binding.contentLayout.addView(attachmentBinding!!.root)
            binding.contentLayout.visibility = View.VISIBLE
            // Starts every attachment at a 40sdp square icon size; image extensions enlarge it to
            // 180 by 160 below.
            attachmentBinding!!.imageView.layoutParams.width =
                activity.resources.getDimension(R.dimen._40sdp).toInt()
            attachmentBinding!!.imageView.layoutParams.height =
                activity.resources.getDimension(R.dimen._40sdp).toInt()
            // Takes the text after the last dot, lowercased. "Report.PDF" gives "pdf"; a name with
            // no dot gives lastIndexOf -1, so the whole name is used.
            val splitAttachment: String = attachment.substring(attachment.lastIndexOf(".") + 1, attachment.length).lowercase(Locale.ROOT)
            // Image extensions get a larger preview and are loaded with Glide, resized to 500 by
            // 500 and cached on disk. Every other known extension gets a fixed icon, and anything
            // unmatched gets the generic one.
            if (splitAttachment == AppConstants.EXT_IMAGE_1 || splitAttachment == AppConstants.EXT_IMAGE_2 || splitAttachment == AppConstants.EXT_IMAGE_3 || splitAttachment == AppConstants.EXT_IMAGE_4 || splitAttachment == AppConstants.EXT_IMAGE_5) {
                attachmentBinding!!.imageView.layoutParams.width =
                    activity.resources.getDimension(R.dimen._180sdp).toInt()
                attachmentBinding!!.imageView.layoutParams.height =
                    activity.resources.getDimension(R.dimen._160sdp).toInt()
                // An empty filePath means the name is loaded as its own location. Otherwise path
                // and name are joined with no separator added, so filePath must already end where
                // the name begins.
                if (TextUtils.isEmpty(preAttachment)) {
                    Glide.with(activity).load(attachment)
                        .placeholder(R.drawable.image).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).override(500, 500)
                        .into(attachmentBinding!!.imageView)
                } else {
                    Glide.with(activity).load(preAttachment + attachment)
                        .placeholder(R.drawable.image).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).override(500, 500)
                        .into(attachmentBinding!!.imageView)
                }
            } else if (splitAttachment == AppConstants.EXT_PDF) {
                attachmentBinding!!.imageView.setImageResource(R.drawable.pdf)
            }
            else if (splitAttachment == AppConstants.EXT_WORD_1 || splitAttachment == AppConstants.EXT_WORD_2 || splitAttachment == AppConstants.EXT_WORD_3 || splitAttachment == AppConstants.EXT_WORD_4 || splitAttachment == AppConstants.EXT_WORD_5) {
                attachmentBinding!!.imageView.setImageResource(R.drawable.word)
            } else if (splitAttachment == AppConstants.EXT_EXCEL_1 || splitAttachment == AppConstants.EXT_EXCEL_2 || splitAttachment == AppConstants.EXT_EXCEL_3 || splitAttachment == AppConstants.EXT_EXCEL_4 || splitAttachment == AppConstants.EXT_EXCEL_5) {
                attachmentBinding!!.imageView.setImageResource(R.drawable.excel)
            } else if (splitAttachment == AppConstants.EXT_POWERPOINT_1 || splitAttachment == AppConstants.EXT_POWERPOINT_2 || splitAttachment == AppConstants.EXT_POWERPOINT_3 || splitAttachment == AppConstants.EXT_POWERPOINT_4) {
                attachmentBinding!!.imageView.setImageResource(R.drawable.powerpoint)
            } else if (splitAttachment == AppConstants.EXT_TEXT_1 || splitAttachment == AppConstants.EXT_TEXT_2) {
                attachmentBinding!!.imageView.setImageResource(R.drawable.textdoc)
            } else if (splitAttachment == AppConstants.EXT_ARCHIVE_1 || splitAttachment == AppConstants.EXT_ARCHIVE_2) {
                attachmentBinding!!.imageView.setImageResource(R.drawable.archive)
            } else if (splitAttachment == AppConstants.EXT_VIDEO_1 || splitAttachment == AppConstants.EXT_VIDEO_2 || splitAttachment == AppConstants.EXT_VIDEO_3 || splitAttachment == AppConstants.EXT_VIDEO_4 || splitAttachment == AppConstants.EXT_VIDEO_5 || splitAttachment == AppConstants.EXT_VIDEO_6 || splitAttachment == AppConstants.EXT_VIDEO_7 || splitAttachment == AppConstants.EXT_VIDEO_8) {
                attachmentBinding!!.imageView.setImageResource(R.drawable.video)
            } else if (splitAttachment == AppConstants.EXT_VCF) {
                attachmentBinding!!.imageView.setImageResource(R.drawable.vcf)
            } else if (splitAttachment == AppConstants.EXT_WAV) {
                attachmentBinding!!.imageView.setImageResource(R.drawable.wav_icon)
            } else attachmentBinding!!.imageView.setImageResource(R.drawable.other)
            // Every attachment, whatever its type, gets a tap handler given the path prefix, this
            // adapter, the name and the value 1.
            attachmentBinding!!.imageView.setOnClickListener(
                AttachmentClickListener(preAttachment, this, attachment,1)
            )
        } else if (binding.contentLayout.childCount == 0) {
            binding.contentLayout.visibility = View.GONE
        }
    }

    /**
     * Inflates without attaching to parent because the RecyclerView adds the row view itself. The
     * result is cast to ActionDetailBinding, which must match row_actiondetail_list.
     */
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val v: ViewDataBinding =
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.row_actiondetail_list, parent, false, null)
        return ActionDetailViewHolder(v as ActionDetailBinding, activity)
    }

    /**
     * Keeps the binding so onBindViewHolder reaches the row's views without lookups.
     */
    class ActionDetailViewHolder(val binding: ActionDetailBinding, context: ActionChatListActivity) : RecyclerView.ViewHolder(binding.root)

    /**
     * titleColor goes to valueView and valueColor to subtitleView. Both are colour resource ids
     * resolved against the activity, and layoutDrawable replaces the row background.
     */
    fun applyRowStyle(holder: ActionDetailViewHolder, layoutDrawable: Int, titleColor: Int, valueColor: Int) {
        val binding = holder.binding
        binding.rootLayout.setBackgroundResource(layoutDrawable)
        binding.valueView.setTextColor(ContextCompat.getColor(activity, titleColor))
        binding.subtitleView.setTextColor(ContextCompat.getColor(activity, valueColor))
    }


    inner class ActionDetailFilter : Filter() {
        /**
         * Android runs this off the main thread, so it only builds the result list and leaves the
         * adapter untouched; publishResults applies it on the main thread.
         */
        override fun performFiltering(charSequence: CharSequence): FilterResults {
            val charString = charSequence.toString()
            val results = if (TextUtils.isEmpty(charString)) {
                activities
            } else {
                val filteredList = ArrayList<ModelActionDetailList>()
                // Scans the full list, so each non-empty query is matched against every row.
                // An empty query restores the full list. A row is kept only if both
                // conversation and userName contain the query, ignoring case, and either field
                // being null throws.
                for (row in activities) {
                    if (row.conversation!!.lowercase().contains(charString.lowercase()) &&
                        row.userName!!.lowercase().contains(charString.lowercase()))
                    {
                        filteredList.add(row)
                    }
                }
                // Nothing matched: show the full list again
                if (filteredList.isEmpty()) {
                    activities
                } else {
                    filteredList
                }
            }

            val filterResults = FilterResults()
            filterResults.values = results
            return filterResults
        }

        override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
            // Swaps the visible list and redraws every row. The cast holds because
            // performFiltering always stores an ArrayList, either activities itself or a new
            // filtered list.
            visibleActivities = filterResults.values as ArrayList<ModelActionDetailList>
            notifyDataSetChanged()
        }
    }

}
