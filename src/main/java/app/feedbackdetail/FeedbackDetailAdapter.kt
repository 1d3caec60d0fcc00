/*
 * Binds a list of QuestionModel answers into a RecyclerView with two row kinds. getItemViewType
 * sends repetitive questions whose type id is 0 to SectionViewHolder, which hosts a nested
 * SectionGroupAdapter over that question's sectionGroupQuestions; every other question uses
 * QuestionViewHolder. For question rows, onBindViewHolder picks a rendering by questionTypeId:
 * attachment and image types add one child view per comma-separated file name, the two link types
 * get bold, underlined text with a tap helper, and other non-zero types show a bold title followed
 * by the detail. The readOnly flag, fixed at construction, switches images, icons and text to
 * their blurred variants and turns off taps on attachment rows.
 */
package app.feedbackdetail

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.text.HtmlCompat
import android.annotation.SuppressLint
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
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.callbacks.QuestionClickListener
import com.app.magnitudegoldkotlin.ui.feedbackdetail.FeedbackDetailActivity
import com.bumptech.glide.Glide
import com.talvatec.data.QuestionModel
import com.talvatec.mia.R
import app.databinding.AttachmentImageBinding
import app.databinding.ContactInfoRowBinding
import app.databinding.FeedbackListBaseBinding
import state.AnswerState
import app.util.AppConstants
import app.util.AppUtils
import app.util.BlurTransformation
import app.util.LoadingDialogManager
import app.util.RoundedBackgroundSpan

