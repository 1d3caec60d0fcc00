/*
 * Shows the how-it-works HTML for one activity. onCreate decodes the ActivityModel JSON from the
 * intent, binds it to the layout, and reads the HowItWorks column of the matching Activity row
 * from the app's SQLite database. It then loads that markup into a WebView with JavaScript and
 * zoom enabled. The intent must carry the extra written by HowItWorksActivity. If no row matches,
 * the page is loaded from an empty string.
 */
package com.app.magnitudegoldkotlin.ui.setting.howitworkwebview

import android.database.sqlite.SQLiteException
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import app.databinding.WebViewBinding2
import app.feedbackdetail.observer.BaseActivity
import app.util.AppConstants
import app.util.AppUtils
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.google.gson.Gson
import com.talvatec.data.ActivityModel
import com.talvatec.mia.R
import webclient.HowItWorkWebViewClient

class HowItWorkWebViewActivity : BaseActivity<WebViewBinding2>() {
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(R.layout.activity_how_it_work_web_view)
        val json = intent.getStringExtra(AppConstants.ACTIVITY_MODEL_KEY)
        val model = Gson().fromJson(json, ActivityModel::class.java)
        binding.model = (model)

        // The id is joined straight into the SQL text. For activityId 5 the query reads "Select *
        // from Activity where ActivityId=5".
        val activityID: Int = model.activityId
        // Stays empty when no row matches or reading throws SQLiteException, so the WebView then
        // shows a blank page.
        var howItWorks: String? = ""
        val database = TalvaTecApp.database
        val query = "Select * from Activity where ActivityId=" + activityID
        Log.i("Query getSeenclientID", query)
        val cursor = database!!.rawQuery(query, null)
        if (cursor != null) {
            try {
                // Only the first matching row is read. Any further rows with the same id are
                // ignored.
                if (cursor.moveToFirst()) {
                    howItWorks = cursor.getString(cursor.getColumnIndexOrThrow("HowItWorks"))
                }
            } catch (e: SQLiteException) {
                // A SQLiteException is logged and skipped. The finally block closes the cursor
                // whether or not reading worked.
                e.printStackTrace()
            } finally {
                cursor.close()
            }
        }
        binding.webView.settings.javaScriptEnabled = true
        // Wide viewport and overview mode make the page use its own viewport width and start
        // zoomed out to fit the screen.
        binding.webView.settings.useWideViewPort = true
        binding.webView.settings.loadWithOverviewMode = true
        binding.webView.settings.builtInZoomControls = true
        // The HTML string is loaded with an empty base URL and history URL, as text/html in UTF-8.
        binding.webView.loadDataWithBaseURL("", howItWorks!!, "text/html", "UTF-8", "")
        AppUtils.Companion.logItemNameEvent(this, "How its Work Detail Screen")
        binding.webView.webViewClient = HowItWorkWebViewClient()

        setSupportActionBar(binding.toolbarInclude.toolbar)

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.backarrowicn)
        supportActionBar!!.show()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.getItemId() == android.R.id.home) {
            AppUtils.Companion.finishWithSlideOut(this)
        }
        return super.onOptionsItemSelected(item)
    }
}
