/*
 * Sorts map entries alphabetically by their String keys.
 */
package com.app.magnitudegoldkotlin.ui.seenclient

class EntryKeyComparator<T> : Comparator<Map.Entry<String, T?>?> {
    override fun compare(
        o1: Map.Entry<String, T?>?,
        o2: Map.Entry<String, T?>?
    ): Int {
        // A null entry throws here through !!; compareValues orders a null key before any other
        // key, and "a" before "b".
        val k1 = o1!!.key as String?
        val k2 = o2!!.key as String?
        return compareValues(k1, k2)
    }
}
