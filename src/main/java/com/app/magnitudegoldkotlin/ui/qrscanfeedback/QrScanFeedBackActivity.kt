/*
 * Scans a single QR code with the camera and hands its text back to the calling screen as an
 * activity result. onCreate sets up the toolbar and asks for camera permission through
 * EasyPermissions. Decoding is armed with decodeSingle in two places: when the grant is reported
 * in onPermissionsGranted, and on every onResume after the camera preview is resumed. The shared
 * scanListener receives the decoded barcode, puts its text under AppConstants.QR_FEEDBACK_RESULT
 * with RESULT_OK and closes the screen with a slide-out. onPause pauses the preview before the
 * base class pauses.
 */
package com.app.magnitudegoldkotlin.ui.qrscanfeedback

import android.Manifest
import android.content.Intent
import android.os.Bundle
import app.feedbackdetail.observer.BaseActivity
import com.google.zxing.ResultPoint
import com.talvatec.mia.R
import app.databinding.ScannerBinding
import permissions.PermissionHelper
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest
import helper.PermissionUtils
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import app.util.AppConstants
import app.util.AppUtils

class QrScanFeedBackActivity : BaseActivity<ScannerBinding>(),
    PermissionHelper.PermissionCallbacks {
    /**
     * decodeSingle delivers one barcode to scanListener and then stops, so this arms one scan once
     * the camera grant arrives.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: ArrayList<String?>) {
        binding.barcodeView.decodeSingle(scanListener)
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String?>) {
        TODO()
    }

    /**
     * Holds the last decoded text; it is written and read only inside scanListener.
     */
    private var scannedText: String? = null
    private val permissions = arrayOf(Manifest.permission.CAMERA)
    private val requestCode = 1001

    /**
     * Kept as one field so that onResume and onPermissionsGranted both arm the same callback.
     */
    private val scanListener = object : BarcodeCallback {
        override fun barcodeResult(result: BarcodeResult) {
            scannedText = result.result.text

            // A barcode whose text is null produces no result and leaves the screen open. Because
            // decodeSingle stops after one delivery, scanning starts again only on the next
            // onResume or grant.
            if (scannedText != null){
                val returnIntent = Intent()
                returnIntent.putExtra(AppConstants.QR_FEEDBACK_RESULT, scannedText)
                setResult(RESULT_OK, returnIntent)
                AppUtils.finishWithSlideOut(this@QrScanFeedBackActivity)
            }
        }

        override fun possibleResultPoints(resultPoints: List<ResultPoint>) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(R.layout.activity_qr_scan_feed_back)

        setSupportActionBar(binding.toolbar)
        supportActionBar!!.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.backarrowicn)
            show()
        }
        binding.titleText.text = getString(R.string.scan_qr_feedabck)

        // Request camera permission, falling back to default dialog texts
        val permissionUtils = PermissionUtils.newInstance(this)
        val rationale = permissionUtils.context.getString(R.string.permission_rationale)
        val positiveButtonText = permissionUtils.context.getString(R.string.common_ok)
        val negativeButtonText = permissionUtils.context.getString(R.string.common_cancel)
        // Only permissions[0], the camera, is requested under requestCode, and the dialog texts
        // come from the app's string resources.
        EasyPermissions.requestPermissions(
            PermissionRequest.Builder(this, requestCode, permissions[0])
                .setRationale(rationale ?: permissionUtils.context.getString(R.string.rationale_ask))
                .setPositiveButtonText(positiveButtonText ?: permissionUtils.context.getString(android.R.string.ok))
                .setNegativeButtonText(negativeButtonText ?: permissionUtils.context.getString(android.R.string.cancel))
                .setTheme(-1)
                .build()
        )
    }

    override fun onPause() {
        // The preview is paused before super.onPause and resumed again in onResume, so each resume
        // is paired with one pause.
        binding.barcodeView.barcodeView.pause()
        super.onPause()
    }

    override fun onResume() {
        binding.barcodeView.barcodeView.resume()
        // Decoding is re-armed on each resume, since a single decode ends after its first result.
        binding.barcodeView.decodeSingle(scanListener)
        super.onResume()
    }
}
