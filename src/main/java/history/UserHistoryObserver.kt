package history

import androidx.lifecycle.Observer
import app.util.AppUtils
import app.util.LoadingDialogManager
import com.app.magnitudegoldkotlin.ui.formreadhistory.FormReadHistoryActivity
import com.talvatec.data.DataWrapper
import com.talvatec.data.ReadUserHistoryResponseModel
import com.talvatec.data.ReadUserHistoryResult

/**
 * Answer of the per-user read history: the loader closes, the returned entries are added to
 * userHistoryList and the user's read dialog opens with them. An error shows its message instead.
 */
class UserHistoryObserver(
    val activity: FormReadHistoryActivity,
    val userHistoryList: ArrayList<ReadUserHistoryResult>,
    val username: String,
    val readCount: String
) : Observer<DataWrapper<ReadUserHistoryResponseModel>> {

    override fun onChanged(value: DataWrapper<ReadUserHistoryResponseModel>) {
        LoadingDialogManager.getInstance()?.dismiss(activity)
        val response = value.data
        if (response != null) {
            userHistoryList.addAll(response.Result)
            activity.showUserReadDialog(username, readCount, userHistoryList)
        } else if (!value.message.isNullOrEmpty()) {
            AppUtils.showShortToast(activity, value.message!!)
        }
    }
}
