/*
 * Builds the rows of a RecyclerView of feedback questions, choosing one of three row kinds for
 * each item from its section and repeat flags and its questionTypeId. Section and group items each
 * get a nested, non-scrolling RecyclerView. That list is fed by FeedbackSectionAdapter or
 * GroupQuestionAdapter with the item's child list, and the same readOnly flag is passed down.
 * Every other item becomes one row whose title text is built from the question title and detail,
 * styled by question type and status color. Attachment items add one view per file through
 * addQuestionData. The readOnly flag blurs text and attachment previews and turns off attachment
 * clicks, while the shared AnswerState.current value decides whether the row title's blur is
 * changed at all.
 */
package app.callbacks

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AttachmentImageBinding
import app.databinding.ContactInfoRowBinding
import app.databinding.FeedbackListBaseBinding
import app.image.engine.GlideCacheStrategy
import app.util.AppConstants
import app.util.AppUtils
import app.util.BlurTransformation
import app.util.LoadingDialogManager
import app.util.RoundedBackgroundSpan
import com.app.magnitudegoldkotlin.ui.action.ActionChatListActivity
import com.bumptech.glide.Glide
import com.talvatec.data.QuestionModel
import com.talvatec.mia.R
import androidx.core.content.ContextCompat
import java.util.Locale
import state.AnswerState
import text.HtmlUtils

/**
 * The adapter reads questions by position on every bind and keeps no state of its own, so what
 * each row shows depends only on the list contents and readOnly at bind time. The activity serves
 * as context for inflation, resources and Glide, and is also handed to the nested adapters.
 */
