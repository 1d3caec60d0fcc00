/*
 * Binds a list of QuestionModel answers into a RecyclerView, choosing for each item between a
 * nested section list and a single answer row. getItemViewType and onCreateViewHolder use the same
 * two view types: 0 for repetitive items whose questionTypeId is 0, which hand their group
 * questions to a FeedbackSectionGroupAdapter, and 1 for every other item. onBindViewHolder fills
 * an answer row from the model's title, detail and type. The row can show plain or highlighted
 * text, a tappable contact line, attachment thumbnails or icons loaded from url plus each file
 * name, or an ID-verification block parsed from the detail string. The readOnly flag, fixed at
 * construction, blurs names, images and icons and makes attachments unclickable, while the locked
 * state in AnswerState also decides whether the title is blurred.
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
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AttachmentImageBinding
import app.databinding.ContactInfoRowBinding
import app.databinding.FeedbackListBaseBinding
import state.AnswerState
import app.util.AppConstants
import app.util.AppUtils
import app.util.BlurTransformation
import app.util.LoadingDialogManager
import app.util.RoundedBackgroundSpan
import com.app.magnitudegoldkotlin.ui.action.ActionChatListActivity
import com.bumptech.glide.Glide
import com.talvatec.data.QuestionModel
import com.talvatec.mia.R

/**
 * activity serves as the inflation context, the Glide lifecycle owner and the target of attachment
 * clicks through openImage. readOnly is read on every bind to choose between the blurred and
 * normal rendering.
 */
