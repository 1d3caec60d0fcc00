/*
 * Scans a QR code and returns it as the answer to a question that the caller passed in. onCreate
 * sets up the toolbar, clears the scanner's status text, requests camera permission and parses the
 * incoming QuestionModel from JSON under AppConstants.QUESTION_MODEL. Decoding is armed with
 * decodeSingle on every onResume and when the grant is reported. The one result goes to
 * scanListener, which stores it in questionModel.answer, serializes the model back to JSON under
 * the same key with RESULT_OK, and finishes.
 */
package com.app.magnitudegoldkotlin.ui.seenclient

import android.Manifest
import android.content.Intent
import android.os.Bundle
import app.feedbackdetail.observer.BaseActivity
import com.google.gson.Gson
import com.google.zxing.ResultPoint
import com.talvatec.data.QuestionModel
import com.talvatec.mia.R
import app.databinding.ScannerBinding2
import permissions.PermissionHelper
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import app.util.AppConstants

class ScanQRCodeActivity : BaseActivity<ScannerBinding2>(), PermissionHelper.PermissionCallbacks {

    /**
     * Starts one decode once the camera grant is reported, and scanListener receives its result.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: ArrayList<String?>) {
        binding.barcodeView.decodeSingle(scanListener)
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String?>) {
        TODO()
    }

    private val permissions = arrayOf(Manifest.permission.CAMERA)
    private val requestCode = 1001
    /**
     * Set in onCreate only when the intent carries extras. Because scanListener reads it, callers
     * must pass the model; otherwise the first scan throws UninitializedPropertyAccessException.
     */
    private lateinit var questionModel: QuestionModel

    private val scanListener = object : BarcodeCallback {
        override fun barcodeResult(result: BarcodeResult) {
            // The result's string form becomes the answer, not result.result.text as in the
            // feedback scanner. The whole model is returned, with its other fields as they were
            // received.
            questionModel.answer = result.toString()
            val returnIntent = Intent()
            returnIntent.putExtra(AppConstants.QUESTION_MODEL, Gson().toJson(questionModel))
            setResult(RESULT_OK, returnIntent)
            finish()
        }

        override fun possibleResultPoints(resultPoints: List<ResultPoint>) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(R.layout.activity_scan_qr_code)

        // Set up the toolbar
        setSupportActionBar(binding.navBar!!.toolbar)
        supportActionBar!!.apply {
            title = resources.getString(R.string.scan_code)
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.backarrowicn)
            setDisplayShowHomeEnabled(true)
        }

        // Configure the barcode view
        binding.barcodeView.apply {
            setStatusText("") // Removes default status text
        }

        // Request camera permission, falling back to default dialog texts
        val rationale = getString(R.string.permission_rationale)
        val positiveButtonText = getString(R.string.common_ok)
        val negativeButtonText = getString(R.string.common_cancel)
        EasyPermissions.requestPermissions(
            PermissionRequest.Builder(this, requestCode, permissions[0])
                .setRationale(rationale)
                .setPositiveButtonText(positiveButtonText)
                .setNegativeButtonText(negativeButtonText)
                .setTheme(-1)
                .build()
        )

        // Retrieve question model from intent (if passed)
        if (intent.extras != null) {
            // Gson rebuilds the model from the JSON string the caller put under QUESTION_MODEL,
            // and the same key carries the answered model back in the result.
            questionModel = Gson().fromJson(
                intent.getStringExtra(AppConstants.QUESTION_MODEL),
                QuestionModel::class.java
            )
        }
    }

    override fun onPause() {
        binding.barcodeView.barcodeView.pause()
        super.onPause()
    }

    override fun onResume() {
        binding.barcodeView.barcodeView.resume()
        // Re-armed on each resume, because one decodeSingle call yields at most one result.
        binding.barcodeView.decodeSingle(scanListener)
        super.onResume()
    }

}
