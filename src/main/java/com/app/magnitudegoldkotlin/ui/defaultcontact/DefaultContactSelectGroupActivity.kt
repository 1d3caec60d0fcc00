/*
 * Edits the default contact assigned to the current user's group. onCreate shows the group name
 * and, when the user has a positive default contact id, shows the contact name and remove icon and
 * stores that id as the tag on contactDetailText. Tapping either text opens
 * DefaultContactSelectActivity, forwarding the tagged id, and the result goes to
 * ActivityResultHandler(6). Apply and the confirmed remove both reach updateGroupDefaultContact.
 * That method builds a QuestionModel from the local ContactDetails table or from selectedContact,
 * wraps it with the group id into a DefaultContactReqModel, and while online observes the view
 * model's response with ResponseObserver. Every action first requires userInfo.isDefaultContact.
 */
package com.app.magnitudegoldkotlin.ui.defaultcontact

import android.app.Activity
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import app.feedbackdetail.observer.BaseActivity
import app.callbacks.ResponseObserver
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.talvatec.data.DefaultContactReqModel
import com.talvatec.data.QuestionModel
import com.talvatec.data.SelectedContactModel
import com.talvatec.data.UserInfoModel
import com.talvatec.mia.R
import app.assign.contact.ContactViewModel
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as StartActivityContract
import app.database.DatabaseQueries
import app.databinding.ContactInfoBaseBinding
import app.listeners.BackClickListener
import app.result.ActivityResultHandler
import app.data.ContactStore
import app.util.AppConstants
import app.util.AppUtils
import app.util.LoadingDialogManager

class DefaultContactSelectGroupActivity : BaseActivity<ContactInfoBaseBinding>(), View.OnClickListener {

    /**
     * Filled in onCreate and sent as the app user id in each request.
     */
    @JvmField var appUserId = 0
    lateinit var viewModel: ContactViewModel
    var userInfo: UserInfoModel? = null
    /**
     * Its id decides the apply path: 0 means nothing chosen, so apply just closes the screen.
     */
    val selectedContact = SelectedContactModel()

