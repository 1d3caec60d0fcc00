package app.edithistory

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.talvatec.mia.R

/**
 * Tells SpaceItemDecoration which rows of the edit history start an edit, and builds the header
 * (editor and time) shown above them.
 */
class EditHistoryDecorCallback(val adapter: EditHistoryAdapter) : SpaceItemDecoration.HeaderCallback {

    override fun isHeader(position: Int): Boolean =
        position >= 0 && position < adapter.itemCount && adapter.isFirstOfEdit(position)

    override fun getHeaderView(position: Int, parent: ViewGroup): View {
        val header = LayoutInflater.from(parent.context).inflate(R.layout.row_edit_history_header, parent, false)
        val item = adapter.items[position]
        header.findViewById<TextView>(R.id.txtEditedBy).text = item.EditedBy
        header.findViewById<TextView>(R.id.txtCreatedOn).text = item.CreatedOn
        return header
    }
}
