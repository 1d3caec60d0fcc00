/*
 * Welcome screen that leads either to the app's own sign-in, through the cancel button and
 * LoginActivity, or to the external sign-in, through the ok button and a message to
 * AuthResultHandler. onCreate picks the welcome text per flavor and hides the button that does not
 * match the stored login type. For any type other than LOGIN_TYPE_APP it also builds the
 * AuthenticationContext, the handler and the library logger. The browser flow comes back through
 * onActivityResult into authContext. callGraphAPI then loads the account, and startLogin sends the
 * login request through LoginViewModel. onCreate must run first, since thisActivity, authContext
 * and handler are set only there.
 */
package com.app.magnitudegoldkotlin.ui.welcome

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.feedbackdetail.observer.BaseActivity
import app.callbacks.ExternalLoggerCallback
import app.callbacks.ResponseObserver2
import androidx.lifecycle.MutableLiveData
import com.app.magnitudegoldkotlin.ui.login.LoginActivity
import com.talvatec.data.LoginRequestModel
import com.talvatec.data.MicroSoftLogin
import com.talvatec.mia.R
import com.google.gson.Gson
import com.microsoft.aad.adal.ADALError
import com.microsoft.aad.adal.AuthenticationContext
import com.microsoft.aad.adal.AuthenticationResult
import com.microsoft.aad.adal.Logger
import app.database.DatabaseQueries
import app.databinding.ButtonRowBinding
import java.util.concurrent.atomic.AtomicBoolean
import login.LoginViewModel
import app.home.ResponseObserver3
import org.json.JSONException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers.Companion.toHeaders
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import state.AnswerState
import app.util.AppConstants
import app.util.AppUtils
import app.util.LoadingDialogManager
import app.welcome.AuthResultHandler

class WelcomeActivity : BaseActivity<ButtonRowBinding>(), View.OnClickListener {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    lateinit var thisActivity: WelcomeActivity
    var loginType: Int = DEFAULT_FLAG
    var viewModel: LoginViewModel? = null

    var authContext: AuthenticationContext? = null
    var mAuthResult: AuthenticationResult? = null
    var handler: AuthResultHandler? = null

    val authority = "https://login.microsoftonline.com/common"
    val graphUrl = "https://graph.microsoft.com/"
    /**
     * Message codes for handler; of these, only messageOk is sent in this file.
     */
    val messageOk = 1
    val messageCancel = 2
    val messageRetry = 3
    /**
     * Both are replaced from preferences in onCreate for non-app login types, becoming "" when
     * nothing is stored.
     */
    var clientId = "YOUR_CLIENT_ID"
    var redirectUri = "example.company.MobileApp://oauth/redirect"

    val requestInProgress = AtomicBoolean()
    val loginTitle = "Microsoft Login"
    /**
     * Empty until assigned; startLogin sends whatever it holds at call time.
     */
    var userName = ""


    /**
     * Without network only an error dialog appears. Otherwise the shared LoadingDialogManager is
     * created if needed and shown before the request is sent.
     */
    fun startLogin() {
        if (AppUtils.isNetworkAvailable(thisActivity)) {
            if (LoadingDialogManager.getInstance() == null) {
                LoadingDialogManager.setInstance(LoadingDialogManager())
            }
            LoadingDialogManager.getInstance()?.show(thisActivity)
            val requestModel = LoginRequestModel()
            // The request carries userName with an empty password and azureFlag set to true.
            requestModel.userName = userName
            requestModel.password = ""
            requestModel.resolution = AppUtils.getDensityBucket(thisActivity); requestModel.azureFlag = true
            val tokenId = AppUtils.getStringPreference(
                thisActivity,
                AppConstants.TOKEN_KEY
            ) as String
            requestModel.IMEID = AppUtils.getAndroidId(thisActivity)
            requestModel.deviceType = AppConstants.DEVICE_TYPE_ANDROID; requestModel.tokenId = tokenId; requestModel.currentAppVersion = "191";
            // The returned LiveData is observed with this activity as lifecycle owner, so results
            // stop arriving once it is destroyed; nothing is observed when viewModel is null.
            viewModel?.login(requestModel)?.observe(this,
                ResponseObserver3(
                    8,
                    this
                )
            )

        } else {
            AppUtils.showMessageOnUi(
                AppConstants.DIALOG_ERROR,
                thisActivity,
                null,
                resources.getString(R.string.app_name),
                resources.getString(R.string.msg_internet_unavailable_msg),
                false
            )
        }
    }

