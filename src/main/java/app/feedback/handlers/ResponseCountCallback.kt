/*
 * Stores the in, out and response counts from a request-count result, then refreshes the
 * fragment's pending badge. Nothing happens for a null result, a status other than "Success", or a
 * null or empty list. Unlike the draft-count callback, the row is chosen by the entry's own
 * activityId rather than by the fragment's.
 */
package app.feedback.handlers

import com.app.magnitudegoldkotlin.TalvaTecApp
import com.app.magnitudegoldkotlin.ui.feedback.FeedbackFragment
import com.talvatec.data.RequestCountModel

class ResponseCountCallback(val fragment: FeedbackFragment) : (RequestCountModel?) -> Unit {
    override fun invoke(requestCountModel: RequestCountModel?) {
        val getRequestCountModel: RequestCountModel? = requestCountModel
        if (getRequestCountModel != null) {
            if (getRequestCountModel.status.toString() == "Success") {
                if (getRequestCountModel.inOutRespondCountList != null && !getRequestCountModel.inOutRespondCountList.isEmpty()) {
                    val activityId: Int = getRequestCountModel.inOutRespondCountList.get(0).activityId
                    val inCount: Int = getRequestCountModel.inOutRespondCountList.get(0).inCount
                    val outCount: Int = getRequestCountModel.inOutRespondCountList.get(0).outCount
                    val responseCount: Int = getRequestCountModel.inOutRespondCountList.get(0).responseCount

                    // Example: inCount 4, outCount 2, responseCount 3 and activityId 17 build
                    // "update Activity set InCount=4, OutCount=2, ResponseCount=3 where
                    // ActivityId=17".
                    val query = "update Activity set InCount=" + inCount + ", OutCount=" + outCount +
                            ", ResponseCount=" + responseCount +
                            " where ActivityId=" + activityId
                    TalvaTecApp.database!!.execSQL(query)
                    fragment.updatePendingBadge()
                }
            }
        }
    }
}
