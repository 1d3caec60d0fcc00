/*
 * Lets the user draw a signature with a pen colour picked from a fixed palette. The done action
 * saves the drawing as a PNG in the app folder under external files storage, named by the current
 * milliseconds. It then returns that path, with the caller's request code, as an OK result and
 * closes with a slide-out. The cancel action only clears the pad.
 */
package com.app.magnitudegoldkotlin.ui.seenclient

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import app.util.AppConstants
import app.databinding.SignatureBinding
import app.feedbackdetail.observer.BaseActivity
import app.questions.ColorChooserAdapter
import app.questions.SignatureColorListener
import app.util.AppUtils
import com.talvatec.mia.R
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class SignatureActivity : BaseActivity<SignatureBinding>() {
  val penColors: Array<Int> = arrayOf(
    Color.BLACK,
    Color.GRAY,
    Color.RED,
    Color.GREEN,
    Color.BLUE,
    Color.MAGENTA,
    Color.YELLOW
  )
  /**
   * Starting pen colour applied in onCreate. Being a val, it stays black here.
   */
  val penColor = Color.BLACK

  protected override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentLayout(R.layout.activity_signature)
    setSupportActionBar(binding.toolbar)
    supportActionBar!!.setTitle(intent.getStringExtra(AppConstants.EXTRA_TITLE))
    supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    supportActionBar!!.setHomeAsUpIndicator(R.drawable.backarrowicn)
    supportActionBar!!.setDisplayShowHomeEnabled(true)
    val chooserAdapter = ColorChooserAdapter(this, penColors)
    binding.list.setAdapter(chooserAdapter)
    binding.list.setClipToPadding(false)
    chooserAdapter.listener = SignatureColorListener(this)
    binding.signaturePad.setPenColor(penColor)
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.menu_signature, menu)
    return true
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      R.id.menu_signature_cancel -> {
        binding.signaturePad.clear()
      }
      // Saving runs only when signaturePad.isEmpty is false. Otherwise an empty-signature error is shown
      // and nothing is written.
      R.id.menu_signature_done -> if (!binding.signaturePad.isEmpty) {
        val file =
          File(getExternalFilesDir(null)?.toString(), getString(R.string.app_folder))
        // mkdir creates only the last directory and its result is ignored, so a folder that could
        // not be created surfaces as an exception when the stream opens below.
        if (!file.exists()) {
          file.mkdir()
        }
        // Same folder as above plus a millisecond timestamp, for example ".../<app
        // folder>/12345.png".
        val fileName = getExternalFilesDir(null)?.toString()+File.separator+getString(R.string.app_folder)+
            File.separator+System.currentTimeMillis().toString()+".png"
        var fileOutputStream: FileOutputStream? = null
        var saved = false
        try {
          fileOutputStream = FileOutputStream(fileName)
          // compress returns false if the bitmap cannot be encoded, and the quality value 80 has
          // no effect for lossless PNG.
          saved = binding.signaturePad.getSignatureBitmap()
            .compress(Bitmap.CompressFormat.PNG, 80, fileOutputStream)
        } catch (e: Exception) {
          // Write failures are logged, and no path is returned below.
          e.printStackTrace()
        } finally {
          try {
            fileOutputStream?.close()
          } catch (e: IOException) {
            // A failed close also counts as a failed save, so no path is returned to the caller.
            saved = false
            e.printStackTrace()
          }
        }
        // The name is built by concatenation and is never empty, so this branch sets the result
        // whenever the file was written.
        if (saved && !TextUtils.isEmpty(fileName)) {
          // The request code is copied from the launching intent, defaulting to 0 when absent, so
          // the caller can match the result to its request.
          setResult(
              Activity.RESULT_OK,
              Intent().putExtra(AppConstants.EXTRA_SIGNATURE_PATH, fileName).putExtra(
                  AppConstants.EXTRA_REQUEST_CODE,
                  getIntent().getIntExtra(AppConstants.EXTRA_REQUEST_CODE, 0)
              )
          )
          AppUtils.finishWithSlideOut(this)
        }
      } else {
        AppUtils.showMessageOnUi(
            AppConstants.DIALOG_TYPE_ERROR,
            this,
            null,
            resources.getString(R.string.app_name),
            resources.getString(R.string.msg_empty_signature),
            false
        )
      }
      else -> {
      }
    }
    // Every item, including home/up, falls through to the superclass, and its result is what gets
    // returned.
    return super.onOptionsItemSelected(item)
  }
}
