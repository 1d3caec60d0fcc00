package clicks

import android.app.Activity
import android.app.Dialog
import android.view.View
import com.app.magnitudegoldkotlin.ui.addcontact.AddContactActivity

/**
 * The "attachment" option of the add-contact screen's attachment dialog: closes the dialog and opens the file chooser.
 * [option] is the dialog option it stands for (1, the attachment option).
 */
class DialogActionClickListener(
    private val addContactActivity: AddContactActivity,
    private val dialog: Dialog,
    private val activity: Activity,
    option: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        AddContactActivity.startFileChooser(addContactActivity, dialog, activity)
    }
}
