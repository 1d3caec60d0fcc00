/*
 * Shows a splash screen that resets several stored preferences, fetches app settings when online,
 * requests runtime permissions and then opens the login screen after a fixed delay. Control runs
 * from onCreate to fetchSettings to requestPermissions. When the permissions are already held, or
 * the helper reports them granted, navigateAfterDelay posts the move to LoginActivity. A denial
 * either opens the app-settings dialog or reruns fetchSettings, which asks again, and
 * navigationScheduled is the state these paths share so that only one navigation is posted.
 */
package com.app.magnitudegoldkotlin.ui.splace

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.app.magnitudegoldkotlin.ui.login.LoginActivity
import com.talvatec.mia.R
import app.databinding.RootLayoutBinding
import helper.PermissionUtils
import login.LoginViewModel
import permissions.PermissionHelper
import pub.devrel.easypermissions.AppSettingsDialog
import state.AnswerState
import app.util.AppConstants
import app.util.AppUtils

class SplashActivity : AppCompatActivity(),
    PermissionHelper.PermissionCallbacks {
    private lateinit var mBinding: RootLayoutBinding
    lateinit var thisActivity: SplashActivity
    private var viewModel: LoginViewModel? = null
    private val tag: String = "SplashActivity"
    /**
     * Set by navigateAfterDelay before it posts, because several paths can reach that method:
     * already granted, the grant callback, or repeated settings emissions.
     */
    private var navigationScheduled = false


    fun requestPermissions() {

        // --- Check permission
        val permissions: Array<String?> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.POST_NOTIFICATIONS,
                Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.WAKE_LOCK
            )
        } else {
            arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.WAKE_LOCK,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        }
        // --- Now check permission is granted or not
        if (PermissionHelper.hasPermissions(this, *permissions)) {
            // Already have permission, do the thing
            navigateAfterDelay()
        } else {
            // Do not have permissions, request them now
            PermissionHelper.requestPermissions(
                this, getString(R.string.permission_rationale), 8, *permissions
            )
        }
    }

    private fun navigateAfterDelay() {
        // Navigation is scheduled at most once, even if permissions are granted again later.
        if (navigationScheduled) return
        navigationScheduled = true
        // After SPLASH_TIME_OUT (2000 ms) on the main thread, LoginActivity starts and this
        // activity finishes, so Back does not return to the splash.
        Handler(Looper.getMainLooper()).postDelayed({
            (Intent(this@SplashActivity, LoginActivity::class.java)).also { intent ->
                startActivity(intent)
                finish()
            }
        }, SPLASH_TIME_OUT)
    }

    /**
    Get the app settings from the API
     */
    private fun fetchSettings() {
        if (AppUtils.isNetworkAvailable(thisActivity)) {
            // Each emission saves the matching URLs and then requests permissions, so a second
            // emission runs the permission flow again; the navigation guard still allows only one
            // screen change.
            viewModel?.getSettings()?.observe(this@SplashActivity) { getSettingList ->
                // --- Save Privacy and Terms Link
                try {
                    for (getSettings in getSettingList) {
                        if (getSettings.settingKey == AppConstants.SETTING_KEY_PRIVACY) {
                            AppUtils.savePreference(
                                this@SplashActivity,
                                AppConstants.PRIVACY_URL,
                                getSettings.settingValue
                            )
                        }
                        if (getSettings.settingKey == AppConstants.SETTING_KEY_TERMS) {
                            AppUtils.savePreference(
                                this@SplashActivity,
                                AppConstants.TERMS_URL,
                                getSettings.settingValue
                            )
                        }
                    }
                } catch (e: Exception) {
                    AppUtils.logInfo(tag, ERROR_MESSAGE + e.message, e)
                }
                requestPermissions()
            }
        } else {
            // Offline, the stored URLs stay as they were and the flow goes straight to
            // permissions.
            requestPermissions()
        }
    }


    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String?>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Delegate the permission handling to the permission helper
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: ArrayList<String?>) {
        if (requestCode == 8) {
            AppUtils.logDebug(tag, "onPermissionsGranted:$requestCode:${perms.size}")
            // perms lists the permissions reported as granted for this result. On API 33+ any
            // three of the four requested are enough, for example three granted with one denied
            // still navigates. Below 33, all three must be granted, and other request codes are
            // ignored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && perms.size >= 3) {
                navigateAfterDelay()
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && perms.size == 3) {
                navigateAfterDelay()
            }
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String?>) {

        // A permanent denial opens the app-settings dialog, because asking again would show no
        // prompt. Otherwise a denial for request 8 restarts from fetchSettings, which ends by
        // requesting permissions again.
        if (PermissionUtils.newInstance(this).somePermissionPermanentlyDenied(perms)) {
            AppSettingsDialog.Builder(this).build().show()
        } else if (requestCode == 8 && perms.size > 0) {
            fetchSettings()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_splash_screen)
        thisActivity = this
        viewModel = ViewModelProvider(this)[LoginViewModel::class.java]
        // These three preferences are overwritten on every creation of this activity.
        AppUtils.savePreference(thisActivity, AppConstants.PREF_SHOW_INTRO, false) // hide Intro
        AppUtils.savePreference(thisActivity, AppConstants.PREF_SHOW_TUTORIAL, true)
        AppUtils.savePreference(thisActivity, AppConstants.PREF_NOTIFICATIONS_ENABLED, true)

        // Update is required only for the two known version codes
        when (AnswerState.savedVersion) {
            AppConstants.VERSION_CODE_A -> AppUtils.savePreference(
                thisActivity,
                AppConstants.PREF_UPDATE_REQUIRED,
                true
            )

            AppConstants.VERSION_CODE_B -> AppUtils.savePreference(
                thisActivity,
                AppConstants.PREF_UPDATE_REQUIRED,
                true
            )

            else -> AppUtils.savePreference(
                thisActivity,
                AppConstants.PREF_UPDATE_REQUIRED,
                false
            )
        }
        // Add Background
        AppUtils.applyThemeBackground(this, mBinding.rootLayout, true)
        AppUtils.setLanguagePreference(thisActivity)

        // Starts the settings, permissions and navigation chain last, so the layout, view model
        // and thisActivity are ready before fetchSettings uses them.
        fetchSettings()
    }

    companion object {
        const val SPLASH_TIME_OUT: Long = 2000
        const val DEFAULT_VALUE: Int = 0
        const val ERROR_MESSAGE: String = "Error: "
    }
}
