/*
 * Shows GetStatusHistoryList rows in a RecyclerView through a data-bound item layout, one row per
 * list element. Each row's icon is loaded by Glide from statusImage, with defaulticon as
 * placeholder and error image, or cleared when statusImage is empty.
 */
package app.statushistory

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.databinding.StatusHistoryItemBinding
import com.bumptech.glide.Glide
import com.talvatec.data.GetStatusHistoryList
import com.talvatec.mia.R
import com.bumptech.glide.request.RequestOptions as GlideRequestOptions

class StatusHistoryAdapter(private val activity: FragmentActivity?,
                           private val statusList: ArrayList<GetStatusHistoryList>) : RecyclerView.Adapter<RecyclerView.ViewHolder>()  {

    /**
     * Keeps the row's binding so onBindViewHolder can refill the same views when RecyclerView
     * reuses the holder.
     */
    inner class RowViewHolder(val binding: StatusHistoryItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return statusList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is RowViewHolder -> {
                val binding = holder.binding
                binding.setHistory(statusList[position])

                // The check ignores case and only matches an empty string; a null statusImage is
                // not equal to "", so it also takes the Glide branch.
                if (!(statusList[position].statusImage.equals("", true))) {
                        val requestOptions = GlideRequestOptions()
                        requestOptions.placeholder(R.drawable.defaulticon)
                        requestOptions.error(R.drawable.defaulticon)
                        // Requires a non-null activity; a null one passed to the constructor
                        // throws here on the first row with an image.
                        Glide.with(activity!!)
                                .applyDefaultRequestOptions(requestOptions)
                                .load(statusList[position].statusImage)
                                .into(binding.iconImage)
                } else {
                        // Clearing cancels any pending load for this view and empties it, so a
                        // reused row does not keep the icon of the row it showed before.
                        Glide.with(binding.iconImage).clear(binding.iconImage)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(activity)
        // The field is overwritten on each call; every holder keeps its own binding, so older rows
        // are not affected.
        rowBinding = StatusHistoryItemBinding.inflate(inflater, parent, false)
        return RowViewHolder(rowBinding)
    }

    private lateinit var rowBinding: StatusHistoryItemBinding
}
