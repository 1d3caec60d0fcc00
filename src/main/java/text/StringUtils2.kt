package text

/**
 * String helpers called from Java and Kotlin with the arguments the Kotlin text functions take.
 */
object StringUtils2 {

    /** True when [other] occurs in [text]; [ignoreCase] as in [kotlin.text.contains]. */
    @JvmStatic
    fun contains(text: CharSequence, other: CharSequence, ignoreCase: Boolean): Boolean =
        text.contains(other, ignoreCase)

    /** True when [text] ends with [suffix]; null text never does. */
    @JvmStatic
    fun endsWith(text: String?, suffix: String, ignoreCase: Boolean): Boolean =
        text != null && text.endsWith(suffix, ignoreCase)

    /** Splits [text] at every delimiter, keeping empty parts: "10-20-30" gives [10, 20, 30]. */
    @JvmStatic
    fun split(text: CharSequence, delimiters: Array<String>): ArrayList<String> =
        ArrayList(text.split(*delimiters))

    /** [text] without leading and trailing whitespace. */
    @JvmStatic
    fun trim(text: CharSequence): CharSequence = text.trim()
}
