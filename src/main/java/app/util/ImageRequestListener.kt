package app.util

import android.graphics.drawable.Drawable

class ImageRequestListener : com.bumptech.glide.request.RequestListener<Drawable?> {

    /**
     * On a failed load, logs the root causes of the exception when there is one. A successful load does
     * nothing.
     */
    override fun onLoadFailed(e: com.bumptech.glide.load.engine.GlideException?, model: Any?, target: com.bumptech.glide.request.target.Target<Drawable?>, isFirstResource: Boolean): Boolean {
        e?.logRootCauses("ImageRequestListener")
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: com.bumptech.glide.request.target.Target<Drawable?>?, dataSource: com.bumptech.glide.load.DataSource, isFirstResource: Boolean): Boolean {
        return false
    }

}
