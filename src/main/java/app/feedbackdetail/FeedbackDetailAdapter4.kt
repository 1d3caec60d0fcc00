/*
 * Binds a list of QuestionModel entries to rows on the feedback detail screen. getItemViewType
 * sorts each entry into view type 0 (repetitive), TYPE_SECTION or TYPE_NORMAL. onCreateViewHolder
 * inflates a GroupHolder holding a nested list for the first two and a DetailHolder for the last,
 * and onBindViewHolder fills them. Detail rows take their layout from getQuestionTypeId():
 * title-only and image types list comma-separated attachments, contact and link types show an
 * underlined detail with an AppUtils handler, and any other type shows a bold title with a colored
 * detail. The useBlur flag reaches every branch and the nested GroupAdapter and SectionAdapter; it
 * blurs text, images and icons and makes attachment rows unclickable.
 */
package app.feedbackdetail

import androidx.core.text.HtmlCompat
import android.annotation.SuppressLint
import android.graphics.BitmapFactory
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
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.app.magnitudegoldkotlin.ui.feedbackdetail.FeedbackDetailActivity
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
import androidx.activity.ActivityStore

/**
 * Rows are read from questions by adapter position on every bind, so the list and the item count
 * come from the same object. useBlur is fixed for the adapter's lifetime; to change it, a new
 * adapter must be built.
 */