    val selectActivityLauncher =
        registerForActivityResult(StartActivityContract(), ActivityResultHandler(6, this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(R.layout.activity_default_contact_group)

        // Setup Toolbar
        val toolbarView = binding.toolbar.toolbar
        val toolbarTitle = getString(R.string.default_contact_Group)
        setupToolbar(toolbarView, toolbarTitle)

        AppUtils.logItemNameEvent(this, "Default Contact Group Select")

        viewModel = ViewModelProvider(this)[ContactViewModel::class.java]

        appUserId = AppUtils.getUserId()
        AppUtils.getUserPassword()
        AppUtils.getLoginUserName()

        userInfo = DatabaseQueries.getUserInfo(appUserId)

        binding.removeImage.setOnClickListener(this)
        binding.contactNameText.setOnClickListener(this)
        binding.contactDetailText.setOnClickListener(this)
        binding.applyButton.setOnClickListener(this)

        // GroupName
        var groupName = userInfo?.getGroupName()
        binding.contactDetailText.setText(groupName)

        // DefaultContactName
        val defaultId = userInfo!!.getDefaultContactId()
        // The subtitle tag holds the default contact id only when it is positive.
        // openDefaultContactSelect forwards it as an extra only while the tag holds an id.
        if (defaultId > 0) {
            val groupId = userInfo?.getDefaultContactId()
            // Stored as an Int, which is the only tag type openDefaultContactSelect forwards.
            binding.contactDetailText.setTag(groupId)

            groupName = userInfo?.getDefaultContactName()
            binding.contactNameText.setText(groupName)
            binding.removeImage.setVisibility(View.VISIBLE)
        }
    }

    override fun onClick(view: View?) {
        // All four branches need userInfo.isDefaultContact; remove and apply check the network
        // here, while the text taps rely on the check inside openDefaultContactSelect.
        if (view == binding.removeImage) {
            // Remove/Clear
            if (blockIfOffline()) return

            if (userInfo!!.isDefaultContact) {
                val msg = resources.getString(R.string.msg_default_contact_remove)

                AppUtils.showMessageOnUi(
                    AppConstants.CONFIRM_DIALOG, this, object : BackClickListener {
                        override fun onClick(
                            view: View,
                            positiveButton: AppCompatTextView?,
                            negativeButton: AppCompatTextView?
                        ) {
                            if (positiveButton != null) {
                                if (negativeButton == null) {
                                    // Action
                                    binding.contactDetailText.setTag("")
                                    binding.contactNameText.setText("")
                                    binding.removeImage.setVisibility(View.GONE)

                                    // Sends the clear only after the UI has already been emptied.
                                    updateGroupDefaultContact(true)
                                }
                            }
                        }
                    }, "", msg, false
                )
            } else {
                // DefaultContact not checked
                return
            }
        } else if (view == binding.applyButton) {
            // Save
            if (blockIfOffline()) return

            if (userInfo!!.isDefaultContact) {
                // Save Action
                updateGroupDefaultContact(false)
            } else {
                // DefaultContact not checked
                return
            }
        } else if (view == binding.contactNameText) {
            // Default Contact Name

            if (userInfo!!.isDefaultContact) {
                // Redirect to Default Contact Search/list
                openDefaultContactSelect()
            } else {
                // DefaultContact not checked
                return
            }
        } else if (view == binding.contactDetailText) {
            // Group Name

            if (userInfo!!.isDefaultContact) {
                // Redirect to Default Contact Search/list
                openDefaultContactSelect()
            } else {
                // DefaultContact not checked
                return
            }
        }
    }

    /**
     * Returns true after showing the no-internet alert, and callers return at once; it returns
     * false when the network is available.
     */
    fun blockIfOffline(): Boolean {
        if (!AppUtils.isNetworkAvailable(this)) {
            val errorTitle = resources.getString(R.string.app_name)
            val errorMsg = resources.getString(R.string.msg_internet_unavailable_msg)

            AppUtils.showMessageOnUi(
                AppConstants.ALERT_DIALOG, this, null, errorTitle, errorMsg,
                false
            )
            return true
        }
        return false
    }

    fun openDefaultContactSelect() {
        if (blockIfOffline()) return

        val intent = Intent(this, DefaultContactSelectActivity::class.java)

        // After a removal the tag is "", so the selection screen opens with no preselected id.
        if (binding.contactDetailText.getTag() is Int) {
            var groupId: Int = binding.contactDetailText.getTag() as Int
            intent.putExtra(
                AppConstants.SELECTED_CONTACT, groupId
            )
        }

        // Start the new activity
        selectActivityLauncher.launch(intent)
        // From API 34 onward the transition uses overrideActivityTransition; older versions use
        // overridePendingTransition with the same two animations.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(
                Activity.OVERRIDE_TRANSITION_OPEN,
                R.anim.push_in_from_left,
                R.anim.push_out_to_right
            )
        } else {
            overridePendingTransition(
                R.anim.push_in_from_left, R.anim.push_out_to_right
            )
        }
    }

    /**
     * With isClear true the request carries contact id 0 and no group flag. With isClear false,
     * selectedContact.id must be non-zero, otherwise the screen just closes.
     */
    fun updateGroupDefaultContact(isClear: Boolean) {
        val groupId = AppUtils.getGroupId()

        val selectedContact = this.selectedContact

        // Example: apply with selectedContact.id 0 closes the screen at once; clearing with id 0
        // continues.
        if (!isClear && selectedContact.id == 0) {
            AppUtils.finishWithSlideOut(this)
            return
        }

        var contactDisplay: QuestionModel? = null

        // Get the selected Detail
        if (selectedContact.id != 0 && !isClear) {
            val builder = StringBuilder()
            val masterId = selectedContact.id

            val database: SQLiteDatabase? = TalvaTecApp.database
            // Filtering on one master id and grouping by that same column yields at most one row,
            // so the loop below runs at most once.
            val query =
                "Select * from ContactDetails where ContactMasterId=$masterId group by ContactMasterId"

            // With no database the cursor is null, contactDisplay stays null, and the fallback
            // further down builds it from selectedContact.
            val cursor = database?.rawQuery(query, null)
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        do {
                            contactDisplay = QuestionModel()
                            contactDisplay.setId(
                                cursor.getInt(
                                    cursor.getColumnIndexOrThrow(
                                        "Id"
                                    )
                                )
                            )
                            contactDisplay.setContactMasterId(
                                cursor.getInt(
                                    cursor.getColumnIndexOrThrow(
                                        "ContactMasterId"
                                    )
                                )
                            )
                            contactDisplay.setIsGroup(
                                cursor.getInt(
                                    cursor.getColumnIndexOrThrow(
                                        "IsGroup"
                                    )
                                )
                            )
                            contactDisplay.setIsOffline(
                                cursor.getInt(
                                    cursor.getColumnIndexOrThrow(
                                        "IsOffline"
                                    )
                                )
                            )
                            contactDisplay.setSubContactId(
                                cursor.getInt(
                                    cursor.getColumnIndexOrThrow(
                                        "SubContactId"
                                    )
                                )
                            )

                            val gId = contactDisplay.getContactMasterId()
                            val iG = contactDisplay.getIsGroup()

                            // The display text is computed per row and attached as the detail only
                            // after the loop ends.
                            builder.append(ContactStore.getContactDisplay(gId, 0, iG != 0))

                            contactDisplay.setIsDisplayInDetail(
                                cursor.getInt(
                                    cursor.getColumnIndexOrThrow(
                                        "IsDisplayInDetail"
                                    )
                                ) > 0
                            )
                            contactDisplay.setQuestionId(
                                cursor.getInt(
                                    cursor.getColumnIndexOrThrow(
                                        "QuestionId"
                                    )
                                )
                            )
                            contactDisplay.setQuestionTitle(
                                cursor.getString(
                                    cursor.getColumnIndexOrThrow(
                                        "QuestionTitle"
                                    )
                                )
                            )
                            contactDisplay.setShortName(
                                cursor.getString(
                                    cursor.getColumnIndexOrThrow(
                                        "ShortName"
                                    )
                                )
                            )
                            contactDisplay.setQuestionTypeId(
                                cursor.getInt(
                                    cursor.getColumnIndexOrThrow(
                                        "QuestionTypeId"
                                    )
                                )
                            )
                            // A null Url column is stored as an empty string.
                            contactDisplay.setUrl(
                                if (cursor.getString(
                                        cursor.getColumnIndexOrThrow(
                                            "Url"
                                        )
                                    ) == null
                                ) ""
                                else cursor.getString(
                                    cursor.getColumnIndexOrThrow(
                                        "Url"
                                    )
                                )
                            )
                            contactDisplay.setCaptureDate(
                                cursor.getString(
                                    cursor.getColumnIndexOrThrow(
                                        "CaptureDate"
                                    )
                                )
                            )
                            contactDisplay.setIsDisplayInList(
                                cursor.getInt(
                                    cursor.getColumnIndexOrThrow(
                                        "IsDisplayInList"
                                    )
                                ) > 0
                            )
                            contactDisplay.setBlIsForDefaultContact(
                                cursor.getInt(
                                    cursor.getColumnIndexOrThrow(
                                        "IsDefault"
                                    )
                                ) > 0
                            )

                        } while (cursor.moveToNext())

                        contactDisplay?.setDetail(builder.toString())
                    }
                } catch (ex: SQLiteException) {
                    ex.printStackTrace()
                } finally {
                    cursor.close()
                }
            }
        } else {
            // Reached only when clearing, since applying with id 0 has already returned; this
            // gives contact 0 with group flag 0.
            contactDisplay = QuestionModel()
            contactDisplay.setIsGroup(0)
            contactDisplay.setContactMasterId(0)
        }

        // Covers an applied selection that found no row in ContactDetails, using the group flag
        // AppConstants.GROUP_TYPE or 0.
        if (contactDisplay == null && selectedContact.id != 0 && !isClear) {
            contactDisplay = QuestionModel()
            contactDisplay.setContactMasterId(selectedContact.id)
            val iG = if (selectedContact.isGroup) AppConstants.GROUP_TYPE else 0
            contactDisplay.setIsGroup(iG)
        }

        val selectedContactModel = SelectedContactModel()
        selectedContactModel.setGroupId(groupId)
        // contactDisplay is always set here, because clearing takes the else branch and a missing
        // row takes the fallback. The request marks a group only when the flag equals exactly 1.
        selectedContactModel.setIsGroup(contactDisplay!!.getIsGroup() == 1)
        selectedContactModel.setDefaultContactId(contactDisplay.getContactMasterId())

        val selectedContactList = ArrayList<SelectedContactModel>()
        selectedContactList.add(selectedContactModel)

        val contactReqModel = DefaultContactReqModel()
        contactReqModel.setGroup(selectedContactList)

        contactReqModel.setAppUserId(appUserId)

        // Offline, no request is sent and no message is shown here, since callers have already
        // checked the network.
        if (AppUtils.isNetworkAvailable(this)) {
            LoadingDialogManager.getInstance()!!.show(this)
            viewModel.setDefaultContact(contactReqModel)!!
                .observe(this, ResponseObserver(1, this, contactDisplay))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only asks the runtime for a garbage collection, which it may ignore.
        System.gc()
    }

    companion object {
        const val defaultValue = 0
    }
}
