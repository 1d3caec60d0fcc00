/*
 * Binds ActivityEstablishment rows into RecyclerView rows. Each row shows the establishment's name
 * and, when a default contact is set, that contact's name and a clear icon. Every bind reads
 * activityListModel by position and attaches a BoundClickListener for the row and a
 * ClickActionListener for the icon, both given this adapter. ClearEstablishmentContactListener
 * resets the row's model in place and calls notifyItemChanged, so the rebind shows the empty
 * state.
 */
package app.assign.contact

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.BoundClickListener
import app.callbacks.ClickActionListener
import app.database.DatabaseQueries
import app.databinding.IconTextBinding
import app.listeners.BackClickListener
import app.util.AppUtils
import com.app.magnitudegoldkotlin.ui.defaultcontact.DefaultContactSelectEstablishmentActivity
import com.talvatec.data.ActivityEstablishment
import com.talvatec.mia.R

/**
 * activity is used as the inflation context. activityListModel is shared with the clear listener,
 * which writes to it, and with the establishments getter, which returns this same list object.
 */
class EstablishmentAdapter(
    val activity: DefaultContactSelectEstablishmentActivity,
    @JvmField val activityListModel: ArrayList<ActivityEstablishment>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** The establishments shown, in row order. */
    val establishments: ArrayList<ActivityEstablishment> get() = activityListModel

    override fun getItemCount(): Int {
        return activityListModel.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is EstablishmentViewHolder) {
            val binder = holder.binding
            val establishment = activityListModel[position]
            binder.subtitleText.text = establishment.establishmentName

            val defaultContactID = establishment.defaultContactId;

            val clearView = binder.iconView
            val titleView = binder.titleText
            val rootView = binder.rootLayout

            // An id above zero counts as set: for id 7 the title shows defaultContactName, both
            // tags hold 7 and the clear icon shows. Zero or a negative id blanks the row.
            if(defaultContactID > 0){
                titleView.text = establishment.defaultContactName;
                titleView.tag = establishment.defaultContactId;
                rootView.tag = establishment.defaultContactId;
                clearView.visibility = View.VISIBLE;
            } else{
                titleView.text = "";
                titleView.tag = 0;
                // The title tag becomes the Int 0 and the root tag an empty String, so readers of
                // these tags meet two types.
                rootView.tag = "";
                clearView.visibility = View.INVISIBLE;
            }

            rootView.setOnClickListener(
                BoundClickListener(holder, establishment, this,
                2)
            )

            clearView.setOnClickListener (
                ClickActionListener(3, this, holder)
            )

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(activity)
        val binding: IconTextBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.row_default_contact_activity,
            parent, false
        )
        return EstablishmentViewHolder(binding)
    }

    inner class EstablishmentViewHolder(val binding: IconTextBinding) :
        RecyclerView.ViewHolder(binding.root)

    class ClearEstablishmentContactListener(private val holder: RecyclerView.ViewHolder, private val adapter: EstablishmentAdapter): BackClickListener{
        override fun onClick(
            view: View,
            titleText: AppCompatTextView?,
            subText: AppCompatTextView?
        ) {

            // Proceeds only when a title view is passed and no subtitle view is passed.
            if(titleText != null){
                if(subText != null) {
                    return ;
                }

                // Clearing is allowed only when the stored user info for the current user id has
                // isDefaultContact set.
                val userInfo = DatabaseQueries.getUserInfo(AppUtils.getUserId());
                if(!userInfo.isDefaultContact){
                    return;
                }

                // The holder must be an EstablishmentViewHolder or the cast throws. The fields
                // reset below, at the last laid-out position, are the ones onBindViewHolder reads
                // to pick the empty state.
                val viewHolder = holder as EstablishmentViewHolder?
                val binding = viewHolder!!.binding;
                binding.iconView.visibility = View.INVISIBLE;
                adapter.activityListModel[viewHolder.layoutPosition].isGroup = false;
                adapter.activityListModel[viewHolder.layoutPosition].defaultContactId = 0
                adapter.activityListModel[viewHolder.layoutPosition].contactDetail = ""
                adapter.activityListModel[viewHolder.layoutPosition].defaultContactName = "";

                // Rebinding runs the else branch of onBindViewHolder, which blanks the title and
                // resets the tags; the icon was already hidden above.
                adapter.notifyItemChanged(viewHolder.layoutPosition);
            }
        }

    }
}
