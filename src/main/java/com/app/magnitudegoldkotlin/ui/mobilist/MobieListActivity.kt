/*
 * Lists the offline records of the current activity and returns the one the user taps. onCreate
 * reads the activity id from preferences and loads every matching Mobilist row through
 * LocalStore.readMobiList. It reports the count in a toast, shows an empty-state text when there
 * are no rows, and then builds the adapter through refreshList. The options menu adds a search
 * view whose submitted query goes to the adapter's filter. Tapping an item serialises it with Gson
 * and finishes with it as the result for a caller that started this screen for a result.
 */
package com.app.magnitudegoldkotlin.ui.mobilist

import analytics.Analytics
import android.annotation.SuppressLint
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteException
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import app.feedbackdetail.observer.BaseActivity
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.talvatec.data.ModelMobiList
import com.talvatec.mia.R
import app.databinding.ActivityMobieListBinding
import mobilelist.MobieListAdapter
import mobilelist.QueryFocusListener
import app.database.LocalStore
import app.util.AppUtils
import com.google.gson.Gson
import app.util.AppConstants.ACTIVITY_ID_PREF
import app.util.AppConstants.FLAG_EXTRA
import app.util.AppConstants.ScreenName
import app.util.AppUtils.getPreference

/*
-----------------------------------
This class is entry point of the mobie list screen.
-----------------------------------
* */
class MobieListActivity : BaseActivity<ActivityMobieListBinding>(),
    MobieListAdapter.OnItemClickListener {
    /**
     * Null until refreshList finds records. It stays null when the list is empty, so a search then
     * does nothing because of adapter?.let.
     */
    private var adapter: MobieListAdapter? = null
    /**
     * Last submitted search text; it is cleared when the search view collapses.
     */
    private var searchQuery: String = ""
    /**
     * Records loaded in onCreate and handed to the adapter by refreshList.
     */
    private var mobiList: ArrayList<ModelMobiList> = arrayListOf()

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(R.layout.activity_mobie_list)

        // register action bar
        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.backarrowicn)
        supportActionBar!!.show()
        Analytics.bindScreenHeader(this, binding.firstText,ScreenName.Feedback_List.value)

        intent.getBooleanExtra(FLAG_EXTRA, false)
        // Activity id stored in preferences, defaulting to 0; the cast expects the stored value to
        // be an Int.
        val activityId = getPreference(this, ACTIVITY_ID_PREF, 0) as Int

        // read the offline mobi list records of the current activity
        val database = TalvaTecApp.database
        var records = ArrayList<ModelMobiList>()
        // Selects every Mobilist row whose ActivityId matches; with no stored id the condition
        // becomes ActivityId=0.
        val query = "Select * from  Mobilist where ActivityId=$activityId"
        Log.i("Query", query)
        var cursor: Cursor? = null
        // With no database the cursor stays null, and records stays an empty list.
        if (database != null) {
            cursor = database.rawQuery(query, null)
        }
        try {
            // moveToFirst is false on an empty result, so records stays empty; otherwise each row
            // becomes a model.
            if (cursor != null && cursor.moveToFirst()) {
                records = ArrayList()
                do {
                    records.add(LocalStore.readMobiList(cursor))
                } while (cursor.moveToNext())
            }
        } catch (e: SQLiteException) {
            // Rows added before a SQLite failure remain in records and are still shown.
            e.printStackTrace()
        } finally {
            // Closes the cursor on every path, including after an exception.
            cursor?.close()
        }

        mobiList = records
        // Both branches show the same count toast, e.g. one reporting 0 when empty; only the empty
        // branch reveals secondText.
        if(mobiList.isNotEmpty()){
            Toast.makeText(this,getString(R.string.offline_mobilist_msg,mobiList.size),Toast.LENGTH_LONG).show()
        } else{
            binding.secondText.visibility = View.VISIBLE
            Toast.makeText(this,getString(R.string.offline_mobilist_msg,mobiList.size),Toast.LENGTH_LONG).show()
        }

        // adapter is still null at this point; refreshList creates it and attaches it to the
        // recycler.
        binding.recyclerView.adapter = adapter
        refreshList()
    }


    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_mobie_form, menu)
        val searchItem = menu!!.findItem(R.id.actionSearchMobie)
        val searchView = searchItem.actionView as SearchView
        searchView.queryHint = resources.getString(R.string.common_search)
        // Hides firstText while search is expanded, then restores it and clears searchQuery on
        // collapse.
        searchItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                binding.firstText.visibility = View.INVISIBLE
                return true
            }

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                binding.firstText.visibility = View.VISIBLE
                if (!TextUtils.isEmpty(searchQuery))
                    searchQuery = ""
                return true
            }
        })
        searchView.setOnQueryTextFocusChangeListener(QueryFocusListener())
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Hands mobiList back to the adapter before the new query's filter runs.
                refreshList()
                searchQuery = query!!
                adapter?.let { MobieListAdapter.MobieListFilter(it).filter(query) }
                // Returning false lets the SearchView carry on with its default submit handling.
                return false
            }
            override fun onQueryTextChange(newText: String?): Boolean {
                // Typing alone changes nothing; filtering happens only on submit.
                return false
            }
        })
        return super.onCreateOptionsMenu(menu)
    }

    /** The picked record goes back to the form that opened the list, as JSON under [EXTRA_MOBI_RECORD]. */
    override fun onItemClick(model: ModelMobiList) {
        // The model is sent back as a JSON string under EXTRA_MOBI_RECORD.
        setResult(RESULT_OK, Intent().putExtra(EXTRA_MOBI_RECORD, Gson().toJson(model)))
        AppUtils.finishWithSlideOut(this)
    }

    companion object {
        const val EXTRA_MOBI_RECORD = "EXTRA_MOBI_RECORD"
    }

    private fun refreshList() {
        // With no records, no adapter is created and the recycler stays empty.
        if (mobiList.isEmpty()) {
            return
        }

        if (adapter == null) {
            adapter =
                MobieListAdapter(this@MobieListActivity, mobiList,this)
            binding.recyclerView.adapter = adapter
            adapter!!.notifyDataSetChanged()
        } else {
            // Later calls only replace the list held by the existing adapter.
            adapter!!.mListActivities = mobiList
        }
    }
}
