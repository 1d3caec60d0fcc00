package camera

/**
 * Access point of the camera screen to its shared settings: [instance] is the one
 * [CameraSettings] object of the session.
 */
class FeedbackInAdapter private constructor() {
    companion object {
        @JvmStatic
        val instance: CameraSettings
            get() = CameraSettings
    }
}
