/*
 * Shows the current activity's slides in a swipeable pager and moves on to the question screen
 * after the last one. Each onResume marks the activity as start-visited in the app database,
 * reloads its ActivitySlides rows ordered by FileName, builds a new SlidesAdapter over that list
 * and swaps in a fresh page-change listener. The three buttons share the slides list and the pager
 * position. An indefinite snackbar asks for the "Got It" action on the final slide, or when there
 * is only one slide or none.
 */
package com.app.magnitudegoldkotlin.ui.tellus

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteException
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.feedbackdetail.observer.BaseActivity
import app.callbacks.ActionClickListener
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.snackbar.Snackbar
import com.talvatec.data.ModelActivitySlides
import com.talvatec.mia.R
import app.databinding.TabsBinding
import app.listeners.BackClickListener
import pager.SlidePageChangeListener
import app.util.AppConstants
import app.util.AppUtils

class StartTellUsActivity : BaseActivity<TabsBinding>(), View.OnClickListener, BackClickListener {
    /**
     * Replaced on every onResume; it is briefly null during the reload and afterwards always holds
     * at least one slide.
     */
    var slides: ArrayList<ModelActivitySlides>? = ArrayList()
    /**
     * Set in onCreate; reading it through the activity getter before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mActivity: StartTellUsActivity
    private var snackbar: Snackbar? = null
    /**
     * Kept so the next onResume can detach it before adding a new one.
     */
    private var pageChangeListener: SlidePageChangeListener? = null
    private fun showGotItSnackbar() {
        // Returns early so repeated triggers don't stack several indefinite snackbars.
        if (snackbar != null && snackbar!!.isShown) {
            return
        }
        snackbar = Snackbar.make(binding.root, "Click the Got it button to move on", Snackbar.LENGTH_INDEFINITE)
        snackbar?.view?.setBackgroundColor(ContextCompat.getColor(this, R.color.color_text_white))
        snackbar?.setActionTextColor(
            ContextCompat.getColor(
                this,
                R.color.color_black_new
            )
        )
        // Recolors the snackbar's built-in message view so its text matches the action color on
        // the white background.
        val tv = snackbar?.view?.findViewById<View>(R.id.snackbar_text) as AppCompatTextView
        tv.setTextColor(ContextCompat.getColor(this, R.color.color_black_new))
        snackbar!!.setAction("Got It", ActionClickListener(5, this))
        snackbar!!.show()
    }

    val activity: StartTellUsActivity
        get() = mActivity