class FeedbackDetailAdapter4(@JvmField val activity: FeedbackDetailActivity, val questions: ArrayList<QuestionModel>, val useBlur: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The repetitive type uses the literal 0 in both getItemViewType and onCreateViewHolder, so
     * these two values must stay distinct from 0 and from each other.
     */
    val TYPE_NORMAL = 1
    val TYPE_SECTION = 2

    override fun getItemCount(): Int {
        return questions.size
    }

    override fun getItemViewType(position: Int): Int {
        // isRepetitive is checked before isSection, so an entry flagged as both gets type 0. For
        // example, isRepetitive=false and isSection=true gives TYPE_SECTION (2). Types 0 and 2
        // both bind through GroupHolder.
        return if (questions[position].isRepetitive) 0 else if (questions[position].isSection) TYPE_SECTION else TYPE_NORMAL
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is DetailHolder) {
            // The status color is worked out once per bind from isQuestionPassed. Both the
            // plain-text branch and the isSAIdVerification branch reuse it for the detail
            // highlight.
            val color = AppUtils.getStatusColor(questions[position].isQuestionPassed)
            // Holders are recycled, so attachment rows added on an earlier bind must be cleared
            // here. Otherwise they would pile up under whichever question now uses this holder.
            holder.binding.contactList.removeAllViews()
            if (questions[position].getQuestionTypeId() == AppConstants.TYPE_TITLE_ONLY || questions[position].getQuestionTypeId() == AppConstants.TYPE_IMAGE) {
                // The title is wrapped in <b> and parsed as HTML, so any markup inside the title
                // is interpreted rather than shown literally.
                holder.binding.titleText.setText(HtmlCompat.fromHtml("<b>" + questions[position].getQuestionTitle() + "</b>", HtmlCompat.FROM_HTML_MODE_LEGACY))
                // If the detail is empty, no attachment rows are added for these types; only the
                // bold title shows.
                if (questions[position].detail.length > 0) {
                    val model = questions[position]
                    val layout = holder.binding.contactList
                    layout.visibility = View.VISIBLE
                    layout.removeAllViews()
                    // Attachment paths are stored comma separated in the detail
                    var paths = ArrayList<String>()
                    // A detail without a comma becomes a single path. split keeps empty pieces:
                    // "a.png,,b.pdf" gives ["a.png", "", "b.pdf"], and a trailing comma adds a
                    // final empty entry. The blank check below skips these empty entries.
                    if (model.detail.contains(",")) {
                        paths = model.detail.split(",") as ArrayList<String>
                    } else {
                        paths.add(model.detail)
                    }
                    for (path in paths) {
                        if (!path.isNullOrBlank()) {
                            // Each path gets its own inflated attachment view, which is added to
                            // contactList at the end of the loop body.
                            val attachmentBinding = AttachmentImageBinding.inflate(LayoutInflater.from(activity), null, false)
                            val imageAlign = model.imageAlign
                            val imageView = attachmentBinding.imageView
                            val textView = attachmentBinding.titleText
                            // Custom caption placement applies only when imageAlign is set and the
                            // question is TYPE_IMAGE. The caption always sits below the image.
                            // "Right" pins it to the end, "Center" to both sides, and any other
                            // value, including "right" in lower case, pins it to the start.
                            if (!imageAlign.isNullOrEmpty() && model.getQuestionTypeId() == AppConstants.TYPE_IMAGE) {
                                val textParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
                                if (model.imageAlign.equals("Right")) {
                                    textParams.topToBottom = imageView.id
                                    textParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                                } else if (model.imageAlign.equals("Center")) {
                                    textParams.topToBottom = imageView.id
                                    textParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                                    textParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                                } else {
                                    textParams.topToBottom = imageView.id
                                    textParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                                }
                                textView.layoutParams = textParams
                            }
                            // The caption shows the raw stored path, not a display name.
                            textView.text = path
                            if (useBlur) {
                                AppUtils.applyBlurEffect(textView)
                            } else {
                                AppUtils.clearBlurEffect(textView)
                            }
                            val url = model.getURL()
                            // This 40sdp size stays in effect for the icon branches. The image
                            // branch replaces the params with new MATCH_PARENT ones, so this size
                            // is discarded there.
                            imageView.layoutParams.width = activity.resources.getDimension(R.dimen._40sdp).toInt()
                            imageView.layoutParams.height = activity.resources.getDimension(R.dimen._40sdp).toInt()
                            // The extension is the text after the last dot, lowercased, so
                            // "Report.PDF" gives "pdf". With no dot, lastIndexOf returns -1 and
                            // the whole path is used: "readme" gives "readme", which falls through
                            // to the else icon unless it matches a constant.
                            val extension = path.substring(path.lastIndexOf(".") + 1, path.length).lowercase()
                            when (extension) {
                                AppConstants.EXT_JPG, AppConstants.EXT_JPEG, AppConstants.EXT_PNG, AppConstants.EXT_GIF, AppConstants.EXT_BMP -> {
                                    val imageParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                                    val alignment = model.imageAlign
                                    // Image placement follows the same alignment rule as the
                                    // caption: "Right" pins to the end, "Center" centers on all
                                    // four sides, and anything else pins to the start.
                                    if (!alignment.isNullOrEmpty() && model.getQuestionTypeId() == AppConstants.TYPE_IMAGE) {
                                        if (model.imageAlign.equals("Right")) {
                                            imageParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                                        } else if (model.imageAlign.equals("Center")) {
                                            imageParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                                            imageParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                                            imageParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                                            imageParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                                        } else {
                                            imageParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                                        }
                                    }
                                    imageView.layoutParams = imageParams
                                    // The image URL is model.getURL() followed by the path.
                                    // dontTransform clears Glide's default transformations, so in
                                    // the blur branch BlurTransformation is the only one applied.
                                    // Only the unblurred load sets DiskCacheStrategy.ALL.
                                    if (useBlur) {
                                        com.bumptech.glide.Glide.with(activity).load(url + path).placeholder(R.drawable.image).dontTransform()
                                            .transform(BlurTransformation(activity)).into(imageView)
                                    } else {
                                        com.bumptech.glide.Glide.with(activity).load(url + path).placeholder(R.drawable.image).dontTransform()
                                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(imageView)
                                    }
                                    // An explicit size is applied only for TYPE_IMAGE when both
                                    // height and width are non-empty, neither equals "0", and
                                    // AppUtils.isImageSizeValid accepts them. Otherwise the image
                                    // keeps its MATCH_PARENT params.
                                    if (model.getQuestionTypeId() == AppConstants.TYPE_IMAGE) {
                                        if (!model.imageHeight.isNullOrEmpty()) {
                                            if (!model.imageWidth.isNullOrEmpty() && model.imageHeight != "0" && model.imageWidth != "0") {
                                                if (AppUtils.isImageSizeValid(activity, model.imageWidth, model.imageHeight)) {
                                                    imageView.scaleType = ImageView.ScaleType.FIT_XY
                                                    AppUtils.setImageViewSize(model.imageHeight.toDouble(), model.imageWidth.toDouble(), activity, imageView)
                                                }
                                            }
                                        }
                                    }
                                }
                                // Non-image attachments show a bundled icon chosen by extension.
                                // When blurred, the icon resource is decoded to a bitmap and
                                // passed through ActivityStore.blurBitmap instead of being set
                                // directly.
                                AppConstants.EXT_PDF -> {
                                    if (useBlur) {
                                        imageView.setImageBitmap(ActivityStore.blurBitmap(activity, BitmapFactory.decodeResource(activity.resources, R.drawable.pdf)))
                                    } else {
                                        imageView.setImageResource(R.drawable.pdf)
                                    }
                                }
                                AppConstants.EXT_DOC, AppConstants.EXT_DOCX, AppConstants.EXT_DOCM, AppConstants.EXT_ODT, AppConstants.EXT_RTF -> {
                                    if (useBlur) {
                                        imageView.setImageBitmap(ActivityStore.blurBitmap(activity, BitmapFactory.decodeResource(activity.resources, R.drawable.word)))
                                    } else {
                                        imageView.setImageResource(R.drawable.word)
                                    }
                                }
                                AppConstants.EXT_XLS, AppConstants.EXT_XLSX, AppConstants.EXT_CSV, AppConstants.EXT_XLSM, AppConstants.EXT_ODS -> {
                                    if (useBlur) {
                                        imageView.setImageBitmap(ActivityStore.blurBitmap(activity, BitmapFactory.decodeResource(activity.resources, R.drawable.excel)))
                                    } else {
                                        imageView.setImageResource(R.drawable.excel)
                                    }
                                }
                                AppConstants.EXT_PPT, AppConstants.EXT_PPTX, AppConstants.EXT_PPS, AppConstants.EXT_ODP -> {
                                    if (useBlur) {
                                        imageView.setImageBitmap(ActivityStore.blurBitmap(activity, BitmapFactory.decodeResource(activity.resources, R.drawable.powerpoint)))
                                    } else {
                                        imageView.setImageResource(R.drawable.powerpoint)
                                    }
                                }
                                AppConstants.EXT_TXT, AppConstants.EXT_LOG -> {
                                    if (useBlur) {
                                        imageView.setImageBitmap(ActivityStore.blurBitmap(activity, BitmapFactory.decodeResource(activity.resources, R.drawable.textdoc)))
                                    } else {
                                        imageView.setImageResource(R.drawable.textdoc)
                                    }
                                }
                                AppConstants.EXT_ZIP, AppConstants.EXT_RAR -> {
                                    if (useBlur) {
                                        imageView.setImageBitmap(ActivityStore.blurBitmap(activity, BitmapFactory.decodeResource(activity.resources, R.drawable.archive)))
                                    } else {
                                        imageView.setImageResource(R.drawable.archive)
                                    }
                                }
                                AppConstants.EXT_MP4, AppConstants.EXT_MOV, AppConstants.EXT_AVI, AppConstants.EXT_MKV, AppConstants.EXT_WMV,
                                AppConstants.EXT_FLV, AppConstants.EXT_3GP, AppConstants.EXT_WEBM -> {
                                    if (useBlur) {
                                        imageView.setImageBitmap(ActivityStore.blurBitmap(activity, BitmapFactory.decodeResource(activity.resources, R.drawable.video)))
                                    } else {
                                        imageView.setImageResource(R.drawable.video)
                                    }
                                }
                                AppConstants.EXT_VCF -> {
                                    if (useBlur) {
                                        imageView.setImageBitmap(ActivityStore.blurBitmap(activity, BitmapFactory.decodeResource(activity.resources, R.drawable.vcf)))
                                    } else {
                                        imageView.setImageResource(R.drawable.vcf)
                                    }
                                }
                                AppConstants.EXT_WAV -> {
                                    if (useBlur) {
                                        imageView.setImageBitmap(ActivityStore.blurBitmap(activity, BitmapFactory.decodeResource(activity.resources, R.drawable.wav_icon)))
                                    } else {
                                        imageView.setImageResource(R.drawable.wav_icon)
                                    }
                                }
                                else -> {
                                    if (useBlur) {
                                        imageView.setImageBitmap(ActivityStore.blurBitmap(activity, BitmapFactory.decodeResource(activity.resources, R.drawable.other)))
                                    } else {
                                        imageView.setImageResource(R.drawable.other)
                                    }
                                }
                            }
                            val root = attachmentBinding.root
                            layout.addView(root)
                            // A tap hands the raw path and its question to the activity, which
                            // resolves and opens the attachment.
                            root.setOnClickListener { activity.openAttachment(path, model) }
                            // This must come after setOnClickListener, because Android's
                            // setOnClickListener makes the view clickable. Setting it afterwards
                            // is what leaves blurred attachments unclickable.
                            root.isClickable = !useBlur
                        }
                    }
                }
            } else if (questions[position].getQuestionTypeId() == AppConstants.TYPE_CONTACT) {
                // Contact rows show "Title: detail" with the detail underlined. The detail string
                // is also handed to AppUtils.setDetailClick on the title view.
                AppUtils.setDetailClick(activity, holder.binding.titleText, questions[position].detail)
                holder.binding.titleText.setText(HtmlCompat.fromHtml("<b>" + questions[position].getQuestionTitle() + "</b>: <u>" + questions[position].detail + "</u>", HtmlCompat.FROM_HTML_MODE_LEGACY))
            } else if (questions[position].getQuestionTypeId() == AppConstants.TYPE_LINK) {
                // Link rows use the same bold title and underlined detail, with the tap behaviour
                // coming from AppUtils.setDetailTapListener.
                holder.binding.titleText.setText(HtmlCompat.fromHtml("<b>" + questions[position].getQuestionTitle() + "</b>: <u>" + questions[position].detail + "</u>", HtmlCompat.FROM_HTML_MODE_LEGACY))
                AppUtils.setDetailTapListener(activity, holder.binding.titleText, questions[position].detail)
            } else {
                // Every other question type shows a bold title, a ": " separator and the detail,
                // with the detail optionally highlighted.
                val spannable = SpannableStringBuilder()
                // Bold span
                val boldSpan = StyleSpan(Typeface.BOLD)
                spannable.append(questions[position].getQuestionTitle())
                // The bold span covers only the title. It is set before ": " is appended, and its
                // end is exclusive, so text appended afterwards is not bolded.
                spannable.setSpan(boldSpan, 0, spannable.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                spannable.append(": ")
                spannable.append(questions[position].detail)
                // Apply background color only to the detail part
                if (color != -1) {
                    val backgroundColorSpanCustom = RoundedBackgroundSpan(
                        color,
                        if (color != -1) Color.WHITE else Color.DKGRAY
                    )
                    spannable.setSpan(
                        backgroundColorSpanCustom,
                        questions[position].getQuestionTitle().length + 2,
                        spannable.toString().length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                holder.binding.titleText.setText(spannable)
            }
            // The title blur is set or cleared only while AnswerState.current equals
            // ANSWER_STATE_CODE. In any other state, this bind leaves the title's blur untouched.
            if (AnswerState.current == AppConstants.ANSWER_STATE_CODE) {
                if (useBlur) {
                    AppUtils.applyBlurEffect(holder.binding.titleText)
                } else {
                    AppUtils.clearBlurEffect(holder.binding.titleText)
                }
            }
            if (questions[position].isSAIdVerification) {
                // Both separators must be present before the detail is parsed. Otherwise the phone
                // and email blocks are hidden. The expected shape is
                // "shown&v1:l1,v2:l2,v3:l3,v4:l4".
                if (questions[position].detail.contains("&") && questions[position].detail.contains(":")) {
                    holder.binding.phoneLayout.setVisibility(View.VISIBLE)
                    val value = questions[position].getDetail()
                    holder.binding.phoneLayout.setVisibility(View.VISIBLE)
                    holder.binding.emailLayout.setVisibility(View.VISIBLE)
                    holder.binding.icon.setImageResource(R.drawable.right_icon_sa)
                    val label = activity.resources.getString(R.string.valid_id_number)
                    holder.binding.emailLabel.setText(label)
                    holder.binding.emailLabel.setTextSize(16f)
                    holder.binding.emailLabel.setTextColor(ContextCompat.getColor(activity, R.color.color_text_green))
                    // Only the first two &-separated parts are read. items[0] is the text shown
                    // after the title, and items[1] carries the comma-separated value:label pairs.
                    val items = value.split("&") as ArrayList<String>
                    val questionDetail = items.get(0).toString()
                    val spannable = SpannableStringBuilder()
                    // Bold span
                    val boldSpan = StyleSpan(Typeface.BOLD)
                    spannable.append(questions[position].getQuestionTitle())
                    spannable.setSpan(boldSpan, 0, spannable.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    spannable.append(": ")
                    spannable.append(questionDetail)
                    // Apply background color only to the detail part
                    if (color != -1) {
                        val backgroundColorSpanCustom = RoundedBackgroundSpan(
                            color,
                            if (color != -1) Color.WHITE else Color.DKGRAY
                        )
                        // This uses the same highlight range as the plain-text branch, but the
                        // range is measured against the shortened detail from items[0].
                        spannable.setSpan(
                            backgroundColorSpanCustom,
                            questions[position].getQuestionTitle().length + 2,
                            spannable.toString().length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    holder.binding.titleText.setText(spannable)
                    val idNumber = items[1].toString()
                    // Indices 0 to 3 of the comma split are read, and both sides of each colon.
                    // items[1] must therefore hold at least four pairs, each with a colon.
                    val splittedArray = idNumber.split(",") as ArrayList<String>
                    // In the first pair, the value goes to phoneValue and the label to nameLabel.
                    val phoneString = splittedArray[0]
                    val phoneSplittedArray = phoneString.split(":")
                    val phoneNumber = phoneSplittedArray[0]
                    holder.binding.phoneValue.setText(phoneNumber)
                    val phoneLabel = phoneSplittedArray[1]
                    holder.binding.nameLabel.setText(phoneLabel)
                    //Address
                    val addressString = splittedArray[1]
                    val addressSplittedArray = addressString.split(":")
                    val addressNumber = addressSplittedArray[0]
                    holder.binding.emailValue.setText(addressNumber)
                    val addressLabel = addressSplittedArray[1]
                    holder.binding.addressLabel.setText(addressLabel)
                    //Name
                    val nameString = splittedArray[2]
                    val nameSplittedArray = nameString.split(":")
                    val nameNumber = nameSplittedArray[0]
                    holder.binding.addressValue.setText(nameNumber)
                    val nameLabel = nameSplittedArray[1]
                    holder.binding.phoneLabel.setText(nameLabel)
                    // In the fourth pair, the value goes to nameValue and the label to noteText.
                    val doBString = splittedArray[3]
                    val doBSplittedArray = doBString.split(":")
                    val doB = doBSplittedArray[0]
                    holder.binding.nameValue.setText(doB)
                    val dOB = doBSplittedArray[1]
                    holder.binding.noteText.setText(dOB)
                    // The shared loading dialog is dismissed once this row has been filled. The
                    // safe call skips this when getInstance returns null.
                    LoadingDialogManager.getInstance()?.dismiss(activity)
                } else {
                    holder.binding.phoneLayout.setVisibility(View.GONE)
                    holder.binding.emailLayout.setVisibility(View.GONE)
                }
            } else {
                // For questions without isSAIdVerification, only phoneLayout is hidden;
                // emailLayout keeps whatever visibility it already has.
                holder.binding.phoneLayout.setVisibility(View.GONE)
            }
        } else if (holder is GroupHolder) {
            holder.binding.recyclerView.setVisibility(View.VISIBLE)
            // The adapter is cleared first so that a recycled holder does not keep the previous
            // entry's nested list when this entry has neither group nor section questions.
            holder.binding.recyclerView.setAdapter(null)
            if (!questions[position].groupQuestions.isNullOrEmpty()) {
                // groupQuestions takes precedence. sectionQuestions are used only when there are
                // no group questions and the entry is flagged isSection. Nested scrolling is
                // turned off so the inner list does not scroll on its own inside this outer list.
                holder.binding.recyclerView.setAdapter(GroupAdapter(activity, questions[position].groupQuestions, useBlur))
                holder.binding.recyclerView.setNestedScrollingEnabled(false)
                ViewCompat.setNestedScrollingEnabled(holder.binding.recyclerView, false)
            } else if (questions[position].isSection) {
                if (!questions[position].sectionQuestions.isNullOrEmpty()) {
                    holder.binding.recyclerView.setAdapter(SectionAdapter(activity, questions[position].sectionQuestions, useBlur))
                    holder.binding.recyclerView.setNestedScrollingEnabled(false)
                    ViewCompat.setNestedScrollingEnabled(holder.binding.recyclerView, false)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holder: RecyclerView.ViewHolder? = null
        val layoutInflater = LayoutInflater.from(activity)
        // Types 0 and TYPE_SECTION both inflate FeedbackListBaseBinding into a GroupHolder, and
        // TYPE_NORMAL inflates ContactInfoRowBinding into a DetailHolder. The binding is inflated
        // with attachToParent=false, because RecyclerView attaches the row itself.
        if (viewType == 0) {
            val binding1 = FeedbackListBaseBinding.inflate(layoutInflater, parent, false)
            holder = GroupHolder(binding1)
        } else if (viewType == TYPE_NORMAL) {
            val binding1 = ContactInfoRowBinding.inflate(layoutInflater, parent, false)
            holder = DetailHolder(binding1)
        } else if (viewType == TYPE_SECTION) {
            val binding = FeedbackListBaseBinding.inflate(layoutInflater, parent, false)
            holder = GroupHolder(binding)
        }
        return holder!!
    }

    /**
     * The holders only keep their binding; every view is filled in onBindViewHolder on each bind.
     */
    inner class DetailHolder(val binding: ContactInfoRowBinding) : RecyclerView.ViewHolder(binding.root)
    inner class GroupHolder(val binding: FeedbackListBaseBinding) : RecyclerView.ViewHolder(binding.root)
}
