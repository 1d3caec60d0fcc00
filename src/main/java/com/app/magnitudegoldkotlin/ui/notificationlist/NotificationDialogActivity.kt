/*
 * Shows a push message as a non-cancelable OK/Cancel dialog hosted by its own activity. The
 * message arrives as JSON under FCM_MESSAGE and is parsed into ModelFCMMessage. The buttons are
 * wired to DialogClickListener and DialogActionListener. The dialog is kept in mAlert so onDestroy
 * can dismiss it while its window still exists.
 */
package com.app.magnitudegoldkotlin.ui.notificationlist

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.talvatec.data.ModelFCMMessage
import app.home.DialogActionListener
import app.notificationlist.DialogClickListener
import app.util.AppConstants

class NotificationDialogActivity : AppCompatActivity() {

    companion object {
        const val PAD_BOTTOM = 0

    }

    lateinit var mActivity: NotificationDialogActivity;
    private var mAlert: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = this;
        var modelFCMMessage: ModelFCMMessage = Gson().fromJson(
            intent.getStringExtra(AppConstants.FCM_MESSAGE),
            ModelFCMMessage::class.java
        );

        var builder = AlertDialog.Builder(mActivity)

        // Separators become line breaks, so "Ready; Go" shows as two lines; a null displayMessage
        // throws here.
        var msg = modelFCMMessage.displayMessage!!.replace("; ", "\n");
        builder.setMessage(msg.trim())

            .setCancelable(false)
            .setPositiveButton("OK", DialogClickListener(this, modelFCMMessage))
            .setNegativeButton("Cancel", DialogActionListener(2, this));

        val alert = builder.create()
        mAlert = alert
        alert.show()

    }

    override fun onDestroy() {
        // Dismissed before super.onDestroy, because a dialog still showing when its activity is
        // destroyed leaks its window.
        mAlert?.dismiss()
        mAlert = null
        super.onDestroy()
        Runtime.getRuntime().gc();
    }
}
