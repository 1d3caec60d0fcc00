/*
 * Runs a screen where a signed-in user changes their password: it checks the entered fields and
 * sends the change through ChangePasswordViewModel, and the title text opens a forgot-password
 * dialog. onCreate must run before any click, because it sets the layout, builds the view models
 * and the MainModel that the layout binds to, and records whether the password-expired extra was
 * present. That flag, isFromIntent, is shared by the back-press callback and the toolbar handler,
 * and both refuse to leave the screen while it is set. Validation errors and a missing network are
 * reported through AppUtils.showMessageOnUi, while the server reply goes to a ResponseObserver
 * watching the result of the view-model call.
 */
package com.app.magnitudegoldkotlin.ui.setting.changepassword

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import app.feedbackdetail.observer.BaseActivity
import app.feedbackdetail.observer.ResponseObserver
import app.callbacks.DismissClickListener
import app.changepassword.listeners.ChangePasswordViewModel
import app.changepassword.listeners.LogoutClickListener
import app.changepassword.listeners.SubmitPasswordListener
import com.talvatec.data.MainModel
import com.talvatec.mia.R
import app.databinding.MainModelBinding
import app.home.MainViewModel
import login.LoginViewModel
import app.util.AppConstants
import app.util.AppUtils
import app.util.LoadingDialogManager

class ChangePasswordActivity : BaseActivity<MainModelBinding>(), View.OnClickListener {
    /**
     * True when the launching intent carried EXTRA_PASSWORD_EXPIRED; it is read once in onCreate
     * and stays false when the extra is absent.
     */
    private var isFromIntent: Boolean = false
    private lateinit var viewModel: ChangePasswordViewModel
    lateinit var supportViewModel: LoginViewModel
    lateinit var profileViewModel: MainViewModel
    /**
     * Bound to the layout in onCreate; onClick reads oldPassword, newPassword and confirmPass from
     * this model when comparing and submitting.
     */
    private lateinit var mainModel: MainModel
    /**
     * Set to true each time the title text is tapped, before the forgot-password dialog decides
     * whether to show its username field.
     */
    var forgotClicked: Boolean = false

    companion object {
        const val ZERO = 0
    }

    /**
     * Builds a message dialog with errorTxt as its body and the title view hidden; outside touches
     * and the back key do not close it, so it can only be left through the OK text, whose listener
     * receives the dialog, the key flag and this activity.
     */
    fun showMessageDialog(act: ChangePasswordActivity, errorTxt: String?, key: Boolean) {
        val dialog: Dialog = Dialog(act, R.style.Theme_Dialog)
        dialog.setCancelable(false)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_change)
        dialog.setCanceledOnTouchOutside(false)
        val txt = dialog.findViewById<View>(R.id.dialog_commonmsg_txtHeader) as AppCompatTextView
        txt.text = errorTxt
        txt.setTextSize(15f)
        // Both typefaces are loaded from the app's asset folder on every call, not cached.
        txt.setTypeface(Typeface.createFromAsset(act.assets, "SEGOEUI_1.TTF"), Typeface.NORMAL)
        val txtTitle = dialog.findViewById<View>(R.id.dialog_commonmsg_txtTitle) as AppCompatTextView
        txtTitle.visibility = View.GONE

