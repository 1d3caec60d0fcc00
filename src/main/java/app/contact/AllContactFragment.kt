/*
 * Shows a paged contact list, filled from the server when a network is present and from the local
 * contact store otherwise. initialize resets the paging state and starts the first load. On the
 * store path, GetAllContactFromDbBlock runs on an IO coroutine, and its helpers return to the main
 * thread, call setContacts and advance currentPage. setContacts creates the adapter on the first
 * non-empty page and appends later ones, and the adapter's load-more callback fetches the next
 * page by the same network check.
 */
package app.contact

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.callbacks.ResponseObserver2
import app.database.DatabaseQueries
import app.util.AppUtils
import app.util.BaseBindingFragment
import app.util.LoadingDialogManager
import com.talvatec.data.ContactModel
import com.talvatec.data.UserInfoModel
import com.talvatec.mia.R
import app.databinding.ListTextBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * host is the parent list fragment; it scopes the shared view model, and its userInfo decides
 * whether the adapter allows contact updates.
 */
class AllContactFragment(private val host: ContactListFragment) :
    BaseBindingFragment<ListTextBinding>() {

    lateinit var mFragment: ContactListFragment

    var adapter: ContactListAdapter? = null

    /**
     * A 1-based page index sent to both the server and the store queries; initialize resets it to
     * 1.
     */
    var currentPage = 1
    var isInitialLoad = false
    var searchKey = ""
    var hasNextPage = true
    var viewModel: ContactViewModel? = null
    var totalContactCount = 0
    var hostActivity: FragmentActivity? = null
    var offset = 0
    private var userInfo: UserInfoModel? = null
    private val contactMap = mutableMapOf<String, ContactModel>()
    var isLoadingFromDb = false

    override fun getLayoutId(): Int = R.layout.fragment_all_contact

    companion object {
        private const val DEFAULT_POSITION = 0
    }


    fun clearCache() {
        contactMap.clear()
    }

    fun initialize(key: String?, activity: FragmentActivity?) {

        this.hostActivity = activity

        LoadingDialogManager.getInstance()?.show(activity)

        mFragment = host
        // Scoped to host so the parent shares it; this replaces the fragment-scoped instance set
        // in onViewCreated.
        viewModel = ViewModelProvider(host)[ContactViewModel::class.java]
        searchKey = key.toString()
        offset = 0
        currentPage = 1
        userInfo = DatabaseQueries.getUserInfo(AppUtils.getUserId())
        // Clearing the adapter makes the next setContacts build a new list instead of appending to
        // the previous search's rows.
        adapter = null
        isInitialLoad = true

        if (AppUtils.isNetworkAvailable(this.hostActivity)) {
            loadContactsFromServer()
        } else CoroutineScope(Dispatchers.IO).launch {
            GetAllContactFromDbBlock(this@AllContactFragment)()
        }
    }

    fun setContacts(list: ArrayList<ContactModel>?) {

        // Only an empty first page shows the no-records text; an empty later page reaches the
        // append branch and inserts nothing.
        if (adapter == null && (list == null || list.isEmpty())) {
            binding.itemList.visibility = View.GONE
            binding.titleText.visibility = View.VISIBLE
            binding.titleText.text = resources.getString(R.string.No_records_available)
        } else {
            binding.titleText.visibility = View.GONE
            binding.itemList.visibility = View.VISIBLE

            if (adapter == null) {
                adapter = hostActivity?.let {
                    ContactListAdapter(
                        it,
                        mFragment,
                        list!!,
                        mFragment.userInfo?.allowUpdateContact == true
                    )
                }
                binding.itemList.adapter = adapter
            } else {
                // Example: with 20 rows shown and a 20-row page, rows 20 to 39 are reported as
                // inserted, so only those rows are bound.
                val lastPosition = adapter?.contacts?.size
                adapter?.contacts?.addAll(list!!)
                lastPosition?.let {
                    adapter?.notifyItemRangeInserted(
                        it,
                        list!!.size
                    )
                }
            }

            adapter?.emptyListener = object : ContactListAdapter.EmptyStateListener {
                override fun onEmptyChanged(isEmpty: Boolean) {
                    if (isEmpty) {
                        binding.itemList.visibility = View.GONE
                        binding.titleText.visibility = View.VISIBLE
                    } else {
                        binding.titleText.visibility = View.GONE
                        binding.itemList.visibility = View.VISIBLE
                    }
                }
            }

            // Online, the next page comes from the server; offline, ManagePaginationBlock reads it
            // from the store on an IO coroutine.
            adapter?.loadMoreListener = object : ContactListAdapter.LoadMoreListener {
                override fun onLoadMoreChanged(hasMore: Boolean) {
                    if (hasMore) {
                        if (AppUtils.isNetworkAvailable(hostActivity)) {
                            loadContactsFromServer()
                        } else CoroutineScope(Dispatchers.IO).launch {
                            ManagePaginationBlock(this@AllContactFragment)()
                        }
                    }
                }
            }
        }
    }

    private fun loadContactsFromServer() {
        val viewModel = this.viewModel
        if (viewModel != null) {
            // groupId is forced non-null, so userInfo must already be loaded by initialize; the
            // results go to ResponseObserver2 with this fragment and are tied to the view
            // lifecycle.
            viewModel.searchContacts(
                userInfo?.groupId!!,
                isInitialLoad,
                searchKey,
                currentPage,
                AppUtils.getUserId(),
                false
            ).observe(
                viewLifecycleOwner,
                ResponseObserver2(1, this)
            )
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mFragment = host
        viewModel = ViewModelProvider(this)[ContactViewModel::class.java]
        // The tab opens on the first page of all contacts (no search yet).
        initialize("", requireActivity())
    }
}
