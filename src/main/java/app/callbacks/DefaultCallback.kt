package app.callbacks

/**
 * Told when an answer was cut to its maximum length or cleared from the length dialog, so the
 * screen can refresh.
 */
interface DefaultCallback {
    fun onAction()
}
