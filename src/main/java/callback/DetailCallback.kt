package callback

/**
 * Marks a screen that shows the detail sheet of one activity (capture and analytics actions).
 */
interface DetailCallback
