/*
 * Binds each question row of a feedback detail list and picks the row's content by question type.
 * Attachment and image questions get one thumbnail tile with a file-name caption for each
 * comma-separated entry in detail. Clickable and tappable types show an underlined detail with a
 * listener from AppUtils. Every other type shows a bold title followed by the detail on a rounded
 * background in the status color. Questions are sorted by childPosition on every bind, so position
 * indexes that order, not the list as passed in. isPreview routes images and icons through the
 * blur paths and makes tiles not clickable, and flagged ID rows are split into labeled fields by
 * setIdVerification.
 */
package app.feedbackdetail

import androidx.activity.ActivityStore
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
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AttachmentImageBinding
import app.databinding.ContactInfoRowBinding
import app.databinding.FeedbackListBaseBinding
import app.util.AppConstants
import app.util.AppUtils
import app.util.BlurTransformation
import app.util.LoadingDialogManager
import app.util.RoundedBackgroundSpan
import com.app.magnitudegoldkotlin.ui.feedbackdetail.FeedbackDetailActivity
import com.bumptech.glide.Glide
import com.talvatec.data.QuestionModel
import com.talvatec.mia.R
import java.util.Locale
import state.AnswerState

/**
 * Rows come from questions, sorted per bind by ChildPositionComparator. activity supplies
 * resources, the inflater, the Glide context and the openAttachment callback. isPreview selects
 * the blurred, non-clickable rendering.
 */
