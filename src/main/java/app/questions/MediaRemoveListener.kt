/*
 * Removes one attached media entry for a question from AppUtils.mediaByQuestion when the dialog
 * reports a click on its title view, then refreshes the question in the fragment.
 */
package app.questions

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.util.AppUtils
import com.app.magnitudegoldkotlin.ui.seenclient.SeenClientFragment
import com.talvatec.data.QuestionModel
import app.listeners.BackClickListener

class MediaRemoveListener(
    val fragment: SeenClientFragment,
    val question: QuestionModel,
    val position: Int
) : BackClickListener {

    override fun onClick(
        view: View, titleView: AppCompatTextView?, messageView: AppCompatTextView?
    ) {
        if (view == titleView && messageView == null) {
            val mediaMap = AppUtils.mediaByQuestion
            val key = AppUtils.buildQuestionKey(question)
            if (mediaMap.containsKey(key)) {
                // position must be a valid index in that question's list; a list left empty has
                // its key removed, so the question no longer has a media entry.
                mediaMap[key]!!.removeAt(position)
                if (mediaMap[key].isNullOrEmpty()) {
                    mediaMap.keys.remove(key)
                }
            }
            fragment.updateQuestionModel(question)
        }
    }
}
