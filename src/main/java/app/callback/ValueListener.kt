/*
 * Joins the ErrorListener and Mapper contracts and adds a dispose method for release.
 */
package app.callback

import app.function.Mapper

interface ValueListener<T : Any, V : Any?> : ErrorListener<V>, Mapper<T, V> {
  fun dispose()
}
