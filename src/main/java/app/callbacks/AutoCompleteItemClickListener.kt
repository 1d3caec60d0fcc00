/*
 * Handles a tap on a mention suggestion. It may force the soft keyboard open, then adds the tapped
 * user to the activity's mMentionedUsers. After that it clears the option group and returns focus
 * to the search field.
 */
package app.callbacks

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import com.app.magnitudegoldkotlin.ui.action.ActionChatListActivity

internal class AutoCompleteItemClickListener(private val listActivity :ActionChatListActivity) :
    AdapterView.OnItemClickListener {
    override fun onItemClick(
        adapterView: AdapterView<*>, view: View, i: Int, l: Long
    ) {
        val rect = Rect()
        this.listActivity.binding.rootLayout.getWindowVisibleDisplayFrame(rect)
        val screenHeight = this.listActivity.binding.rootLayout.rootView.height
        // The gap between the window's visible bottom and the root height is the part the keyboard
        // covers. On a 2000 px screen with a bottom of 1900, the gap is 100, which is at most 300,
        // so the keyboard is forced.
        val heightDiff = screenHeight - rect.bottom
        // Show the keyboard when it does not already take up part of the screen
        if (heightDiff <= screenHeight * 0.15 ) {
            try {
                // Failures here are printed and swallowed, so the tapped user is still recorded.
                if (!this.listActivity.thisActivity.isFinishing) {
                    (listActivity.thisActivity.getSystemService( Activity.INPUT_METHOD_SERVICE) as InputMethodManager).toggleSoftInput( InputMethodManager.SHOW_FORCED, 0 )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // ArrayAdapter keeps the list it is given, so items is the same list that
        // AutoCompleteFilter clears and refills. The index i matches what the dropdown shows.
        val user = (adapterView.adapter as AutoCompleteUserAdapter).items[i]
        listActivity.mMentionedUsers.add(user)
        listActivity.binding.options.optionGroup.clearCheck()
        listActivity.binding.searchTextInput.requestFocus()
    }
}
