/*
 * Shows one row per string in imgUrls as an attachment tile. An entry equal to "plus", ignoring
 * case, becomes an add tile whose row click calls onCancel. Any other entry gets a preview picked
 * from the text after its last dot: image extensions are loaded through Glide, and every other
 * kind gets a fixed icon. Each row's right icon sends its bound position to onRemoveClick. Callers
 * fill imgUrls directly, and nothing in the adapter notifies RecyclerView when it changes.
 */
package app.callbacks

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.talvatec.mia.R
import app.databinding.RowAttachmentImgBinding
import app.util.AppConstants

class AttachmentAdapter(
    private val context: Context,
    val cancelClick: AttachmentActionListener,) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * onRemoveClick gets the position captured when the row was bound, and onCancel is raised only
     * by the "plus" tile.
     */
    interface AttachmentActionListener {
        fun onRemoveClick(position: Int)
        fun onCancel()
    }

    /**
     * getItemCount and onBindViewHolder read this list by index, so it must not change between a
     * notify call and the rebind that follows.
     */
    val imgUrls: ArrayList<String> = ArrayList()

    override fun getItemCount(): Int = imgUrls.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as AttachmentViewHolder).rowAttachmentImgBinding
        // The listener keeps the position from this bind and does not look it up again when
        // clicked.
        binding.rightIcon.setOnClickListener(ItemClickListener(position, cancelClick))
        // The row layout reads this flag, which is true only for the add tile.
        binding.setSelected(imgUrls[position].equals("plus", true))

        if (imgUrls[position].equals("plus", true)) {
            binding.leftIcon.setImageResource(R.drawable.plus_black)
            binding.rootLayout.setOnClickListener(ListItemClickListener(position))
        } else {
            // Holders are recycled, so a holder that last showed the "plus" tile would keep its
            // row click without this reset.
            binding.rootLayout.setOnClickListener(null)
            // Extension is the text after the last dot of the url
            val fileExtension = imgUrls[position].lastIndexOf(".")
            // For "docs/report.PDF", lastIndexOf gives 11 and substring(12, 15) gives "PDF". With
            // no dot it gives -1, so the whole string is used and falls to the last branch unless
            // it equals a constant.
            val fileExt = imgUrls[position].substring(fileExtension + 1, imgUrls[position].length)
            val ext = fileExt.lowercase()

            if (ext == AppConstants.IMAGE_EXT_1 || ext == AppConstants.IMAGE_EXT_2 || ext == AppConstants.IMAGE_EXT_3 || ext == AppConstants.IMAGE_EXT_4 || ext == AppConstants.IMAGE_EXT_5) {
                // The image is resized to 100 by 200, shows R.drawable.image while loading and is
                // cached on disk.
                Glide.with(context).load(imgUrls[position]).placeholder(R.drawable.image).diskCacheStrategy(DiskCacheStrategy.ALL).apply(RequestOptions().override(100, 200)).into(binding.leftIcon)
            } else {
                if (ext == AppConstants.PDF_EXT) {
                    binding.leftIcon.setImageResource(R.drawable.pdf)
                } else if (ext == AppConstants.WORD_EXT_1 || ext == AppConstants.WORD_EXT_2 || ext == AppConstants.WORD_EXT_3 || ext == AppConstants.WORD_EXT_4 || ext == AppConstants.WORD_EXT_5) {
                    binding.leftIcon.setImageResource(R.drawable.word)
                } else if (ext == AppConstants.EXCEL_EXT_1 || ext == AppConstants.EXCEL_EXT_2 || ext == AppConstants.EXCEL_EXT_3 || ext == AppConstants.EXCEL_EXT_4 || ext == AppConstants.EXCEL_EXT_5) {
                    binding.leftIcon.setImageResource(R.drawable.excel)
                } else if (ext == AppConstants.PPT_EXT_1 || ext == AppConstants.PPT_EXT_2 || ext == AppConstants.PPT_EXT_3 || ext == AppConstants.PPT_EXT_4) {
                    binding.leftIcon.setImageResource(R.drawable.powerpoint)
                } else if (ext == AppConstants.TEXT_EXT_1 || ext == AppConstants.TEXT_EXT_2) {
                    binding.leftIcon.setImageResource(R.drawable.textdoc)
                } else if (ext == AppConstants.ARCHIVE_EXT_1 || ext == AppConstants.ARCHIVE_EXT_2) {
                    binding.leftIcon.setImageResource(R.drawable.archive)
                } else if (ext == AppConstants.VIDEO_EXT_1 || ext == AppConstants.VIDEO_EXT_2 || ext == AppConstants.VIDEO_EXT_3 || ext == AppConstants.VIDEO_EXT_4 || ext == AppConstants.VIDEO_EXT_5 || ext == AppConstants.VIDEO_EXT_6 || ext == AppConstants.VIDEO_EXT_7 || ext == AppConstants.VIDEO_EXT_8) {
                    binding.leftIcon.setImageResource(R.drawable.video)
                } else if (ext == AppConstants.VCF_EXT) {
                    binding.leftIcon.setImageResource(R.drawable.vcf)
                } else if (ext == AppConstants.WAV_EXT) {
                    binding.leftIcon.setImageResource(R.drawable.wav_icon)
                } else {
                    // Any extension not matched above ends here.
                    binding.leftIcon.setImageResource(R.drawable.other)
                }
            }
        }
    }

    /**
     * There is only one view type, so viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: RowAttachmentImgBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.row_attachment_img,
            parent,
            false
        )
         return AttachmentViewHolder(binding)
    }

    class AttachmentViewHolder(val rowAttachmentImgBinding: RowAttachmentImgBinding) : RecyclerView.ViewHolder(rowAttachmentImgBinding.root)

    /**
     * Calls onCancel on the adapter's own listener and does not use the position it is given.
     */
    private inner class ListItemClickListener(private val position: Int) : View.OnClickListener {
        override fun onClick(v: View) {
            cancelClick.onCancel()
        }
    }

    private inner class ItemClickListener(private val position: Int, private val listener: AttachmentActionListener) : View.OnClickListener {
        override fun onClick(v: View) {
            listener.onRemoveClick(position)
        }
    }
}
