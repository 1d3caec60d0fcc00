/*
 * Binds a list of ActivityModel rows into a RecyclerView: it loads each row's icon with Glide or
 * AppUtils, reads an optional header label from the local SQLite database, and wires the row's
 * click and touch handlers. A click on the row opens the activity through the host fragment. When
 * offline, it does so only if the local Establishment table has rows for that activity. Drag
 * reordering swaps items in mList through onItemMove, so every click handler reads
 * holder.layoutPosition at click time instead of the position the row was bound with.
 */
package app.home

import android.annotation.SuppressLint
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ItemClickListener
import app.callbacks.ListItemClickListener
import app.questions.SafeClickListener
import app.util.AppConstants
import app.util.AppUtils
import app.drag.DragListener
import app.drag.ItemTouchAdapter
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.app.magnitudegoldkotlin.ui.activity.ActivitySheetDetail
import com.app.magnitudegoldkotlin.ui.activity.HomeScreenActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.talvatec.data.ActivityModel
import com.talvatec.mia.R
import app.databinding.RowActivityListBinding
import state.AnswerState

/**
 * The adapter uses a single view type, and mList is the backing list that drag moves reorder in
 * place.
 */
class ActivityListAdapter(
    @JvmField val homeActivity: HomeScreenActivity,
    @JvmField val host: ActivityListFragment,
    @JvmField var mList: ArrayList<ActivityModel>,
    @JvmField val dragListener: DragListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ItemTouchAdapter {

    override fun getItemCount(): Int = mList.size

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns ActivityViewHolder.
        val holderData = holder as ActivityViewHolder
        val model = mList[position]
        val bindingItem = holderData.binding

        bindingItem.setActivity(model)
        // Makes the data binding apply the model now, so the row shows this item before it is
        // drawn instead of on the next frame.
        bindingItem.executePendingBindings()

        // There are three icon paths. An empty path loads the default drawable, a path ending in
        // .gif is loaded as an animated GIF, and any other path goes through AppUtils with a
        // fallback drawable chosen per client.
        if (TextUtils.isEmpty(mList[position].activityImagePath)) {
            // If there's no image path, use the default icon
            val options = RequestOptions()
            options.error(R.drawable.ic_newactimg)
            options.placeholder(R.drawable.ic_newactimg)

            // Default options are applied to the fragment-scoped request manager, and then the
            // default drawable itself is loaded with a circle crop.
            val requestManager = Glide.with(host)
            requestManager.applyDefaultRequestOptions(options)
            requestManager
                .load(R.drawable.ic_newactimg)
                .apply(RequestOptions.circleCropTransform())
                .into(bindingItem.iconImage)

        } else if (mList[position].activityImagePath!!.endsWith(".gif")) {

            bindingItem.iconImage.visibility = View.VISIBLE

            val options = RequestOptions()
            options.circleCrop()
            options.error(R.drawable.ic_newactimg)
            options.placeholder(R.drawable.ic_newactimg)

            // Loads the file as a GIF with a circle crop, showing the default drawable while it
            // loads and on error.
            Glide.with(homeActivity).asGif()
                .apply(RequestOptions.circleCropTransform())
                .load(mList[position].activityImagePath)
                .apply(options)
                .into(bindingItem.iconImage)

        } else {
            val imagePath = mList[position].activityImagePath.toString()
            val actionImageView = bindingItem.iconImage

            // The fallback image depends on the current client
            if (AnswerState.clientId == null) {
                AppUtils.loadGifOrImage(homeActivity,R.drawable.ic_newactimg, imagePath,actionImageView)
            } else if (AnswerState.clientId.equals(AppConstants.FIRST_CLIENT_ID)) {
                AppUtils.loadGifOrImage(homeActivity,R.drawable.ic_hulamin_act, imagePath,actionImageView)
            } else if (AnswerState.clientId.equals(AppConstants.SECOND_CLIENT_ID)) {
                AppUtils.loadGifOrImage(homeActivity,R.drawable.ic_hulaminqc_actimg, imagePath,actionImageView)
            } else if (AnswerState.clientId.equals(AppConstants.THIRD_CLIENT_ID)) {
                AppUtils.loadGifOrImage(homeActivity,R.drawable.logodashboard_mco, imagePath,actionImageView)
            } else if (AnswerState.clientId.equals(AppConstants.FOURTH_CLIENT_ID)) {
                AppUtils.loadGifOrImage(homeActivity,R.drawable.mcl_defaultact_img, imagePath,actionImageView)
            } else if (AnswerState.clientId.equals(AppConstants.FIFTH_CLIENT_ID)) {
                AppUtils.loadGifOrImage(homeActivity,R.drawable.mcr_defaultact_img, imagePath,actionImageView)
            } else if (AnswerState.clientId.equals(AppConstants.SIXTH_CLIENT_ID)) {
                AppUtils.loadGifOrImage(homeActivity,R.drawable.ic_newactimg, imagePath,actionImageView)
            } else {
                AppUtils.loadGifOrImage(homeActivity,R.drawable.ic_newactimg, imagePath,actionImageView)
            }

        }

        // Both branches set the visibility because recycled rows keep the state of the item they
        // last showed.
        if (host.sequenceActive) {
            bindingItem.actionImage.visibility = View.VISIBLE

        } else {
            bindingItem.actionImage.visibility = View.GONE
        }

        // The position is read from holder.layoutPosition when the click happens, because a drag
        // may have moved this row after it was bound.
        bindingItem.layout.setOnClickListener(SafeClickListener(OnClickFunction {
            AppUtils.logScreenView(
                homeActivity,
                "Activity Selection Click",
                "Activity Click",
                mList[holder.layoutPosition].activityName
            )
            // Stores the chosen activity's id as the last selected one before the activity is
            // opened.
            AppUtils.savePreference(
                homeActivity,
                AppConstants.PrefKey_LAST_SELECTED_ACTIVITY,
                mList[holder.layoutPosition].activityId
            )
            // Offline, the activity opens only if the local database holds at least one
            // Establishment row for it. For example, 3 rows give a count of 3 and the item opens.
            // No rows, a null database or a query error leave the count at 0 and show the alert.
            if (!AppUtils.isNetworkAvailable(homeActivity)) {
                val mOfflineDbConnection: SQLiteDatabase? = TalvaTecApp.database
                val Query =
                    "Select * from Establishment where ActivityId=" + mList[holder.layoutPosition].activityId

                var cursor: Cursor? = null
                if (mOfflineDbConnection != null) {
                    cursor = mOfflineDbConnection.rawQuery(Query, null)
                }
                var count = 0
                if (cursor != null) {
                    try {
                        // For an empty result moveToFirst returns false, so count stays 0.
                        if (cursor.moveToFirst()) {
                            count = cursor.count
                        }
                    } catch (ex: SQLiteException) {
                        ex.printStackTrace()
                    } finally {
                        cursor?.close()
                    }
                }
                if (count > 0) {
                    host.onActivityItemClick(holder.layoutPosition)
                } else {
                    AppUtils.showMessageOnUi(
                        AppConstants.MESSAGE_TYPE_ALERT,
                        homeActivity,
                        null,
                        host.resources.getString(R.string.app_name),
                        host.resources.getString(R.string
                            .msg_notopenhomescreen2),
                        false
                    )
                }
            } else {
                // Online, the item opens without any check of local data.
                host.onActivityItemClick(holder.layoutPosition)
            }
        }))

        // The tile's image opens the activity's detail sheet (capture and analytics of this activity).
        bindingItem.iconImage.setOnClickListener {
            AppUtils.savePreference(homeActivity, AppConstants.KEY_ACTIVITY_ID, mList[holder.layoutPosition].activityId)
            AppUtils.startActivityClass(homeActivity, ActivitySheetDetail::class.java)
        }

        val handle: View = bindingItem.layout
        handle.setOnTouchListener(ViewTouchListener(0, this, holder))

        bindingItem.titleText.setOnClickListener { v -> TitleClickListener(this, holder.layoutPosition, 0).onClick(v) }

        bindingItem.statusText.setOnClickListener { v -> ItemClickListener(holder.layoutPosition, 1, this).onClick(v) }

        // Query the database to retrieve the HeaderDisplayName
        val unresolvedHeaderValue: Int = AppConstants.HeaderType.Unresolved.value
        val activityId: Int = mList[position].activityId
        val mOfflineDbConnection: SQLiteDatabase? = TalvaTecApp.database
        // Looks up the Unresolved header row for this activity; this query runs every time the row
        // is bound.
        val Query = "Select * from Header where ActivityId=" + activityId + " and HeaderId=" + unresolvedHeaderValue

        var cursor: Cursor? = null

        if (mOfflineDbConnection != null) {
            cursor = mOfflineDbConnection.rawQuery(Query, null)
        }
        var headerDisplayName = ""

        if (cursor != null) {
            try {
                // Only the HeaderDisplayName of the first matching row is used.
                if (cursor.moveToFirst()) {
                    headerDisplayName =
                        cursor.getString(cursor.getColumnIndexOrThrow("HeaderDisplayName"))
                }
            } catch (ex: SQLiteException) {
                ex.printStackTrace()
            } finally {
                cursor.close()
            }
        }

        // An empty or missing header leaves detailText as the data binding set it.
        if (!headerDisplayName.isEmpty()) {
            bindingItem.detailText.text = headerDisplayName
        }
        bindingItem.detailText.setOnClickListener { v -> ListItemClickListener(this, holder.layoutPosition, 1).onClick(v) }

        bindingItem.footerText.setOnClickListener { v -> FeedbackItemClickListener(this, holder.layoutPosition, 0).onClick(v) }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Rows are inflated with the activity's inflater and are not attached to the parent,
        // because RecyclerView adds them itself.
        val layoutInflater = LayoutInflater.from(homeActivity)
        val viewBinding: RowActivityListBinding =
            RowActivityListBinding.inflate(layoutInflater, parent, false)
        return ActivityViewHolder(viewBinding)
    }

    /**
     * Swaps the two positions and reports a move, so RecyclerView animates the row without
     * rebinding it. For example, [A, B, C] moved from 0 to 1 becomes [B, A, C].
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        java.util.Collections.swap(mList, fromPosition, toPosition)
        notifyItemMoved(fromPosition, toPosition)
    }

    /**
     * Nothing to do when a drag ends, because onItemMove has already updated mList.
     */
    override fun onItemClear() {}

    inner class ActivityViewHolder(binding: RowActivityListBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Keeps the generated binding so onBindViewHolder can reach the row's views without
         * findViewById.
         */
        @JvmField val binding: RowActivityListBinding = binding
    }
}
