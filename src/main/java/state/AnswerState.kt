package state

/**
 * The app's brand (build flavour) settings, held as one global. Each screen reads the field it
 * compares with its own [app.util.AppConstants] codes: the splash screen the saved version code,
 * login the client id, the welcome screen the flavour, the notification service the icon type, the
 * theme helpers the theme id, and the feedback adapters the modes that blur titles.
 *
 * The values are fixed for a build, but for [statusCode], the status of the server's last answer,
 * and [value], the client of the build, which the host sets.
 * A null field means the plain app with no brand: every comparison against a brand code is false,
 * so callers take their default branch (default logo, default login endpoint, no blur, no forced
 * update).
 */
object AnswerState {
    /** Version code compared with VERSION_CODE_A/B; a match marks an update as required. */
    @JvmField
    val savedVersion: Int? = null

    /** Client id compared with ALT_LOGIN_CLIENT_ID, LONG_TERMS_CLIENT_ID and STATE_CODE_A/B. */
    @JvmField
    var value: Int? = null

    /** Client id compared with FIRST..SIXTH_CLIENT_ID to pick the fallback activity image. */
    @JvmField
    val clientId: Int? = null

    /** Flavour compared with FLAVOR_* to pick the welcome text. */
    @JvmField
    val state: String? = null

    /** Theme compared with THEME_* to pick splash backgrounds and logos. */
    @JvmField
    val themeId: Int? = null

    /** Logo style compared with the dashboard logo codes. */
    @JvmField
    val logoStyle: Int? = null

    /** Notification icon type compared with ANSWER_TYPE_*. */
    @JvmField
    val type: Int? = null

    /** Settings type compared with the real-estate codes; shows the extra settings row. */
    @JvmField
    val selectedType: Int? = null

    /**
     * HTTP status of the server's last answer (set by LiveDataCallback), compared with
     * STATUS_INVALID_SESSION / STATUS_EXPIRED_SESSION when a session ends.
     */
    @JvmField
    var statusCode: Int? = null

    /** Blur modes of the feedback screens: a match lets the adapters blur or unblur titles. */
    @JvmField
    val current: Int? = null

    @JvmField
    val mode: Int? = null

    @JvmField
    val currentState: Int? = null

    @JvmField
    val currentStateId: Int? = null

    @JvmField
    val currentMode: Int? = null

    @JvmField
    val mQuestionListPagerPosition: Int? = null
}
