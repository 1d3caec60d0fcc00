/*
 * Runs the sign-in screen. It builds footer text with two tappable links whose character ranges
 * depend on AnswerState.value, and routes three clicks through onClick: to the contact screen, to
 * a forgot-password dialog, or to validation followed by a login request. A login request resets
 * the AuthApiClient singleton, shows a shared loading dialog, fills a LoginRequestModel and
 * observes the view model's result with one of two observer classes, picked by client.
 * handleLoginResponse stores the returned user and themes, and navigateToHome rebuilds the API
 * client again before opening the home screen.
 */
package com.app.magnitudegoldkotlin.ui.login

import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.ActivityStore
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import auth.ForgotPasswordClickListener
import auth.ForgotPasswordSpan
import login.LoginViewModel
import auth.TermsConditionSpan
import app.feedbackdetail.observer.BaseActivity
import app.callbacks.ResponseObserver2
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.app.magnitudegoldkotlin.ui.activity.HomeScreenActivity
import com.talvatec.data.LoginRequestModel
import com.talvatec.data.MainModel
import com.talvatec.data.UserDataModel
import com.talvatec.mia.R
import app.database.DatabaseQueries
import app.databinding.LoginBinding
import app.callbacks.DialogDismissListener
import app.network.AuthApiClient
import app.home.ResponseObserver2 as LoginResponseObserver
import state.AnswerState
import app.util.AppConstants
import app.util.AppUtils
import app.util.LoadingDialogManager
import java.security.MessageDigest

class LoginActivity : BaseActivity<LoginBinding>(), View.OnClickListener {
     /**
      * Decides whether the forgot-password dialog shows its username field; onClick sets it to
      * false just before that check.
      */
     var usernameLogin: Boolean = true
     var userData: UserDataModel? = null

    /**
     * Assigned in onCreate; getActivity returns it, so any call to getActivity before onCreate
     * fails with an uninitialized-property error.
     */
    lateinit var mActivity: LoginActivity
    var viewModel: LoginViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(R.layout.activity_login)
        mActivity = this@LoginActivity
        AppUtils.logItemNameEvent(this, "Login Screen")
        AppUtils.applyThemeBackground(this, binding.container, false)
        AppUtils.applyLogoImage(this, binding.icon)
        viewModel = ViewModelProvider(this).get(LoginViewModel::class.java)
        binding.textView1.setOnClickListener(this)

        // The whole footer sentence comes from one string resource, and the spans below use fixed
        // character offsets inside it, so the offsets must change whenever that text changes.
        val spannableString = SpannableString(getActivity().resources.getString(R.string.login_new_termsCondition))