    override fun onClick(v: View) {
        // buttonBack steps forward. On the last slide it opens TellUsQuestionActivity and closes
        // this screen instead.
        if (v == binding.buttonBack) {
            if (binding.pager.currentItem < slides!!.size - 1) {
                binding.pager.currentItem = binding.pager.currentItem + 1
            } else if (binding.pager.currentItem == slides!!.size - 1) {
                val intentPlayer = Intent(activity, TellUsQuestionActivity::class.java)
                AppUtils.startActivityWithSlide(activity, intentPlayer)
                finish()
            }
        } else if (v == binding.buttonPrevious) {
            if (binding.buttonNext.visibility == View.GONE) {
                binding.buttonNext.visibility = View.VISIBLE
            }
            if (binding.pager.currentItem <= slides!!.size - 1) {
                if (binding.pager.currentItem == slides!!.size - 2) {
                    binding.buttonPrevious.visibility = View.GONE
                    showGotItSnackbar()
                }
                binding.pager.currentItem = binding.pager.currentItem + 1
            }
        } else if (v == binding.buttonNext) {
            if (binding.buttonPrevious.visibility == View.GONE) {
                binding.buttonPrevious.visibility = View.VISIBLE
                if (snackbar != null) {
                    snackbar!!.dismiss()
                }
            }
            if (binding.pager.currentItem >= 0 && slides != null && slides!!.size > 0) {
                // With the pager at index 1, this step lands on START_INDEX, so buttonNext is
                // hidden because it can go no further back.
                if (binding.pager.currentItem == START_INDEX + 1) {
                    binding.buttonNext.visibility = View.GONE
                }
                binding.pager.currentItem = binding.pager.currentItem - 1
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(R.layout.activity_start_tellus)
        mActivity = this
        bindClickListeners()
    }

    private fun bindClickListeners() {
        binding.buttonPrevious.setOnClickListener(this)
        binding.buttonNext.setOnClickListener(this)
        binding.buttonBack.setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        // A flag set elsewhere asks this screen to close when it comes back to the foreground. It
        // is cleared first so it fires only once.
        if (AppConstants.shouldFinishTellUs) {
            AppConstants.shouldFinishTellUs = false
            finish()
        }
        // The activity id comes from preferences and falls back to 0 when none is stored.
        val activityId = AppUtils.getPreference(activity, AppConstants.ACTIVITY_ID_KEY, 0) as Int
        val STATUS_UPDATE = "update Activity set IsStartVisited=" + AppConstants.START_VISITED_VALUE + " where ActivityId=" + activityId
        TalvaTecApp.database!!.execSQL(STATUS_UPDATE)
        val activitySlidesQuery =
            ("Select * from ActivitySlides where ActivityId=" + activityId + "  order by FileName ASC")
        @SuppressLint("Recycle") var activitySlidesCursor: Cursor? = TalvaTecApp.database?.rawQuery(activitySlidesQuery, null)
        // Resetting to null means an empty result or a SQLiteException both reach the placeholder
        // branch below.
        slides = null
        var activitySlides: ModelActivitySlides
        try {
            // moveToFirst is false for an empty result, so slides stays null.
            if (null != activitySlidesCursor && activitySlidesCursor.moveToFirst()) {
                slides = ArrayList()
                do {
                    activitySlides = ModelActivitySlides()
                    activitySlides.id = activitySlidesCursor.getInt(activitySlidesCursor.getColumnIndexOrThrow("Id"))
                    activitySlides.activityId = activitySlidesCursor.getInt(activitySlidesCursor.getColumnIndexOrThrow("ActivityId"))
                    activitySlides.resolution = activitySlidesCursor.getString(activitySlidesCursor.getColumnIndexOrThrow("Resolution"))
                    activitySlides.fileName = activitySlidesCursor.getString(activitySlidesCursor.getColumnIndexOrThrow("FileName"))
                    activitySlides.themeUrl = activitySlidesCursor.getString(activitySlidesCursor.getColumnIndexOrThrow("ThemeUrl"))
                    slides!!.add(activitySlides)
                } while (activitySlidesCursor.moveToNext())
            }
        } catch (e: SQLiteException) {
            e.printStackTrace()
        } finally {
            // Closes the cursor whether the loop finished or threw.
            activitySlidesCursor?.close()
        }
        //Add demo slide
        if (slides == null || slides!!.isEmpty()) {
            // Uses a blank placeholder slide so the pager still has one page. The buttons and
            // title switch to a header-only layout.
            val pulsePointHeaderSlide = ModelActivitySlides()
            slides = ArrayList()
            slides!!.add(pulsePointHeaderSlide)
            val backText = resources.getString(R.string.tellus_header)
            binding.buttonBack.text = backText
            binding.buttonNext.visibility = View.GONE
            binding.buttonPrevious.visibility = View.GONE
            AppUtils.applyThemeBackground(this, binding.root, false)
            showGotItSnackbar()
            binding.labelTitle.visibility = View.VISIBLE
        } else if (slides != null && slides!!.size == 1) {
            binding.buttonNext.visibility = View.GONE
            binding.buttonPrevious.visibility = View.GONE
            showGotItSnackbar()
        } else {
            // With two or more slides the pager starts at index 0, where only the forward-moving
            // buttonPrevious is offered.
            binding.buttonNext.visibility = View.GONE
            binding.buttonPrevious.visibility = View.VISIBLE
        }
        val slidesAdapter = SlidesAdapter(activity, slides)
        binding.pager.adapter = slidesAdapter
        // The tab layout follows the pager's pages, and passing true lets it refresh when the
        // adapter changes.
        binding.tabLayout.setupWithViewPager(binding.pager, true)
        // onResume runs on every return to the screen. Removing the old listener keeps earlier
        // listeners from piling up and firing on stale slide lists.
        pageChangeListener?.let { binding.pager.removeOnPageChangeListener(it) }
        val slidePageChangeListener = SlidePageChangeListener(this, slides)
        binding.pager.addOnPageChangeListener(slidePageChangeListener)
        pageChangeListener = slidePageChangeListener
        bindClickListeners()
    }

    override fun onClick(
        view: View,
        labelTitle: AppCompatTextView?,
        labelText: AppCompatTextView?
    ) {
        // The snackbar prompt shows only when a title label is supplied.
        if (labelTitle != null) {
            showGotItSnackbar()
        }
    }

    /**
     * Builds one image page per slide, loading each slide's themeUrl with Glide.
     */
    class SlidesAdapter(activityType: StartTellUsActivity, private val slides: ArrayList<ModelActivitySlides>?) : PagerAdapter() {
        private val context: Context = activityType

        // Hides the row's progress bar once the image has loaded or failed
        class SlideImageListener(private val view: View) : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                view.findViewById<ProgressBar>(R.id.rowProgressBar).visibility = View.GONE
                // Returning false lets Glide still apply its normal failure handling to the
                // target.
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                view.findViewById<ProgressBar>(R.id.rowProgressBar).visibility = View.GONE
                // Returning false lets Glide still set the loaded drawable on the image view.
                return false
            }
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            // instantiateItem returns the inflated view itself as the page key, so an identity
            // check is enough.
            return view === `object`
        }

        override fun getCount(): Int {
            // Never null once onResume has filled the list, because an empty result is replaced by
            // a placeholder slide.
            return slides!!.size
        }

        /**
         * The inflated view gets its own listener, so the progress bar hidden is always the one in
         * the same page.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val view = inflater.inflate(R.layout.row_image_slider, container, false)
            val currentSlide = slides!![position]
            Glide.with(context).load(currentSlide.themeUrl)
                .listener(SlideImageListener(view))
                .into(view.findViewById<View>(R.id.rowImage) as AppCompatImageView)
            (container as ViewPager).addView(view, 0)
            return view
        }

        /**
         * Removes the same view object that instantiateItem added and returned.
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            (container as ViewPager).removeView(`object` as View)
        }
    }

    companion object {
        /**
         * First pager index, used to find when buttonNext reaches the start.
         */
        const val START_INDEX = 0
    }
}
