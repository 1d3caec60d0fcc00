/*
 * Lets the user pick users for notifications from a list fetched over the network. When online,
 * onCreate shows the shared loading dialog and requests users for the activity IDs saved by
 * ActivityActivitiesSelection. The response travels through UserCallback into a LiveData observed
 * by ResponseObserver2. onClick reads userModelList, so that list must be assigned before the
 * confirm button is handled, or the lateinit access throws. It joins the ticked appUserIds, or "0"
 * for all, into a UserModel returned as JSON.
 */
package com.app.magnitudegoldkotlin.ui.notificationlist

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import app.feedbackdetail.observer.BaseActivity
import app.callbacks.ResponseObserver2
import com.app.magnitudegoldkotlin.data.network.WebServiceAPI
import com.google.gson.Gson
import com.talvatec.data.UserModel
import com.talvatec.mia.R
import app.databinding.CheckboxListBinding
import app.network.AuthApiClient
import app.notificationlist.NotificationViewModel
import app.notificationlist.UserAdapter
import app.notificationlist.UserCallback
import app.util.AppConstants
import app.util.AppUtils
import app.util.LoadingDialogManager

class ActivityUserSelection : BaseActivity<CheckboxListBinding>(), View.OnClickListener {
    companion object {
        const val PAD_LEFT = 0
    }

    lateinit var mBinding: CheckboxListBinding;
    /**
     * Rebuilt on each confirm click and only used to carry the result.
     */
    lateinit var userModel: UserModel;
    lateinit var userListAdapter: UserAdapter;
    /**
     * Lateinit and not assigned in this class; the isChecked flags on its items drive the result.
     */
    lateinit var userModelList: ArrayList<UserModel>;
    lateinit var mViewModel: NotificationViewModel;
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_multi_selection_list)
        AppUtils.logItemNameEvent(this, "FeedbackDetail Screen");


        var appBarLayout: Toolbar = mBinding.toolbar.toolbar;
        setupToolbar(appBarLayout, this.getString(R.string.notification_user));
        mViewModel = ViewModelProvider(this).get(NotificationViewModel::class.java);


        // Offline, no request is made and no loading dialog appears.
        if (AppUtils.isNetworkAvailable(this)) {
            var activityId = AppUtils.getUserId()
            // Comma-separated IDs saved on the activity screen's confirm, or "0" when nothing has
            // been saved yet.
            var appUserIds = AppUtils.getPreference(this, AppConstants.ACTIVITY_IDS, "0") as String
            // Created lazily and kept as a shared instance for later screens.
            if (LoadingDialogManager.instance == null) {
                LoadingDialogManager.instance = LoadingDialogManager()
            }
            LoadingDialogManager.instance!!.show(this);
            val usersLiveData = MutableLiveData<com.talvatec.data.MainModel>()
            val api: WebServiceAPI? = AuthApiClient.instance?.webService
            // Safe calls skip the request if the client or its web service is null; otherwise it
            // runs asynchronously and UserCallback posts into usersLiveData.
            api?.getAppUserByActivityId(activityId, appUserIds)?.enqueue(UserCallback(usersLiveData));
            // Lifecycle-bound, so responses reach ResponseObserver2 only while this activity is
            // started.
            usersLiveData.observe(this, ResponseObserver2(3, this));

        }
    }

    override fun onClick(view: View?) {
        if (view == mBinding.button) {
            userModel = UserModel();
            var strBuilder = StringBuilder("");
            var allitemChzcked = true
            for (model in userModelList) {
                if (model.isChecked) {
                    // Same joining rule as the activity screen: users 4 and 9 give "4,9".
                    if (strBuilder.isNullOrEmpty() || strBuilder.equals("")) {
                        strBuilder.append(model.appUserId.toString())
                    } else {
                        strBuilder.append("," + model.appUserId)
                    }

                } else {
                    allitemChzcked = false;
                }
            }
            var activities = strBuilder.toString()
            // No user ticked: alert shown and no result set.
            if (activities.isNullOrEmpty()) {
                var msg: String = resources.getString(R.string.msg_select_user_atleastone);
                AppUtils.showMessageOnUi(
                    AppConstants.ALERT_TYPE,
                    this,
                    null,
                    "",
                    msg,
                    false
                )
            } else {
                userModel.appUserIds = strBuilder.toString()
                // Every row ticked counts as show-all and turns the IDs into "0" below.
                if (allitemChzcked)
                    mBinding.checkBox.isChecked = true

                // "0" stands for every user
                if (mBinding.checkBox.isChecked) {
                    userModel.appUserIds = "0"
                }

                val returnIntent = Intent()
                // Unlike the activity screen, nothing is saved to preferences here.
                returnIntent.putExtra(AppConstants.USER_IDS, Gson().toJson(userModel))

                setResult(RESULT_OK, returnIntent)

                finish()
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Runtime.getRuntime().gc();
    }
}
