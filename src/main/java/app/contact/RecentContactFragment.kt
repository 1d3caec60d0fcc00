/*
 * Recent-contacts tab, created by ContactListFragment with a reference back to it. Each resume
 * clears the adapter and list, shows progress, and starts one IO load job that sorts the contacts
 * and then binds them on the main thread. Only one job runs at a time, and destroying the view
 * cancels it.
 */
package app.contact

import android.app.Activity
import android.content.Context
import app.databinding.RecyclerListBinding
import common.ActivityUpdateHelper
import app.util.BaseBindingFragment
import com.talvatec.data.ContactModel
import com.talvatec.mia.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class RecentContactFragment(val contactListFragment: ContactListFragment
) :
    BaseBindingFragment<RecyclerListBinding>() {

    var adapter: ContactListAdapter? = null
    var recentContacts: ArrayList<ContactModel>? = null
    var attachedActivity: Activity? = null
    /**
     * The current load; it is cancelled before a new one starts and when the view is destroyed.
     */
    private var loadJob: Job? = null

    override fun getLayoutId() = R.layout.fragment_recent_contact

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.attachedActivity = context as Activity
    }

    override fun onDestroyView() {
        // A load cancelled before its UI step leaves the progress from onResume to dismiss here.
        if (loadJob?.isActive == true && attachedActivity != null) {
            ActivityUpdateHelper.instance.dismiss(attachedActivity!!)
        }
        loadJob?.cancel()
        loadJob = null
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        attachedActivity = null
    }

    override fun onResume() {
        super.onResume()
        try {
            // Clearing these makes the next load build a fresh adapter instead of adding to the
            // old one.
            adapter = null
            recentContacts = null

            if (attachedActivity != null) {
                ActivityUpdateHelper.instance.show(attachedActivity!!)
            }
            loadJob?.cancel()
            loadJob = CoroutineScope(Dispatchers.IO).launch {
                InitRecentContactCoroutine(this@RecentContactFragment)()
            }

        } catch (e: Exception) {
            e.printStackTrace()
            // If starting the load throws, the progress shown above is dismissed here.
            if (attachedActivity != null) {
                ActivityUpdateHelper.instance.dismiss(attachedActivity!!)
            }
        }

    }
}
