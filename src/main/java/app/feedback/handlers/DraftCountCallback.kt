/*
 * Writes a draft-count result into the local Activity row for the fragment's activity id, then
 * asks the fragment to refresh its draft badge.
 */
package app.feedback.handlers

import com.app.magnitudegoldkotlin.TalvaTecApp
import com.app.magnitudegoldkotlin.ui.feedback.FeedbackFragment
import com.talvatec.data.DraftCountModel

class DraftCountCallback(val fragment: FeedbackFragment) : (DraftCountModel?) -> Unit {
    override fun invoke(draftCountModel: DraftCountModel?) {
        val getDraftCountModel: DraftCountModel? = draftCountModel
        if (getDraftCountModel != null) {
            // Nothing happens for a null result, a status other than "Success", or a null or empty
            // list. Only the first list entry is read.
            if (getDraftCountModel.status.toString() == "Success") {
                if (getDraftCountModel.draftcountlist != null && !getDraftCountModel.draftcountlist.isEmpty()) {
                    val activityId = fragment.activityId
                    val draftCount: Int = getDraftCountModel.draftcountlist.get(0).draftCount
                    val query = "update Activity set DraftCount=" + draftCount +
                            " where ActivityId=" + activityId
                    TalvaTecApp.database!!.execSQL(query)
                    fragment.updateDraftBadge()
                }
            }
        }
    }
}
