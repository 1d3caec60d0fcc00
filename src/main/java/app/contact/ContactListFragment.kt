/*
 * Shows a two-tab contact list, all contacts and recent contacts, with a search box and add
 * buttons shown only to users allowed to update contacts. Search text goes through filterContacts,
 * which sends it to whichever tab is showing. The tab fragments are built on the main looper 200
 * ms after the view is created, so code that reaches them must run after that. Screens started
 * through activityResultLauncher mark the list for reload on RESULT_OK, and onResume carries out
 * that reload once the tabs exist.
 */
package app.contact

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.activity.ActivityStore
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.callbacks.ClickHandler
import app.callbacks.ViewClickDispatcher
import app.database.DatabaseQueries
import app.databinding.MainBinding
import app.util.AppConstants
import app.util.AppUtils
import app.util.BaseBindingFragment
import com.app.magnitudegoldkotlin.ui.capture.CaptureMainActivity
import com.google.android.material.tabs.TabLayoutMediator
import com.talvatec.data.UserInfoModel
import com.talvatec.mia.R

class ContactListFragment : BaseBindingFragment<MainBinding>(), View.OnClickListener,
    SearchView.OnQueryTextListener {

    /**
     * Stays 0 unless the host was opened in both recent and create mode; then it takes the
     * intent's selected id.
     */
    var selectedId = 0
    var viewModel: ContactViewModel? = null
     var intentId = 0
    var establishId = ""
    var userInfo: UserInfoModel? = null
    private var launchedRecent = false
    private var isCreateMode = false
    var openedFromCapture = false
    lateinit var recentContactFragment: RecentContactFragment
    var mContext: Context? = null
    /**
     * Set when a launched screen returns RESULT_OK and cleared once onResume reloads the list.
     */
    private var pendingReload = false

    private lateinit var allContactFragment: AllContactFragment

    /**
     * Registered in a property initializer because the result API needs registration before the
     * fragment reaches the created state.
     */
    val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                pendingReload = true
            }
        }

    override fun onQueryTextChange(newText: String?): Boolean {
        // Only clearing the text filters while typing, which restores the full list; other text
        // waits for submit. Returning false keeps the SearchView's default handling.
        if (TextUtils.isEmpty(newText)) {
            filterContacts("")
        }
        return false
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        filterContacts(query)
        return false
    }

    override fun getLayoutId() = R.layout.fragment_contact_list

    fun getAllContactFragment() =
        allContactFragment

    fun isRecentTabSelected(): Boolean {
        // Index 1 is the recent tab, because the fragments are added in the order all, then
        // recent.
        return binding.pager.currentItem == 1
    }

    fun filterContacts(query: String?) {
        if (binding.pager.currentItem == 0) {
            // The all-contacts tab reloads through initialize with the query, while the recent tab
            // filters its current adapter in place; a null adapter there means nothing is
            // filtered.
            getAllContactFragment().initialize(query, mContext as FragmentActivity)
        } else {
            recentContactFragment.adapter?.filter?.filter(query)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Held only between attach and detach; the Activity casts in this class depend on it being
        // set.
        this.mContext = context
    }

    override fun onClick(v: View?) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        mContext = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Finishes the host with a slide-out but still passes the item to super.
            AppUtils.finishWithSlideOut(mContext as Activity)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        AppUtils.hideKeyboard(mContext as Activity)
    }

    override fun onResume() {
        super.onResume()
        // A contact or group saved on the screen this list opened shows once the list is back.
        if (pendingReload && this::allContactFragment.isInitialized) {
            // If the tabs are not built yet the flag stays set, so the reload waits for a later
            // resume.
            pendingReload = false
            filterContacts("")
        }
        // One-shot global flag: inside the capture host it switches that host to tab 1, elsewhere
        // it finishes the host.
        if (AppConstants.closeContactList) {
            AppConstants.closeContactList = false
            if (mContext is CaptureMainActivity) {
                CaptureMainActivity.setCurrentScreen(AppConstants.CONTACT_SCREEN)
                (mContext as CaptureMainActivity).selectTab(1, false)
            } else {
                AppUtils.finishWithSlideOut(mContext as Activity)
            }
        }
    }

    /**
     * createFragment returns the prebuilt instance at each position, so both lists must be filled
     * before the adapter is set on the pager.
     */
    class TabAdapter(fm: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fm, lifecycle) {
        val fragments = ArrayList<Fragment>()
        val titles = ArrayList<String>() //tab titles

        override fun getItemCount(): Int = fragments.size

        override fun createFragment(position: Int): Fragment = fragments[position]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        openedFromCapture = activity?.intent?.getBooleanExtra(AppConstants.INTENT_FROM_CAPTURE, false) == true
        launchedRecent = (activity as AppCompatActivity).intent?.getBooleanExtra(AppConstants.INTENT_IS_RECENT, false) == true
        isCreateMode = activity?.intent?.getBooleanExtra(AppConstants.INTENT_IS_CREATE, false)!!
        // The selected id defaults to -1 when the intent does not carry one.
        intentId = activity?.intent?.getIntExtra(AppConstants.INTENT_SELECTED_ID, -1)!!
        if (arguments != null) {
            // Stays empty when the arguments lack an establish id.
            establishId = requireArguments().getString(AppConstants.INTENT_ESTABILISH_ID, "")
        }
        viewModel = ViewModelProvider(this).get(ContactViewModel::class.java)

        if (launchedRecent && isCreateMode) {
            selectedId = intentId
        }
        binding.searchView.setOnQueryTextListener(this)

        // Returning false lets the SearchView close as usual.
        binding.searchView.setOnCloseListener {
            false
        }
        // The clear button also resets the filter so the full list comes back.
        binding.searchView.findViewById<ImageView>(androidx.appcompat.R.id.search_close_btn)
            .setOnClickListener { filterContacts("") }

        Handler(Looper.getMainLooper()).postDelayed({
            // If the view was destroyed or replaced during the 200 ms delay, the stale runnable
            // does nothing.
            if (getView() !== view) return@postDelayed
            val titles = mutableListOf<String>()
            val  fragments = mutableListOf<Fragment>()

            titles.add(getString(R.string.contacts))
            titles.add(getString(R.string.recent))

            allContactFragment = AllContactFragment(this)
            recentContactFragment = RecentContactFragment(this)

            fragments.add(allContactFragment)
            fragments.add(recentContactFragment)

            val tabAdapter = TabAdapter(childFragmentManager, lifecycle)
            tabAdapter.fragments.addAll(fragments)
            tabAdapter.titles.addAll(titles)

            // With two tabs, a limit of 1 keeps the hidden tab's fragment alive while the other
            // one shows.
            binding.pager.offscreenPageLimit = 1
            binding.pager.adapter = tabAdapter
            TabLayoutMediator(binding.tabs, binding.pager) { tab, position ->
                tab.text = titles[position]
            }.attach()
        },200)

        // The stored activity id defaults to 0; if no activity matches, the title gets null text.
        val activityId = AppUtils.getPreference(mContext, AppConstants.PREF_ACTIVITY_ID, 0)
        val activity = androidx.activity.FormQuestionLoader.getActivityById(activityId as Int)
        val establishmentName = activity?.activityName
        binding.titleText.text = establishmentName

        userInfo = DatabaseQueries.getUserInfo(AppUtils.getUserId())

        // Needs a user row for the current user id; allowUpdateContact decides whether the add
        // buttons show, and both buttons copy the menu's visibility.
        if (userInfo!!.allowUpdateContact) {
            binding.fabMenu.visibility = View.VISIBLE
        } else {
            binding.fabMenu.visibility = View.GONE
        }
        binding.fabOne.visibility = binding.fabMenu.visibility
        binding.fabTwo.visibility = binding.fabMenu.visibility
        binding.fabOne.setOnClickListener(ClickHandler(2, this))
        binding.fabTwo.setOnClickListener(ViewClickDispatcher(1, this))
    }
}