   override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1001 is handled, and only when authContext exists, that is for non-app
        // login types.
        if (authContext != null && requestCode == 1001) {
            // A null result intent is logged and dropped. Any other result goes to the request
            // waiting for it.
            if (data == null) {
                Logger.e(
                    "AuthenticationContext:onActivityResult",
                    "onActivityResult BROWSER_FLOW data is null.",
                    "",
                    ADALError.ON_ACTIVITY_RESULT_INTENT_NULL
                );
            } else {
                authContext!!.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    /**
     * Reads the signed-in account from the account service ("me" under the base URL held by the
     * setting mia.graph.url), with the bearer headers [headers]. The answer (MicroSoftLogin, or
     * null when none came) goes to ResponseObserver2, which signs in with its userPrincipalName.
     */
    fun callGraphAPI(headers: Map<String, String>) {
        val answer = MutableLiveData<MicroSoftLogin?>()
        // The observer is attached before any value is set, so even the early null below reaches
        // ResponseObserver2. setValue there means this method must run on the main thread.
        answer.observe(this, ResponseObserver2(7, this))
        val baseUrl = System.getProperty("mia.graph.url")
        if (baseUrl.isNullOrEmpty()) {
            AppUtils.logError(loginTitle, "No account service: mia.graph.url is not set")
            answer.value = null
            return
        }
        // For a base of "base/" the trailing slash is trimmed and the request goes to
        // "base/v1.0/me".
        val request = Request.Builder().url(baseUrl.trimEnd('/') + "/v1.0/me").headers(headers.toHeaders()).build()
        OkHttpClient().newCall(request).enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) {
                // use closes the response. A non-2xx status or an empty body gives null instead of
                // a parsed account.
                val body = response.use { if (it.isSuccessful) it.body?.string() else null }
                // OkHttp calls this off the main thread, hence postValue rather than setValue.
                answer.postValue(body?.let { Gson().fromJson(it, MicroSoftLogin::class.java) })
            }

            override fun onFailure(call: Call, e: IOException) {
                AppUtils.logError(loginTitle, "Account request failed: $e")
                answer.postValue(null)
            }
        })
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(R.layout.activity_welcome_new)
        thisActivity = this

        AppUtils.logItemNameEvent(this, "Intro Screen")
        AppUtils.applyThemeBackground(this,binding.layout,false)
        AppUtils.applyLogoImage(this,binding.iconImage)
        // With no stored value the login type defaults to 1.
        loginType =
            AppUtils.getPreference(
                thisActivity,
                AppConstants.USER_TYPE_KEY, 1
            ) as Int
        binding.cancelButton.setOnClickListener(this)
        binding.okButton.setOnClickListener(this)
        viewModel =
            ViewModelProvider(this).get(LoginViewModel::class.java)


        // Any other state leaves the message text as the layout sets it.
        when (AnswerState.state) {
            AppConstants.FLAVOR_PRIMARY, AppConstants.FLAVOR_PRIMARY_STAGING, AppConstants.FLAVOR_PRIMARY_DEMO -> binding.messageText.setText(
                getString(
                    R.string.welcome_magnituderealtime
                )
            )
            AppConstants.FLAVOR_PARTNER,
            AppConstants.FLAVOR_PARTNER_STAGING -> binding.messageText.setText(
                getString(R.string.welcome_hulaminrealtime)
            )
            AppConstants.FLAVOR_NO_BRANDING,
            AppConstants.FLAVOR_NO_BRANDING_STAGING -> binding.messageText.visibility=View.GONE
        }

        // LOGIN_TYPE_APP hides ok and LOGIN_TYPE_AZURE hides cancel; any other value shows both
        // buttons.
        if (AppConstants.LOGIN_TYPE_APP == loginType) {
            binding.okButton.visibility=View.GONE
        }else if (AppConstants.LOGIN_TYPE_AZURE == loginType) {
            binding.cancelButton.visibility=View.GONE
        }

        // Every type other than LOGIN_TYPE_APP, including unknown ones, gets the external sign-in
        // setup.
        if (AppConstants.LOGIN_TYPE_APP != loginType) {
            clientId = AppUtils.getPreference(
                thisActivity, AppConstants.CLIENT_ID_KEY,
                ""
            ).toString()
            redirectUri = AppUtils.getPreference(
                thisActivity, AppConstants.REDIRECT_URI_KEY,
                ""
            ).toString()
            authContext = AuthenticationContext(applicationContext, authority)
            val mainLooper: Looper = Looper.getMainLooper()
            // Bound to the main looper, so messages sent from onClick are handled on the UI
            // thread.
            handler = AuthResultHandler(activity = this, mainLooper)
            // Registers the external logger with the authentication library
            val logger = Logger.getInstance()
            val externalLogger = ExternalLoggerCallback(9, this)
            logger.setExternalLogger(externalLogger)
        }


    }

    override fun onClick(view: View) {
        if (view == binding.cancelButton) {
            try {
                // App folders are wiped and reset only when no offline captures exist. If the
                // check throws JSONException, the wipe is skipped, but the folders are still
                // created and LoginActivity still opens.
                if (!DatabaseQueries.hasOfflineCaptures()) {
                    AppUtils.clearAppFolder(thisActivity)
                    AppUtils.resetAppFolder(thisActivity)
                }
            } catch (exception: JSONException) {
                exception.printStackTrace()
            }
            AppUtils.createAppFolder(thisActivity)
            AppUtils.createFolder(thisActivity)
            AppUtils.startActivityClass(thisActivity, LoginActivity::class.java)
            thisActivity.finish()
        } else if (view == binding.okButton) {
            // When both authContext and its token cache exist, the cache is emptied before
            // messageOk is posted, so the sign-in starts afresh. messageOk is posted even when they
            // do not exist, as long as handler is set.
            if (authContext != null) {
                if (authContext!!.cache != null) {
                    authContext!!.cache!!.removeAll()
                }
            }
            // handler is null only for LOGIN_TYPE_APP, where okButton is hidden, so in that case
            // the ok button does nothing.
            handler?.sendEmptyMessage(messageOk)
        }
    }

}
