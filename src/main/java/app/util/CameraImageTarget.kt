package app.util

import android.graphics.drawable.Drawable
import com.app.magnitudegoldkotlin.utils.CameraActivity

class CameraImageTarget(private val activity: CameraActivity) : x4.c_2<Drawable>() {
    /**
     * Records the loaded drawable's intrinsic size on activity. The drawable itself is not kept.
     */
    override fun onResourceReady(resource: Drawable, transition: y4.b_2<in Drawable>?) {
        activity.overlayWidth = resource.intrinsicWidth
        activity.overlayHeight = resource.intrinsicHeight
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
