/*
 * Shows an analytics web page in a WebView, building its URL from intent extras and stored
 * preferences. onCreate reads the event and user ids, then picks one of four branches from boolean
 * extras: entity, evaluation, initiative, or otherwise a named page. Each branch builds its URL,
 * shows the loading dialog and calls loadWebPage. loadWebPage configures the WebView and installs
 * UrlWebViewClient before loading. The named-page branch swaps in AnalyticsWebViewClient after
 * loading starts, and all branches get the chrome client and image click handler afterwards.
 */
package com.app.magnitudegoldkotlin.ui.analytics

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import app.analytics.ui.AnalyticsChromeClient
import app.analytics.ui.AnalyticsWebViewClient
import app.analytics.ui.ViewClickHandler
import app.databinding.WebViewBinding
import app.feedbackdetail.observer.BaseActivity
import app.util.AppConstants
import app.util.AppUtils
import app.util.LoadingDialogManager
import com.talvatec.mia.R

class AnalyticsDetailActivity : BaseActivity<WebViewBinding>() {
    /**
     * Set in onCreate from the intent with single quotes removed, so the empty default lasts only
     * until then.
     */
    var eventId: String = ""
    var userId: String = ""
    /**
     * Starts from the KEY_ACTIVITY_ID preference; the evaluation and initiative branches overwrite
     * it with getIntPreference before building their URLs.
     */
    var activityId: Int = 0
    var pagePath: String = ""