        val forgotpassclickableSpan = ForgotPasswordSpan(this)
        val tCClickableSpan = TermsConditionSpan(this)
        // The link ranges in the terms text depend on the client
        if (AnswerState.value == AppConstants.LONG_TERMS_CLIENT_ID || AnswerState.value == AppConstants.LONG_TERMS_ALT_CLIENT_ID) {
            // Offsets are start-inclusive and end-exclusive: 59 to 81 marks 22 characters as the
            // forgot-password link, and 84 to 106 marks another 22 as the terms link. Each link
            // gets a clickable span plus a color span over the same range.
            spannableString.setSpan(forgotpassclickableSpan, 59, 81, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.login_forgotpass_color)), 59, 81, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(tCClickableSpan, 84, 106, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.login_forgotpass_color)), 84, 106, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        else {
            // Default layout: 42 to 60 covers 18 characters for the forgot-password link, and 64
            // to 79 covers 15 for the terms link.
            spannableString.setSpan(forgotpassclickableSpan, 42, 60, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.login_forgotpass_color)), 42, 60, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(tCClickableSpan, 64, 79, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.login_forgotpass_color)), 64, 79, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.textView3.setText(spannableString)
        // Without LinkMovementMethod the clickable spans would be drawn but taps would not reach
        // them; the transparent highlight removes the tint on a tapped link.
        binding.textView3.movementMethod = LinkMovementMethod.getInstance()
        binding.textView3.highlightColor = Color.TRANSPARENT
        try{
            val version="1.30.58"

            binding.textView4.text = String.format(resources.getString(R.string.login_version), version)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        binding.textView1.setOnClickListener(getActivity())
        binding.textView2.setOnClickListener(getActivity())
        binding.submitButton.setOnClickListener(getActivity())
    }

    override fun onDestroy() {
        super.onDestroy()
        val runtime = Runtime.getRuntime()
        runtime.gc()
    }

    override fun onPause() {
        super.onPause()
        // Closes the soft keyboard whenever the screen goes to the background.
        AppUtils.hideKeyboard(getActivity())
    }
    fun getActivity(): LoginActivity {
        return mActivity
    }
    /**
     * Stores a login result. When user info is present, it saves the auto-save flag, which must
     * then be non-null, and replaces the stored user row. The Theme table is emptied in every case
     * and refilled only when userTheme has entries, so a null or empty list leaves no stored
     * themes.
     */
    fun handleLoginResponse(apiResponse: MainModel?) {
        if (apiResponse?.userInfo != null) {
            AppUtils.savePreference(
                getActivity(),
                AppConstants.PREF_IS_AUTO_SAVE,
                apiResponse.userInfo?.isAutoSave!!
            )
            // Deleting first leaves only the new user stored once the insert below runs.
            DatabaseQueries.deleteUserInfo()
            // Only the password's SHA-256 (hex) is kept on the device, never the password itself.
            apiResponse.userInfo?.password = MessageDigest.getInstance("SHA-256")
                .digest(binding.editText1.text.toString().trim().toByteArray()).joinToString("") { "%02x".format(it) }
            // The stored digest is 64 hex characters, taken from the trimmed password field, the
            // same trimming used for the password sent in the request.
            DatabaseQueries.insertUserInfo(apiResponse.userInfo!!)
        }
        // With a null database the delete is skipped.
        val db = TalvaTecApp.database
        db?.delete("Theme", null, null)
        if (!apiResponse?.userTheme.isNullOrEmpty() && !apiResponse!!.userTheme!!.isEmpty()) ActivityStore.saveThemes(apiResponse.userTheme)
    }
    /**
     * Replaces the API client singleton with a fresh instance before the home screen opens, passes
     * fromScreen as an extra and finishes this activity so Back from home does not return here.
     */
    fun navigateToHome(fromScreen: String?) {
        AuthApiClient.instance = null
        AuthApiClient.Initializer.init(this)
        val intent = Intent(getActivity(), HomeScreenActivity::class.java)
        intent.putExtra(AppConstants.EXTRA_FROM_SCREEN, fromScreen)
        startActivity(intent)
        finish()
    }
    override fun onClick(view: View?) {
        if (view === binding.textView1) {
            AppUtils.startActivityClass(getActivity(), ContactUsActivity::class.java)
        }
        else if (view === binding.textView2) {
            usernameLogin = false

            val dialog = Dialog(getActivity())
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.window!!.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
            dialog.window!!.setGravity(Gravity.CENTER)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setContentView(R.layout.dialog_forgotpassword)
            // This second setLayout, after setContentView, gives full width and overrides the
            // wrap-content size set earlier.
            dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            // Outside taps are ignored and the close icon is hidden below, so only the dialog's
            // buttons act on it.
            dialog.setCanceledOnTouchOutside(false)
            (dialog.findViewById<View>(R.id.dialog_header_txtHeader) as TextView).text =
                resources.getString(
                    R.string.login_forgotpassword
                )
            dialog.findViewById<ImageView>(R.id.dialog_header_imgclose).visibility = View.INVISIBLE
            (dialog.findViewById<View>(R.id.dialog_forgot_txtMessage) as TextView).text =
                resources.getString(
                    R.string.forgot_pleaseEnter
                )

            val editEmail = dialog.findViewById<AppCompatEditText>(R.id.dialog_forgot_editEmail)
            val btnOk: AppCompatButton = dialog.findViewById<View>(R.id.dialog_forgot_btnOk) as AppCompatButton
            val btnCancel: AppCompatButton =
                dialog.findViewById<View>(R.id.dialog_forgot_btnCancel) as AppCompatButton
            val editUserEmail: AppCompatEditText = dialog.findViewById(R.id.dialog_forgot_editUsername)

            // Since usernameLogin was set to false just above, this path always hides the username
            // field.
            if (usernameLogin) {
                editUserEmail.visibility = View.VISIBLE
            } else {
                editUserEmail.visibility = View.GONE
            }

            // The listener receives the email field, this activity, the username field and the
            // dialog.
            btnOk.setOnClickListener(ForgotPasswordClickListener(editEmail, this, editUserEmail, dialog))
            btnCancel.setOnClickListener(
                DialogDismissListener(
                    dialog,
                    2
                )
            )//if you press cancel then the dialog will be closed
            dialog.show()
        } else if (view === binding.submitButton) {
            // Username (editText2) is checked before password (editText1), so only the first empty
            // field is reported and focused. The checks use untrimmed text, so a value of only
            // spaces passes and is then sent as an empty string after trim().
            var valid = true
            if (binding.editText2.getText().toString().isEmpty()) {
                valid = false
                AppUtils.showMessageOnUi(
                    AppConstants.MESSAGE_DIALOG_TYPE, getActivity(), null,
                    resources.getString(R.string.app_name),
                    resources.getString(R.string.msg_Please_enter) + " " +
                            resources.getString(R.string.login_username),
                    false
                )
                binding.editText2.requestFocus()
            } else if (binding.editText1.getText().toString().isEmpty()) {
                valid = false
                AppUtils.showMessageOnUi(
                    AppConstants.MESSAGE_DIALOG_TYPE, getActivity(), null,
                    resources.getString(R.string.app_name),
                    resources.getString(R.string.msg_Please_enter) + " " +
                            resources.getString(R.string.login_password),
                    false
                )
                binding.editText1.requestFocus()
            }
            if (valid) {
                AppUtils.logItemNameEvent(this, "Login")

                // The API client singleton is cleared and reinitialized on every valid attempt,
                // before the branch that sends the request.
                AuthApiClient.instance = null
                AuthApiClient.Initializer.init(this)

                if (AnswerState.value != AppConstants.ALT_LOGIN_CLIENT_ID) {
                    if (AppUtils.isNetworkAvailable(getActivity())) {
                        // The loading dialog manager is created lazily and shared; it is shown
                        // before the request and is not dismissed in this method.
                        if (LoadingDialogManager.instance == null)
                            LoadingDialogManager.instance = LoadingDialogManager()
                        LoadingDialogManager.instance?.show(getActivity())
                        val loginRequestModel = LoginRequestModel()
                        loginRequestModel.setUserName(binding.editText2.getText().toString().trim())
                        loginRequestModel.setPassword(binding.editText1.getText().toString().trim())
                        loginRequestModel.setResolution(AppUtils.getDensityBucket(getActivity()))
                        loginRequestModel.setAzureFlag(false)
                        // The cast needs a non-null stored token; with none saved, this line
                        // throws before any request is sent.
                        val tokenId = AppUtils.getStringPreference(
                            getActivity(),
                            AppConstants.PREF_TOKEN_ID
                        ) as String
                        loginRequestModel.setIMEID(AppUtils.getAndroidId(getActivity()))
                        loginRequestModel.setDeviceType(AppConstants.DEVICE_TYPE)
                        loginRequestModel.setTokenId(tokenId)
                        loginRequestModel.setCurrentAppVersion("191")
                        // The result is observed with this activity as lifecycle owner; if
                        // viewModel is null, the login call is skipped entirely.
                        viewModel?.login(loginRequestModel)?.observe(
                            this, ResponseObserver2(
                                2,
                                this
                            )
                        )
                    } else {
                        // With no network, only a message dialog appears and no request is made.
                        AppUtils.showMessageOnUi(
                            AppConstants.MESSAGE_DIALOG_TYPE, getActivity(), null,
                            resources.getString(R.string.app_name),
                            resources.getString(R.string.msg_internet_unavailable_msg),
                            false
                        )
                    }
                }
                else {
                    // This client logs in through a separate endpoint
                    if (AppUtils.isNetworkAvailable(getActivity())) {
                        if (LoadingDialogManager.instance == null)
                            LoadingDialogManager.instance = LoadingDialogManager()
                        LoadingDialogManager.instance?.show(getActivity())
                        // The request is built field for field like the one in the other branch;
                        // only the view-model call and the observer class differ.
                        val loginRequestModel = LoginRequestModel()
                        loginRequestModel.setUserName(binding.editText2.getText().toString().trim())
                        loginRequestModel.setPassword(binding.editText1.getText().toString().trim())
                        loginRequestModel.setResolution(AppUtils.getDensityBucket(getActivity()))
                        loginRequestModel.setAzureFlag(false)
                        val tokenId = AppUtils.getStringPreference(
                            getActivity(),
                            AppConstants.PREF_TOKEN_ID
                        ) as String
                        loginRequestModel.setIMEID(AppUtils.getAndroidId(getActivity()))
                        loginRequestModel.setDeviceType(AppConstants.DEVICE_TYPE)
                        loginRequestModel.setTokenId(tokenId)
                        loginRequestModel.setCurrentAppVersion("191")

                        // LoginResponseObserver is the import alias for
                        // app.home.ResponseObserver2, a different class from the ResponseObserver2
                        // used in the other branch.
                        viewModel?.loginAppTseboUser(loginRequestModel)?.observe(
                            this, LoginResponseObserver(
                                3,
                                this
                            )
                        )
                    } else {
                        AppUtils.showMessageOnUi(
                            AppConstants.MESSAGE_DIALOG_TYPE, getActivity(), null,
                            resources.getString(R.string.app_name),
                            resources.getString(R.string.msg_internet_unavailable_msg),
                            false
                        )
                    }
                }
            }
        }
    }

    companion object {
        const val DEFAULT_FLAG: Int = 0

    }


}
