/*
 * Lists the stored action templates in a data-bound RecyclerView, one row per template. submitList
 * swaps in a whole new list and redraws every row. Each bound row gets a click listener built from
 * this adapter, the row's position, its template and the type code 6.
 */
package template

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.contact.RowClickListener
import app.databinding.ActionTemplateItemBinding
import com.talvatec.data.ModelActionTemplate
import com.talvatec.mia.R

/**
 * Rows of stored action templates; tapping a row hands its template to clickListener.
 */
class TemplateAdapter(val clickListener: TemplateSelectListener) :
    RecyclerView.Adapter<TemplateAdapter.TemplateViewHolder>() {

    /** Told which template the user picked. */
    interface TemplateSelectListener {
        fun onTemplateSelected(template: ModelActionTemplate)
    }

    private var templates: List<ModelActionTemplate> = ArrayList()

    /**
     * The caller's list is kept as given, not copied. notifyDataSetChanged rebinds every row
     * because no diff between the old and new lists is worked out.
     */
    fun submitList(list: List<ModelActionTemplate>) {
        templates = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = templates.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TemplateViewHolder {
        // The binding is inflated once per holder and reused as rows recycle; only
        // onBindViewHolder changes which template it shows.
        val binding: ActionTemplateItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context), R.layout.row_template_list, parent, false
        )
        return TemplateViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TemplateViewHolder, position: Int) {
        // RecyclerView only binds positions below getItemCount, so this index stays inside
        // templates.
        val template = templates[position]
        holder.binding.setActionTemplate(template)
        // Any type other than 0-5 makes RowClickListener report a template pick.
        holder.binding.root.setOnClickListener(RowClickListener(this, position, template, 6))
    }

    class TemplateViewHolder(val binding: ActionTemplateItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
