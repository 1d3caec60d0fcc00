/*
 * Shows a paged, searchable list of notifications and lets the user select several of them to
 * delete, flag, or mark read or unread. A single NotificationListRequestModel holds the user id,
 * page, sort order, search text and filter fields; each fetch or action copies the current state
 * into it and hands it to NotificationViewModel, and the returned LiveData is observed by a helper
 * class. The selection state lives on the adapter's items (isSelected, isCheckBoxVisible), and
 * menu handlers read it back from there. The options menu must exist before the back callback or
 * the selection-mode methods run, because they reach its first item through cancelMenu.
 */
package com.app.magnitudegoldkotlin.ui.notificationlist

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.ActivityStore
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.feedbackdetail.observer.BaseActivity
import app.callbacks.BottomSheetDismissListener
import app.callbacks.ClickDispatcher
import app.callbacks.RefreshCallback
import app.callbacks.ResultObserver
import resources.ResourceColorHelper
import com.app.magnitudegoldkotlin.ui.action.ActionChatListActivity
import com.app.magnitudegoldkotlin.ui.feedbackdetail.FeedbackDetailActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.talvatec.data.MainModel
import com.talvatec.data.ModelReqFlag
import com.talvatec.data.NotificationListRequestModel
import com.talvatec.data.NotificationResponseModel
import com.talvatec.data.OutDataModel
import com.talvatec.mia.R
import app.databinding.DialogFeedbackMenuBinding
import app.databinding.SearchListBinding3
import app.feedback.handlers.CheckedChangeListener
import app.feedback.handlers.FeedbackMarkerClickListener
import app.notificationlist.NotificationMenuClickListener
import app.home.ClickHandler
import app.notificationlist.NotificationAdapter
import app.notificationlist.NotificationDeleteHandler
import app.notificationlist.NotificationReadObserver
import app.notificationlist.NotificationScrollListener
import app.notificationlist.NotificationViewModel
import app.util.AppConstants
import app.util.AppUtils
import app.util.LoadingDialogManager

/**
 * Implements the click and search-query listener interfaces itself, so onClick and the onQueryText
 * callbacks below handle every view and search event wired up in onCreate.
 */
