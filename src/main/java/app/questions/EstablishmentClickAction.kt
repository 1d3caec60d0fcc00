/*
 * Opens establishment selection for the seen-client screen's activity. A null or empty list makes
 * the click do nothing, exactly one establishment shows a short toast, and two or more launch the
 * common screen in selection mode for the establishment screen type. The result returns through
 * the fragment's establishmentLauncher.
 */
package app.questions

import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.activity.FormQuestionLoader
import app.util.AppConstants
import com.app.magnitudegoldkotlin.ui.CommonActivity
import com.app.magnitudegoldkotlin.ui.seenclient.SeenClientFragment
import com.talvatec.mia.R

class EstablishmentClickAction(private val seenClientFragment: SeenClientFragment) : (View) -> Unit{
    override fun invoke(view: View) {
        // The list is loaded again on every click, by the fragment's current activity id.
        val establishmentEntityList =
            FormQuestionLoader.loadEstablishmentsByType(seenClientFragment.activityId)
        if (establishmentEntityList != null && establishmentEntityList.size > 0) {
            if (establishmentEntityList.size == 1) {
                Toast.makeText(
                    seenClientFragment.mActivity,
                    seenClientFragment.getString(R.string.one_establishment),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                val firstEstablishmentIntent =
                    Intent(seenClientFragment.mActivity, CommonActivity::class.java)
                firstEstablishmentIntent.putExtra(
                    AppConstants.KEY_FROM,
                    AppConstants.FROM_SEEN_CLIENT
                )
                // Position 0 is a fixed value, whatever number of establishments was loaded.
                firstEstablishmentIntent.putExtra(
                    AppConstants.KEY_POSITION,
                    0
                )
                firstEstablishmentIntent.putExtra(
                    AppConstants.KEY_ACTIVITY_ID,
                    seenClientFragment.activityId
                )
                firstEstablishmentIntent.putExtra(AppConstants.KEY_IS_SELECTION, true)
                firstEstablishmentIntent.putExtra(
                    AppConstants.KEY_SCREEN_TYPE,
                    AppConstants.SCREEN_ESTABLISHMENT
                )
                seenClientFragment.establishmentLauncher.launch(firstEstablishmentIntent)
            }
        }
    }
}
