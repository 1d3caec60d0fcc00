/*
 * Handles the warranty-card search and the back button of SeenClientFragment. An empty card number
 * shows a message dialog that names the question. Otherwise, and only when the network is
 * available, a loading dialog is shown and getWarrantyInfo is enqueued. Its LiveData result goes
 * to a ResponseObserver tied to the fragment's lifecycle. With no network, nothing happens.
 */
package app.questions

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.MutableLiveData
import app.callbacks.ResponseObserver
import app.listeners.BackClickListener
import app.listeners.WarrantySearchListener
import app.network.AuthApiClient
import app.util.AppConstants
import app.util.AppUtils
import app.util.LoadingDialogManager
import com.app.magnitudegoldkotlin.ui.seenclient.SeenClientFragment
import com.talvatec.data.QuestionModel
import com.talvatec.data.UtilityApiResponseModel
import com.talvatec.mia.R

class SeenClientQuestionListener(
    private val fragment: SeenClientFragment
) : WarrantySearchListener, BackClickListener {

    override fun onWarrantySearch(
        edtWarrantyCardNo: AppCompatEditText,
        question: QuestionModel
    ) {
        val warrantyCardNumber = edtWarrantyCardNo.text.toString()

        if (warrantyCardNumber.isEmpty()) {
            fragment.mActivity?.let { act ->
                val message = act.resources.getString(R.string.msg_Please_enter) +
                        " " + question.questionTitle + "."
                val title = act.resources.getString(R.string.app_name)
                AppUtils.showMessageOnUi(
                    AppConstants.MESSAGE_DIALOG_TYPE,
                    act,
                    null,
                    title,
                    message,
                    false
                )
            }
        } else if (AppUtils.isNetworkAvailable(fragment.mActivity)) {
            fragment.mActivity?.let { act ->
                LoadingDialogManager.getInstance()?.show(act)
            }

            val callHolder = fragment.mViewModel.callHolder
            val liveData = MutableLiveData<UtilityApiResponseModel>()

            AuthApiClient.instance?.webService
                ?.getWarrantyInfo(warrantyCardNumber)
                ?.enqueue(UtilityResponseCallback(liveData))

            // Observing after enqueue loses nothing, because LiveData gives its latest value to an
            // observer when it becomes active. The observer is removed when the fragment is
            // destroyed.
            liveData.observe(fragment, ResponseObserver(3, fragment, question))
        }
    }

    override fun onClick(view: View, ivBack: AppCompatTextView?, ivClose: AppCompatTextView?) {
        when (view) {
            // Only the back view acts, and only when there is no close view. The activity is
            // finished with a slide-out only if getActivityById returns a non-null result for
            // activityId and the fragment still has an activity. Any other view is ignored.
            ivBack -> {
                if (ivClose == null) {
                    fragment.selectedActivity = androidx.activity.FormQuestionLoader.getActivityById(fragment.activityId)
                    fragment.selectedActivity?.let {
                        fragment.mActivity?.let { act ->
                            AppUtils.finishWithSlideOut(act)
                        }
                    }
                }
            }
        }
    }
}
