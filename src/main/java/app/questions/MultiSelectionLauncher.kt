/*
 * Opens the multi-selection screen for a chosen question, passing its title and a Gson JSON copy
 * of the whole question model as extras. Both branches build the same intent and differ only in
 * the launcher. Document-type questions report back through the activity's documentLauncher, and
 * every other type through its photoPickerLauncher.
 */
package app.questions

import android.content.Intent
import app.callbacks.QuestionCallback
import app.util.AppConstants
import com.app.magnitudegoldkotlin.ui.seenclient.MultiSelectionActivity
import com.app.magnitudegoldkotlin.ui.seenclient.TransparentAddGroupActivity
import com.google.gson.Gson
import com.talvatec.data.QuestionModel

class MultiSelectionLauncher(private val activity: TransparentAddGroupActivity) : QuestionCallback {
    override fun onQuestionSelected(queModel: QuestionModel) {
        if (queModel.questionTypeId == AppConstants.QUESTION_TYPE_DOCUMENT) {
            val multiSelectIntent =
                Intent(activity.mActivity, MultiSelectionActivity::class.java)
                    .apply {
                        val gson = Gson()
                        // The question is passed as a JSON string, so the receiving screen gets a
                        // serialized copy and not the object itself.
                        val payload = gson.toJson(queModel)
                        putExtra(
                            AppConstants.KEY_QUESTION_TITLE,
                            queModel.questionTitle
                        )
                        putExtra(AppConstants.KEY_QUESTION_JSON, payload)
                    }
            activity.documentLauncher.launch(multiSelectIntent)
        } else {
            val multiSelectIntent =
                Intent(activity.mActivity, MultiSelectionActivity::class.java)
                    .apply {
                        val gson = Gson()
                        val payload = gson.toJson(queModel)
                        putExtra(
                            AppConstants.KEY_QUESTION_TITLE,
                            queModel.questionTitle
                        )
                        putExtra(AppConstants.KEY_QUESTION_JSON, payload)
                    }
            activity.photoPickerLauncher.launch(multiSelectIntent)
        }
    }
}
