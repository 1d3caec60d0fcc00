/*
 * Wraps a View callback as an object that implements the (View) -> Unit function type.
 */
package app.home

import android.view.View

class OnClickFunction(private val onClick: (View) -> Unit) : (View) -> Unit {
    override fun invoke(p1: View) {
        onClick(p1)
    }

}
