/*
 * Names three levels of thread safety that a lazy value can offer.
 */
package util.core

enum class LazyThreadSafetyMode {

    SYNCHRONIZED,

    PUBLICATION,

    NONE
}