class NotificationListActivity : BaseActivity<SearchListBinding3>(), View.OnClickListener,
    SearchView.OnQueryTextListener {
    lateinit var mViewModel: NotificationViewModel
    lateinit var notificationReqModel: NotificationListRequestModel
    lateinit var adapterNotification: NotificationAdapter
    /**
     * Set only in onCreateOptionsMenu; it is lateinit, so touching it before the menu is created
     * throws.
     */
    private lateinit var cancelMenu: Menu
    private var isCheckBoxVisible: Boolean = false
    /**
     * Shared count of selected, flagged items: countFlaggedSelected fills it when isCountSheould
     * is true, otherwise the clearIcon branch of onClick recounts it itself.
     */
    private var flaggedCount = 0
    /**
     * Set when the more popup is built: true when the flag entry reads as flag, false when it
     * reads as unflag.
     */
    var isFlag = false
    lateinit var arrayListNotification: ArrayList<NotificationResponseModel>
    /**
     * Rebuilt on each clearIcon click with one request entry per selected notification, kept in
     * the same order as arrayListNotification.
     */
    val mlistarray: ArrayList<ModelReqFlag> = arrayListOf()
    @JvmField var isCountSheould = false
    @JvmField var isAllSelected: Boolean = false
    @JvmField var filterById: Int = 0
    var isDataLoading = false
    /**
     * Page sent with the next fetch; loadSortPreference resets it to 1 whenever the search or sort
     * changes.
     */
    var mPage = 1
    var isLoading = false
    var mNotificationFilter = "All -"
    var isSkipOnResume: Boolean = false
    var mSortBy: String = AppConstants.SORT_EVERYONE

    /**
     * The callback is created enabled, so it always takes over back presses: with isAllSelected
     * true it leaves selection mode, otherwise it closes the screen with the slide-out animation.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (isAllSelected) {
                setAllSelected(false)
                // Item 0 of the options menu is the one setSelectionMode also shows and hides, so
                // it is hidden together with selection mode.
                cancelMenu.getItem(0).isVisible = false
                setSelectionMode(false)
            } else {
                AppUtils.finishWithSlideOut(this@NotificationListActivity)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(R.layout.activity_notification_list)

        val toolbarTitle: Toolbar = binding.toolbar.toolbar
        val title = getString(R.string.notification_header)
        setupToolbar(toolbarTitle, title)

        // Passing the activity as owner ties the callback to this lifecycle, so it is removed when
        // the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        adapterNotification = NotificationAdapter(this, arrayListOf())
        AppUtils.logItemNameEvent(this, "Notification List")
        AppUtils.applyThemeBackground(this, binding.emptyText, false)
        mViewModel = ViewModelProvider(this)[NotificationViewModel::class.java]
        notificationReqModel = NotificationListRequestModel()
        binding.sortFilter.noInternetLayout.visibility = View.GONE
        notificationReqModel.appUserId = AppUtils.getUserId()

        // The stored sort choice decides the subtitle; a value matching neither SORT_ME nor
        // SORT_EVERYONE leaves the subtitle as the layout sets it.
        mSortBy = (AppUtils.getPreference(
            this,
            AppConstants.PREF_SORT_BY, AppConstants.SORT_EVERYONE
        ) as String)
        if (mSortBy.equals(AppConstants.SORT_ME, true)) {
            binding.sortFilter.subtitleText.text =
                resources.getString(R.string.menu_sort_for_me)
        } else if (mSortBy.equals(
                AppConstants.SORT_EVERYONE, true
            )
        ) {
            binding.sortFilter.subtitleText.text =
                resources.getString(R.string.menu_sort_for_everyone)
        }

        // Read and unread filtering only applies when the launching intent asks for it; otherwise
        // the request keeps its default activity, read and type fields.
        var isRead = false
        val activityId =
            AppUtils.getPreference(this, AppConstants.EXTRA_ACTIVITY_ID, 0) as Int
        val isFilterByActivity =
            intent.getBooleanExtra(AppConstants.EXTRA_FILTER_BY_ACTIVITY, false)
        if (isFilterByActivity) {
            notificationReqModel.activityIds = activityId.toString()
            isRead = intent.getBooleanExtra(AppConstants.EXTRA_IS_READ, true)
            // The flag is inverted for the request: an intent with isRead true sends "0", a
            // missing extra also defaults to true and sends "0", and false sends "1".
            notificationReqModel.isRead = if (isRead) "0" else "1"
            notificationReqModel.type = AppConstants.TYPE_ACTION
        }

        val callback = RefreshCallback(this, 1)
        binding.refreshLayout.setOnRefreshListener(callback)

        // The first page is loaded here unless isSkipOnResume has been set before this point.
        if (!isSkipOnResume) {
            fetchNotifications()
        }

        val bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout> =
            BottomSheetBehavior.from(binding.sortFilter.filterLayout)
        // The filter sheet starts expanded, and the scroll listener receives the same behavior
        // object so list scrolling can drive it.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        val listener = NotificationScrollListener(this, bottomSheetBehavior)
        binding.recyclerView.addOnScrollListener(listener)

        val checkedChangeListener = CheckedChangeListener(1, this)
        binding.selectAllCheckBox.setOnCheckedChangeListener(checkedChangeListener)
        binding.searchIcon.setOnClickListener(this)
        binding.clearIcon.setOnClickListener(this)
        binding.sortFilter.sortLayout.setOnClickListener(this)
        binding.sortFilter.mainLayout.setOnClickListener(this)
        binding.searchView.setOnQueryTextListener(this)
        // Marks the notification screen as visited in preferences; performNotificationAction
        // writes the same flag again.
        AppUtils.savePreference(this, AppConstants.PREF_NOTIFICATION_VISITED, true)
    }

    /**
     * Routes a tapped notification by type: action notifications open the chat list with ids
     * passed as separate extras, and every other type opens the feedback detail screen with an
     * OutDataModel serialized to JSON by Gson. Both paths dereference activityId with !!, so a
     * null activityId throws here.
     */
    fun openNotificationDetail(position: Int, notificationResponseModel: NotificationResponseModel) {
        if (notificationResponseModel.notificationType.equals(
                AppConstants.TYPE_ACTION, true
            )
        ) {
            var isOut = false
            // The activity type is compared ignoring case, so "OUT" and "out" both set isOut.
            if (notificationResponseModel.activityType.equals(
                    AppConstants.ACTIVITY_TYPE_OUT,
                    true
                )
            ) {
                isOut = true
            }
            val intent = Intent(this, ActionChatListActivity::class.java)
            intent.putExtra(AppConstants.EXTRA_REPORT_ID, notificationResponseModel.reportId)
            intent.putExtra(AppConstants.EXTRA_MODULE_ID, notificationResponseModel.moduleId)
            intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.VALUE_ACTION_LIST)
            intent.putExtra(AppConstants.EXTRA_ACTIVITY_ID, notificationResponseModel.activityId)
            intent.putExtra(AppConstants.EXTRA_IS_OUT, isOut)
            AppUtils.startActivityWithSlide(this, intent)
        } else {
            val outDataModel = OutDataModel()
            outDataModel.rowNum = notificationResponseModel.rowNum
            outDataModel.id = notificationResponseModel.notificationId
            outDataModel.reportId = notificationResponseModel.reportId
            outDataModel.appUserId = notificationResponseModel.appUserId
            outDataModel.activityId = notificationResponseModel.activityId!!
            outDataModel.isFlag = notificationResponseModel.isFlag
            // This comparison passes false for ignoreCase, so it matches TYPE_OUT only with
            // exactly the same casing.
            outDataModel.isOut = notificationResponseModel.notificationType.equals(
                AppConstants.TYPE_OUT, false
            )

            val intent = Intent(this, FeedbackDetailActivity::class.java)
            intent.putExtra(AppConstants.EXTRA_FEEDBACK_DATA, Gson().toJson(outDataModel))
            // The list position travels with the detail request along with the serialized model.
            intent.putExtra(AppConstants.EXTRA_POSITION, position)
            intent.putExtra(AppConstants.EXTRA_IS_EDITABLE, false)
            intent.putExtra(AppConstants.EXTRA_ACTIVITY_ID, notificationResponseModel.activityId!!)
            AppUtils.startActivityWithSlide(this, intent)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_notification, menu)
        // Kept so selection mode can show or hide the clear item later; menu!! throws if the
        // framework passes no menu.
        cancelMenu = menu!!
        return super.onCreateOptionsMenu(menu)
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        // The clear item resets the filter id, unchecks select-all and leaves selection mode, then
        // still defers to the superclass handler.
        if (itemId == R.id.menu_notification_clear) {
            filterById = 0
            binding.selectAllCheckBox.isChecked = false
            isAllSelected = false
            setSelectionMode(false)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        Runtime.getRuntime().gc()
    }

    /**
     * Does nothing without network, so no dialog appears and the request model is left untouched.
     * The loading dialog is skipped while isDataLoading is true; the shared LoadingDialogManager
     * instance is created lazily on first use.
     */
    fun fetchNotifications() {
        if (!AppUtils.isNetworkAvailable(this))
            return

        if (!isDataLoading) {
            if (LoadingDialogManager.instance == null)
                LoadingDialogManager.instance = LoadingDialogManager()
            LoadingDialogManager.instance!!.show(this@NotificationListActivity)
        }
        // Page and sort are copied into the shared request model on every call, so callers only
        // need to change mPage or mSortBy first.
        notificationReqModel.page = mPage
        notificationReqModel.sortby = mSortBy
        // Each call adds a new ResultObserver to the LiveData the view model returns; a null
        // return skips observing entirely.
        mViewModel.getNotificationList(notificationReqModel)?.observe(this, ResultObserver(2, this))
    }

    /**
     * Restarts the list from page 1 with the sort order currently stored in preferences, refreshes
     * the subtitle to match, then fetches. Both search callbacks use it after changing
     * notificationReqModel.search.
     */
    fun loadSortPreference() {
        mPage = 1
        mSortBy = (AppUtils.getPreference(
            this,
            AppConstants.PREF_SORT_BY, AppConstants.SORT_EVERYONE
        ) as String)
        if (mSortBy.equals(AppConstants.SORT_ME, true)) {
            binding.sortFilter.subtitleText.text =
                resources.getString(R.string.menu_sort_for_me)
        } else if (mSortBy.equals(
                AppConstants.SORT_EVERYONE, true
            )
        ) {
            binding.sortFilter.subtitleText.text =
                resources.getString(R.string.menu_sort_for_everyone)
        }

        fetchNotifications()
    }

    /**
     * Marks every adapter item selected or unselected, swaps the checkbox label between select all
     * and unselect all, then redraws the whole list.
     */
    fun setAllSelected(isSelected: Boolean) {
        isAllSelected = isSelected

        for (notification in adapterNotification.notifications) {
            notification.isSelected = isSelected
        }

        if (isSelected) {
            val unselectAllText = resources.getString(R.string.notification_unselect_all)
            binding.selectAllCheckBox.text = unselectAllText
        } else {
            val selectAllText = resources.getString(R.string.notification_select_all)
            binding.selectAllCheckBox.text = selectAllText
        }

        adapterNotification.notifyDataSetChanged()
    }

    /**
     * Shows or hides the per-item checkboxes. It also writes isAllSelected, so entering selection
     * mode makes the back callback and other readers of that field behave as if everything were
     * selected.
     */
    fun setSelectionMode(isSelectionMode: Boolean) {
        isAllSelected = isSelectionMode

        if (isSelectionMode) {
            isCheckBoxVisible = true
            // In selection mode the filter sheet is hidden and emptyLayout is shown; leaving
            // restores both and unchecks select-all.
            binding.sortFilter.filterLayout.visibility = View.GONE
            binding.emptyLayout.visibility = View.VISIBLE
            cancelMenu.getItem(0).isVisible = true
        } else {
            isCheckBoxVisible = false
            binding.sortFilter.filterLayout.visibility = View.VISIBLE
            binding.emptyLayout.visibility = View.GONE
            cancelMenu.getItem(0).isVisible = false
            binding.selectAllCheckBox.isChecked = false
        }

        for (notification in adapterNotification.notifications) {
            notification.isCheckBoxVisible = isSelectionMode
            // isCheckBoxVisible equals isSelectionMode at this point, so leaving selection mode
            // also clears every item's selection.
            if (!isCheckBoxVisible) {
                notification.isSelected = false
            }
        }

        adapterNotification.notifyDataSetChanged()
    }

    /**
     * Recounts selected, flagged items only when isCountSheould is true; otherwise flaggedCount
     * keeps whatever value it had.
     */
    fun countFlaggedSelected() {
        if (isCountSheould) {
            flaggedCount = 0
            for (notificationList in adapterNotification.notifications) {
                if (notificationList.isSelected && notificationList.isFlag) {
                    flaggedCount++
                }
            }
        }
    }

    /**
     * Java callers see this as notificationRequestModel(), which avoids a JVM signature clash with
     * the getter generated for the public notificationReqModel property.
     */
    @JvmName("notificationRequestModel")
    fun getNotificationReqModel(): NotificationListRequestModel {
        return notificationReqModel
    }

    /**
     * Sends one read, unread or similar action for either a single notification or the current
     * selection. Without network it returns before anything else happens. With network it shows
     * the loading dialog and hands the outcome to NotificationReadObserver together with the
     * single model, its position and the selected list.
     */
    fun performNotificationAction(
        model: NotificationResponseModel?, actionType: String?, isSingle: Boolean,
        position: Int
    ) {
        if (!AppUtils.isNetworkAvailable(this))
            return

        AppUtils.savePreference(this, AppConstants.PREF_NOTIFICATION_VISITED, true)
        if (LoadingDialogManager.instance == null)
            LoadingDialogManager.instance = LoadingDialogManager()
        LoadingDialogManager.instance!!.show(this@NotificationListActivity)

        val selectedNotifications = ArrayList<NotificationResponseModel>()
        var selectedIds: String = ""
        // Builds a comma-separated id list from the selected items. For example, if the items with
        // ids 12 and 34 are selected, the result is "12,34". With nothing selected the list stays
        // empty.
        for (notificationList in adapterNotification.notifications) {
            if (notificationList.isSelected) {
                if (TextUtils.isEmpty(selectedIds))
                    selectedIds = notificationList.notificationId.toString()
                else
                    selectedIds += "," + notificationList.notificationId
                selectedNotifications.add(notificationList)
            }
        }


        notificationReqModel.actionType = actionType
        if (isSingle) {
            // In single mode the selection is ignored and model must be non-null, or !! throws.
            notificationReqModel.notificationIds = model!!.notificationId.toString()
        } else {
            notificationReqModel.notificationIds = selectedIds
        }

        mViewModel.notificationReadUnread(notificationReqModel)!!
            .observe(
                this, NotificationReadObserver(
                    this,
                    isSingle,
                    model,
                    position,
                    actionType,
                    selectedNotifications
                )
            )
    }

    /**
     * Reads the SearchView's own query rather than newText. Only a cleared field acts: it drops
     * the search term and reloads from page 1, while typing itself sends no request.
     */
    override fun onQueryTextChange(newText: String?): Boolean {

        val query = binding.searchView.query
        if (query.isEmpty()) {
            notificationReqModel.search = ""
            loadSortPreference()
        }

        return false
    }

    /**
     * Searching happens only on submit. Clearing focus first moves focus off the search field,
     * then the term is stored and the list reloads from page 1.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        binding.searchView.clearFocus()
        notificationReqModel.search = query!!
        loadSortPreference()
        // Returning false leaves the SearchView's default submit handling in place.
        return false
    }

    override fun onClick(v: View?) {
        when {
            // This view does not start a search. Without network it shows an alert; with network
            // it asks the user to confirm deleting notifications and passes the answer to
            // NotificationDeleteHandler.
            v === binding.searchIcon -> {
                if (!AppUtils.isNetworkAvailable(this)) {
                    val titleStr = resources.getString(R.string.app_name)
                    val errorMsg = resources.getString(R.string.msg_internet_unavailable_msg)
                    AppUtils.showMessageOnUi(
                        AppConstants.DIALOG_TYPE_ALERT,
                        this,
                        null, titleStr, errorMsg, false
                    )
                    return
                }

                val message =
                    resources.getString(R.string.msg_confirm_delete_notification)
                AppUtils.showMessageOnUi(
                    AppConstants.DIALOG_TYPE_CONFIRM,
                    this,
                    NotificationDeleteHandler(this), "",
                    message,
                    false
                )
            }

            // Builds the more popup from the current selection. It fills mlistarray and
            // arrayListNotification with one entry per selected item, then sets the flag entry's
            // title and isFlag before NotificationMenuClickListener handles the choice.
            v === binding.clearIcon -> {
                val mainModel = MainModel()
                val popup = PopupMenu(this, binding.clearIcon)
                val inflater = popup.menuInflater
                inflater.inflate(R.menu.menu_notification_more, popup.menu)

                val notificationResponseModel = NotificationResponseModel()
                val flag = popup.menu.findItem(R.id.menu_flag)
                arrayListNotification = arrayListOf()
                mlistarray.clear()
                if (!isCountSheould)
                    flaggedCount = 0
                var iflag = false
                for (notificationList in adapterNotification.notifications) {
                    if (notificationList.isSelected) {
                        val reqModelFlag = ModelReqFlag()
                        // iflag is reset for every selected item, so after the loop it only tells
                        // whether the last selected notification is flagged.
                        iflag = false
                        if (notificationList.isFlag) {
                            iflag = true
                            if (!isCountSheould)
                                flaggedCount++
                        }

                        reqModelFlag.notificationId = notificationList.notificationId.toString()
                        reqModelFlag.id = notificationList.reportId.toString()
                        val activityId = notificationList.activityId!!
                        // Notifications of a main-type activity always send type "1" and
                        // activityType 1. All others send activityType 0, and type "1" for
                        // TYPE_IN, "2" for TYPE_OUT, or "3" for anything else, comparing without
                        // case.
                        if (ActivityStore.getActivityType(activityId).equals(
                                AppConstants.ACTIVITY_TYPE_MAIN,
                                true
                            )
                        ) {
                            reqModelFlag.type = "1"
                            reqModelFlag.activityType = 1
                        } else {
                            reqModelFlag.activityType = 0
                            if (notificationList.notificationType.equals(
                                    AppConstants.TYPE_IN, true
                                )
                            )
                                reqModelFlag.type = "1"
                            else if (notificationList.notificationType.equals(
                                    AppConstants.TYPE_OUT,
                                    true
                                )
                            )
                                reqModelFlag.type = "2"
                            else
                                reqModelFlag.type = "3"
                        }
                        mlistarray.add(reqModelFlag)
                        arrayListNotification.add(notificationList)
                    }
                }
                // The title reads unflag only when the last selected item is flagged and the
                // flagged count equals the selection size. For example, 3 selected with 3 flagged
                // gives unflag and isFlag false. If 2 of those 3 are flagged, or the last one is
                // unflagged, the title reads flag and isFlag is true.
                if (iflag) {
                    if (arrayListNotification.size == flaggedCount) {
                        flag.title = resources.getString(R.string.unflag_text)
                        isFlag = false
                    } else {
                        flag.title = resources.getString(R.string.flag_text)
                        isFlag = true
                    }
                } else {
                    flag.title = resources.getString(R.string.flag_text)
                    isFlag = true
                }


                popup.setOnMenuItemClickListener(
                    NotificationMenuClickListener(this)
                )
                popup.show()
            }

            // Opens a bottom sheet with the for me and for everyone sort options, highlights the
            // one matching mSortBy, and hides the two action rows this screen does not use.
            v === binding.sortFilter.sortLayout -> {
                val mBottomSheetDialog = BottomSheetDialog(this)
                // Inflates a generic binding and casts it; the cast throws if the layout's
                // generated binding type is not DialogFeedbackMenuBinding.
                val mDialogLayoutBinding = DataBindingUtil.inflate<ViewDataBinding>(
                    LayoutInflater.from(this),
                    R.layout.dialog_activity_menu_feedback_list,
                    null,
                    false,
                    null
                ) as DialogFeedbackMenuBinding

                mBottomSheetDialog.setContentView(mDialogLayoutBinding.getRoot())

                val feedbackMeMenu =
                    resources.getString(R.string.menu_sort_for_me)
                mDialogLayoutBinding.dialogActivityMenuFeedbackTxtForm.text = feedbackMeMenu
                val feedbackEveryOneMenu =
                    resources.getString(R.string.menu_sort_for_everyone)
                mDialogLayoutBinding.dialogActivityMenuFeedbackTxtResponse.text = feedbackEveryOneMenu

                val mFormClickListener = BottomSheetDismissListener(mBottomSheetDialog, 1)
                mDialogLayoutBinding.rowfeedbacklistClose.setOnClickListener(mFormClickListener)

                if (mSortBy.equals(AppConstants.SORT_ME, true)) {
                    highlightSortOption(mDialogLayoutBinding.dialogActivityMenuFeedbackTxtForm, mDialogLayoutBinding)
                } else if (mSortBy.equals(
                        AppConstants.SORT_EVERYONE, true
                    )
                ) {
                    highlightSortOption(mDialogLayoutBinding.dialogActivityMenuFeedbackTxtResponse, mDialogLayoutBinding)
                }

                // Each sort option gets its own click helper built with code 7, this activity and
                // the sheet.
                mDialogLayoutBinding.dialogActivityMenuFeedbackTxtForm.setOnClickListener(
                    ClickHandler(
                        7,
                        this, mBottomSheetDialog
                    )
                )
                mDialogLayoutBinding.dialogActivityMenuFeedbackTxtResponse.setOnClickListener(
                    ClickDispatcher(
                        7,
                        this, mBottomSheetDialog
                    )
                )

                mDialogLayoutBinding.dialogActivityMenuFeedbackTxtAction.visibility = View.GONE
                mDialogLayoutBinding.dialogActivityMenuFeedbackTxtActionEveryOne.visibility = View.GONE

                mBottomSheetDialog.show()

            }

            v === binding.sortFilter.mainLayout -> {
                // The dialog receives the same request model instance that fetchNotifications
                // sends, not a copy.
                val filterDialog = BottomSheetDialogFilter(this, notificationReqModel)
                filterDialog.show(supportFragmentManager, AppConstants.TAG_FILTER)
            }

        }
    }

    /**
     * Resets both sort options to the unselected color first, then recolors the chosen one. The
     * order matters because selectedTextView is one of those two views, so resetting afterwards
     * would undo the highlight.
     */
    fun highlightSortOption(
        selectedTextView: AppCompatTextView,
        dialogBinding: DialogFeedbackMenuBinding
    ) {
        dialogBinding.dialogActivityMenuFeedbackTxtForm.setTextColor(
            ResourceColorHelper.getColor(
                this.resources,
                R.color.color_sort_by_last_unselected
            )
        )
        dialogBinding.dialogActivityMenuFeedbackTxtResponse.setTextColor(
            ResourceColorHelper.getColor(
                this.resources,
                R.color.color_sort_by_last_unselected
            )
        )

        selectedTextView.setTextColor(
            ResourceColorHelper.getColor(
                this.resources,
                R.color.color_sort_by_last_selected
            )
        )
    }
}
