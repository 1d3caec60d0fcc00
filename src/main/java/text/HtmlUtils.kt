package text

import android.text.Html
import android.text.Spanned

/** HTML text helpers. */
object HtmlUtils {

    /** [html] parsed into styled text (bold, underline, ...) the way the text views show it. */
    @JvmStatic
    fun fromHtml(html: String): Spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
}
