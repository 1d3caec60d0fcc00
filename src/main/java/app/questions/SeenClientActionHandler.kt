/*
 * Handles form actions for SeenClientFragment: checking an ID number through the fragment's view
 * model, saving a confirmed answer in the background, and setting a done result when the back icon
 * is tapped. Each action works through the fragment's mActivity, mViewModel and editing state, so
 * the handler must not outlive the fragment.
 */
package app.questions

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LiveData
import app.databinding.QuestionFormBinding
import app.util.AppConstants
import app.util.AppUtils
import app.util.CoroutinesUtilIo
import app.util.LoadingDialogManager
import com.app.magnitudegoldkotlin.ui.seenclient.SeenClientFragment
import com.talvatec.data.QuestionModel
import com.talvatec.data.SouthAfricanIdValidationResponseModel
import util.coroutine.CoroutineLauncher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import app.callbacks.AnswerSaveListener
import app.callbacks.SaIdValidator
import app.listeners.BackClickListener

class SeenClientActionHandler (@JvmField val fragment: SeenClientFragment) : BackClickListener, SaIdValidator, AnswerSaveListener {

    override fun validateIdNumber(queModel: QuestionModel, mEditTextView: AppCompatEditText, mBinding:QuestionFormBinding) {
        var idNumber : String = mEditTextView.text.toString()
        // Without a network nothing happens: no loading dialog and no request.
        if (AppUtils.isNetworkAvailable(fragment.mActivity)) {
            if (fragment.mActivity != null)
                LoadingDialogManager.getInstance()?.let { managerInstance ->  managerInstance.show(fragment.mActivity!!)}
            var authResponseModelLiveData : LiveData<SouthAfricanIdValidationResponseModel> = fragment.mViewModel.verifySouthAfricanIdNumber(idNumber)
            // Observed with the fragment as lifecycle owner, so the result is delivered only while
            // the fragment is active.
            authResponseModelLiveData.observe(fragment, SaIdValidationObserver(fragment, queModel, idNumber, mBinding))
        }
    }


    override fun onQuestionConfirmed(queModel: QuestionModel, text: AppCompatEditText?) {
        if (fragment.mActivity != null)
            LoadingDialogManager.getInstance()!!.show(fragment.mActivity!!)
        // The save runs on an IO dispatcher and is not awaited, so the refresh below may run
        // before it finishes.
        val feedbackRequest = CoroutinesUtilIo({ onEditorActionCoroutine(queModel, fragment) }, null)
        CoroutineLauncher.launch(CoroutineScope(Dispatchers.IO), feedbackRequest)



        if (fragment.isEditing) {
            fragment.updateQuestionModel(queModel)
            fragment.refreshQuestions()
        }
    }

    override fun onClick(tappedView: View, leftIcon: AppCompatTextView?, rightIcon: AppCompatTextView?) {
        // Only a tap on the left icon with no right icon sets RESULT_OK with EXTRA_DONE_RESULT;
        // the activity is not finished here.
        if(tappedView == leftIcon && rightIcon == null){
            val intent = Intent()
            intent.putExtra(AppConstants.EXTRA_DONE_RESULT , true)
            fragment.mActivity!!.setResult(Activity.RESULT_OK , intent)
        }
    }
}