    @SuppressLint("SetJavaScriptEnabled")
    fun loadWebPage(url: String) {
        binding.webView.settings.javaScriptEnabled= true
        binding.webView.settings.javaScriptCanOpenWindowsAutomatically=true
        binding.webView.settings.loadWithOverviewMode=true
        binding.webView.settings.useWideViewPort=true
        binding.webView.settings.domStorageEnabled=true
        binding.webView.settings.allowContentAccess=true
        binding.webView.settings.allowFileAccess=true
        binding.webView.settings.setSupportZoom(true)
        binding.webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        binding.webView.webViewClient= UrlWebViewClient()
        binding.webView.loadUrl(url)
    }
    /**
     * Loads each requested URL into the same view and returns true, so navigation stays inside
     * this WebView rather than leaving the app.
     */
    inner class UrlWebViewClient : android.webkit.WebViewClient() {
        override fun shouldOverrideUrlLoading(view: android.webkit.WebView?, request: android.webkit.WebResourceRequest?): Boolean {
            view?.loadUrl(request?.url.toString())
            return true
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(R.layout.activity_analytics_details)
        activityId = AppUtils.getPreference(this,AppConstants.KEY_ACTIVITY_ID,0) as Int
        // A missing or empty extra becomes "0"; otherwise quotes are stripped, so "'12'" becomes
        // "12".
        eventId = if(intent.getStringExtra(AppConstants.EXTRA_EVENT_ID)!=null) { if(getIntent().getStringExtra(AppConstants.EXTRA_EVENT_ID)!!.isNotEmpty()) getIntent().getStringExtra(AppConstants.EXTRA_EVENT_ID)!!.replace("'","") else  "0"} else{ "0"}

        userId = if(intent.getStringExtra(AppConstants.EXTRA_USER_ID)!=null) { if(getIntent().getStringExtra(AppConstants.EXTRA_USER_ID)!!.isNotEmpty()) getIntent().getStringExtra(AppConstants.EXTRA_USER_ID)!!.replace("'","") else "0"} else  "0"
        // An absent extra leaves the page path empty.
        pagePath = intent.getStringExtra(AppConstants.EXTRA_PAGE_PATH).orEmpty()
        val isEntityAnalytics=intent.getBooleanExtra(AppConstants.EXTRA_IS_ENTITY_ANALYTICS,false)
        val isInitiativeAnalytics=intent.getBooleanExtra(AppConstants.EXTRA_IS_INITIATIVE_ANALYTICS,false)
        val isEvaluationAnalytics=intent.getBooleanExtra(AppConstants.EXTRA_IS_EVALUATION_ANALYTICS,false)
        // The first true flag wins, so an intent with both the entity and initiative flags opens
        // the entity page.
        when {
            isEntityAnalytics -> {
                val isChecked = intent.getBooleanExtra(AppConstants.EXTRA_IS_OUT, false)
                val reportId = intent.getIntExtra(AppConstants.EXTRA_REPORT_ID, 0)
                // This local shadows the field but reads the same preference key, so the field
                // keeps its earlier value.
                val activityId =
                    AppUtils.getPreference(this, AppConstants.KEY_ACTIVITY_ID, 0) as Int
                // Uses the intent's user id for UId and the stored user id for lgAppUserId; the
                // IsOut flag is written as "true" or "false".
                val mUrl: String =
                  ("https://webportal.example/Graph/null?EId=" + eventId
                        + "&AId=" + activityId + "&UId=" + userId
                        + "&IsOut=" + isChecked + "&lgReportId=" + reportId
                        + "&lgAppUserId=" + AppUtils.getUserId())

                    LoadingDialogManager.getInstance()?.show(this)
                loadWebPage(mUrl)
            }
            isEvaluationAnalytics -> {

                val mPath = AppUtils.getPreference(
                    this,
                    AppConstants.KEY_ANALYTICS_PATH,
                    ""
                ) as String
                activityId = AppUtils.getIntPreference(this)
                // This local shadows the field, so the user id from the intent is not part of this
                // URL.
                val userId = AppUtils.getUserId()
                val groupId = AppUtils.getGroupId()
                val mUrl =
                    "$mPath$pagePath?gropuid=$groupId&appuserid=$userId&isWeb=false"
                Log.d("---loadAnalytics---", mUrl)
                LoadingDialogManager.getInstance()?.show(this)
                loadWebPage(mUrl)
            }
            isInitiativeAnalytics -> {
                val mPath = AppUtils.getPreference(
                    this,
                    AppConstants.KEY_ANALYTICS_PATH,
                    ""
                ) as String;
                activityId = AppUtils.getIntPreference(this)
                val userId = AppUtils.getUserId()
                val mUrl =
                    "$mPath$pagePath?activityid=$activityId&appuserid=$userId&isWeb=false"
                Log.d("---loadAnalytics---", mUrl)
                LoadingDialogManager.getInstance()?.show(this)
                loadWebPage(mUrl)
            }
            else -> {

                val url = (AppUtils.getPreference(
                    this,
                    AppConstants.KEY_BASE_URL,
                    ""
                ) as String)
                val mPath = if (url.isEmpty()) "https://webportal.example/AnalysisMobile/" else url + "AnalysisMobile/"
                val lang = AppUtils.getPreference(
                    this,
                    AppConstants.KEY_LANGUAGE_TYPE,
                    ""
                ) as String
                // These pages also take the in/out flag
                if (intent.getStringExtra(AppConstants.EXTRA_PAGE_NAME) == AppConstants.IN_OUT_PAGE_FIRST || intent.getStringExtra(
                        AppConstants.EXTRA_PAGE_NAME
                    ) == AppConstants.IN_OUT_PAGE_SECOND || intent.getStringExtra(AppConstants.EXTRA_PAGE_NAME) == AppConstants.IN_OUT_PAGE_THIRD
                ) {
                    // Same query as the else branch plus hasinout=true, so only these three page
                    // names get the in/out flag.
                    val mUrl =
                        mPath + intent.getStringExtra(AppConstants.EXTRA_PAGE_NAME) + "?" + "userId=" + AppUtils.getUserId() + "&activityId=" + activityId + "&isManager=" + AppUtils.isAreaManager() + "&languageType=" + lang+"&hasinout=true"
                    LoadingDialogManager.getInstance()?.show(this)
                    loadWebPage(mUrl)
                    // Assigned after loadWebPage, so this client replaces UrlWebViewClient for the
                    // rest of this page's navigation.
                    binding.webView.webViewClient = AnalyticsWebViewClient(this)
                } else {
                    val mUrl =  mPath + intent.getStringExtra(AppConstants.EXTRA_PAGE_NAME) + "?" + "userId=" + AppUtils.getUserId() + "&activityId=" + activityId + "&isManager=" + AppUtils.isAreaManager() + "&languageType=" + lang
                    LoadingDialogManager.getInstance()?.show(this)
                    loadWebPage(mUrl)
                    binding.webView.webViewClient = AnalyticsWebViewClient(this)
                }
            }
        }

        // Set after the branch so every page type gets the same chrome client, whichever URL was
        // loaded.
        binding.webView.webChromeClient = AnalyticsChromeClient(this)

        binding.imageView.setOnClickListener(ViewClickHandler(0, this))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The toolbar up arrow takes the same path as the system back action, and
                // returning true marks the item as handled.
                onBackPressedDispatcher.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        const val DEFAULT_ID: Int = 0
    }
}
