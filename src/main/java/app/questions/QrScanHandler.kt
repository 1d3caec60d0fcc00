/*
 * Maps four listener interfaces for question rows onto the fragment: opening the QR scanner,
 * refreshing a question, showing a question's image, and a header back tap. The first three call
 * prepareForQuestionAction() first; onClick does not.
 */
package app.questions

import android.content.Intent
import android.view.View
import androidx.activity.ActivityStore
import androidx.appcompat.widget.AppCompatTextView
import app.callbacks.AnswerCallback
import app.listeners.BackClickListener
import callbacks.ImageCallback
import app.callbacks.QuestionAnswerListener
import app.util.AppConstants
import app.util.AppUtils
import com.app.magnitudegoldkotlin.ui.seenclient.ScanQRCodeActivity
import com.app.magnitudegoldkotlin.ui.seenclient.SeenClientFragment
import com.google.gson.Gson
import com.talvatec.data.QuestionModel
import java.io.UnsupportedEncodingException

/**
 * Handles QR scan and related callbacks (ImageCallback, AnswerCallback, QuestionAnswerListener, BackClickListener).
 */
class QrScanHandler(
    private val fragment: SeenClientFragment
) : ImageCallback, AnswerCallback, QuestionAnswerListener, BackClickListener {

    /**
     * The whole question is sent as JSON whatever the network state. The result returns through
     * activityLauncher, and exceptions are printed and swallowed.
     */
    override fun openScanQr(question: QuestionModel) {
        try {
            fragment.prepareForQuestionAction()
            val intent = Intent(fragment.mActivity, ScanQRCodeActivity::class.java)
            val questionModelStr = Gson().toJson(question)
            intent.putExtra(AppConstants.EXTRA_QUESTION_JSON, questionModelStr)
            fragment.activityLauncher.launch(intent)
        } catch (exp: Exception) {
            exp.printStackTrace()
        }
    }

    /**
     * Outside edit mode the refresh is ignored, though prepareForQuestionAction still runs.
     */
    override fun refreshQuestion(queModel: QuestionModel) {
        fragment.prepareForQuestionAction()
        if (fragment.isEditMode) {
            fragment.refreshQuestion(queModel)
        }
    }

    @Throws(UnsupportedEncodingException::class)
    override fun onImageClick(question: QuestionModel) {
        fragment.prepareForQuestionAction()
        // Without an activity nothing is shown. Otherwise a download dialog opens for
        // question.imagePath.
        val activity = fragment.mActivity
        if (activity != null) {
            AppUtils.showDownloadDialog(activity, question.imagePath)
        }
    }

    override fun onClick(
        view: View,
        headerContainer: AppCompatTextView?,
        headerTitle: AppCompatTextView?
    ) {
        // Only a tap on headerContainer with headerTitle null counts. The result is stored on the
        // fragment, and the activity finishes with a slide-out only when that result is non-null.
        if (view === headerContainer && headerTitle == null) {
            fragment.backCheckResult = ActivityStore.takeIfNotFinishing(fragment.backCheckInput)
            if (fragment.backCheckResult != null) AppUtils.finishWithSlideOut(fragment.mActivity!!)
        }
    }
}
