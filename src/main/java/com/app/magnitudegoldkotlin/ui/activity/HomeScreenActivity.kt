/*
 * Hosts the home screen: a ViewPager2 with two pages, the activity list at position 0 and settings
 * at position 1, whose tabs take their titles from FragmentTabAdapter. On start it also saves the
 * usable window width and height to preferences under "Width" and "Height". Back on the settings
 * page returns to the list. On the list it opens an exit dialog, and that dialog's click comes
 * back through onClick, which may finish the activity.
 */
package com.app.magnitudegoldkotlin.ui.activity

import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowInsets
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.feedbackdetail.observer.BaseActivity
import com.google.android.material.tabs.TabLayoutMediator
import com.talvatec.mia.R
import app.databinding.TabPagerBinding2
import app.home.ActivityListFragment
import app.home.SettingsFragment
import app.listeners.BackClickListener
import app.network.AuthApiClient
import app.util.AppConstants
import app.util.AppUtils

class HomeScreenActivity : BaseActivity<TabPagerBinding2>(), BackClickListener {

    lateinit var activityfragment: ActivityListFragment
    private lateinit var settingsFragment: SettingsFragment
    private lateinit var adapter: FragmentTabAdapter
    lateinit var thisActivity: HomeScreenActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentLayout(R.layout.activity_main)
        thisActivity = this@HomeScreenActivity

        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        AuthApiClient.Initializer.init(this)

        activityfragment = ActivityListFragment()
        settingsFragment = SettingsFragment()

        // The order of addFragment calls fixes the positions, and the back handler depends on
        // settings being at index 1.
        adapter = FragmentTabAdapter(supportFragmentManager, lifecycle)
        adapter.addFragment(activityfragment, getString(R.string.home_button_title))
        adapter.addFragment(settingsFragment, getString(R.string.common_setting))

        binding.viewPager?.adapter = adapter
        binding.viewPager?.transitionName = "image"
        // Each tab shows the title stored with its fragment.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position -> tab.text = adapter.titleList[position] }.attach()
        // On API 30 and above the window bounds are reduced by the system bar insets, even when
        // the bars are hidden. For example, 1080×2400 bounds with a top inset of 80 and a bottom
        // inset of 120 save a height of 2200.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = windowManager.currentWindowMetrics
            val insets = windowMetrics.windowInsets
                .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
            val width = windowMetrics.bounds.width() - insets.left - insets.right
            val height = windowMetrics.bounds.height() - insets.top - insets.bottom
            AppUtils.savePreference(this , "Width" , width)
            AppUtils.savePreference(this , "Height" , height)
        } else {
            val displayMetrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            AppUtils.savePreference(this, "Width", displayMetrics.widthPixels)
            AppUtils.savePreference(this, "Height", displayMetrics.heightPixels)
        }
    }

    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Index 1 is the settings page added second in onCreate.
            if (binding.viewPager.currentItem == 1) {
                binding.viewPager.currentItem = 0
            } else {
                val message = resources.getString(R.string.msg_exitmessage)
                // This activity is passed as the listener, so the dialog's clicks arrive in
                // onClick.
                AppUtils.showMessageOnUi(AppConstants.DIALOG_TYPE_EXIT,thisActivity,thisActivity,"",message, false)
            }
        }
    }

    companion object {
        /**
         * Position 0 is the activity list page.
         */
        const val DEFAULT_TAB = 0
    }

    /**
     * Returns the fragment instances it was given rather than creating new ones. Its two lists run
     * in parallel by index.
     */
    class FragmentTabAdapter(
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle
    ) : FragmentStateAdapter(fragmentManager, lifecycle) {

        private val mFragmentList = ArrayList<Fragment>()
        val titleList = ArrayList<String>()

        /**
         * Adds to both lists together, so position i gives both the page and its tab title.
         */
        fun addFragment(fragment: Fragment, title: String) {
            mFragmentList.add(fragment)
            titleList.add(title)
        }

        override fun getItemCount(): Int = mFragmentList.size
        override fun createFragment(position: Int): Fragment = mFragmentList[position]
    }

    fun setTabLayoutVisible(visible: Boolean) {
        if (visible) {
            binding.tabLayout.visibility = View.VISIBLE
        } else {
            // GONE also frees the tab bar's space in the layout.
            binding.tabLayout.visibility = View.GONE
        }
    }

    override fun onClick(
        view: View,
        first: AppCompatTextView?,
        secondView: AppCompatTextView?
    ) {
        // Only a call with a first view and no second view finishes the activity with a slide-out.
        // Any other combination leaves it open.
        if (first != null && secondView == null){
            AppUtils.finishWithSlideOut(thisActivity)
        }
    }

}
