/*
 * Lets the user save or clear the default contact for each establishment held by the
 * EstablishmentAdapter in establishmentState. onCreate loads the user's info from the local
 * database, and every later handler reads that info. The action button and the menu's clear item
 * both lead to saveDefaultContacts, the clear item only after a confirm dialog, and both only
 * while online and while userInfo.isDefaultContact is true. saveDefaultContacts turns the
 * adapter's establishments into a DefaultContactReqModel. The view model's setDefaultContact
 * result is then observed with MainModelObserver2, which is tied to this activity's lifecycle.
 */
package com.app.magnitudegoldkotlin.ui.defaultcontact

import analytics.Analytics
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import app.feedbackdetail.observer.BaseActivity
import app.callbacks.MainModelObserver2
import com.app.magnitudegoldkotlin.ui.notificationlist.ActivityActivitiesSelection
import com.talvatec.data.DefaultContactReqModel
import com.talvatec.data.SelectedContactModel
import com.talvatec.data.UserInfoModel
import com.talvatec.mia.R
import app.assign.contact.ContactViewModel
import app.assign.contact.EstablishmentAdapter
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as StartActivityContract
import app.database.DatabaseQueries
import app.databinding.ListScreenBindingBase
import app.listeners.BackClickListener
import app.result.ActivityResultHandler
import app.result.ActivityResultHelper
import app.util.AppConstants
import app.util.AppUtils
import app.util.LoadingDialogManager

class DefaultContactSelectEstablishmentActivity : BaseActivity<ListScreenBindingBase>(), View.OnClickListener {

    lateinit var viewModel: ContactViewModel
    /**
     * Supplies the rows to save; while it is null, saveDefaultContacts closes the screen without
     * building or sending a request.
     */
    @JvmField var establishmentState: EstablishmentAdapter? = null
    var selectionCount = 0
    var optionsMenu: Menu? = null
    var userInfo: UserInfoModel? = null

    /**
     * Both launchers are registered as field initializers so registration happens before the
     * activity starts, which registerForActivityResult requires; results go to the numbered
     * handler objects.
     */
    val activitiesSelectionLauncher =
        registerForActivityResult(StartActivityContract(), ActivityResultHandler(5, this))
    val helperLauncher =
        registerForActivityResult(StartActivityContract(), ActivityResultHelper(3, this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(R.layout.activity_default_contact_select)

        // Setup Toolbar
        val toolbarView = binding.toolbarLayout.toolbar

        val appCompatDrawableRes = Analytics.getLabel(this, AppConstants.ActivityTitle.Select_Establishment.value)
        setupToolbar(toolbarView, appCompatDrawableRes)

        AppUtils.logItemNameEvent(this, "Default Contact Establishment Select")

        // Initialize ViewModel
        viewModel = ViewModelProvider(this)[ContactViewModel::class.java]

        // Initial UI Setup
        binding.actionButton.visibility = View.VISIBLE
        binding.contentLayout.visibility = View.VISIBLE

        // Later handlers dereference userInfo with !!, so they depend on this lookup finding a row
        // for the current user id.
        userInfo = DatabaseQueries.getUserInfo(AppUtils.getUserId())

        // Click Listeners
        binding.actionButton.setOnClickListener(this)
        binding.statusText.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        when (view) {
            binding.statusText -> {
                // Open the activities selection screen
                val intent = Intent(this, ActivityActivitiesSelection::class.java)
                activitiesSelectionLauncher.launch(intent)
            }
            binding.actionButton -> {
                // Offline, the alert is shown and the click ends before any save is attempted.
                if (!AppUtils.isNetworkAvailable(this)) {
                    val errorTitle = resources.getString(R.string.app_name)
                    val errorMsg = resources.getString(R.string.msg_internet_unavailable_msg)
                    AppUtils.showMessageOnUi(
                        AppConstants.ALERT_DIALOG,
                        this,null,
                        errorTitle,
                        errorMsg,
                        false
                    )
                    return
                }
                // Save Action
                if (userInfo!!.isDefaultContact) {
                    saveDefaultContacts(false)
                }
            }
        }
    }

    /**
     * Copies each establishment's id, group flag and contact id. With isClear true, every row
     * keeps its establishment id but gets contact id defaultIndex (0) and group false; for example
     * (7, contact 12, group true) is sent as (7, contact 0, group false).
     */
    fun saveDefaultContacts(isClear: Boolean) {
        val selectedEstablishmentList = ArrayList<SelectedContactModel>()
        val adapter = establishmentState

        if (adapter == null) {
            AppUtils.finishWithSlideOut(this)
            return
        }

        for (item in adapter.establishments) {
            val contact = SelectedContactModel()
            contact.setEstablishmentId(item.getEstablishmentId())
            contact.setIsGroup(item.isGroup)
            contact.setDefaultContactId(item.getDefaultContactId())

            if (isClear) {
                contact.setDefaultContactId(defaultIndex)
                contact.setIsGroup(false)
            }
            selectedEstablishmentList.add(contact)
        }

        val contactReqModel = DefaultContactReqModel()
        contactReqModel.setEstablishment(selectedEstablishmentList)
        contactReqModel.setAppUserId(AppUtils.getUserId())

        // Network is checked again here; offline, nothing is sent, no loading dialog appears and
        // the screen stays open.
        val isOffline = !AppUtils.isNetworkAvailable(this)
        if (!isOffline) {
            LoadingDialogManager.getInstance()!!.show(this)
            val isClearBound = isClear

            // The observer receives this activity and the isClear flag, so the same request path
            // serves both save and clear.
            viewModel.setDefaultContact(contactReqModel)!!
                .observe(this, MainModelObserver2(this, isClearBound))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_clear, menu)
        optionsMenu = menu
        // defaultIndex (0) is used as a menu position here, so the first item of menu_clear starts
        // disabled.
        val actionClearItem = optionsMenu!!.getItem(defaultIndex)
        actionClearItem.isEnabled = false
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        if (item.itemId == R.id.action_clear) {
            if (!AppUtils.isNetworkAvailable(this)) {
                val errorTitle = resources.getString(R.string.app_name)
                val errorMsg = resources.getString(R.string.msg_internet_unavailable_msg)
                AppUtils.showMessageOnUi(
                    AppConstants.ALERT_DIALOG,
                    this,null,
                    errorTitle,
                    errorMsg,
                    false
                )
                return true
            }

            // Clearing is only allowed when default contact is enabled
            if (userInfo!!.isDefaultContact) {
                val msg = resources.getString(R.string.msg_default_contact_clear)
                AppUtils.showMessageOnUi(AppConstants.CONFIRM_DIALOG, this, object : BackClickListener {
                    override fun onClick(view: View, positiveButton: AppCompatTextView?, negativeButton: AppCompatTextView?) {
                        // The dialog callback reports the confirm choice as a non-null positive
                        // button with a null negative button; only that combination triggers the
                        // clear.
                        if (positiveButton != null) {
                            if (negativeButton == null) {
                                // Clear Action
                                saveDefaultContacts(true)
                            }
                        }
                    }
                }, "", msg, false)
            }
        }
        // Every item, including a handled clear, still falls through to the superclass.
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only asks the runtime for a garbage collection, which it may ignore.
        System.gc()
    }

    companion object {
        const val defaultIndex = 0
    }
}
