package com.app.magnitudegoldkotlin.ui.welcome

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.feedbackdetail.observer.BaseActivity
import callbacks.ExternalLoggerCallback
import com.app.magnitudegoldkotlin.ui.login.LoginActivity
import com.talvatec.data.LoginRequestModel
import com.talvatec.mia.R
import com.microsoft.aad.adal.f_2
import com.microsoft.aad.adal.h_2
import app.database.DatabaseQueries
import app.databinding.ButtonRowBinding
import java.util.concurrent.atomic.AtomicBoolean
import login.LoginViewModel
import app.home.ResponseObserver3
import org.json.JSONException
import q7.a_2
import q7.n_2
import q7.s0_2
import q7.t0
import state.AnswerState
import app.util.AppConstants
import app.util.AppUtils
import app.util.LoadingDialogManager
import app.welcome.AuthResultHandler

/**
 * Intro screen. The stored login type decides which buttons appear: cancel opens LoginActivity,
 * and ok posts messageOk to the auth handler.
 */
class WelcomeActivity : BaseActivity<ButtonRowBinding>(), View.OnClickListener {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    lateinit var thisActivity: WelcomeActivity
    var loginType: Int = DEFAULT_FLAG
    var viewModel: LoginViewModel? = null

    var authContext: f_2? = null
    var authHelper: h_2? = null
    var handler: AuthResultHandler? = null

    val authority = "https://login.microsoftonline.com/common"
    val graphUrl = "https://graph.microsoft.com/"
    val messageOk = 1
    val messageCancel = 2
    var clientId = "YOUR_CLIENT_ID"
    var redirectUri = "example.company.MobileApp://oauth/redirect"

    val requestInProgress = AtomicBoolean()
    val loginTitle = "Microsoft Login"
    var userName = ""


    fun startLogin() {
        if (AppUtils.isNetworkAvailable(thisActivity)) {
            // Creates the shared loading dialog on first use so show() always has an instance.
            if (LoadingDialogManager.getInstance() == null) {
                LoadingDialogManager.setInstance(LoadingDialogManager())
            }
            LoadingDialogManager.getInstance()?.show(thisActivity)
            val requestModel = LoginRequestModel()
            requestModel.userName = userName
            requestModel.password = ""
            requestModel.resolution = AppUtils.getDensityBucket(thisActivity); requestModel.azureFlag = true
            // The cast throws if the stored token is not a String.
            val tokenId = AppUtils.getStringPreference(
                thisActivity,
                AppConstants.TOKEN_KEY
            ) as String
            requestModel.IMEID = AppUtils.getAndroidId(thisActivity)
            requestModel.deviceType = AppConstants.DEVICE_TYPE_ANDROID; requestModel.tokenId = tokenId; requestModel.currentAppVersion = "191";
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
        // Only request code 1001 is handled, and only after onCreate built authContext. Other
        // results go only to super.
        if (authContext != null && requestCode == 1001) {
            // A null result intent is logged and dropped.
            if (data == null) {
                t0.c(
                    "AuthenticationContext:onActivityResult",
                    "onActivityResult BROWSER_FLOW data is null.",
                    "",
                    a_2.ON_ACTIVITY_RESULT_INTENT_NULL
                );
            } else {
                // extras!! throws if the result intent carries no extras.
                val requestId = data.extras!!.getInt("com.microsoft.aad.adal:RequestId")
                var requestWrapper: n_2? = null
                // The lookup runs under a lock on f_2.g itself, so it waits for any other thread
                // holding that monitor.
                synchronized(f_2.g) {
                    requestWrapper = f_2.g.get(requestId)
                }
                // An unknown request id is logged and its result is discarded.
                if (requestWrapper != null) {
                    val resultRequest: com.microsoft.aad.adal.b_2 =
                        com.microsoft.aad.adal.b_2(authContext!!.a,
                            authContext, requestWrapper!!.c)
                    resultRequest.d(requestCode, resultCode, data)
                } else {
                    t0.c(
                        "AuthenticationContext:onActivityResult",
                        "onActivityResult did not find the waiting request. requestId:$requestId",
                        null,
                        a_2.ON_ACTIVITY_RESULT_INTENT_NULL
                    )
                }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setLayout(R.layout.activity_welcome_new)
        thisActivity = this

        AppUtils.logItemNameEvent(this, "Intro Screen")
        AppUtils.applyThemeBackground(this,binding.mainbg,false)
        AppUtils.applyLogoImage(this,binding.logologin)
        // Defaults to 1 when no user type is stored.
        loginType =
            AppUtils.getPreference(
                thisActivity,
                AppConstants.USER_TYPE_KEY, 1
            ) as Int
        binding.cancelButton.setOnClickListener(this)
        binding.okButton.setOnClickListener(this)
        viewModel =
            ViewModelProvider(this).get(LoginViewModel::class.java)


        // Each flavor sets the welcome text, and no-branding flavors hide it. Any other state
        // keeps the layout's text.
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

        // Any login type other than these two leaves both buttons visible.
        if (AppConstants.LOGIN_TYPE_APP == loginType) {
            binding.okButton.visibility=View.GONE
        }else if (AppConstants.LOGIN_TYPE_AZURE == loginType) {
            binding.cancelButton.visibility=View.GONE
        }

        // For LOGIN_TYPE_APP, authContext and handler stay null. onActivityResult then ignores
        // results, and the ok click posts nothing.
        if (AppConstants.LOGIN_TYPE_APP != loginType) {
            // toString stores whatever the preference holds, replacing the field defaults.
            clientId = AppUtils.getPreference(
                thisActivity, AppConstants.CLIENT_ID_KEY,
                ""
            ).toString()
            redirectUri = AppUtils.getPreference(
                thisActivity, AppConstants.REDIRECT_URI_KEY,
                ""
            ).toString()
            authContext = f_2(applicationContext, authority)
            val mainLooper: Looper = Looper.getMainLooper()
            // Bound to the main looper, so messages sent by the ok click are handled on the UI
            // thread.
            handler = AuthResultHandler(activity = this, mainLooper)
            // Registers the external logger with the authentication library
            val logger = t0.c
            val externalLogger = ExternalLoggerCallback(9, this)
            // Holding the logger's monitor keeps the adapter registration and the callback swap
            // together for other threads using the same lock.
            synchronized(logger) {
                e8.d.d()
                val loggerAdapter = s0_2()
                e8.d.d()
                d9.d.f("ANDROID_EXTERNAL_LOGGER", r9.c_2(e8.c_2(loggerAdapter)))
                logger.a_5 = externalLogger
            }
        }


    }

    /**
     * Cancel wipes and resets the app folder only when there are no offline captures, so pending
     * captures survive. The folders are then created again and LoginActivity opens.
     */
    override fun onClick(view: View) {
        if (view == binding.cancelButton) {
            try {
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
            // When both authContext and e exist, I() runs on e before messageOk is posted.
            // messageOk is posted even when they do not exist, as long as handler is set.
            if (authContext != null) {
                if (authContext!!.e != null) {
                    authContext!!.e!!.I()
                }
            }
            handler?.sendEmptyMessage(messageOk)
        }
    }

}