class QuestionAdapter(
    val activity: ActionChatListActivity,
    questions: ArrayList<QuestionModel>,
    val readOnly: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the same list object the caller passed, exposed as a read-only List. The adapter never
     * adds or removes items itself.
     */
    val questions: List<QuestionModel> = questions

    /**
     * View type for ordinary answer rows. Section rows use the literal 0 in both getItemViewType
     * and onCreateViewHolder, so the two must be changed together.
     */
    val questionViewType = 1

    /**
     * Row holder for a single answer, giving access to the title, attachment container and
     * verification views.
     */
    inner class QuestionViewHolder(val binding: ContactInfoRowBinding) : RecyclerView.ViewHolder(binding.root)
    /**
     * Holder for a section item, whose binding carries the inner RecyclerView filled with the
     * section's group questions.
     */
    inner class SectionViewHolder(val binding: FeedbackListBaseBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemViewType(position: Int): Int {
        /**
         * Both conditions must hold for a section row. For example, isRepetitive = true with
         * questionTypeId = 0 gives 0, while isRepetitive = true with questionTypeId = 5 gives
         * questionViewType (1).
         */
        return if (questions[position].isRepetitive && questions[position].questionTypeId == 0)
            0 else questionViewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is QuestionViewHolder) {

            // A status colour of -1 is treated below as "no highlight", so the detail text is left
            // without a rounded background.
            val statusColor: Int = AppUtils.getStatusColor(questions[position].isQuestionPassed)
            val binding = holder.binding
            // This is the default title. A questionTypeId of 0 that reaches the text branch keeps
            // exactly this "title: " text.
            binding.titleText.text =
                questions[position].questionTitle + ": "
            // Holders are recycled, so attachment views from an earlier bound row are cleared and
            // the container hidden. Only the attachment branch shows it again.
            binding.contactList.removeAllViews()
            binding.contactList.visibility = View.GONE

            // Multi-text and attachment types go to the file-list branch below. Every other type
            // renders its detail inline in the title.
            if (questions[position].questionTypeId != AppConstants.TYPE_MULTI_TEXT && questions[position].questionTypeId != AppConstants.TYPE_ATTACHMENT) {
                if (questions[position].questionTypeId == AppConstants.TYPE_CONTACT_INFO) {
                    // This captures the current "title: " text before the title is replaced with
                    // HTML, and that plain string is what setDetailClick receives.
                    val detailText: String = binding.titleText.text.toString()
                    AppUtils.setDetailClick(activity, binding.titleText, detailText)
                    // The markup bolds the title and underlines the detail to mark the line as
                    // tappable.
                    binding.titleText.text = text.HtmlUtils.fromHtml(
                        "<b>" + questions[position].questionTitle + "</b>: <u>" + questions[position].detail + "</u>"
                    )
                } else if (questions[position].questionTypeId == AppConstants.TYPE_CONTACT_DETAIL) {
                    binding.titleText.text = text.HtmlUtils.fromHtml(
                        "<b>" + questions[position].questionTitle + "</b>: <u>" + questions[position].detail + "</u>"
                    )
                    // Unlike the contact-info case, the listener here receives the raw detail
                    // value rather than the title text.
                    AppUtils.setDetailTapListener(activity, binding.titleText, questions[position].detail)
                } else {
                    if (questions[position].questionTypeId != 0) {
                        // Because the bold span uses SPAN_INCLUSIVE_EXCLUSIVE, text appended after
                        // it does not take the bold style. As a result only the title is bold and
                        // the ": " and detail stay normal.
                        val style = SpannableStringBuilder()
                        val bss = StyleSpan(Typeface.BOLD) // Span to make text bold
                        style.append(questions[position].questionTitle)
                        style.setSpan(
                            bss,
                            0,
                            style.length,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )

                        style.append(": ")  //appending string to make text normal
                        style.append(questions[position].detail)

                        if (statusColor != -1) {
                            val backgroundColor: Int = statusColor
                            val textColor =
                                if (backgroundColor != -1) Color.WHITE else Color.DKGRAY
                            // The span starts at title length + 2 to skip ": ", so only the detail
                            // gets the rounded background. For example, title "Age" and detail
                            // "42" give a span from 5 to 7, covering "42".
                            style.setSpan(
                                RoundedBackgroundSpan(
                                    backgroundColor,
                                    textColor
                                ),
                                questions[position].questionTitle.length + 2,
                                style.toString().length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                        binding.titleText.text = style
                    }
                }
            } else {

                // Attachment rows show only the bold title. The files themselves are listed as
                // child views of contactList.
                binding.titleText.text = text.HtmlUtils.fromHtml("<b>" + questions[position].questionTitle + "</b>")

                // With an empty detail no files are listed, and contactList stays hidden from the
                // reset above.
                if (questions[position].detail.isNotEmpty()) {

                    val model: QuestionModel = questions[position]
                    binding.contactList.visibility = View.VISIBLE
                    binding.contactList.removeAllViews()
                    val splittedArray: ArrayList<String> = ArrayList()

                    // "a.jpg,b.pdf" yields two entries. An empty segment, such as from a trailing
                    // comma, becomes a "" entry and falls through to the generic icon.
                    if (model.detail.contains(",")) splittedArray.addAll(model.detail.split(",")) else splittedArray.add(
                        model.detail
                    )
                    for (splittedFileName in splittedArray) {
                        // One attachment view is inflated per file name, and each is added to
                        // contactList in detail order.
                        val mBinding = AttachmentImageBinding.inflate(LayoutInflater.from(activity))
                        val lBinding = mBinding.root

                        val nameText = mBinding.titleText

                        if (readOnly)
                            AppUtils.applyBlurEffect(nameText)
                        else
                            AppUtils.clearBlurEffect(nameText)

                        // A null or empty imageAlign keeps the inflated layout. Custom alignment
                        // is applied only for TYPE_ATTACHMENT.
                        val isDefaultImage = model.imageAlign.isNullOrEmpty()

                        val imageView = mBinding.imageView
                        if (isDefaultImage.not() && model.questionTypeId == AppConstants.TYPE_ATTACHMENT) {
                            // The file-name label is placed below the image. "Right" pins it to
                            // the end, "Center" to both sides, and any other value such as "Left"
                            // to the start.
                            val layoutParams = ConstraintLayout.LayoutParams(
                                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                                ConstraintLayout.LayoutParams.MATCH_PARENT
                            )
                            if (model.imageAlign.equals("Right")) {
                                layoutParams.topToBottom = imageView.id
                                layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                            } else if (model.imageAlign.equals("Center")) {
                                layoutParams.topToBottom = imageView.id
                                layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                                layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID

                            } else {
                                layoutParams.topToBottom = imageView.id
                                layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID

                            }
                            nameText.layoutParams = layoutParams
                        }
                        nameText.text = splittedFileName
                        val url: String = model.url
                        // This 40sdp square is kept for document icons. Image files replace these
                        // params further down with MATCH_PARENT ones.
                        imageView.layoutParams.width = activity.resources.getDimension(R.dimen._40sdp)
                            .toInt()
                        imageView.layoutParams.height = activity.resources.getDimension(R.dimen._40sdp)
                            .toInt()
                        // This takes the text after the last dot in lower case. For example,
                        // "Report.Final.PDF" gives "pdf", and "README", having no dot, gives
                        // "readme" because lastIndexOf returns -1.
                        val extension = splittedFileName.substring(
                            splittedFileName.lastIndexOf(".") + 1, splittedFileName.length
                        ).lowercase()

                        // Image extensions are loaded over the network from url + file name. Every
                        // other extension only picks a bundled icon.
                        if (extension == AppConstants.IMAGE_EXT_1 || extension == AppConstants.IMAGE_EXT_2 || extension == AppConstants.IMAGE_EXT_3 || extension == AppConstants.IMAGE_EXT_4 || extension == AppConstants.IMAGE_EXT_5) {
                            val lp = ConstraintLayout.LayoutParams(
                                ConstraintLayout.LayoutParams.MATCH_PARENT,
                                ConstraintLayout.LayoutParams.MATCH_PARENT
                            )
                            // This repeats the label's alignment rule for the image itself.
                            // "Center" constrains all four sides, "Right" only the end and any
                            // other value only the start.
                            if (isDefaultImage.not() && model.questionTypeId == AppConstants.TYPE_ATTACHMENT) {
                                if (model.imageAlign.equals("Right")) {

                                    lp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID

                                } else if (model.imageAlign.equals("Center")) {
                                    lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                                    lp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                                    lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                                    lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                                } else {

                                    lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID

                                }
                            }
                            imageView.layoutParams = lp

                            if (readOnly)
                                // Read-only images pass through BlurTransformation with Glide's
                                // default caching. Editable ones use DiskCacheStrategy.ALL, which
                                // caches both the source and the transformed result.
                                Glide.with(activity).load(url + splittedFileName).placeholder(R.drawable.image)
                                    .transform(BlurTransformation(activity))
                                    .into(imageView)
                            else
                                Glide.with(activity).load(url + splittedFileName).placeholder(R.drawable.image)
                                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                                    .into(imageView)

                            if (model.questionTypeId == AppConstants.TYPE_ATTACHMENT && !model.imageHeight.isNullOrEmpty() && !model.imageWidth.isNullOrEmpty()
                                && model.imageHeight != "0"
                                && model.imageWidth != "0"
                            ) {

                                // When the size does not fit, the image keeps its MATCH_PARENT
                                // params and default scale type.
                                val isScreenSizeFits = AppUtils.isScreenSizeFits(activity,
                                    model.imageWidth,
                                    model.imageHeight)
                                if (isScreenSizeFits) {
                                    // FIT_XY stretches the bitmap to the view bounds, which
                                    // applyAspectRatio then sizes from the stored height and
                                    // width.
                                    imageView.scaleType = ImageView.ScaleType.FIT_XY
                                    val targetImageHeight = model.imageHeight.toDouble()
                                    val targetImageWidth = model.imageWidth.toDouble()
                                    AppUtils.applyAspectRatio(targetImageHeight, targetImageWidth,
                                        activity,
                                        imageView)
                                }
                            }
                        } else if (extension == AppConstants.PDF_EXT) {
                            // read-only rows show a blurred copy of the file icon
                            if (readOnly)
                                androidx.activity.CommonHelpers.setBlurredIcon(activity, R.drawable.pdf, activity,
                                    "blur(mActivity, BitmapFa\u2026sources, R.drawable.pdf))", imageView)
                            else
                                (imageView).setImageResource(R.drawable.pdf)
                        } else if (extension == AppConstants.WORD_EXT_1 || extension == AppConstants.WORD_EXT_2 || extension == AppConstants.WORD_EXT_3 || extension == AppConstants.WORD_EXT_4 || extension == AppConstants.WORD_EXT_5) {
                            // Word files follow the PDF pattern: a blurred icon for read-only rows
                            // and the plain drawable otherwise.
                            if (readOnly)
                                androidx.activity.CommonHelpers.setBlurredIcon(activity, R.drawable.word, activity,
                                    "blur(mActivity, BitmapFa\u2026ources, R.drawable.word))", imageView)
                            else
                                (imageView).setImageResource(R.drawable.word)

                        } else if (extension == AppConstants.EXCEL_EXT_1 || extension == AppConstants.EXCEL_EXT_2 || extension == AppConstants.EXCEL_EXT_3 || extension == AppConstants.EXCEL_EXT_4 || extension == AppConstants.EXCEL_EXT_5) {
                            if (readOnly)
                                androidx.activity.CommonHelpers.setBlurredIcon(activity, R.drawable.excel, activity,
                                    "blur(mActivity, BitmapFa\u2026urces, R.drawable.excel))", imageView)
                            else
                                (imageView).setImageResource(R.drawable.excel)
                        } else if (extension == AppConstants.POWERPOINT_EXT_1 || extension == AppConstants.POWERPOINT_EXT_2 || extension == AppConstants.POWERPOINT_EXT_3 || extension == AppConstants.POWERPOINT_EXT_4 ) {
                            if (readOnly)
                                androidx.activity.CommonHelpers.setBlurredIcon(activity, R.drawable.powerpoint, activity,
                                    "blur(mActivity, BitmapFa\u2026, R.drawable.powerpoint))", imageView)
                            else
                                (imageView).setImageResource(R.drawable.powerpoint)
                        } else if (extension == AppConstants.TEXT_EXT_1 || extension == AppConstants.TEXT_EXT_2) {
                            if (readOnly)
                                androidx.activity.CommonHelpers.setBlurredIcon(activity, R.drawable.textdoc, activity,
                                    "blur(mActivity, BitmapFa\u2026ces, R.drawable.textdoc))", imageView)
                            else
                                (imageView).setImageResource(R.drawable.textdoc)
                        } else if (extension == AppConstants.ARCHIVE_EXT_1 || extension == AppConstants.ARCHIVE_EXT_2) {
                            if (readOnly)
                                androidx.activity.CommonHelpers.setBlurredIcon(activity, R.drawable.archive, activity,
                                    "blur(mActivity, BitmapFa\u2026ces, R.drawable.archive))", imageView)
                            else
                                (imageView).setImageResource(R.drawable.archive)
                        } else if (extension == AppConstants.VIDEO_EXT_1 || extension == AppConstants.VIDEO_EXT_2 || extension == AppConstants.VIDEO_EXT_3 || extension == AppConstants.VIDEO_EXT_4 || extension == AppConstants.VIDEO_EXT_5 || extension == AppConstants.VIDEO_EXT_6 || extension == AppConstants.VIDEO_EXT_7 || extension == AppConstants.VIDEO_EXT_8) {
                            if (readOnly)
                                androidx.activity.CommonHelpers.setBlurredIcon(activity, R.drawable.video, activity,
                                    "blur(mActivity, BitmapFa\u2026urces, R.drawable.video))", imageView)
                            else
                                (imageView).setImageResource(R.drawable.video)
                        } else if (extension == AppConstants.VCF_EXT) {
                            // vCard files follow the same pattern: a blurred icon for read-only
                            // rows and the plain drawable otherwise.
                            if (readOnly)
                                androidx.activity.CommonHelpers.setBlurredIcon(activity, R.drawable.vcf, activity,
                                    "blur(mActivity, BitmapFa\u2026sources, R.drawable.vcf))", imageView)
                            else
                                (imageView).setImageResource(R.drawable.vcf)
                        } else if (extension == AppConstants.WAV_EXT) {
                            if (readOnly)
                                androidx.activity.CommonHelpers.setBlurredIcon(activity, R.drawable.wav_icon, activity,
                                    "blur(mActivity, BitmapFa\u2026es, R.drawable.wav_icon))", imageView)
                            else
                                (imageView).setImageResource(R.drawable.wav_icon)
                        } else {
                            // Any unmatched extension gets the generic icon, including "" and
                            // names without a recognised suffix.
                            if (readOnly)
                                androidx.activity.CommonHelpers.setBlurredIcon(activity, R.drawable.other, activity,
                                    "blur(mActivity, BitmapFa\u2026urces, R.drawable.other))", imageView)
                            else
                                (imageView).setImageResource(R.drawable.other)
                        }
                        // Each file view is appended, so the order on screen matches the order of
                        // names in detail.
                        binding.contactList.addView(lBinding)


                        // The click passes the single file name and the whole model, so the
                        // activity can rebuild the address from the model's url.
                        lBinding.setOnClickListener {
                            activity.openImage(splittedFileName, model)
                        }
                        // setOnClickListener makes the view clickable, so this line must come
                        // after it for read-only rows to end up unclickable.
                        lBinding.isClickable = !readOnly
                    }
                }
            }

            // The title blur is only changed when the shared pager position equals STATE_LOCKED.
            // In that case readOnly decides between blurring and clearing it.
            if (AnswerState.mQuestionListPagerPosition != null && AnswerState.mQuestionListPagerPosition == AppConstants.STATE_LOCKED) {
                if (readOnly) {
                    AppUtils.applyBlurEffect(binding.titleText)
                } else {
                    AppUtils.clearBlurEffect(binding.titleText)
                }
            }

            // Index access below needs at least four comma-separated pairs after the "&", each
            // containing ":". Only "&" and ":" are checked, so shorter input throws
            // IndexOutOfBoundsException. For example, "123&a:1,b:2,c:3,d:4" sets the title detail
            // to "123". It then gives phone "a"/"1", email "b"/"2", nameValue "c" with noteText
            // "3", and addressValue "d" with nameLabel "4" (the view beside each value).
            if (questions[position].getIsSAIdVerification()) {
                // Both "&" and ":" must be present. Otherwise this block is skipped and the title
                // keeps the text set above.
                if (questions[position].detail.contains("&")) {
                    if (questions[position].detail.contains(":")) {
                        binding.phoneLayout.visibility = View.VISIBLE
                        val value: String = questions[position].detail
                        val model: QuestionModel = questions[position]
                        binding.phoneLayout.visibility = View.VISIBLE
                        binding.emailLayout.visibility = View.VISIBLE
                        binding.icon.setImageResource(R.drawable.right_icon_sa)
                        // The label text set here is overwritten below by the second pair's value,
                        // so only the 16sp size and green colour remain visible.
                        val label: String = activity.resources.getString(R.string.valid_id_number)
                        binding.emailLabel.text = label
                        binding.emailLabel.textSize = 16f
                        binding.emailLabel.setTextColor(ContextCompat.getColor(activity, R.color.color_text_green))
                        // detail is "<id number>&<key>:<value>,<key>:<value>,..."
                        val firstArrays: ArrayList<String> = value.split("&") as ArrayList<String>
                        val style = SpannableStringBuilder()
                        val bss = StyleSpan(Typeface.BOLD) // Span to make text bold
                        style.append(model.questionTitle)
                        style.setSpan(
                            bss,
                            0,
                            style.length,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        style.append(": ")  //appending string to make text normal
                        // Only the part before the first "&" is shown in the title, with the same
                        // status highlight as the inline text branch.
                        style.append(firstArrays[0])

                        if (statusColor != -1) {
                            style.setSpan(
                                RoundedBackgroundSpan(
                                    statusColor, if (statusColor != -1) {
                                        Color.WHITE
                                    } else {
                                        Color.DKGRAY
                                    }
                                ), model.questionTitle.length + 2, style.toString().length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                        binding.titleText.text = style
                        // Only the segment between the first and second "&" is parsed, so any
                        // later "&" segments are ignored.
                        val secondArraysWithComma: ArrayList<String> =
                            firstArrays[1].split(",") as ArrayList<String>

                        // Each pair is split on ":" and only elements 0 and 1 are used. "a:1:x"
                        // therefore fills its views with "a" and "1".
                        val splitedWithColon: List<String> =
                            secondArraysWithComma[0].split(":")
                        val splitedWithColon0: String = splitedWithColon[0].toString()
                        binding.phoneValue.text = splitedWithColon0
                        val splitedWithColon1: String = splitedWithColon[1].toString()
                        binding.phoneLabel.text = splitedWithColon1
                        val splitedWithColon1BySplit: List<String> =
                            secondArraysWithComma[1].split(":")
                        val splitedWithColon1BySplit0: String =
                            splitedWithColon1BySplit[0].toString()
                        binding.emailValue.text = splitedWithColon1BySplit0
                        val splitedWithColon2: String = splitedWithColon1BySplit[1].toString()
                        binding.emailLabel.text = splitedWithColon2
                        val splitedWithColon2BySplit: List<String> =
                            secondArraysWithComma[2].split(":")
                        val splitedWithColon2BySplit0: String =
                            splitedWithColon2BySplit[0].toString()
                        binding.nameValue.text = splitedWithColon2BySplit0
                        val splitedWithColon3: String = splitedWithColon2BySplit[1].toString()
                        binding.noteText.text = splitedWithColon3
                        val splitedWithColon3BySplit: List<String> =
                            secondArraysWithComma[3].split(":")
                        val splitedWithColon3BySplit0: String =
                            splitedWithColon3BySplit[0].toString()
                        binding.addressValue.text = splitedWithColon3BySplit0
                        binding.nameLabel.text = splitedWithColon3BySplit[1].toString()
                        // The shared LoadingDialogManager is created if it is missing, then asked
                        // to dismiss for this activity. This runs on every bind of a verification
                        // row that passes both checks.
                        if (LoadingDialogManager.instance == null) {
                            LoadingDialogManager.instance = LoadingDialogManager()
                        }
                        val mLoadingDialogManager: LoadingDialogManager? =
                            LoadingDialogManager.instance
                        mLoadingDialogManager?.dismiss(activity)
                    }
                }
            } else {
                // Non-verification rows hide the phone block so that a recycled holder does not
                // keep an earlier row's values.
                binding.phoneLayout.visibility = View.GONE
            }
        } else if (holder is SectionViewHolder) {
            // A new inner adapter is built on every bind from the section's group questions, and
            // it inherits this adapter's readOnly flag.
            val questionAdapter =
                FeedbackSectionGroupAdapter(activity,
                    questions[position].getSectionGroupQuestions(), readOnly)
            with(holder.binding) {
                recyclerView.adapter = questionAdapter

                with(recyclerView) {
                    // Nested scrolling is turned off on both the view and through ViewCompat, so
                    // the inner list does not scroll on its own inside the outer one.
                    isNestedScrollingEnabled = false
                    androidx.core.view.ViewCompat.setNestedScrollingEnabled(this, false)
                }
            }
        }
    }

    /**
     * The view types here must match getItemViewType. Any other value throws
     * IllegalArgumentException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = LayoutInflater.from(activity)
        return when (viewType) {
            // The parent is cast to RecyclerView, which holds when this adapter's own RecyclerView
            // calls onCreateViewHolder.
            0 -> SectionViewHolder(
                FeedbackListBaseBinding.inflate(
                    layout,
                    parent as RecyclerView
                )
            )

            questionViewType -> QuestionViewHolder(
                ContactInfoRowBinding.inflateFrom(
                    layout,
                    parent as RecyclerView
                )
            )

            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun getItemCount(): Int {
        // Each model maps to exactly one row, whether it is a section row or an answer row.
        return questions.size
    }
}
