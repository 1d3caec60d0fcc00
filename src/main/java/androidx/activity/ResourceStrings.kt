package androidx.activity

import android.content.Context

/**
 * The string [resId] of [context]'s resources. [expression] names the lookup as written at the
 * call site (for reports); a missing string fails as Resources.getString does.
 */
fun getResourceString(context: Context, resId: Int, expression: String): String =
    context.resources.getString(resId)