class FeedbackDetailGroupQuestionAdapter(
    val activity: FeedbackDetailActivity,
    private val questions: ArrayList<QuestionModel>,
    private val isPreview: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * onCreateViewHolder maps this value to a HeaderViewHolder, but getItemViewType only ever
     * returns TYPE_ITEM, so every row is built as a QuestionViewHolder.
     */
    private val TYPE_HEADER = 0 // Identifies the header row
    private val TYPE_ITEM = 1 // Identifier for the recycler view item


    /**
     * Each call sorts questions into a new list and reads sortedQuestion[position], so the
     * questions list itself keeps its original order.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
    {
        if (holder is QuestionViewHolder)
        {
            // sortedWith is stable, so questions that share a childPosition keep their relative
            // order from the questions list.
            val childPositionCompratro = ChildPositionComparator()
            val sortedQuestion = questions.sortedWith(childPositionCompratro)

            // The color is reused for the detail background here and in setIdVerification. A value
            // of -1 means no color, and the background span is then skipped.
            val color = AppUtils.getStatusColor(sortedQuestion[position].isQuestionPassed)

            // A recycled holder may still carry tiles and a visible list from another row, so the
            // list is cleared and hidden before any branch runs. Only the attachment branch shows
            // it again.
            holder.binding.contactList.removeAllViews()
            holder.binding.contactList.visibility = View.GONE

            if (sortedQuestion[position].questionTypeId == AppConstants.QUESTION_TYPE_ATTACHMENT ||
                sortedQuestion[position].questionTypeId == AppConstants.QUESTION_TYPE_IMAGE) {

                // The title is wrapped in <b> and parsed as HTML, so markup characters inside
                // questionTitle are interpreted as well.
                holder.binding.titleText.text = HtmlCompat.fromHtml("<b>${sortedQuestion[position].questionTitle}</b>", HtmlCompat.FROM_HTML_MODE_LEGACY)

                // With an empty detail the row shows only the title, and the list stays hidden.
                if (sortedQuestion[position].detail.isNotEmpty()) {
                    val question  = sortedQuestion[position]
                    val linearLayout = holder.binding.contactList
                    linearLayout.visibility = View.VISIBLE
                    linearLayout.removeAllViews()
                    var photo_files = ArrayList<String>()

                    // detail holds file names separated by commas, so 'a.jpg,b.pdf' gives two
                    // tiles. Without a comma the whole string is a single entry.
                    if (question.detail.contains(",", false))
                    {
                        photo_files = question.detail.split(",") as ArrayList<String>
                    }
                    else{
                        photo_files.add(question.detail)
                    }
                    for (photo in photo_files) {
                        // Blank entries are skipped, such as the empty piece after a trailing
                        // comma in 'a.jpg,', so no empty tile is added.
                        if (photo != null && !photo.isBlank()) {
                            // The tile is inflated without a parent and attached by addView at the
                            // end of this loop body.
                            var view = AttachmentImageBinding.inflate(LayoutInflater.from(activity), null, false)
                            // The caption under the thumbnail is the file name itself.
                            view.titleText.text = photo
                            if (isPreview)
                            {
                                AppUtils.applyBlurEffect(view.titleText)
                            }
                            else{
                                AppUtils.clearBlurEffect(view.titleText)
                            }
                            // URL is joined directly before the file name, so it must already end
                            // with its separator: for 'base/' and 'a.jpg', Glide loads
                            // 'base/a.jpg'.
                            var url = question.URL

                            // Every tile starts as a fixed 40sdp square. Image extensions replace
                            // these params below with MATCH_PARENT params.
                            view.imageView.layoutParams.width = activity.resources.getDimension(R.dimen._40sdp).toInt()
                            view.imageView.layoutParams.height = activity.resources.getDimension(R.dimen._40sdp).toInt()

                            // The extension is the text after the last dot: 'report.final.PDF'
                            // gives 'PDF', which is lowercased before matching. A name with no dot
                            // yields the whole name, because lastIndexOf returns -1 and substring
                            // then starts at 0.
                            val file_name =
                                photo.substring(photo.lastIndexOf(".") + 1, photo.length)
                            // Each branch picks the thumbnail for one group of extensions, and
                            // anything not listed falls to the else branch.
                            when (file_name.lowercase(Locale.ROOT)) {
                                AppConstants.IMAGE_EXTENSION_1, AppConstants.IMAGE_EXTENSION_2, AppConstants.IMAGE_EXTENSION_3, AppConstants.IMAGE_EXTENSION_4, AppConstants.IMAGE_EXTENSION_5 -> {
                                    // Image thumbnails fill their parent. The constraints below
                                    // place them only for QUESTION_TYPE_IMAGE rows with a
                                    // non-empty imageAlign; other rows get no parent constraints.
                                    val param = ConstraintLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT
                                    )

                                    val align = question.imageAlign
                                    if (align != null && align.isNotEmpty())
                                    {
                                        if (question.questionTypeId == AppConstants.QUESTION_TYPE_IMAGE)
                                        {
                                            // 'Right' pins the image to the parent end, and
                                            // 'Center' pins it to all four parent edges. Any other
                                            // non-empty value pins it to the start.
                                            if (question.imageAlign == "Right")
                                            {
                                                param.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                                            }
                                            else if (question.imageAlign == "Center")
                                            {
                                                param.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                                                param.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                                                param.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                                                param.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                                            }
                                            else
                                            {
                                                param.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                                            }

                                        }
                                    }
                                    view.imageView.setLayoutParams(param)

                                    if (isPreview)
                                    {
                                        // In preview, dontTransform clears earlier transformations
                                        // and the following transform adds BlurTransformation, so
                                        // the blur is the only transformation applied. The
                                        // placeholder shows until the load finishes.
                                        Glide.with(activity)
                                            .load("$url$photo")
                                            .placeholder(R.drawable.image)
                                            .dontTransform()
                                            .transform(BlurTransformation(activity))
                                            .into(view.imageView)
                                    }
                                    else
                                    {
                                        // DiskCacheStrategy.ALL keeps both the downloaded data and
                                        // the decoded result on disk for later binds of the same
                                        // URL.
                                        Glide.with(activity)
                                            .load("$url$photo")
                                            .placeholder(R.drawable.image)
                                            .dontTransform()
                                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                                            .into(view.imageView)
                                    }


                                    if (question.questionTypeId == AppConstants.QUESTION_TYPE_IMAGE) {
                                        // The sizes are strings. Both must be non-empty and not
                                        // '0' before any resizing is considered; otherwise the
                                        // image keeps the default scaling.
                                        if (sortedQuestion[position].imageHeight!= null &&
                                            sortedQuestion[position].imageHeight.isNotEmpty() &&
                                            sortedQuestion[position].imageWidth!= null &&
                                            sortedQuestion[position].imageWidth.isNotEmpty() &&
                                            sortedQuestion[position].imageHeight != "0" &&
                                            sortedQuestion[position].imageWidth != "0")
                                        {

                                            // AppUtils.shouldResizeImage decides from the stored
                                            // width and height. When it agrees, FIT_XY stretches
                                            // the bitmap to the view bounds, and applyAspectRatio
                                            // receives height before width.
                                            if (AppUtils.shouldResizeImage(activity,
                                                    sortedQuestion[position].imageWidth,
                                                    sortedQuestion[position].imageHeight))
                                            {
                                                view.imageView.setScaleType(ImageView.ScaleType.FIT_XY)
                                                AppUtils.applyAspectRatio(
                                                    sortedQuestion[position].imageHeight.toDouble(),
                                                    sortedQuestion[position].imageWidth.toDouble(),
                                                    activity,
                                                    view.imageView)
                                            }
                                        }
                                    }

                                }
                                // Non-image files show a fixed icon for their type. In preview the
                                // icon resource is decoded to a bitmap and passed through
                                // ActivityStore.blurBitmap instead of being set directly as a
                                // resource.
                                AppConstants.PDF_EXTENSION -> {
                                    if (isPreview)
                                    {
                                        view.imageView.setImageBitmap(ActivityStore.blurBitmap(activity, BitmapFactory
                                            .decodeResource(activity.resources, R.drawable.pdf)))
                                    }
                                    else
                                    {
                                        view.imageView.setImageResource(R.drawable.pdf)
                                    }

                                }
                                AppConstants.WORD_EXTENSION_1, AppConstants.WORD_EXTENSION_2, AppConstants.WORD_EXTENSION_3, AppConstants.WORD_EXTENSION_4, AppConstants.WORD_EXTENSION_5 -> {
                                    if (isPreview)
                                    {
                                        view.imageView.setImageBitmap(ActivityStore.blurBitmap(activity, BitmapFactory
                                            .decodeResource(activity.resources, R.drawable.word)))
                                    }
                                    else
                                    {
                                        view.imageView.setImageResource(R.drawable.word)
                                    }

                                }
                                AppConstants.EXCEL_EXTENSION_1, AppConstants.EXCEL_EXTENSION_2, AppConstants.EXCEL_EXTENSION_3, AppConstants.EXCEL_EXTENSION_4, AppConstants.EXCEL_EXTENSION_5 -> {
                                    if (isPreview)
                                    {
                                        view.imageView.setImageBitmap(ActivityStore.blurBitmap(activity, BitmapFactory
                                            .decodeResource(activity.resources, R.drawable.excel)))
                                    }
                                    else
                                    {
                                        view.imageView.setImageResource(R.drawable.excel)
                                    }

                                }
                                AppConstants.POWERPOINT_EXTENSION_1, AppConstants.POWERPOINT_EXTENSION_2, AppConstants.POWERPOINT_EXTENSION_3, AppConstants.POWERPOINT_EXTENSION_4 -> {
                                    if (isPreview)
                                    {
                                        view.imageView.setImageBitmap(ActivityStore.blurBitmap(activity, BitmapFactory
                                            .decodeResource(activity.resources, R.drawable.powerpoint)))
                                    }
                                    else
                                    {
                                        view.imageView.setImageResource(R.drawable.powerpoint)
                                    }

                                }
                                AppConstants.TEXT_EXTENSION_1, AppConstants.TEXT_EXTENSION_2 -> {
                                    if (isPreview)
                                    {
                                        view.imageView.setImageBitmap(ActivityStore.blurBitmap(activity, BitmapFactory
                                            .decodeResource(activity.resources, R.drawable.textdoc)))
                                    }
                                    else
                                    {
                                        view.imageView.setImageResource(R.drawable.textdoc)
                                    }

                                }
                                AppConstants.ARCHIVE_EXTENSION_1, AppConstants.ARCHIVE_EXTENSION_2 -> {
                                    if (isPreview)
                                    {
                                        view.imageView.setImageBitmap(ActivityStore.blurBitmap(activity, BitmapFactory
                                            .decodeResource(activity.resources, R.drawable.archive)))
                                    }
                                    else
                                    {
                                        view.imageView.setImageResource(R.drawable.archive)
                                    }

                                }
                                AppConstants.VIDEO_EXTENSION_1, AppConstants.VIDEO_EXTENSION_2, AppConstants.VIDEO_EXTENSION_3, AppConstants.VIDEO_EXTENSION_4, AppConstants.VIDEO_EXTENSION_5, AppConstants.VIDEO_EXTENSION_6, AppConstants.VIDEO_EXTENSION_7, AppConstants.VIDEO_EXTENSION_8 -> {
                                    if (isPreview)
                                    {
                                        view.imageView.setImageBitmap(ActivityStore.blurBitmap(activity, BitmapFactory
                                            .decodeResource(activity.resources, R.drawable.video)))
                                    }
                                    else
                                    {
                                        view.imageView.setImageResource(R.drawable.video)
                                    }

                                }
                                AppConstants.VCF_EXTENSION -> {
                                    if (isPreview)
                                    {
                                        view.imageView.setImageBitmap(ActivityStore.blurBitmap(activity, BitmapFactory
                                            .decodeResource(activity.resources, R.drawable.vcf)))
                                    }
                                    else
                                    {
                                        view.imageView.setImageResource(R.drawable.vcf)
                                    }

                                }
                                AppConstants.WAV_EXTENSION -> {
                                    if (isPreview)
                                    {
                                        view.imageView.setImageBitmap(ActivityStore.blurBitmap(activity, BitmapFactory
                                            .decodeResource(activity.resources, R.drawable.wav_icon)))
                                    }
                                    else
                                    {
                                        view.imageView.setImageResource(R.drawable.wav_icon)
                                    }

                                }

                                else -> {
                                    // Any extension not listed above, including a name with no
                                    // dot, gets the generic icon.
                                    if (isPreview)
                                    {
                                        view.imageView.setImageBitmap(ActivityStore.blurBitmap(activity, BitmapFactory
                                            .decodeResource(activity.resources, R.drawable.other)))
                                    }
                                    else
                                    {
                                        view.imageView.setImageResource(R.drawable.other)
                                    }

                                }
                            }

                            // The caption is placed only for QUESTION_TYPE_IMAGE rows with an
                            // imageAlign. It sits below the image and follows the same rule as the
                            // thumbnail: Right pins it to the end, Center to both sides, and any
                            // other value to the start.
                            val align = question.imageAlign
                            if (align != null && align.isNotEmpty())
                            {
                                if (question.questionTypeId == AppConstants.QUESTION_TYPE_IMAGE)
                                {
                                    val param = ConstraintLayout.LayoutParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT
                                    )

                                    if (question.imageAlign == "Right")
                                    {
                                        param.topToBottom = view.imageView.id
                                        param.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                                    }
                                    else if (question.imageAlign == "Center")
                                    {
                                        param.topToBottom = view.imageView.id
                                        param.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                                        param.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                                    }
                                    else
                                    {
                                        param.topToBottom = view.imageView.id
                                        param.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                                    }

                                    view.titleText.setLayoutParams(param)
                                }
                            }
                            // The tile is added even in preview; only its clicking is turned off.
                            linearLayout.addView(view.root)
                            // photo is captured per loop iteration, so each tile opens its own
                            // file name together with the shared question.
                            view.root.setOnClickListener {
                                activity.openAttachment(photo, question)
                            }
                            // This must come after setOnClickListener, because that call makes the
                            // view clickable; in the reverse order, preview tiles would stay
                            // clickable.
                            view.root.isClickable = !isPreview
                        }
                    }
                }
            }
            else if (sortedQuestion[position].questionTypeId == AppConstants.QUESTION_TYPE_CLICKABLE_TEXT) {

                // The listener is attached here regardless of isPreview, with the raw detail
                // string, while the view shows the title in bold and the detail underlined.
                AppUtils.setDetailClick(activity,holder.binding.titleText,sortedQuestion[position].detail)
                holder.binding.titleText.text = HtmlCompat.fromHtml("<b>${sortedQuestion[position].questionTitle}</b>: <u>${sortedQuestion[position].detail}</u>", HtmlCompat.FROM_HTML_MODE_LEGACY)
            }
            else if (sortedQuestion[position].questionTypeId == AppConstants.QUESTION_TYPE_TAPPABLE_DETAIL) {

                // The display is the same as for the clickable type. setDetailTapListener is
                // attached after the text is set and also receives the raw detail.
                holder.binding.titleText.text = HtmlCompat.fromHtml("<b>${sortedQuestion[position].questionTitle}</b>: <u>${sortedQuestion[position].detail}</u>", HtmlCompat.FROM_HTML_MODE_LEGACY)
                AppUtils.setDetailTapListener(activity,holder.binding.titleText,sortedQuestion[position].detail)
            }
            else{
                // For all other types the detail is shown as plain text after the title, built
                // with spans instead of HTML, so markup in detail is not parsed.
                var detailText = sortedQuestion[position].detail

                var spannableBuilder = SpannableStringBuilder()
                val boldSpanS = StyleSpan(Typeface.BOLD)
                spannableBuilder.append(sortedQuestion[position].questionTitle)
                // The bold span covers exactly the title. Its start is the builder length minus
                // the title length, which is 0 because the builder was empty, so title 'Score' is
                // bold over 0..5.
                spannableBuilder.setSpan(
                    boldSpanS,
                    spannableBuilder.length - "${sortedQuestion[position].questionTitle}".length,
                    spannableBuilder.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )

                // ': ' is two characters, which is why the background span below starts at title
                // length + 2.
                spannableBuilder.append(": ")

                spannableBuilder.append(detailText)


                // For title 'Score' and detail '80%', the text is 'Score: 80%' and the background
                // covers 7..10, which is only the detail. Inside this branch the text color
                // argument always resolves to Color.WHITE.
                if (color != -1)
                {
                    val backgroundSpan = RoundedBackgroundSpan(color, if (color != -1) Color.WHITE else Color.DKGRAY)

                    spannableBuilder.setSpan(
                        backgroundSpan,
                        sortedQuestion[position].questionTitle.length + 2, // Start after ": "
                        spannableBuilder.toString().length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

                holder.binding.titleText.text = spannableBuilder
            }

            // AnswerState.currentStateId is shared state read at bind time. The title is blurred
            // or cleared by isPreview only when it equals BLUR_STATE_ID; in any other state
            // neither call is made.
            if (AnswerState.currentStateId != null)
            {
                if (AnswerState.currentStateId == AppConstants.BLUR_STATE_ID)
                {
                    if (isPreview)
                    {
                        AppUtils.applyBlurEffect(holder.binding.titleText)
                    }
                    else{
                        AppUtils.clearBlurEffect(holder.binding.titleText)
                    }
                }
            }


            // The ID fields appear only for flagged rows whose detail contains both '&' and ':',
            // the separators setIdVerification splits on. Otherwise phoneLayout is hidden so a
            // recycled row does not keep old fields.
            if (sortedQuestion[position].isSAIdVerification) {
                if (sortedQuestion[position].detail.contains("&", false) &&
                    sortedQuestion[position].detail.contains(":", false))
                {
                    val detail = sortedQuestion[position].detail
                    holder.binding.phoneLayout.visibility = View.VISIBLE
                    setIdVerification(holder.binding,detail,sortedQuestion[position],color)
                    // The shared LoadingDialogManager instance is created here if absent, so
                    // dismiss always has an instance to call.
                    if (LoadingDialogManager.instance == null)
                    {
                        LoadingDialogManager.instance = LoadingDialogManager()
                    }
                    LoadingDialogManager.instance?.dismiss(activity)
                }
                else {
                    holder.binding.phoneLayout.visibility = View.GONE
                }
            }
            else {
                holder.binding.phoneLayout.visibility = View.GONE
            }

        } else if (holder is HeaderViewHolder) {
            // Nothing to bind in the header row
        }
    }

    // This function returns the number of recycler view items
    override fun getItemCount() = questions.size



    /**
     * Expects detail as the ID, '&', then at least four comma-separated 'label:value' pairs. For
     * example, '123&A:1,B:2,C:3,D:4' shows the title with 123 and the four label/value pairs in
     * fixed view pairs. Extra pairs are ignored, and the title line overwrites what
     * onBindViewHolder set.
     */
    private fun setIdVerification(binding: ContactInfoRowBinding,detail: String, item:QuestionModel, color: Int)
    {
        // These locals only alias binding views for the assignments below.
        var ed_Name: TextView
        var ed_Phone: TextView
        var ed_Email: TextView
        var ed_Address: TextView
        var saValidLable: TextView

        binding.phoneLayout.visibility = View.VISIBLE
        binding.emailLayout.visibility = View.VISIBLE
        // emailLabel becomes a status line showing the valid_id_number string in green at 16sp,
        // next to the right_icon_sa icon.
        saValidLable = binding.emailLabel
        binding.icon.setImageResource(R.drawable.right_icon_sa)
        val txt_no = activity.resources.getString(R.string.valid_id_number)
        saValidLable .setText(txt_no)
        saValidLable .setTextSize(16f)
        saValidLable .setTextColor(ContextCompat.getColor(activity,R.color.color_text_green))
        // Only the first two '&' pieces are read: [0] is the ID number and [1] holds the pairs.
        // Text after a further '&' is ignored.
        val splittedarray = detail.split("&") as ArrayList<String>
        val ID_NO = splittedarray[0].toString()

        // This uses the same bold title, ': ' and colored value layout as the default branch of
        // onBindViewHolder, with the ID number as the value.
        var spannableBuilder = SpannableStringBuilder()
        val boldSpanS = StyleSpan(Typeface.BOLD)
        spannableBuilder.append(item.questionTitle)
        spannableBuilder.setSpan(
            boldSpanS,
            spannableBuilder.length - "${item.questionTitle}".length,
            spannableBuilder.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableBuilder.append(": ")
        spannableBuilder.append(ID_NO)

        if (color != -1)
        {
            val backgroundSpan = RoundedBackgroundSpan(color, if (color != -1) Color.WHITE else Color.DKGRAY)
            spannableBuilder.setSpan(
                backgroundSpan,
                item.questionTitle.length + 2, // Start after ": "
                spannableBuilder.toString().length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        binding.titleText.text = spannableBuilder

        // Each pair is split on ':' and only [0] and [1] are used, so 'A:1:2' shows label A and
        // value 1.
        val ValidData = splittedarray[1].toString()
        val correctedData = ValidData.split(",") as ArrayList<String>
        val contact = correctedData[0].split(":")
        val contact_no_et = contact[0].toString()
        // First pair: the label goes into phoneValue and the value into addressLabel.
        ed_Name   = binding.phoneValue
        ed_Name.text = contact_no_et
        binding.addressLabel.text = contact[1].toString()

        // Second pair: the label goes into phoneLabel and the value into emailValue.
        val email = correctedData[1].split(":")
        val email_et = email[0].toString()
        ed_Phone   = binding.phoneLabel
        ed_Phone.text = email_et
        binding.emailValue.text = email[1].toString()

        // Third pair: the label goes into noteText and the value into addressValue.
        val dob_atual = correctedData[2].split(":")
        val dob_atual_et = dob_atual[0].toString()
        ed_Email   = binding.noteText
        ed_Email.text = dob_atual_et
        binding.addressValue.text = dob_atual[1].toString()

        // Fourth pair: the label goes into nameLabel and the value into nameValue.
        val address = correctedData[3].split(":")
        val address_et = address[0].toString()
        ed_Address   = binding.nameLabel
        ed_Address.text = address_et
        binding.nameValue.text = address[1].toString()


    }

    // this function inflateas the layout(giving a look to our rows)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // parent is passed only for layout params and the view is not attached (false), because
        // RecyclerView attaches rows itself.
        val inflater = LayoutInflater.from(activity)

        // Check the View Type
        val holder: RecyclerView.ViewHolder? = when (viewType) {
            // This identifies the view is the header
            TYPE_HEADER -> {
                HeaderViewHolder(FeedbackListBaseBinding.inflate(inflater, parent, false))
            }

            // This identifies the view is the non header
            // i.e we are giving inflated layout as each row for recycler view
            TYPE_ITEM -> {
                QuestionViewHolder(ContactInfoRowBinding.inflate(inflater, parent, false))
            }

            else -> null
        }
        // Any viewType other than the two constants leaves holder null and makes !! throw.
        // getItemViewType returns only TYPE_ITEM.
        return holder!!
    }




// this function returns the type of view at the particular position,
// every row uses the item layout.
    override fun getItemViewType(position: Int): Int {
        // Every position reports TYPE_ITEM, so onBindViewHolder always takes the
        // QuestionViewHolder path.
        return TYPE_ITEM
    }

    // this class represents the header row of the recycler view
    inner class HeaderViewHolder(val binding: FeedbackListBaseBinding): RecyclerView.ViewHolder(binding.root)

    // this class represents all remaining rows of your recycler view
    inner class QuestionViewHolder(val binding: ContactInfoRowBinding):
            RecyclerView.ViewHolder(binding.root)

    // Orders questions by their child position
    class ChildPositionComparator : Comparator<QuestionModel> {
        /**
         * Orders by childPosition ascending. Equal values compare as 0, which keeps the list order
         * under the stable sort used in onBindViewHolder.
         */
        override fun compare(first: QuestionModel, second: QuestionModel): Int =
            compareValues(first.childPosition, second.childPosition)
    }




}
