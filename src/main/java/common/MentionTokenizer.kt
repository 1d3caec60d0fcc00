package common

import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.widget.MultiAutoCompleteTextView

/**
 * Tokenizer of the action chat message box: a mention is the text after an "@" up to the cursor,
 * so typing "@jo" suggests users and picking one replaces "jo" with the user's name followed by a
 * space. The "@" itself stays, which is what the screen looks for ("@" + name) when it collects the
 * mentioned users.
 */
class MentionTokenizer : MultiAutoCompleteTextView.Tokenizer {

    /** Index just after the nearest "@" before the cursor; the cursor itself when a space comes first. */
    override fun findTokenStart(text: CharSequence, cursor: Int): Int {
        var i = cursor
        while (i > 0 && text[i - 1] != '@') {
            if (Character.isWhitespace(text[i - 1])) return cursor
            i--
        }
        return if (i > 0) i else cursor
    }

    /** Index of the first space at or after the cursor, or the end of the text. */
    override fun findTokenEnd(text: CharSequence, cursor: Int): Int {
        var i = cursor
        while (i < text.length) {
            if (Character.isWhitespace(text[i])) return i
            i++
        }
        return text.length
    }

    /** The picked name followed by one space (spans of a styled name are kept). */
    override fun terminateToken(text: CharSequence): CharSequence {
        if (text.isNotEmpty() && text[text.length - 1] == ' ') return text
        return if (text is Spanned) {
            val sp = SpannableString("$text ")
            TextUtils.copySpansFrom(text, 0, text.length, Any::class.java, sp, 0)
            sp
        } else {
            "$text "
        }
    }
}
