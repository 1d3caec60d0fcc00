/*
 * Receives a drawable loaded by Glide and stores its intrinsic width and height on the camera
 * activity as overlay size; clearing the load does nothing.
 */
package app.util

import android.graphics.drawable.Drawable
import com.app.magnitudegoldkotlin.utils.CameraActivity

class CameraImageTarget(private val activity: CameraActivity) : com.bumptech.glide.request.target.CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: com.bumptech.glide.request.transition.Transition<in Drawable>?) {
        activity.overlayWidth = resource.intrinsicWidth
        activity.overlayHeight = resource.intrinsicHeight
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
