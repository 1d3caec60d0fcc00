/*
 * Shows the user's activities in a list and sends each activity's default contact to the server,
 * either as currently set or cleared. onCreate loads the activities, builds the adapter and wires
 * the action button. The action button saves through updateDefaultContacts(false). The clear menu
 * item asks for confirmation, then calls updateDefaultContacts(true). Both paths need a network
 * connection and a user whose isDefaultContact flag is true. The activities list is the shared
 * state that both paths read.
 */
package com.app.magnitudegoldkotlin.ui.defaultcontact

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.FormQuestionLoader
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import analytics.Analytics
import app.feedbackdetail.observer.BaseActivity
import app.listeners.BackClickListener
import com.talvatec.data.ActivityModel
import com.talvatec.data.DefaultContactReqModel
import com.talvatec.data.SelectedContactModel
import com.talvatec.data.UserInfoModel
import com.talvatec.mia.R
import app.assign.contact.ActivityAdapter
import app.assign.contact.ContactViewModel
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as StartForResultContract
import app.database.DatabaseQueries
import app.databinding.ListScreenBindingBase
import app.home.ResultObserver2
import androidx.activity.result.ActivityResultLauncher
import app.util.AppConstants
import app.util.AppUtils
import app.util.LoadingDialogManager

class DefaultContactSelectActivitiesActivity : BaseActivity<ListScreenBindingBase>(),
    View.OnClickListener {
    /**
     * Assigned in onCreate, so updateDefaultContacts must not run before onCreate has finished.
     */
    lateinit var mViewModel: ContactViewModel
    /**
     * Stays null or empty when nothing loads; updateDefaultContacts then returns without sending a
     * request.
     */
    var activities: ArrayList<ActivityModel>? = null
    /**
     * Only assigned when activities is non-empty, so any read of it on an empty list would throw.
     */
    lateinit var mAdapter: ActivityAdapter
    /**
     * Loaded once in onCreate; its isDefaultContact flag gates both saving and clearing.
     */
    var userInfo: UserInfoModel? = null
    /**
     * Registered as a property initializer, so it exists before the activity is started, as the
     * result API requires.
     */
    val contactLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        StartForResultContract()
    ) { result ->
        when (result.resultCode) {
            // The contact picked for an activity shows on its row until the list is saved; a
            // cancel changes nothing.
            RESULT_OK -> {
                app.callbacks.DispatchCallback(5, this).onActivityResult(result)
            }

            RESULT_CANCELED -> {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(R.layout.activity_default_contact_select)
        val toolbar = binding.toolbarLayout.toolbar
        setupToolbar(
            toolbar,
            Analytics.getScreenTitle(this, AppConstants.ScreenName.Activities.value)
        )

        AppUtils.logItemNameEvent(this, "Default Contact Activity Select")

        mViewModel = ViewModelProvider(this).get<ContactViewModel>(
            ContactViewModel::class.java
        )

        binding.actionButton.setVisibility(View.VISIBLE)

        userInfo = DatabaseQueries.getUserInfo(AppUtils.getUserId())
        binding.actionButton.setOnClickListener(this)

        // The nullable cast lets a null result through, and the check below handles that case.
        activities = FormQuestionLoader.loadActivities() as ArrayList<ActivityModel>?

        if (activities != null && !activities!!.isEmpty()) {
            mAdapter = ActivityAdapter(this, activities!!)
            binding.itemList.adapter = mAdapter
        }
    }

    public override fun onCreateOptionsMenu(menu: Menu): Boolean {
        getMenuInflater().inflate(R.menu.menu_clear, menu)
        return true
    }

    public override fun onDestroy() {
        super.onDestroy()
        Runtime.getRuntime().gc()
    }

    override fun onClick(v: View?) {
        // Only the action button is handled; clicks from other views are ignored.
        if (v == binding.actionButton) {
            if (!AppUtils.isNetworkAvailable(this)) {
                val title = resources.getString(R.string.app_name)
                val message = resources.getString(R.string.msg_internet_unavailable_msg)
                AppUtils.showMessageOnUi(AppConstants.DIALOG_ERROR, this, null, title, message, false)
                return
            }

            // Users without the default-contact flag get no request and no message.
            if (!userInfo!!.isDefaultContact) {
                return
            }

            // False keeps each activity's current default contact in the request.
            updateDefaultContacts(false)
        }
    }

    fun updateDefaultContacts(isClear: Boolean) {
        if (activities.isNullOrEmpty()) return

        val models: ArrayList<SelectedContactModel> = ArrayList<SelectedContactModel>()
        for (item in activities!!) {
            val contactModel = SelectedContactModel()
            contactModel.setActivityId(item.activityId)
            contactModel.setIsGroup(item.isGroup)
            // Copies the contact currently set on the row, including any change made through
            // contactLauncher.
            contactModel.setDefaultContactId(item.getDefaultContactId())


            // When clearing, an activity with contact id 42 and isGroup true is sent as 0 and
            // false, but its activityId is kept.
            if (isClear) {
                contactModel.setDefaultContactId(0)
                contactModel.setIsGroup(false)
            }

            models.add(contactModel)
        }

        val reqModel = DefaultContactReqModel()
        reqModel.activity = models
        reqModel.setAppUserId(AppUtils.getUserId())

        // The network is checked again because the clear path reaches this point after a dialog.
        // If it is offline now, nothing is sent and no message is shown.
        if (AppUtils.isNetworkAvailable(this)) {
            // Creates the shared loading dialog manager on first use and reuses it afterwards.
            if (LoadingDialogManager.instance == null) {
                LoadingDialogManager.instance = LoadingDialogManager()
            }

            LoadingDialogManager.instance!!.show(this)
            // The loading dialog is shown first, then the LiveData result is observed with this
            // activity as lifecycle owner, passing isClear along.
            mViewModel.setDefaultContact(reqModel)!!.observe(this, ResultObserver2(this, isClear, 1))
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.getItemId() == R.id.action_clear) {
            if (!AppUtils.isNetworkAvailable(this)) {
                val title = resources.getString(R.string.app_name)
                val message = resources.getString(R.string.msg_internet_unavailable_msg)
                AppUtils.showMessageOnUi(AppConstants.DIALOG_ERROR, this, null, title, message, false)

                // Returning true consumes the click, so super is not called while offline.
                return true
            }

            if (userInfo!!.isDefaultContact) {
                val message =
                    resources.getString(R.string.msg_default_contact_clear)
                AppUtils.showMessageOnUi(
                    AppConstants.DIALOG_CONFIRM,
                    this,
                    object : BackClickListener {
                        override fun onClick(
                            view: View,
                            btnNo: AppCompatTextView?,
                            btnYes: AppCompatTextView?
                        ) {
                            // The clear runs only when the listener receives btnNo and no btnYes;
                            // any other combination does nothing.
                            if (btnNo != null && btnYes == null) {
                                updateDefaultContacts(true)
                            }
                        }
                    },
                    "",
                    message,
                    false
                )
            }
        }

        // Also reached after the clear item is handled, so super still sees action_clear.
        return super.onOptionsItemSelected(item)
    }
}
