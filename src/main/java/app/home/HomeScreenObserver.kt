/*
 * Applies a single emission from an observed source to an ActivityListFragment, and the branch it
 * takes is the type code given at construction. For type 0 the MainModel is unpacked into
 * preferences and one-off dialogs. Its user row, activities, headers and modules are then written
 * to the SQLite database before the fragment's badge and list are rebuilt. For any other type the
 * response is first passed to AppUtils.showServerMessage, and when that returns false, local data
 * is cleared and the user is sent to login or splash. Both branches work on the owner fragment's
 * state through with(owner), so the dialog and view calls expect the main thread.
 */
package app.home

import android.app.AlertDialog
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.callbacks.DialogClickListener
import app.database.DatabaseQueries
import state.AnswerState
import app.util.AppConstants
import app.util.AppUtils
import app.util.LoadingDialogManager
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.app.magnitudegoldkotlin.ui.login.LoginActivity
import com.app.magnitudegoldkotlin.ui.setting.changepassword.ChangePasswordActivity
import com.app.magnitudegoldkotlin.ui.splace.SplashActivity
import com.talvatec.data.ActivityModel
import com.talvatec.data.MainModel
import com.talvatec.data.ResponseModel
import com.talvatec.mia.R

/**
 * Holds the fragment it updates and a fixed type code. Both branches cast the incoming value to
 * MainModel, so an emission of any other class, or a null, makes the cast throw before any work is
 * done.
 */