class FeedbackDetailAdapter(
    @JvmField val activity: FeedbackDetailActivity,
    private val questions: ArrayList<QuestionModel>,
    private val readOnly: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type for ordinary question rows; section rows use the literal 0, which
     * onCreateViewHolder also matches.
     */
    private val questionViewType = 1

    override fun getItemCount(): Int {
        return questions.size
    }

    /**
     * Both conditions must hold for a section row. A repetitive question with a non-zero type id,
     * or a type-0 question that is not repetitive, still gets a question row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (questions[position].isRepetitive && questions[position].questionTypeId ==0) {
            0
        } else {
            questionViewType
        }
    }

    /**
     * Holds a nested list that shows a section's grouped questions.
     */
    inner class SectionViewHolder(val binding: FeedbackListBaseBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Holds the question row layout, including the contactList container for attachments and the
     * phone, email, address and name views used by ID verification.
     */
    inner class QuestionViewHolder(val binding: ContactInfoRowBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        /**
         * Inflating from the activity rather than parent.context gives the rows the activity's
         * theme.
         */
        val layoutInflater = LayoutInflater.from(activity)
        val viewHolder: RecyclerView.ViewHolder? = when (viewType) {
            0 -> {
                val binding = FeedbackListBaseBinding.inflate(layoutInflater, parent, false)
                SectionViewHolder(binding)
            }

            questionViewType -> {
                val binding = ContactInfoRowBinding.inflate(layoutInflater, parent, false)
                QuestionViewHolder(binding)

            }

            else -> null
        }
        /**
         * getItemViewType only returns 0 or questionViewType, so the null branch is not reached
         * and the non-null assertion holds.
         */
        return viewHolder!!
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        if (holder is QuestionViewHolder) {
            val statusColor = AppUtils.getStatusColor(questions[position].isQuestionPassed)
            // A recycled holder may still contain attachment views from another position. Clearing
            // them first stops those views from appearing again on this row.
            holder.binding.contactList.removeAllViews()
            // For attachment and image questions the title is shown alone in bold. The detail is
            // not shown as text and is turned into attachment views below.
            if (questions[position].questionTypeId == AppConstants.QUESTION_TYPE_ATTACHMENT || questions[position].questionTypeId == AppConstants.QUESTION_TYPE_IMAGE) {
                holder.binding.titleText.text =
                    HtmlCompat.fromHtml("<b>" + questions[position].questionTitle + "</b>", HtmlCompat.FROM_HTML_MODE_LEGACY)
                // With an empty detail, only the bold title is shown and contactList stays empty.
                if (questions[position].detail.isNotEmpty()) {

                    val questionModel = questions[position]

                    val imageLayout: LinearLayout = holder.binding.contactList
                    imageLayout.visibility = View.VISIBLE
                    imageLayout.removeAllViews()
                    val answerList = ArrayList<String>()

                    // Detail holds file names separated by commas. For example, "a.jpg,b.pdf"
                    // yields two entries and "a.jpg" yields one.
                    if (questionModel.detail.contains(",",false)) {
                        answerList.addAll(questionModel.detail.split(","))
                    } else {
                        answerList.add(questionModel.detail)
                    }


                    for (answer in answerList) {
                        // A trailing or doubled comma leaves blank entries, such as the empty last
                        // item from "a.jpg,". Skipping them means no empty attachment view is
                        // added.
                        if (answer == null || answer.isBlank()) {
                            continue
                        }

                        // Each file name gets its own inflated view, which is added to contactList
                        // after it is set up.
                        val answerBinding = AttachmentImageBinding.inflate(
                            LayoutInflater.from(
                                activity
                            )
                        )

                        val titleTextView = answerBinding.titleText
                        titleTextView.text = answer

                        // The blur is set or cleared explicitly on every bind, so the title never
                        // keeps the state left by an earlier use.
                        if (readOnly){
                            AppUtils.applyBlurEffect(titleTextView)
                        } else{
                            AppUtils.clearBlurEffect(titleTextView)
                        }

                        // Image requests join the url and the file name with nothing in between,
                        // so any needed separator must already be in one of them.
                        val baseUrl = questionModel.url
                        val imageView = answerBinding.imageView
                        // Every attachment icon starts as a square of _40sdp on each side. Image
                        // files replace these params further down, while other file types keep
                        // this size.
                        imageView.layoutParams.width =
                            activity.resources.getDimension(R.dimen._40sdp).toInt()
                        imageView.layoutParams.height =
                            activity.resources.getDimension(R.dimen._40sdp).toInt()
                        // The extension is the text after the last dot. For example,
                        // "report.final.PDF" has its last dot at index 12, so this takes "PDF",
                        // which becomes "pdf" below. A name with no dot gives lastIndexOf -1, so
                        // the start index is 0 and the whole name is used as the extension.
                        val extension = answer.substring(
                            answer.lastIndexOf(".")+1,
                            answer.length
                        )
                        val ext = extension.lowercase()
                        // Load the image from the provided URL
                        if (ext==AppConstants.EXT_IMAGE_1 ||
                            ext==AppConstants.EXT_IMAGE_2 ||
                            ext==AppConstants.EXT_IMAGE_3 ||
                            ext==AppConstants.EXT_IMAGE_4 ||
                            ext==AppConstants.EXT_IMAGE_5
                        ) {

                            // Image files get MATCH_PARENT params in place of the 40sdp size.
                            // These params have no constraints unless the alignment branch below
                            // adds some.
                            val layoutParams = ConstraintLayout.LayoutParams(
                                ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT
                            )
                            // Alignment applies only to QUESTION_TYPE_IMAGE with a non-empty
                            // imageAlign. "Right" pins the end edge, "Center" pins all four edges,
                            // and any other value pins the start edge.
                            if (questionModel.imageAlign!=null&&questionModel.imageAlign.isNotEmpty() && questionModel.questionTypeId==AppConstants.QUESTION_TYPE_IMAGE){
                                if (questionModel.imageAlign== "Right") {
                                    layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                                } else if (questionModel.imageAlign== "Center") {
                                    layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                                    layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                                    layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                                    layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                                } else {
                                    layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                                }
                            }
                            imageView.setLayoutParams(layoutParams)
                            // In read-only mode the image passes through BlurTransformation.
                            // Otherwise it is loaded without blur and with DiskCacheStrategy.ALL.
                            // Both requests show R.drawable.image as a placeholder until the load
                            // finishes.
                            if (readOnly){
                                Glide.with(activity).load(baseUrl + answer).placeholder(R.drawable.image)
                                    .dontTransform().transform(
                                        BlurTransformation(
                                            activity
                                        )
                                    ).into(
                                        imageView
                                    )
                            } else {
                                Glide.with(activity).load(baseUrl + answer).dontTransform().placeholder(
                                    R.drawable.image
                                ).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView)
                            }

                            if (questionModel.questionTypeId==AppConstants.QUESTION_TYPE_IMAGE) {
                                // Sizing is skipped when either dimension is null, empty or the
                                // string "0". The image then keeps the MATCH_PARENT params set
                                // above.
                                if (questionModel.imageHeight.isNullOrEmpty() || questionModel.imageWidth.isNullOrEmpty() || questionModel.imageHeight == "0" || questionModel.imageWidth == "0") {

                                } else {
                                    if (AppUtils.isScreenSizeFits(
                                            activity,
                                            questionModel.imageWidth,
                                            questionModel.imageHeight
                                        )
                                    ) {
                                        imageView.scaleType = ImageView.ScaleType.FIT_XY
                                        AppUtils.applyAspectRatio(
                                            questionModel.imageHeight.toDouble(),
                                            questionModel.imageWidth.toDouble(),
                                            activity,
                                            imageView
                                        )
                                    }
                                }
                            }
                        } else if (ext==AppConstants.EXT_PDF) {
                            // Non-image files show a drawable chosen by the extension. In
                            // read-only mode CommonHelpers.setBlurredIcon sets a blurred version
                            // of the same drawable on the view.
                            if (readOnly) {
                                androidx.activity.CommonHelpers.setBlurredIcon(activity,R.drawable.pdf,activity, "blur(mActivity, BitmapFa…sources, R.drawable.pdf))", imageView)
                            } else {
                                imageView.setImageResource(R.drawable.pdf)
                            }
                        } else if (ext==AppConstants.EXT_WORD_1||ext==AppConstants.EXT_WORD_2||ext==AppConstants.EXT_WORD_3||ext==AppConstants.EXT_WORD_4
                            || ext==AppConstants.EXT_WORD_5) {
                            if (readOnly) {
                                androidx.activity.CommonHelpers.setBlurredIcon(activity,R.drawable.word,activity, "blur(mActivity, BitmapFa…ources, R.drawable.word))", imageView)
                            } else {
                                imageView.setImageResource(R.drawable.word)
                            }
                        } else if (ext==AppConstants.EXT_EXCEL_1||ext==AppConstants.EXT_EXCEL_2||ext==AppConstants.EXT_EXCEL_3||ext==AppConstants.EXT_EXCEL_4||ext==AppConstants.EXT_EXCEL_5) {
                            if (readOnly) {
                                androidx.activity.CommonHelpers.setBlurredIcon(activity,R.drawable.excel,activity, "blur(mActivity, BitmapFa…urces, R.drawable.excel))", imageView)
                            } else {
                                imageView.setImageResource(R.drawable.excel)
                            }
                        } else if (ext==AppConstants.EXT_POWERPOINT_1||ext==AppConstants.EXT_POWERPOINT_2||ext==AppConstants.EXT_POWERPOINT_3||ext==AppConstants.EXT_POWERPOINT_4) {
                            if (readOnly) {
                                androidx.activity.CommonHelpers.setBlurredIcon(activity,R.drawable.powerpoint,activity, "blur(mActivity, BitmapFa…, R.drawable.powerpoint))", imageView)
                            } else {
                                imageView.setImageResource(R.drawable.powerpoint)
                            }
                        } else if (ext==AppConstants.EXT_TEXT_1||ext==AppConstants.EXT_TEXT_2) {
                            if (readOnly) {
                                androidx.activity.CommonHelpers.setBlurredIcon(activity,R.drawable.textdoc,activity, "blur(mActivity, BitmapFa…ces, R.drawable.textdoc))", imageView)
                            } else {
                                imageView.setImageResource(R.drawable.textdoc)
                            }
                        } else if (ext==AppConstants.EXT_ARCHIVE_1||ext==AppConstants.EXT_ARCHIVE_2) {
                            if (readOnly) {
                                androidx.activity.CommonHelpers.setBlurredIcon(activity,R.drawable.archive,activity, "blur(mActivity, BitmapFa…ces, R.drawable.archive))", imageView)
                            } else {
                                imageView.setImageResource(R.drawable.archive)
                            }
                        } else if (ext==AppConstants.EXT_VIDEO_1||ext==AppConstants.EXT_VIDEO_2
                            ||ext==AppConstants.EXT_VIDEO_3
                            ||ext==AppConstants.EXT_VIDEO_4
                            ||ext==AppConstants.EXT_VIDEO_5
                            ||ext==AppConstants.EXT_VIDEO_6
                            ||ext==AppConstants.EXT_VIDEO_7
                            ||ext==AppConstants.EXT_VIDEO_8)
                        {
                            if (readOnly) {
                                androidx.activity.CommonHelpers.setBlurredIcon(activity,R.drawable.video,activity, "blur(mActivity, BitmapFa…urces, R.drawable.video))", imageView)
                            } else {
                                imageView.setImageResource(R.drawable.video)
                            }
                        } else if (ext==AppConstants.EXT_VCF) {
                            if (readOnly) {
                                androidx.activity.CommonHelpers.setBlurredIcon(activity,R.drawable.vcf,activity, "blur(mActivity, BitmapFa…sources, R.drawable.vcf))", imageView)
                            } else {
                                imageView.setImageResource(R.drawable.vcf)
                            }
                        } else if (ext==AppConstants.EXT_WAV) {
                            if (readOnly) {
                                androidx.activity.CommonHelpers.setBlurredIcon(activity,R.drawable.wav_icon,activity, "blur(mActivity, BitmapFa…es, R.drawable.wav_icon))", imageView)
                            } else {
                                imageView.setImageResource(R.drawable.wav_icon)
                            }
                        } else {
                            // Any extension not matched above, including the whole name of a file
                            // without a dot, shows R.drawable.other.
                            if (readOnly) {
                                androidx.activity.CommonHelpers.setBlurredIcon(activity,R.drawable.other,activity, "blur(mActivity, BitmapFa…urces, R.drawable.other))", imageView)
                            } else {
                                imageView.setImageResource(R.drawable.other)
                            }
                        }

                        // The title text follows the same alignment rule as the image. It is
                        // always placed below the image through topToBottom, and then pinned to
                        // the end, to both sides, or to the start.
                        if (questionModel.imageAlign!=null&&questionModel.imageAlign.isNotEmpty() && questionModel.questionTypeId==AppConstants.QUESTION_TYPE_IMAGE){

                            val textLayoutParams = ConstraintLayout.LayoutParams(
                                ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.MATCH_PARENT
                            )
                            if (questionModel.imageAlign== "Right") {
                                textLayoutParams.topToBottom = imageView.id
                                textLayoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                            } else if (questionModel.imageAlign== "Center") {
                                textLayoutParams.topToBottom = imageView.id
                                textLayoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                                textLayoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                            } else {
                                textLayoutParams.topToBottom = imageView.id
                                textLayoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                            }
                            titleTextView.setLayoutParams(textLayoutParams)
                        }


                        imageLayout.addView(answerBinding.root)
                        // Every attachment view gets its own listener, built from the file name,
                        // the question and this adapter.
                        answerBinding.root.setOnClickListener(
                            QuestionClickListener(
                                answer,
                                questionModel,
                                this, 4
                            )
                        )
                        // setOnClickListener makes the view clickable, so this call must come
                        // after it. Moving it earlier would let read-only rows accept taps again.
                        answerBinding.root.setClickable(!readOnly)
                    }


                }

            } else if (questions[position].questionTypeId == AppConstants.QUESTION_TYPE_LINK) {
                // LINK rows register their click helper before the text is set, while ACTION_LINK
                // rows below register their helper after it. In both cases the detail is shown
                // underlined after the bold title.
                AppUtils.setDetailClick(activity,holder.binding.titleText,questions[position].detail)
                holder.binding.titleText.text =
                    HtmlCompat.fromHtml("<b>" + questions[position].questionTitle + "</b>: <u>" +questions[position].detail + "</u>", HtmlCompat.FROM_HTML_MODE_LEGACY)
            } else if (questions[position].questionTypeId == AppConstants.QUESTION_TYPE_ACTION_LINK) {
                holder.binding.titleText.text =
                    HtmlCompat.fromHtml("<b>" + questions[position].questionTitle + "</b>: <u>" +questions[position].detail + "</u>", HtmlCompat.FROM_HTML_MODE_LEGACY)
                AppUtils.setDetailTapListener(activity,holder.binding.titleText,questions[position].detail)
            } else if (questions[position].questionTypeId !=0){
                // The builder produces the title in bold, then ": ", then the detail. For example,
                // title "Score" and detail "80" give "Score: 80", with bold on the range 0 to 5.
                val builder = SpannableStringBuilder()

                val boldSpan = StyleSpan(Typeface.BOLD)
                var boldStart = builder.length
                builder.append(questions[position].questionTitle)
                builder.setSpan(
                    boldSpan, boldStart, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )

                builder.append(": ")

                builder.append(questions[position].detail)
                // The background span starts at title length plus 2, which skips the ": "
                // separator. In the "Score: 80" example it covers the range 7 to 9, so only "80"
                // is coloured. A status colour of -1 leaves the detail without a background.
                if (statusColor!=-1){
                    builder.setSpan(
                        RoundedBackgroundSpan(
                            statusColor, if (statusColor != -1) Color.WHITE else Color.DKGRAY
                        ),
                        questions[position].questionTitle.length + 2,
                        builder.toString().length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

                holder.binding.titleText.text = builder
            }

            // The title blur is changed only while AnswerState.current equals BLUR_STATE. In any
            // other state the title keeps whatever blur it already had.
            if (AnswerState.current != null && AnswerState.current==AppConstants.BLUR_STATE){
                if (readOnly){
                    AppUtils.applyBlurEffect(holder.binding.titleText)
                }else {
                    AppUtils.clearBlurEffect(holder.binding.titleText)
                }
            }
            // Verification rows are filled only when the detail contains both "&" and ":". The
            // values are then read by position, not by their labels.
            if (questions[position].isSAIdVerification) {
                if (questions[position].detail.contains("&",false)
                    && questions[position].detail.contains(":",false)) {
                    holder.binding.phoneLayout.visibility = View.VISIBLE
                    holder.binding.emailLayout.visibility = View.VISIBLE
                    holder.binding.icon.setImageResource(R.drawable.right_icon_sa)
                    holder.binding.emailLabel.text =
                        activity.resources.getString(R.string.valid_id_number)
                    holder.binding.emailLabel.textSize = 16.0f
                    holder.binding.emailLabel.setTextColor(
                        ContextCompat.getColor(activity, R.color.color_text_green)
                    )
                    // Detail is "<value>&<label>:<value>,<label>:<value>,..."
                    val myStrings = questions[position].detail.split("&") as ArrayList<String>
                    // The part before "&" is the value shown after the bold title. It gets the
                    // same status-coloured span layout as ordinary rows.
                    val nameValue = myStrings[0].toString()
                    val builder = SpannableStringBuilder()
                    val boldSpan = StyleSpan(Typeface.BOLD)
                    var boldStart = builder.length
                    builder.append(questions[position].questionTitle)
                    builder.setSpan(
                        boldSpan, boldStart, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    builder.append(": ")
                    builder.append(nameValue)
                    if (statusColor!=-1) {
                        builder.setSpan(
                            RoundedBackgroundSpan(
                                statusColor,
                                if (statusColor != -1) Color.WHITE else Color.DKGRAY
                            ),
                            questions[position].questionTitle.length + 2,
                            builder.toString().length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    holder.binding.titleText.text = builder
                    // The part after "&" must split into at least four comma-separated pairs, each
                    // with a colon. Fewer pairs, or a pair without a colon, make the indexing
                    // below throw.
                    val splittedArray = myStrings[1].toString().split(",") as ArrayList<String>

                    // The first pair fills phoneValue with its label and emailValue with its
                    // value. The second pair fills phoneLabel and addressLabel, the third fills
                    // addressValue and noteText, and the fourth fills nameLabel and nameValue.
                    var myValue = splittedArray[0]
                    var temp = myValue.split(":")
                    val phoneValue = temp[0].toString()
                    holder.binding.phoneValue.text = phoneValue
                    val emailValue = temp[1].toString()
                    holder.binding.emailValue.text = emailValue

                    myValue = splittedArray[1]
                    temp = myValue.split(":")
                    val contactValue = temp[0].toString()
                    holder.binding.phoneLabel.text = contactValue
                    val contactDetail = temp[1].toString()
                    holder.binding.addressLabel.text = contactDetail

                    myValue = splittedArray[2]
                    temp = myValue.split(":")
                    val addressValue = temp[0].toString()
                    holder.binding.addressValue.text = addressValue
                    val addressDetail = temp[1].toString()
                    holder.binding.noteText.text = addressDetail

                    myValue = splittedArray[3]
                    temp = myValue.split(":")
                    val nameLabel = temp[0].toString()
                    holder.binding.nameLabel.text = nameLabel
                    val nameText = temp[1].toString()
                    holder.binding.nameValue.text = nameText
                    // The loading dialog is dismissed once a verification row has been filled in.
                    // If getInstance returns null, nothing is dismissed.
                    LoadingDialogManager.getInstance()?.dismiss(activity)
                }
            }else {
                // A reused holder may have shown verification details, so the phone and email
                // blocks are hidden for other rows.
                holder.binding.phoneLayout.visibility = View.GONE
                holder.binding.emailLayout.visibility = View.GONE
            }

        } else if (holder is SectionViewHolder) {
            // A new nested adapter is made on each bind, so a recycled section row always shows
            // the sectionGroupQuestions of its current position.
            val sectionGroupAdapter = SectionGroupAdapter(
                activity,
                questions[position].sectionGroupQuestions,readOnly
            )
            holder.binding.recyclerView.adapter = sectionGroupAdapter
            // Nested scrolling is turned off through both the view property and ViewCompat. This
            // lets the outer list handle scrolling, so the inner list does not take scroll
            // gestures.
            holder.binding.recyclerView.isNestedScrollingEnabled = false
            ViewCompat.setNestedScrollingEnabled(holder.binding.recyclerView, false)

        }
    }
}
