package camera

/**
 * Settings of the in-app camera screen (CameraActivity), shared for the session. The screen resets
 * [videoDuration] to 0 (no limit) each time it opens.
 */
object CameraSettings {
    /** Longest video to record, in milliseconds; 0 means no limit. */
    @JvmStatic
    var videoDuration: Int = 0
}