class HomeScreenObserver(val owner: ActivityListFragment, val type: Int) : Observer<Any?> {
    /**
     * One call handles one response completely. Nothing is kept on the observer between calls; all
     * lasting effects go to preferences, the database and the owner fragment.
     */
    override fun onChanged(value: Any?) {
        // type 0 handles the home data response, any other type ends the session
        when (type) {
            // Home data response: the steps run in a fixed order, and the list is rebuilt only
            // after every database write below has finished.
            0 -> {
                val model = value as MainModel
                // Names such as mActivity, binding and refreshPending resolve against the fragment
                // from here on. The shared LoadingDialogManager is reused if one exists, or
                // created and stored in instance first, so dismiss always acts on the same
                // manager.
                with(owner) {
                    (LoadingDialogManager.instance ?: LoadingDialogManager().also {
                        LoadingDialogManager.instance = it
                    }).dismiss(mActivity)
                    // The return value is ignored in this branch; only the status check below
                    // decides whether any data is applied.
                    AppUtils.showServerMessage(mActivity, model.status, model.errorCode, "${model.errorText}")
                    // The spinner is stopped for every status, not only Success. The safe call
                    // skips this when the fragment's view no longer exists.
                    view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
                        ?.isRefreshing = false
                    // Only the exact status text "Success" leads to any stored change; any other
                    // status ends here with just the message, the stopped spinner and the
                    // dismissed loader.
                    if (model.status == "Success") {
                        // A successful load clears the pending-alerts flag.
                        AppUtils.savePreference(mActivity, AppConstants.PREF_ALERTS_PENDING, false)
                        // The stored server date is overwritten only when the response carries
                        // one, so a missing date keeps the previous value.
                        model.serverDate?.let { AppUtils.savePreference(mActivity, AppConstants.PREF_SERVER_DATE, it) }
                        // refreshPending is set on the fragment and cleared at the end of this
                        // branch, so the confirmation appears at most once per refresh.
                        if (refreshPending) {
                            val msg = resources.getString(R.string.alerts_cleared_successfully)
                            AppUtils.showMessageOnUi(AppConstants.DIALOG_SUCCESS, mActivity, null, "", msg, false)
                        }
                        // With no userInfo, the previously stored analytics flag stays in place
                        // and is what the check below reads.
                        model.userInfo?.let {
                            AppUtils.savePreference(mActivity, AppConstants.PREF_ALLOW_ANALYTICS, it.allowAnalytics)
                        }
                        // Default false: analytics UI stays hidden until a response has stored
                        // true.
                        if (AppUtils.getPreference(mActivity, AppConstants.PREF_ALLOW_ANALYTICS, false) as Boolean) {
                            binding.backImage.visibility = View.VISIBLE
                            // The dialog is built on every successful response, but the shown-once
                            // flag below decides whether it actually appears.
                            val progressDlgAnalytics = Dialog(mActivity, R.style.feedback_detail_dialog)
                            progressDlgAnalytics.requestWindowFeature(Window.FEATURE_NO_TITLE)
                            progressDlgAnalytics.window!!.setGravity(Gravity.TOP)
                            progressDlgAnalytics.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                            progressDlgAnalytics.setContentView(R.layout.dialog_analytics)
                            // Clearing FLAG_DIM_BEHIND with a transparent background leaves the
                            // screen behind the top-anchored dialog undimmed.
                            progressDlgAnalytics.window!!.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                            progressDlgAnalytics.setCanceledOnTouchOutside(false)
                            // PREF_ANALYTICS_SHOWN is set right after showing, so across responses
                            // this block runs only until the first time it succeeds.
                            if (!(AppUtils.getPreference(mActivity, AppConstants.PREF_ANALYTICS_SHOWN, false) as Boolean)) {
                                binding.headerLayout.visibility = View.VISIBLE
                                // The tab layout is hidden while the header layout is shown with
                                // the dialog.
                                mActivity.setTabLayoutVisible(false)
                                progressDlgAnalytics.show()
                                AppUtils.savePreference(mActivity, AppConstants.PREF_ANALYTICS_SHOWN, true)
                            }
                            // The close listener is attached even when the dialog was not shown
                            // this time, and ClickHandler gets code 0, the dialog and the
                            // fragment.
                            val btnClose = progressDlgAnalytics.findViewById<AppCompatButton>(R.id.btnClose)
                            btnClose.setOnClickListener(ClickHandler(0, progressDlgAnalytics, this))
                        } else {
                            // With analytics off, only the back image changes; the header and tab
                            // layout are left as they are.
                            binding.backImage.visibility = View.GONE
                        }

                        // Saved on every success, with no null or range check here.
                        AppUtils.savePreference(mActivity, AppConstants.PREF_MAX_FILE_SIZE, model.maxFileSize)
                        // storeversion.toInt() throws NumberFormatException for non-numeric text.
                        // The catch prints it and skips only the update prompt, and the rest of
                        // the success path still runs.
                        try {
                            // TextUtils.isEmpty treats null and empty the same, so the !! below
                            // only runs on a non-empty value.
                            if (!TextUtils.isEmpty(model.androidVersion)) {
                                val storeversion = model.androidVersion!!
                                val forceUpdate = model.androidForceUpdate
                                // No dialog is built for an activity that is already finishing,
                                // and nothing is stored in that case either.
                                if (!mActivity.isFinishing) {
                                    // version code of this build
                                    val currentVersion = 191
                                    // With currentVersion 191, a server value of "192" prompts for
                                    // an update. "191" or lower stores true instead.
                                    if (currentVersion < storeversion.toInt()) {
                                        // The default of true means the prompt shows until false
                                        // has been stored. The key is set back to true whenever
                                        // the app is current.
                                        if (AppUtils.getPreference(mActivity, AppConstants.PREF_FORCE_UPDATE_SHOWN, true) as Boolean) {
                                            // setCancelable(false) means back press and outside
                                            // taps do not close it; only the buttons do.
                                            val alert = AlertDialog.Builder(mActivity)
                                                .setTitle("Update available")
                                                .setMessage(resources
                                                    .getString(R.string.msg_update_available,
                                                            getString(R.string.app_name)))
                                                .setCancelable(false)
                                                .setPositiveButton(" Update", StoreRedirectListener(this, forceUpdate))
                                            // A forced update offers only the Update button, so
                                            // the user cannot dismiss the prompt without going to
                                            // the store listener.
                                            if (!forceUpdate) {
                                                alert.setNegativeButton("Not now", SettingsDialogListener(0, this))
                                            }
                                            alert.show()
                                        } else {
                                            AppUtils.savePreference(mActivity, AppConstants.PREF_FORCE_UPDATE_SHOWN, false)
                                        }
                                    } else {
                                        AppUtils.savePreference(mActivity, AppConstants.PREF_FORCE_UPDATE_SHOWN, true)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // The update viewer appears only when both isNewUpdateNotify and
                        // androidNewUpdates are true; a null userInfo makes the first check false.
                        if (model.userInfo?.isNewUpdateNotify == true) {
                            if (model.userInfo?.androidNewUpdates == true) {
                                val userInfoModel = model.userInfo
                                val builder = androidx.appcompat.app.AlertDialog.Builder(mActivity)
                                val inflater = layoutInflater
                                // The terms-and-conditions layout is reused here, and its title is
                                // replaced with the updates heading.
                                val dialogView = inflater.inflate(R.layout.dialog_termsandcondition, null)
                                val title = dialogView.findViewById<AppCompatTextView>(R.id.dialog_termscondtiontitle)
                                title.text = "Important Updates!!"
                                val webView = dialogView.findViewById<WebView>(R.id.termscondtiondialog_webview)

                                // The WebView is set to fit the page to its width, allow zoom by
                                // gesture without on-screen controls, and skip the cache so each
                                // dialog loads a fresh copy.
                                webView.settings.javaScriptEnabled = true
                                webView.settings.javaScriptCanOpenWindowsAutomatically = true
                                webView.settings.loadWithOverviewMode = true // Enable zoom to fit content
                                webView.settings.useWideViewPort = true
                                webView.settings.domStorageEnabled = true
                                webView.settings.allowContentAccess = true
                                webView.settings.allowFileAccess = true
                                webView.settings.setSupportZoom(true)
                                webView.settings.builtInZoomControls = true
                                webView.settings.displayZoomControls = false
                                webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE

                                webView.fitsSystemWindows
                                webView.settings.setRenderPriority(WebSettings.RenderPriority.HIGH)
                                webView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null)

                                // The view starts invisible and fades in over 500 ms while the
                                // document loads.
                                webView.alpha = 0f
                                webView.animate().alpha(1f).setDuration(500).start()

                                // WebUrlClient takes page navigation inside this WebView.
                                webView.webViewClient = WebUrlClient()
                                // The document address is filePath directly followed by fileName,
                                // passed as the url parameter of a document viewer page.
                                webView.loadUrl("https://docs.google.com/viewer?url=" +
                                        "${userInfoModel?.filePath}${userInfoModel?.fileName}")
                                webView.zoomIn()
                                builder.setView(dialogView)
                                    .setPositiveButton("Got it", DialogClickListener(1, this))
                                builder.show()
                            }
                        }

                        // Stored only when present, so an absent value keeps the old one.
                        model.applicationUrl?.let {
                            AppUtils.savePreference(mActivity, AppConstants.PREF_APPLICATION_URL, it)
                        }
                        // This shared constant is overwritten on every success, so code reading it
                        // later sees the latest response's value.
                        AppConstants.RON_API_URL = model.ronApiUrl
                        // Both badge counts are saved; notificationBadge is also copied to the
                        // fragment further down.
                        AppUtils.savePreference(mActivity, AppConstants.PREF_BADGE_COUNT, model.badge)
                        AppUtils.savePreference(mActivity, AppConstants.PREF_NOTIFICATION_BADGE, model.notificationBadge)
                        model.userInfo?.let {
                            AppUtils.savePreference(mActivity, AppConstants.PREF_ALLOW_EXPORT, it.allowExportData)
                        }
                        // A non-empty notifyMessage is shown in a dialog that only its OK button
                        // can close.
                        if (!model.notifyMessage.isNullOrEmpty()) {
                            val message: String? = model.notifyMessage
                            if (!mActivity.isFinishing) {
                                val alert = AlertDialog.Builder(mActivity)
                                    .setMessage(message)
                                    .setTitle("Alert")
                                    .setCancelable(false)
                                    .setPositiveButton("OK", DialogActionListener(0, this))
                                alert.show()
                            }
                        }
                        // The locally held password hash is copied into userInfo first, so the row
                        // written below carries it rather than whatever the response holds.
                        model.userInfo?.let { it.password = AppUtils.getUserPassword() }
                        // The stored user row is deleted and then inserted again from the
                        // response, after the password copy above.
                        model.userInfo?.let { userInfo ->
                            DatabaseQueries.deleteUserInfo()
                            DatabaseQueries.insertUserInfo(userInfo)
                            // Auto-save and offline-mode flags follow the latest user row.
                            AppUtils.savePreference(mActivity, AppConstants.PREF_AUTO_SAVE, userInfo.isAutoSave)
                            AppUtils.savePreference(mActivity, AppConstants.PREF_ALLOW_OFFLINE, userInfo.isAllowOfflineMode)
                        }
                        // A null or empty activity list skips the whole sync, including the
                        // removal of stale activities below, so stored rows stay untouched.
                        if (model.userActivity != null && !model.userActivity!!.isEmpty() && !model.userActivity!!.isEmpty()) {
                            val activities = model.userActivity!!
                            // The shared database handle is asserted non-null, and a missing
                            // handle throws here.
                            val database = TalvaTecApp.database!!
                            database.apply {

                                // The outer transaction wraps every activity, header and module
                                // write made in this loop.
                                beginTransaction()
                                // toList() gives a copy, so the loop goes over a fixed list.
                                for (i in activities.toList()) {
                                    // Most columns take the model field of the same name, but some
                                    // do not: ContactId takes defaultContactId, UnreadChatCount
                                    // badgeCount, MaxAttachment attachmentLimit and LastDay
                                    // lastDays.
                                    val contentValues = ContentValues()
                                    contentValues.put("ActivityId", i.activityId)
                                    contentValues.put("ActivityName", i.activityName)
                                    contentValues.put("ActivityType", i.activityType)
                                    contentValues.put("SeenClientId", i.seenClientId)
                                    contentValues.put("QuestionnaireId", i.questionnaireId)
                                    contentValues.put("IsAllowToChangeDelayTime", i.isAllowToChangeDelayTime)
                                    contentValues.put("IsAllowedRecurring", i.isAllowedRecurring)
                                    contentValues.put("IsTellUsSubmitted", i.isTellUsSubmitted)
                                    contentValues.put("IsNotificationOn", i.isNotificationOn)
                                    contentValues.put("DelayTime", i.delayTime)
                                    contentValues.put("HowItWorks", i.howItWorks)
                                    contentValues.put("ContactQuestionID", i.contactQuestionID)
                                    contentValues.put("IsDisplayForCapture", i.isDisplayForCapture)
                                    contentValues.put("IsPaging", i.isPaging)
                                    contentValues.put("MasterQuestionnaireId", i.masterQuestionnaireId)
                                    contentValues.put("CaptureChartType", i.captureChartType)
                                    contentValues.put("FeedbackChartType", i.feedbackChartType)
                                    contentValues.put("ContactId", i.defaultContactId)
                                    contentValues.put("IsGroup", i.isGroup)
                                    contentValues.put("UnreadChatCount", i.badgeCount)
                                    contentValues.put("MaxAttachment", i.attachmentLimit)
                                    contentValues.put("AutoSaveLimit", i.autoSaveLimit)
                                    contentValues.put("Unresolved", i.unresolved)
                                    contentValues.put("LastDay", i.lastDays)
                                    contentValues.put("Sequence", i.sequence)
                                    contentValues.put("ActivityImagePath", i.activityImagePath)
                                    contentValues.put("InFormRefNumber", i.inFormRefNumber)
                                    contentValues.put("DefaultContactName", i.defaultContactName)
                                    contentValues.put("SortById", i.sortById)
                                    contentValues.put("SortByName", i.sortByName)

                                    // This is an upsert by ActivityId. An id already present
                                    // updates that row, and a new id inserts one.
                                    if (AppUtils.isRecordExists("Activity", "ActivityId", i.activityId.toString())) {
                                        database.update("Activity", contentValues, "ActivityId=" + i.activityId, null)
                                    } else {
                                        database.insert("Activity", null, contentValues)
                                    }

                                    // Headers are synced per activity. Their beginTransaction
                                    // nests inside the outer one, so these writes are committed
                                    // only when the outer transaction ends successfully.
                                    if (i.getHeaderSetting != null && !i.getHeaderSetting!!.isEmpty()) {
                                        val headers = i.getHeaderSetting!!
                                        val headerDb = TalvaTecApp.database
                                        headerDb?.beginTransaction()
                                        for (s in headers) {
                                            val headerContentValues = ContentValues()
                                            headerContentValues.put("HeaderId", s.headerId)
                                            headerContentValues.put("HeaderName", s.headerName)
                                            headerContentValues.put("HeaderDisplayName", s.headerDisplayName)
                                            headerContentValues.put("ActivityId", s.activityId)

                                            // A header row is keyed by the pair of ActivityId and
                                            // HeaderId. For example, activity 5 with header 2
                                            // updates an existing (5, 2) row, while header 3
                                            // inserts a new row.
                                            if (AppUtils.existsWithFilter(
                                                    "Header",
                                                    "ActivityId",
                                                    s.activityId.toString(),
                                                    "HeaderId",
                                                    s.headerId.toString()
                                                )
                                            ) {
                                                headerDb?.update(
                                                    "Header",
                                                    headerContentValues,
                                                    "ActivityId=" + s.activityId + " and HeaderId=" + s.headerId,
                                                    null
                                                )
                                            } else {
                                                headerDb?.insert("Header", null, headerContentValues)
                                            }
                                        }

                                        headerDb?.setTransactionSuccessful()
                                        headerDb?.endTransaction()
                                    }
                                    // Modules follow the same pattern, keyed by the pair of
                                    // ActivityId and ModuleId. An empty module list opens no
                                    // transaction.
                                    if (i.userModule != null) {
                                        if (i.userModule != null && !i.userModule!!.isEmpty()) {
                                            val modules = i.userModule!!
                                            val db2 = TalvaTecApp.database
                                            db2?.beginTransaction()
                                            for (module in modules) {
                                                val modulesContentVal = ContentValues()
                                                modulesContentVal.put("ActivityId", module.activityId)
                                                modulesContentVal.put("ModuleId", module.moduleId)
                                                modulesContentVal.put("ModuleName", module.moduleName)
                                                modulesContentVal.put("ModuleDisplayName", module.moduleDisplayName)
                                                modulesContentVal.put("CreatedOn", module.createdOn)
                                                modulesContentVal.put("UpdatedOn", module.updatedOn)
                                                modulesContentVal.put("IsDeleted", module.isDeleted)

                                                if (AppUtils.existsWithFilter(
                                                        "Module",
                                                        "ActivityId",
                                                        "${module.activityId}",
                                                        "ModuleId",
                                                        "${module.moduleId}"
                                                    )
                                                ) {
                                                    db2?.update(
                                                        "Module",
                                                        modulesContentVal,
                                                        "ActivityId=" + module.activityId + " and ModuleId=" + module.moduleId,
                                                        null
                                                    )
                                                } else {
                                                    db2?.insert("Module", null, modulesContentVal)
                                                }
                                            }

                                            db2?.setTransactionSuccessful()
                                            db2?.endTransaction()
                                        }
                                    }
                                }
                                // Marking the outer transaction successful here commits the
                                // activity rows together with the nested header and module writes.
                                setTransactionSuccessful()
                                endTransaction()
                            }

                            // stored activities that the server no longer sends are deleted
                            val activitiesData = androidx.activity.ActivityStore.getActivities()
                            // A stored activity is kept only if some activity in the response has
                            // the same activityId. With stored ids 1, 2 and 3 and a response of 1
                            // and 3, only 2 is selected.
                            val activitiesNotPresent = activitiesData.filter { stored ->
                                val storedActivity = stored as ActivityModel
                                val contains = activities.any { it.activityId == storedActivity.activityId }
                                !contains
                            }
                            // Each stale id gets its own delete, run outside the transaction
                            // above. Only Activity rows are removed here; Header and Module rows
                            // for that id are not touched.
                            for (s in activitiesNotPresent.toList()) {
                                val activityModel = s as ActivityModel
                                TalvaTecApp.database!!.execSQL("delete from Activity where ActivityId= " + activityModel.activityId)
                            }
                        }
                        // The badge and the list are refreshed only after all database writes, so
                        // the list is built from the synced rows.
                        this.badgeCount = model.notificationBadge
                        refreshBadge()
                        setupRecycler()

                        // The spinner and loader are stopped a second time, after the dialogs and
                        // the sync.
                        view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
                            ?.isRefreshing = false
                        // Clearing the flag keeps the alerts-cleared message from showing on the
                        // next response.
                        this.refreshPending = false
                        (LoadingDialogManager.instance ?: LoadingDialogManager().also {
                            LoadingDialogManager.instance = it
                        }).dismiss(mActivity)

                        // The expired-password check comes last, so all data above is already
                        // stored before this activity is finished and the change-password screen
                        // takes over.
                        if (model.isPasswordExpired) {
                            val intent = Intent(mActivity, ChangePasswordActivity::class.java)
                            intent.putExtra(AppConstants.EXTRA_PASSWORD_EXPIRED, true)
                            AppUtils.startActivityWithSlide(mActivity, intent)
                            mActivity.finish()
                        }
                    }
                }
            }
            else -> {
                // Other types read the same MainModel through its ResponseModel type. A null
                // errorText is passed on as an empty string.
                val model: ResponseModel = value as MainModel
                // Every non-zero type goes through this path and dismisses the shared loader
                // first.
                with(owner) {
                    (LoadingDialogManager.instance ?: LoadingDialogManager().also {
                        LoadingDialogManager.instance = it
                    }).dismiss(mActivity)
                    // When showServerMessage returns true, the only action left is to make sure a
                    // LoadingDialogManager instance exists; the session is kept and nothing is
                    // cleared.
                    if (AppUtils.showServerMessage(mActivity, model.status, model.errorCode, model.errorText.orEmpty())) {
                        // An instance is created and stored if absent; nothing is shown or
                        // dismissed here.
                        LoadingDialogManager.instance ?: LoadingDialogManager().also {
                            LoadingDialogManager.instance = it
                        }
                    } else {
                        // Picks the next screen before any local data is cleared.
                        var intent: Intent? = null
                        // Login is chosen only when require-login is false and the stored login
                        // state, default 1, equals LOGIN_STATE_REQUIRED. For example, if
                        // require-login is true, Splash is chosen whatever the state.
                        if (!(AppUtils.getPreference(mActivity, AppConstants.PREF_REQUIRE_LOGIN, false) as Boolean)
                            && (AppUtils.getPreference(mActivity, AppConstants.PREF_LOGIN_STATE, 1) as Int
                                    == AppConstants.LOGIN_STATE_REQUIRED)
                        ) {
                            intent = Intent(mActivity, LoginActivity::class.java)
                        } else {
                            intent = Intent(mActivity, SplashActivity::class.java)
                        }
                        // The status code is read before the language, notification and clearing
                        // steps run, and the flag saved below uses this value.
                        val statusCode = AnswerState.statusCode
                        // The language preference is set before clearLocalData, in this order.
                        AppUtils.setLanguagePreference(mActivity)
                        AppUtils.cancelNotifications(mActivity)
                        AppUtils.clearLocalData(mActivity)
                        // This records, after the clearing, whether the session ended with an
                        // invalid or expired status code.
                        AppUtils.savePreference(mActivity, AppConstants.PREF_SESSION_EXPIRED,
                            statusCode == AppConstants.STATUS_INVALID_SESSION || statusCode == AppConstants.STATUS_EXPIRED_SESSION)
                        // The chosen login or splash screen is started first; the store page is
                        // opened right after it.
                        AppUtils.startActivityWithSlide(mActivity, intent)
                        // The hosting activity's package name is appended to the market prefix. If
                        // no app handles that intent, ActivityNotFoundException sends the same
                        // package name to the web prefix.
                        val appPackageName = activity?.packageName
                        try {
                            mActivity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.PLAY_STORE_URL_MARKET + appPackageName)))
                        } catch (anfe: ActivityNotFoundException) {
                            mActivity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.PLAY_STORE_URL_WEB + appPackageName)))
                        }
                        // The current activity is finished after both starts, so the login or
                        // splash screen and the store page are left open.
                        mActivity.finish()
                    }
                }
            }
        }
    }
}
