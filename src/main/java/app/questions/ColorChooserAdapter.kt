/*
 * Shows each colour of mColorList as a round swatch in a RecyclerView row, and gives every swatch
 * a ListItemClickListener built from this adapter, its position and the value 3. The listener
 * field holds a ColorSelectedListener set from outside. SignatureColorListener is one such
 * listener; it maps a position to a pen colour.
 */
package app.questions

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ListItemClickListener
import app.databinding.RowColorChooserBinding
import com.talvatec.mia.R

class ColorChooserAdapter(
    private val mContext: Activity,
    private val mColorList: Array<Int>
) : RecyclerView.Adapter<ColorChooserAdapter.ColorViewHolder>() {

    interface ColorSelectedListener {
        fun onColorSelected(position: Int)
    }

    @JvmField var listener: ColorSelectedListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorViewHolder {
        // The cast to RowColorChooserBinding throws ClassCastException if row_color_chooser
        // produces a different binding class.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(

            LayoutInflater.from(mContext),
            R.layout.row_color_chooser,
            parent,
            false,
            null
        ) as RowColorChooserBinding
        return ColorViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ColorViewHolder, position: Int) {
        // Each bind builds a new drawable, so rows never share one; the stroke is 3 pixels wide.
        val drawable = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(mColorList[position])
            setStroke(3, Color.WHITE)
        }
        holder.binding.textView.background = drawable
        holder.binding.textView.setOnClickListener(
            ListItemClickListener(
                this,
                position, 3
            )
        )
    }

    override fun getItemCount() = mColorList.size

    class ColorViewHolder(val binding: RowColorChooserBinding) : RecyclerView.ViewHolder(binding.root)
}
