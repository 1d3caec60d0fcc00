/*
 * Sorts map entries alphabetically by their String keys, the same way as EntryKeyComparator.
 */
package com.app.magnitudegoldkotlin.ui.seenclient

class EntryKeyComparatorAlt<T> : Comparator<Map.Entry<String, T?>?> {
    override fun compare(
        a: Map.Entry<String, T?>?,
        b: Map.Entry<String, T?>?
    ): Int {
        // A null entry throws here through !!; compareValues orders a null key before any other
        // key.
        val ka = a!!.key as String?
        val kb = b!!.key as String?
        return compareValues(ka, kb)
    }
}
