package app.util

import android.graphics.drawable.LayerDrawable
import androidx.appcompat.widget.AppCompatImageView
import com.app.magnitudegoldkotlin.ui.activity.HomeScreenActivity
import com.talvatec.mia.R

/**
 * Puts the notification badge on the home toolbar's notification icon as soon as the screen is
 * built, with the unread count saved by the last activities update (PREF_NOTIFICATION_BADGE).
 * The icon's drawable must be a LayerDrawable with an ic_badge layer; any other drawable is left
 * as it is.
 */
class NotificationBadgeHelper(activity: HomeScreenActivity, view: AppCompatImageView) {

    init {
        val layers = view.drawable as? LayerDrawable
        if (layers != null) {
            val count = AppUtils.getPreference(activity, AppConstants.PREF_NOTIFICATION_BADGE, 0).toString()
            val badge = layers.findDrawableByLayerId(R.id.ic_badge) as? CountBadgeDrawable ?: CountBadgeDrawable(activity)
            badge.count = count
            badge.visible = count != "0"
            badge.invalidateSelf()
            layers.mutate()
            layers.setDrawableByLayerId(R.id.ic_badge, badge)
            view.invalidate()
        }
    }
}
