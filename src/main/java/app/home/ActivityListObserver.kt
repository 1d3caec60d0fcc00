package app.home

import androidx.lifecycle.Observer
import app.util.AppUtils
import app.util.LoadingDialogManager
import com.talvatec.data.MainModel

/**
 * Answers of the home list's small acknowledgements. kind 1 is the server's confirmation that the
 * user read the notify message: the loading dialog closes and a failure is shown.
 */
class ActivityListObserver(val owner: ActivityListFragment, val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        val model = value as MainModel
        with(owner) {
            (LoadingDialogManager.instance ?: LoadingDialogManager().also {
                LoadingDialogManager.instance = it
            }).dismiss(mActivity)
            AppUtils.showServerMessage(mActivity, model.status, model.errorCode, "${model.errorText}")
        }
    }
}