        val rbtDone = dialog.findViewById<View>(R.id.dialog_commonmsg_txtOkBtn) as AppCompatTextView
        rbtDone.setTypeface(Typeface.createFromAsset(act.assets, "segoeuisl.ttf"), Typeface.NORMAL)
        rbtDone.setOnClickListener(LogoutClickListener(dialog, key, this))
        dialog.show()
    }

    /**
     * Handles two views: the submit button runs the validation chain and then the network call,
     * and the title text opens the forgot-password dialog.
     */
    override fun onClick(v: View?) {
        if (v == binding.submitButton) {
            val userPass = AppUtils.getUserPassword()
            val userId = AppUtils.getLoginUserName()
            val userName = AppUtils.getUserDisplayName()
            val errMsg = getString(R.string.changepass_pleaseEnterCurrent)
            val errMsg1 = getString(R.string.changepass_newpwd)
            val errMsg3 = getString(R.string.changepass_confpwd)
            // The checks run in a fixed order and stop at the first failure, each showing one
            // error dialog: secondInput empty, thirdInput empty, firstInput empty, then new and
            // confirm values differing, then forbidden characters.
            if (TextUtils.isEmpty(binding.secondInput.text)) {
                AppUtils.showMessageOnUi(
                    AppConstants.ERROR_DIALOG, this, null, resources.getString(R.string.app_name), getString(
                        R.string.changepass_oldpwd
                    ), false
                )
            } else if (TextUtils.isEmpty(binding.thirdInput.text)) {
                AppUtils.showMessageOnUi(
                    AppConstants.ERROR_DIALOG,
                    this,
                    null,
                    resources.getString(R.string.app_name),
                    getString(R.string.changepass_newpwd),
                    false
                )
            } else if (TextUtils.isEmpty(binding.firstInput.text)) {
                AppUtils.showMessageOnUi(
                    AppConstants.ERROR_DIALOG,
                    this,
                    null,
                    resources.getString(R.string.app_name),
                    getString(R.string.changepass_confpwd),
                    false
                )
            } else if (!TextUtils.isEmpty(binding.firstInput.text)) {
                // The comparison uses the bound model's fields, not the edit-text contents checked
                // above.
                if (mainModel.newPassword != mainModel.confirmPass) {
                    AppUtils.showMessageOnUi(
                        AppConstants.ERROR_DIALOG,
                        this,
                        null,
                        resources.getString(R.string.app_name),
                        getString(R.string.changepass_passNoMatch),
                        false
                    )
                } else if (binding.thirdInput.text.toString().contains("+", false)
                    || binding.thirdInput.text.toString().contains("=", false)
                    || binding.thirdInput.text.toString().contains("%", false)
                    || binding.thirdInput.text.toString().contains("&", false)
                ) {
                    AppUtils.showMessageOnUi(
                        AppConstants.ERROR_DIALOG,
                        this,
                        null,
                        resources.getString(R.string.app_name),
                        getString(R.string.change_pwd_contain),
                        false
                    )
                } else if (binding.firstInput.text.toString().contains("+", false)
                    || binding.firstInput.text.toString().contains("=", false)
                    || binding.firstInput.text.toString().contains("%", false)
                    || binding.firstInput.text.toString().contains("&", false)
                ) {
                    AppUtils.showMessageOnUi(
                        AppConstants.ERROR_DIALOG,
                        this,
                        null,
                        resources.getString(R.string.app_name),
                        getString(R.string.change_pwd_contain),
                        false
                    )
                } else {
                    // The analytics event is logged once every field check passes but before the
                    // network check, so it is recorded even when the device is offline.
                    AppUtils.logItemNameEvent(this, "Change Password")
                    if (!AppUtils.isNetworkAvailable(this)) {
                        AppUtils.showMessageOnUi(
                            AppConstants.ERROR_DIALOG, this, null, resources.getString(
                                R.string.app_name
                            ), resources.getString(
                                R.string.msg_internet_unavailable_msg
                            ), false
                        )
                    } else {
                        // The loading dialog manager is created on the first submit and then
                        // reused through its static instance.
                        if (LoadingDialogManager.instance == null) {
                            LoadingDialogManager.instance = LoadingDialogManager()
                        }
                        LoadingDialogManager.instance!!.show(this)

                        // Sends the user id with the old and new passwords from the model; the
                        // result is observed with this activity as lifecycle owner, so updates
                        // stop once the activity is destroyed.
                        this.viewModel.changePassword(
                            AppUtils.getUserId(),
                            mainModel.oldPassword,
                            mainModel.newPassword
                        )
                            .observe(this, ResponseObserver(8, this))
                    }

                }
            }
        }
        if (v == binding.titleText) {
            // Because the flag is set here, the check further down always shows the username field
            // for dialogs opened from this view.
            forgotClicked = true;
            val dialog = Dialog(this)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.window!!.setLayout(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            dialog.window!!.setGravity(Gravity.CENTER)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setContentView(R.layout.dialog_forgotpassword)
            // This second layout call comes after setContentView and widens the dialog to the full
            // screen width while keeping its height wrapped.
            dialog.window!!.setLayout(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            dialog.setCanceledOnTouchOutside(false)

            val txtHeader = dialog.findViewById<View>(R.id.dialog_header_txtHeader) as TextView
            val txtMessage =
                dialog.findViewById<View>(R.id.dialog_forgot_txtMessage) as TextView
            txtMessage.text = resources.getString(R.string.forgot_pleaseEnterMsg)
            txtHeader.text = resources.getString(R.string.login_forgotpassword)
            val txtClose = dialog.findViewById<View>(R.id.dialog_header_imgclose) as ImageView
            // The close icon is hidden but still takes its space, and outside touches do not
            // dismiss the dialog, so the OK and Cancel buttons are the visible ways out.
            txtClose.visibility = View.INVISIBLE
            val editEmail =
                dialog.findViewById<View>(R.id.dialog_forgot_editEmail) as AppCompatEditText
            val editUserName =
                dialog.findViewById<View>(R.id.dialog_forgot_editUsername) as AppCompatEditText
            val okBtn =
                dialog.findViewById<View>(R.id.dialog_forgot_btnOk) as AppCompatButton
            val cancelBtn =
                dialog.findViewById<View>(R.id.dialog_forgot_btnCancel) as AppCompatButton

            // Both fields are read-only, since they are filled from the stored account instead of
            // typed.
            editEmail.isEnabled = false
            editUserName.isEnabled = false

            if (AppUtils.getUserEmailAddress().isNotEmpty()) {
                editEmail.setText(AppUtils.getUserEmailAddress())
            }
            if (forgotClicked) {
                editUserName.visibility = View.VISIBLE
            } else {
                editUserName.visibility = View.GONE
            }
            // The username is filled only when a stored email exists, so with no email both fields
            // stay empty.
            if (AppUtils.getUserEmailAddress().isNotEmpty()) {
                editUserName.setText(AppUtils.getLoginUserName())
            }
            // SubmitPasswordListener receives both fields, the activity and the dialog.
            okBtn.setOnClickListener(
                SubmitPasswordListener(
                    editEmail,
                    this,
                    dialog,
                    editUserName
                )
            )
            cancelBtn.setOnClickListener(DismissClickListener(dialog, 3))

            dialog.show()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(R.layout.activity_change_password)
        // Registered with this activity as lifecycle owner, so the callback is active only while
        // the activity is at least started.
        onBackPressedDispatcher.addCallback(this, this.backPressCallback)
        this.viewModel =
            ViewModelProvider(this).get(ChangePasswordViewModel::class.java)
        this.supportViewModel =
            ViewModelProvider(this).get(LoginViewModel::class.java)
        this.profileViewModel =
            ViewModelProvider(this).get(MainViewModel::class.java)
        // Throws if the activity has no intent; a missing extra leaves isFromIntent false.
        val intent = intent!!
        isFromIntent = intent.getBooleanExtra(AppConstants.EXTRA_PASSWORD_EXPIRED, false)
        binding.submitButton.setOnClickListener(this)
        binding.titleText.setOnClickListener(this)
        mainModel = MainModel()
        mainModel.userName = AppUtils.getLoginUserName()
        // The model must be set here before any click, since onClick reads its password fields.
        binding.setMainModel(mainModel)
        setSupportActionBar(binding.header.toolbar)

        // When the stored preference is true, the toolbar shows no up arrow; otherwise it uses
        // backarrowicn as the up indicator. The preference defaults to false.
        if (AppUtils.getPreference(
                this,
                AppConstants.PREF_HIDE_HOME_ICON,
                false
            ) as Boolean
        ) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(false)
            supportActionBar!!.setHomeButtonEnabled(false)
            supportActionBar!!.hide()
            supportActionBar!!.show()
        } else {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setHomeAsUpIndicator(R.drawable.backarrowicn)
            supportActionBar!!.show()
        }
    }

    // Back navigation is ignored when the screen was opened for an expired password
    private val backPressCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // When leaving is allowed, the activity finishes through the slide-out helper rather
            // than the default back handling.
            if (!isFromIntent) {
                AppUtils.finishWithSlideOut(this@ChangePasswordActivity)
            }
        }
    }

    /**
     * The home item is routed through the dispatcher, so it follows the same path as the system
     * back key through backPressCallback.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home && !isFromIntent) {
            onBackPressedDispatcher.onBackPressed()
            super.onOptionsItemSelected(item)
        }
        // Returns true only when the screen was opened for an expired password, so the item
        // counts as handled without any navigation.
        return isFromIntent
    }

    @SuppressLint("MissingPermission")
    override fun onPause() {
        super.onPause()
    }
}
