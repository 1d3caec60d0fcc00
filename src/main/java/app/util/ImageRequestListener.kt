package app.util

import android.graphics.drawable.Drawable

class ImageRequestListener : w4.f_2<Drawable?> {

    /**
     * On a failed load, calls e() on the exception when there is one. A successful load does
     * nothing.
     */
    override fun a(e: h4.r_2?, target: x4.g_2<Drawable?>) {
        e?.e()
    }

    override fun b(resource: Drawable?, model: Any, dataSource: f4.a_2) {
    }

}
