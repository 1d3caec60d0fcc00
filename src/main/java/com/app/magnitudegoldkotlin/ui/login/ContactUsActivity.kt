/*
 * Shows a contact-us form screen whose toolbar arrow leads back. Every exit goes through
 * onBackPressedDispatcher, where backCallback finishes the activity with a slide-out animation
 * instead of the default back handling. onCreate must run before the callback or onPause is used,
 * because it assigns mActivity, which both of them read.
 */
package com.app.magnitudegoldkotlin.ui.login

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import login.LoginViewModel
import app.feedbackdetail.observer.BaseActivity
import app.callbacks.ViewClickDispatcher
import com.talvatec.mia.R
import app.databinding.ActivityFormBinding
import app.listeners.BackClickListener
import app.util.AppUtils

class ContactUsActivity : BaseActivity<ActivityFormBinding>(), BackClickListener {
      lateinit var  mActivity: ContactUsActivity
    var viewModel: LoginViewModel? = null
    /**
     * Enabled from the start, so it replaces default back handling; it reads mActivity only when
     * back is pressed, by which time onCreate has set it.
     */
    val backCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            AppUtils.finishWithSlideOut(mActivity)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(R.layout.activity_contactus)
        mActivity = this@ContactUsActivity
        // With the activity as lifecycle owner, the callback is removed automatically when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(mActivity, backCallback)

        AppUtils.logItemNameEvent(mActivity, "ContactUs Page")

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.backarrowicn)
        supportActionBar?.show()

        viewModel = ViewModelProvider(this).get(LoginViewModel::class.java)
        binding.submitButton.setOnClickListener(
            ViewClickDispatcher(
                6,
                this
            )
        );
    }

    override fun onDestroy() {
        super.onDestroy()
        val runtime = Runtime.getRuntime()
        runtime.gc()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            // Sends the toolbar arrow through the dispatcher so it acts like a back press and gets
            // the slide-out finish.
            onBackPressedDispatcher.onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        AppUtils.hideKeyboard(mActivity)
    }

    override fun onClick(view: View, imgSearch: AppCompatTextView?, btnCancel: AppCompatTextView?) {
        // Goes back only when the clicked view is imgSearch itself and btnCancel is null; any
        // other combination does nothing.
        if (view === imgSearch) {
            if (btnCancel == null) {
                onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    companion object {
        const val DEFAULT_FLAG: Int = 0

    }
}
