/*
 * Routes a question tap to the multi-selection screen. The intent carries the whole question
 * serialised to JSON with Gson, plus its title. All three branches build the same intent and
 * differ only in the launcher. Document questions use documentLauncher, contact questions use
 * contactPickLauncher, and every other type uses galleryLauncher, so each kind of result arrives
 * in its own callback.
 */
package app.ui.addcontact

import android.content.Intent
import app.callbacks.QuestionCallback
import com.app.magnitudegoldkotlin.ui.addcontact.AddContactActivity
import com.app.magnitudegoldkotlin.ui.seenclient.MultiSelectionActivity
import com.google.gson.Gson
import com.talvatec.data.QuestionModel
import app.util.AppConstants

class QuestionClickHandler(private val activity: AddContactActivity) : QuestionCallback {
    override fun onQuestionSelected(queModel: QuestionModel) {
        if (queModel.questionTypeId == AppConstants.QUESTION_TYPE_DOCUMENT) {
            val intent = Intent(activity.mActivity!!, MultiSelectionActivity::class.java)
            val gson = Gson()
            val json = gson.toJson(queModel)
            // The receiving screen gets the full question as JSON under EXTRA_QUESTION_JSON, not
            // just its id.
            intent.putExtra(AppConstants.EXTRA_QUESTION_JSON, json)
            intent.putExtra(AppConstants.EXTRA_QUESTION_TITLE, queModel.questionTitle)
            activity.documentLauncher.launch(intent)
        } else if (queModel.questionTypeId == AppConstants.QUESTION_TYPE_CONTACT) {
            val intent = Intent(activity.mActivity!!, MultiSelectionActivity::class.java)
            val gson = Gson()
            val json = gson.toJson(queModel)
            intent.putExtra(AppConstants.EXTRA_QUESTION_JSON, json)
            intent.putExtra(AppConstants.EXTRA_QUESTION_TITLE, queModel.questionTitle)
            activity.contactPickLauncher.launch(intent)
        } else {
            val intent = Intent(activity.mActivity!!, MultiSelectionActivity::class.java)
            val gson = Gson()
            val json = gson.toJson(queModel)
            intent.putExtra(AppConstants.EXTRA_QUESTION_TITLE, queModel.questionTitle)
            intent.putExtra(AppConstants.EXTRA_QUESTION_JSON, json)
            activity.galleryLauncher.launch(intent)
        }
    }
}
