/*
 * Sets the signature pad's pen to the entry of activity.penColors at the chosen position, which
 * must be a valid index of penColors.
 */
package app.questions

import com.app.magnitudegoldkotlin.ui.seenclient.SignatureActivity

class SignatureColorListener(private val activity: SignatureActivity) : ColorChooserAdapter.ColorSelectedListener {

    override fun onColorSelected(position: Int) {
        activity.binding.signaturePad.setPenColor(activity.penColors[position])
    }
}