class FeedbackQuestionAdapter(
    @JvmField val activity: ActionChatListActivity,
    val questions: ArrayList<QuestionModel>, //  question data
    val readOnly: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Sections use view type 0. They share the FeedbackListBaseBinding layout with groups but need
     * a separate type so that each holder class is created for its own rows.
     */
    val GROUP_VIEW_TYPE = 1
    /**
     * Any item that is not a type-0 section or a type-0 repetitive item falls to this type,
     * including section or repetitive items whose questionTypeId is nonzero.
     */
    val QUESTION_VIEW_TYPE = 2

    override fun getItemCount(): Int = questions.size

    /**
     * The section test runs first, so an item flagged as both section and repetitive with
     * questionTypeId 0 becomes a section row. For example, isSection=false, isRepetitive=true and
     * questionTypeId=0 gives 1, while isSection=true with questionTypeId 5 gives 2.
     */
    override fun getItemViewType(position: Int): Int {
        return if (questions[position].isSection && questions[position].questionTypeId == 0) {
            0
        } else if (questions[position].isRepetitive && questions[position].questionTypeId == 0) {
            GROUP_VIEW_TYPE
        } else {
            QUESTION_VIEW_TYPE
        }
    }

    /**
     * Dispatches on the holder class, which onCreateViewHolder picked from getItemViewType, so
     * each branch can rely on its own binding type and read the matching fields of
     * questions[position].
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val isOnly = readOnly
        val questionList = questions

        when (holder) {
            is SectionViewHolder -> {
                with(holder.binding) {
                    // Holders are recycled, so visibility is set again on every bind and not only
                    // when the view is created.
                    recyclerView.visibility = View.VISIBLE

                    // With no section questions, the nested list is left without an adapter.
                    if (!questionList[position].sectionQuestions.isNullOrEmpty()) {
                        // Each bind creates a new child adapter over this item's sectionQuestions.
                        // Nested scrolling is off, so the inner list does not scroll on its own
                        // inside the outer one.
                        val partQuestionAdapter = FeedbackSectionAdapter(activity, questionList[position].sectionQuestions!!, isOnly)
                        recyclerView.apply {
                            this.adapter = partQuestionAdapter
                            isNestedScrollingEnabled = false
                            androidx.core.view.ViewCompat.setNestedScrollingEnabled(this, false)
                        }
                    } else {
                        // Clearing the adapter stops a recycled holder from still showing the
                        // children of the item it was last bound to.
                        recyclerView.adapter = null
                    }
                }
            }

            is GroupViewHolder -> {
                with(holder.binding) {
                    recyclerView.visibility = View.VISIBLE

                    if (!questionList[position].groupQuestions.isNullOrEmpty()) {
                        // Same pattern as the section branch, but over groupQuestions with
                        // GroupQuestionAdapter.
                        val groupMessageHeadingAdapter = GroupQuestionAdapter(activity, questionList[position].groupQuestions!!, isOnly)
                        recyclerView.apply {
                            this.adapter = groupMessageHeadingAdapter
                            isNestedScrollingEnabled = false
                            androidx.core.view.ViewCompat.setNestedScrollingEnabled(this, false)
                        }
                    } else {
                        recyclerView.adapter = null
                    }
                }
            }

            is QuestionViewHolder -> {
                // A value of -1 is treated below as meaning there is no status color, and then no
                // rounded background is drawn.
                val color = AppUtils.getStatusColor(questionList[position].isQuestionPassed)

                with(holder.binding) {
                    // Resets state a recycled row may carry. addQuestionData makes the container
                    // visible again only for heading or attachment items that have a detail.
                    contactList.removeAllViews()
                    contactList.visibility = View.GONE
                    // Default title with a trailing colon. Only items with questionTypeId 0 keep
                    // it, because every nonzero type replaces it in the branches below.
                    titleText.text = "${questionList[position].questionTitle}: "

                    // The branches are tested in order, and the final one catches every other
                    // nonzero type.
                    if (questionList[position].questionTypeId == AppConstants.QUESTION_TYPE_HEADING ||
                        questionList[position].questionTypeId == AppConstants.QUESTION_TYPE_ATTACHMENT) {

                        // Heading and attachment titles are bold and have no colon, because their
                        // detail is shown as attachment views and not as text.
                        titleText.text = HtmlUtils.fromHtml("<b>${questionList[position].questionTitle}</b>")

                        // A heading or attachment question with a null or empty detail adds no
                        // attachment views.
                        if (!questionList[position].detail.isNullOrEmpty()) {
                            addQuestionData(
                                activity, questionList[position], holder.binding.contactList,
                                isOnly
                            )
                        }
                    } else if (questionList[position].questionTypeId == AppConstants.QUESTION_TYPE_DETAIL_CLICK) {
                        // This runs before the title text is replaced, so setDetailClick receives
                        // the plain "Title: " string set above and not the underlined detail.
                        AppUtils.setDetailClick(
                            activity,
                            titleText,
                            titleText.text.toString()
                        )
                        // Bold title, then the detail underlined after the colon, both through
                        // HTML markup.
                        titleText.text =
                            HtmlUtils.fromHtml("<b>" + questionList[position].questionTitle + "</b>" + ": " + "<u>" + questionList[position].detail + "</u>")
                    } else if (questionList[position].questionTypeId == AppConstants.QUESTION_TYPE_DETAIL_TAP) {
                        titleText.text =
                            HtmlUtils.fromHtml("<b>" + questionList[position].questionTitle + "</b>" + ": " + "<u>" + questionList[position].detail + "</u>")
                        // Unlike the click variant, the text is set first and the tap listener
                        // gets the detail string itself.
                        AppUtils.setDetailTapListener(
                            activity,
                            titleText,
                            questionList[position].detail
                        )
                    } else if (questionList[position].questionTypeId != 0) {


                        // Simple text concatenation with bold title
                        val span = SpannableStringBuilder()
                        // The builder starts empty, so titleStart is 0. With title "Status" and
                        // detail "Open" the text is "Status: Open", and the bold span covers
                        // indices 0 to 6.
                        val boldSpan = StyleSpan(Typeface.BOLD)
                        val titleStart = span.length
                        span.append(questionList[position].questionTitle)
                        // SPAN_INCLUSIVE_EXCLUSIVE lets text inserted at the start take the bold
                        // style, while text appended at the end, such as the colon, does not.
                        span.setSpan(boldSpan, titleStart, span.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                        span.append(": ")
                        span.append(questionList[position].detail)

                        // Add background color to the value part if there's a status color
                        if (color != -1) {
                            // Create RoundedBackgroundSpan with the status color and text color
                            val textColor = if (color != -1) Color.WHITE else Color.DKGRAY
                            val roundedSpan =
                                RoundedBackgroundSpan(color, textColor)

                            // The value begins right after the title and ": ". For "Status: Open",
                            // startIndex is 6 + 2 = 8 and endIndex is 12, so only "Open" gets the
                            // rounded background.
                            val startIndex = questionList[position].questionTitle!!.length + 2 // +2 for ": "
                            val endIndex = span.toString().length

                            span.setSpan(
                                roundedSpan,
                                startIndex,
                                endIndex,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                        titleText.text = span
                    }

                    // Outside the incomplete answer state the title blur is neither applied nor
                    // cleared here. A null state is checked first, so it also leaves the blur
                    // alone.
                    if (AnswerState.current != null && AnswerState.current == AppConstants.ANSWER_STATE_INCOMPLETE) {
                        if (isOnly) {
                            AppUtils.applyBlurEffect(titleText)
                        } else {
                            AppUtils.clearBlurEffect(titleText)
                        }
                    }

                    // Handle SA ID verification
                    if (questionList[position].isSAIdVerification) {
                        // phoneLayoutNew and phoneLayout are the same view. The block runs only
                        // when detail contains both '&' and ':'.
                        val phoneLayoutNew = holder.binding.phoneLayout
                        if (questionList[position].detail!!.contains("&") &&
                            questionList[position].detail!!.contains(":")) {

                            phoneLayoutNew.visibility = View.VISIBLE
                            val verificationDetails = questionList[position].detail
                            val verificationData = verificationDetails!!.split("&")
                            // The header is the text before the first '&'. It replaces the full
                            // detail as the value shown in the title.
                            val verificationHeader = verificationData[0]

                            phoneLayout.visibility = View.VISIBLE
                            emailLayout.visibility = View.VISIBLE
                            // Fixed content for a verified identity: an icon, a label from
                            // resources, and a 16sp green label.
                            icon.setImageResource(R.drawable.right_icon_sa)
                            emailLabel.text =
                                activity.resources.getString(R.string.valid_id_number)
                            emailLabel.textSize = 16f
                            emailLabel.setTextColor(
                                ContextCompat.getColor(
                                    activity,
                                    R.color.color_text_green
                                )
                            )


                            // Simple text concatenation with bold title
                            val span = SpannableStringBuilder()
                            val boldSpan = StyleSpan(Typeface.BOLD)
                            val titleStart = span.length
                            span.append(questionList[position].questionTitle)
                            span.setSpan(boldSpan, titleStart, span.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                            span.append(": ")
                            // This builds the title exactly as for ordinary questions, but with
                            // verificationHeader as the value.
                            span.append(verificationHeader)

                            // Add background color to the value part if there's a status color
                            if (color != -1) {
                                // Create RoundedBackgroundSpan with the status color and text color
                                val textColor = if (color != -1) Color.WHITE else Color.DKGRAY
                                val roundedSpan = RoundedBackgroundSpan(color, textColor)

                                // With title "ID" and header "Valid", startIndex is 2 + 2 = 4 and
                                // the background covers "Valid".
                                val startIndex = questionList[position].questionTitle!!.length + 2 // +2 for ": "
                                val endIndex = span.toString().length

                                span.setSpan(
                                    roundedSpan,
                                    startIndex,
                                    endIndex,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                            titleText.text = span

                            // The part after '&' must hold at least four comma-separated
                            // "value:label" pairs, or the values below are not set. The guard above
                            // only checks that '&' and ':' occur somewhere. For example,
                            // "H&v1:l1,v2:l2,v3:l3,v4:l4" puts v1 in phoneValue and l1 in
                            // addressLabel, v2 in emailValue and l2 in phoneLabel, and v3 in
                            // nameValue and l3 in noteText. From the fourth pair, the text
                            // after its first ':' goes to nameLabel and the text before it goes to
                            // addressValue.
                            val verificationValues = verificationData[1].split(",")
                            if (verificationValues.size >= 4) {
                                val nameDetails = verificationValues[0].split(":")
                                phoneValue.text = nameDetails[0]
                                addressLabel.text = nameDetails[1]
                                val emailDetails = verificationValues[1].split(":")
                                emailValue.text = emailDetails[0]
                                phoneLabel.text = emailDetails[1]
                                val ageDetails = verificationValues[2].split(":")
                                nameValue.text = ageDetails[0]
                                noteText.text = ageDetails[1]
                                nameLabel.text = verificationValues[3].split(":")[1]
                                addressValue.text =
                                    verificationValues[3].split(":")[0].split(":")[0]
                            }

                            // The shared LoadingDialogManager instance is created if needed before
                            // dismiss is called, so the call never acts on a null instance.
                            if (LoadingDialogManager.instance == null) LoadingDialogManager.instance =
                                LoadingDialogManager()
                            LoadingDialogManager.instance?.dismiss(activity)
                        }
                    } else {
                        // Non-verification rows hide the verification block, because a recycled
                        // row may have shown it for an earlier item.
                        holder.binding.phoneLayout.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Every row is inflated with the activity's inflater. The parent is cast to RecyclerView, so
     * this adapter expects to be attached to one directly.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(activity)
        return when (viewType) {
            GROUP_VIEW_TYPE -> {
                // Groups and sections inflate the same layout. Only the holder class differs, and
                // onBindViewHolder dispatches on that class.
                val binding = FeedbackListBaseBinding.inflate(inflater, parent as RecyclerView)
                GroupViewHolder(binding)
            }
            QUESTION_VIEW_TYPE -> {
                val binding = ContactInfoRowBinding.inflateFrom(inflater, parent as RecyclerView)
                QuestionViewHolder(binding)
            }
            // View type 0 is the section type returned by getItemViewType. Any other number
            // throws.
            0 -> { // section
                val binding = FeedbackListBaseBinding.inflate(inflater, parent as RecyclerView)
                SectionViewHolder(binding)
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    /**
     * Turns a comma-separated list of file names in model.detail into one attachment view each,
     * appended to contactListLayout in list order. detail must be non-null, because it is
     * force-unwrapped. The caller only calls this when detail is non-empty.
     */
    private fun addQuestionData(
        activity: ActionChatListActivity,
        model: QuestionModel,
        contactListLayout: LinearLayout,
        readOnly: Boolean
    ) {
        val contactInfoList = ArrayList<String>()
        contactListLayout.visibility = View.VISIBLE
        contactListLayout.removeAllViews()
        // For example, "a.png,b.pdf" gives two entries, "a.png" and "b.pdf", and "a.png" gives
        // one. Spaces around commas are kept in the names.
        if (model.detail!!.contains(",")) {
            val splittedArray = model.detail!!.split(",")
            for (i in splittedArray.indices) {
                contactInfoList.add(splittedArray[i])
            }
        } else {
            contactInfoList.add(model.detail!!)
        }
        for (i in contactInfoList.indices) {
            // Each file gets a fresh AttachmentImageBinding, inflated without a parent and
            // attached later with addView.
            var layout = AttachmentImageBinding.inflate(LayoutInflater.from(activity))

            // Here the blur follows readOnly alone, unlike the row title, whose blur also depends
            // on AnswerState.
            if (readOnly) {
                AppUtils.applyBlurEffect(layout.titleText)
            } else {
                AppUtils.clearBlurEffect(layout.titleText)
            }
            // Any non-empty imageAlign counts as aligned, whatever its value.
            var imageAllign = false
            when {
                model.imageAlign.isNullOrEmpty() -> {
                    imageAllign = false
                }
                else -> {
                    imageAllign = true
                }
            }

            // Alignment applies only to attachment questions, so heading rows keep the layout's
            // own title placement.
            if (imageAllign && model.questionTypeId == AppConstants.QUESTION_TYPE_ATTACHMENT) {
                val params = ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // The values are matched exactly and are case sensitive. "Right" pins the end,
                // "Center" pins both sides, and anything else, such as "Left", pins the start. In
                // every case the title sits below the image. The constant 0 is ConstraintLayout's
                // parent id.
                if (model.imageAlign.equals("Right")) {
                    params.topToBottom = layout.imageView.id
                    params.endToEnd = 0
                } else if (model.imageAlign.equals("Center")) {
                    params.topToBottom = layout.imageView.id
                    params.endToEnd = 0
                    params.startToStart = 0
                } else {
                    params.topToBottom = layout.imageView.id
                    params.startToStart = 0
                }
                layout!!.titleText.layoutParams = params
            }
            // The label shows the file name exactly as it appears in the detail list.
            layout!!.titleText.text = contactInfoList[i]
            // The image address is model.URL with the file name appended. For example, a base
            // ending in "/" plus "a.png" gives the full path.
            val imageUrl = model.URL
            // This is a fixed 40sdp square. Image files replace these params below with
            // match-parent ones, while other file kinds keep this size.
            layout!!.imageView.layoutParams.width =
                activity.resources.getDimension(R.dimen._40sdp).toInt()
            layout!!.imageView.layoutParams.height =
                activity.resources.getDimension(R.dimen._40sdp).toInt()
            // The extension is the text after the last '.'. Without a dot, lastIndexOf returns -1
            // and the whole name is used. "report.PDF" gives "PDF", which is compared in lowercase
            // using Locale.ROOT.
            val mendatoryIndex = contactInfoList[i].lastIndexOf(".")
            val fileExt = contactInfoList[i].substring(
                mendatoryIndex + 1, contactInfoList[i].length
            )
            // The groups are tested in order and the first match wins. An unmatched extension
            // falls through to the generic "other" icon.
            if (fileExt.lowercase(Locale.ROOT) == AppConstants.IMAGE_EXT_1 ||
                fileExt.lowercase(Locale.ROOT) == AppConstants.IMAGE_EXT_2 ||
                fileExt.lowercase(Locale.ROOT) == AppConstants.IMAGE_EXT_3 ||
                fileExt.lowercase(Locale.ROOT) == AppConstants.IMAGE_EXT_4 ||
                fileExt.lowercase(Locale.ROOT) == AppConstants.IMAGE_EXT_5
            ) {
                val params = ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )

                // "Center" constrains all four sides to the parent, so the image is centered both
                // ways. The other values pin only one horizontal edge.
                if (imageAllign && model.questionTypeId == AppConstants.QUESTION_TYPE_ATTACHMENT) {
                    if (model.imageAlign.equals("Right")) {

                        params.endToEnd = 0

                    } else if (model.imageAlign.equals("Center")) {
                        params.endToEnd = 0
                        params.topToTop = 0
                        params.startToStart = 0
                        params.bottomToBottom = 0

                    } else {
                        params.startToStart = 0
                    }
                }
                layout!!.imageView.layoutParams = params

                // Read-only images load through BlurTransformation with no disk cache strategy
                // set. Editable images load unblurred with GlideCacheStrategy.CACHE_STRATEGY. Both
                // show the image placeholder while loading.
                if (readOnly) {
                    Glide.with(activity).load(imageUrl + contactInfoList[i])
                        .placeholder(R.drawable.image)
                        .transform(BlurTransformation(activity))
                        .into(layout.imageView)
                } else {
                    Glide.with(
                        activity
                    ).load(imageUrl + contactInfoList[i])
                        .placeholder(R.drawable.image)
                        .diskCacheStrategy(GlideCacheStrategy.CACHE_STRATEGY)
                        .into(layout!!.imageView)
                }

                //if screen is lengthwise or widthwise for BigSize images
                if (model.questionTypeId == AppConstants.QUESTION_TYPE_ATTACHMENT) {
                    // Resizing needs both dimensions to be present and not "0". Otherwise the
                    // image keeps the match-parent params set above.
                    if (!model.imageHeight.isNullOrEmpty() &&
                        !model.imageWidth.isNullOrEmpty() &&
                        model.imageHeight != "0" && model.imageWidth != "0"
                    ) {
                        // Only when isScreenSizeFits agrees does the image stretch with FIT_XY and
                        // get sized by applyAspectRatio, which takes height before width.
                        if (AppUtils.isScreenSizeFits(
                                activity, model.imageWidth, model.imageHeight
                            )
                        ) {
                            layout.imageView.scaleType = ImageView.ScaleType.FIT_XY
                            AppUtils.applyAspectRatio(
                                model.imageHeight!!.toDouble(),
                                model.imageWidth!!.toDouble(), this.activity,
                                layout.imageView
                            )
                        }
                    }
                }

            } else if (fileExt.lowercase(Locale.ROOT) == AppConstants.PDF_EXT) {
                if (readOnly) {
                    // In read-only mode every non-image kind gets its icon through
                    // CommonHelpers.setBlurredIcon, and in editable mode it gets the plain
                    // drawable. The branches below repeat this with their own icon.
                    androidx.activity.CommonHelpers.setBlurredIcon(
                        activity, R.drawable.pdf, activity,
                        "blur(mActivity, BitmapFa\u2026sources, R.drawable.pdf))", layout.imageView
                    )
                } else {
                    layout!!.imageView.setImageResource(R.drawable.pdf)
                }
            } else if (fileExt.lowercase(Locale.ROOT) == AppConstants.WORD_EXT_1 ||
                fileExt.lowercase(Locale.ROOT) == AppConstants.WORD_EXT_2 ||
                fileExt.lowercase(Locale.ROOT) == AppConstants.WORD_EXT_3 ||
                fileExt.lowercase(Locale.ROOT) == AppConstants.WORD_EXT_4 ||
                fileExt.lowercase(Locale.ROOT) == AppConstants.WORD_EXT_5
            ) {
                if (readOnly) {
                    androidx.activity.CommonHelpers.setBlurredIcon(
                        activity, R.drawable.word, activity,
                        "blur(mActivity, BitmapFa\u2026ources, R.drawable.word))", layout.imageView
                    )
                } else {
                    layout!!.imageView.setImageResource(R.drawable.word)
                }
            } else if (fileExt.lowercase(Locale.ROOT) == AppConstants.EXCEL_EXT_1 ||
                fileExt.lowercase(Locale.ROOT) == AppConstants.EXCEL_EXT_2 ||
                fileExt.lowercase(Locale.ROOT) == AppConstants.EXCEL_EXT_3 ||
                fileExt.lowercase(Locale.ROOT) == AppConstants.EXCEL_EXT_4 ||
                fileExt.lowercase(Locale.ROOT) == AppConstants.EXCEL_EXT_5
            ) {
                if (readOnly) {
                    androidx.activity.CommonHelpers.setBlurredIcon(
                        activity, R.drawable.excel, activity,
                        "blur(mActivity, BitmapFa\u2026urces, R.drawable.excel))", layout.imageView
                    )
                } else {
                    layout!!.imageView.setImageResource(R.drawable.excel)
                }
            } else if (fileExt.lowercase(Locale.ROOT) == AppConstants.POWERPOINT_EXT_1 ||
                fileExt.lowercase(Locale.ROOT) == AppConstants.POWERPOINT_EXT_2 ||
                fileExt.lowercase(Locale.ROOT) == AppConstants.POWERPOINT_EXT_3 ||
                fileExt.lowercase(Locale.ROOT) == AppConstants.POWERPOINT_EXT_4
            ) {
                if (readOnly) {
                    androidx.activity.CommonHelpers.setBlurredIcon(
                        activity, R.drawable.powerpoint, activity,
                        "blur(mActivity, BitmapFa\u2026, R.drawable.powerpoint))", layout.imageView
                    )
                } else {
                    layout!!.imageView.setImageResource(R.drawable.powerpoint)
                }
            } else if (fileExt.lowercase(Locale.ROOT) == AppConstants.TEXT_EXT_1 ||
                fileExt.lowercase(Locale.ROOT) == AppConstants.TEXT_EXT_2
            ) {
                if (readOnly) {
                    androidx.activity.CommonHelpers.setBlurredIcon(
                        activity, R.drawable.textdoc, activity,
                        "blur(mActivity, BitmapFa\u2026ces, R.drawable.textdoc))", layout.imageView
                    )
                } else {
                    layout!!.imageView.setImageResource(R.drawable.textdoc)
                }
            } else if (fileExt.lowercase(Locale.ROOT) == AppConstants.ARCHIVE_EXT_1 ||
                fileExt.lowercase(Locale.ROOT) == AppConstants.ARCHIVE_EXT_2
            ) {
                if (readOnly) {
                    androidx.activity.CommonHelpers.setBlurredIcon(
                        activity, R.drawable.archive, activity,
                        "blur(mActivity, BitmapFa\u2026ces, R.drawable.archive))", layout.imageView
                    )
                } else {
                    layout!!.imageView.setImageResource(R.drawable.archive)
                }
            } else if (fileExt.lowercase(Locale.ROOT) == AppConstants.VIDEO_EXT_1 ||
                fileExt.lowercase(Locale.ROOT) == AppConstants.VIDEO_EXT_2 ||
                fileExt.lowercase(Locale.ROOT) == AppConstants.VIDEO_EXT_3 ||
                fileExt.lowercase(Locale.ROOT) == AppConstants.VIDEO_EXT_4 ||
                fileExt.lowercase(Locale.ROOT) == AppConstants.VIDEO_EXT_5 ||
                fileExt.lowercase(Locale.ROOT) == AppConstants.VIDEO_EXT_6 ||
                fileExt.lowercase(Locale.ROOT) == AppConstants.VIDEO_EXT_7 ||
                fileExt.lowercase(Locale.ROOT) == AppConstants.VIDEO_EXT_8
            ) {
                if (readOnly) {
                    androidx.activity.CommonHelpers.setBlurredIcon(
                        activity, R.drawable.video, activity,
                        "blur(mActivity, BitmapFa\u2026urces, R.drawable.video))", layout.imageView
                    )
                } else {
                    layout!!.imageView.setImageResource(R.drawable.video)
                }
            } else if (fileExt.lowercase(Locale.ROOT) == AppConstants.VCF_EXT) {
                if (readOnly) {
                    androidx.activity.CommonHelpers.setBlurredIcon(
                        activity, R.drawable.vcf, activity,
                        "blur(mActivity, BitmapFa\u2026sources, R.drawable.vcf))", layout.imageView
                    )
                } else {
                    layout!!.imageView.setImageResource(R.drawable.vcf)
                }
            } else if (fileExt.lowercase(Locale.ROOT) == AppConstants.WAV_EXT) {
                if (readOnly) {
                    androidx.activity.CommonHelpers.setBlurredIcon(
                        activity, R.drawable.wav_icon, activity,
                        "blur(mActivity, BitmapFa\u2026es, R.drawable.wav_icon))", layout.imageView
                    )
                } else {
                    layout!!.imageView.setImageResource(R.drawable.wav_icon)
                }
            } else {
                if (readOnly) {
                    androidx.activity.CommonHelpers.setBlurredIcon(
                        activity, R.drawable.other, activity,
                        "blur(mActivity, BitmapFa\u2026urces, R.drawable.other))", layout.imageView
                    )
                } else {
                    layout!!.imageView.setImageResource(R.drawable.other)
                }
            }
            // Views are added in detail order, so the on-screen order matches the comma-separated
            // list.
            contactListLayout.addView(layout.root)

            // click listener for the attachment
            layout.root.setOnClickListener(
                QuestionClickListener(
                    contactInfoList[i],
                    model,
                    this,
                    0
                )
            )
            // This must come after setOnClickListener, which makes the view clickable again. In
            // read-only mode the listener stays attached but receives no taps.
            layout.root.isClickable = readOnly.not()  // if Not Readonly
        }
    }

    // View Holders
    inner class QuestionViewHolder(val binding: ContactInfoRowBinding) : RecyclerView.ViewHolder(binding.root)
    /**
     * Sections and groups share FeedbackListBaseBinding. Their separate classes exist so
     * onBindViewHolder can tell which child list and adapter to use.
     */
    inner class SectionViewHolder(val binding: FeedbackListBaseBinding) : RecyclerView.ViewHolder(binding.root)
    inner class GroupViewHolder(val binding: FeedbackListBaseBinding) : RecyclerView.ViewHolder(binding.root)
}
