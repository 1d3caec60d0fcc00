/*
 * Runs a CameraView screen that can show overlay media from a URL passed in the launching intent.
 * onCreate reads the extras, loads the overlay through Glide, rearranges constraints depending on
 * whether an overlay is shown, and maps gestures, buttons and the camera listener. A taken picture
 * goes to FeedbackOutAdapter on a named worker thread. A finished video ends the activity with its
 * file URI and the request id as the result.
 */
package com.app.magnitudegoldkotlin.utils

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.net.toUri
import app.feedbackdetail.observer.BaseActivity
import app.callbacks.ActionClickListener
import app.callbacks.ClickHandler
import app.callbacks.ViewClickDispatcher
import com.otaliastudios.cameraview.CameraListener as CameraCallback
import camera.CameraSettings
import camera.FeedbackInAdapter
import camera.FeedbackOutAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.talvatec.mia.R
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.VideoResult
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.gesture.GestureAction
import app.databinding.CameraBinding
import app.feedback.handlers.FeedbackMarkerClickListener
import java.io.File
import com.otaliastudios.cameraview.internal.WorkerHandler as ThreadHelper
import app.util.AppConstants
import app.util.CameraImageTarget

class CameraActivity : BaseActivity<CameraBinding>() {
    var isRecording = false
    /**
     * Echoed back with the video result so the caller can tell which request it was; stays 0 when
     * the extra is absent.
     */
    private var requestId = DEFAULT_CODE
    private var hasMedia = false
    private var isPhoto = false
    private var isVideo = false
    private var mediaUrl: String = ""
    var isFlashOn = false
    var isMuted = false
    var isPaused = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Flag and mask are the same value, so only hardware acceleration is switched on and other
        // window flags stay as they are.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
        )
        setContentLayout(R.layout.activity_video_record)


        hasMedia = intent.getBooleanExtra(AppConstants.HAS_OVERLAY_MEDIA, false)
        isPhoto = intent.getBooleanExtra(AppConstants.IS_PHOTO, false)
        isVideo = intent.getBooleanExtra(AppConstants.IS_VIDEO, false)
        // A missing extra (no overlay) gives an empty text.
        mediaUrl = intent.getStringExtra(AppConstants.MEDIA_URL) ?: ""

        // The overlay branch needs the flag and at least one media kind; hasMedia true with both
        // kinds false takes the else branch.
        if (hasMedia && (isPhoto || isVideo)) {
            // Two requests load the same URL, one into the image view and one into
            // CameraImageTarget; with DiskCacheStrategy.ALL the second can be served from Glide's
            // disk cache.
            Glide.with(this)
                .load(mediaUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(binding.image)


            //For image download
            Glide.with(this)
                .load(mediaUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(CameraImageTarget(this))

            // Pins constraintOverlay to all four edges of imgOverlay so it covers exactly the
            // overlay image's area; the set is cloned from and applied to the same layout so the
            // other children keep their constraints.
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.controls)
            constraintSet.connect(
                R.id.constraintOverlay, ConstraintSet.TOP,
                R.id.imgOverlay, ConstraintSet.TOP
            )
            constraintSet.connect(
                R.id.constraintOverlay, ConstraintSet.BOTTOM,
                R.id.imgOverlay, ConstraintSet.BOTTOM
            )
            constraintSet.connect(
                R.id.constraintOverlay, ConstraintSet.START,
                R.id.imgOverlay, ConstraintSet.START
            )
            constraintSet.connect(
                R.id.constraintOverlay, ConstraintSet.END,
                R.id.imgOverlay, ConstraintSet.END
            )
            constraintSet.applyTo(binding.controls)
        } else {
            val constraintSet = ConstraintSet()
            // The cast needs the controls' parent to be a ConstraintLayout; any other parent
            // throws ClassCastException here.
            constraintSet.clone(binding.controls.parent as ConstraintLayout)
            constraintSet.connect(
                binding.controls.id, ConstraintSet.TOP,
                ConstraintSet.PARENT_ID, ConstraintSet.TOP
            )
            // The controls then stretch from the parent's top down to the image's top edge.
            constraintSet.connect(
                binding.controls.id, ConstraintSet.BOTTOM,
                binding.image.id, ConstraintSet.TOP
            )
            constraintSet.applyTo(binding.controls.parent as ConstraintLayout)
        }
        // Shared static state, reset each time this screen is created so a value left from an
        // earlier session does not carry over.
        CameraSettings.videoDuration = 0
        binding.camera.setLifecycleOwner(this)
        requestId = intent.getIntExtra(AppConstants.REQUEST_ID, DEFAULT_CODE)

        binding.camera.mapGesture(
            com.otaliastudios.cameraview.gesture.Gesture.PINCH,
            GestureAction.ZOOM
        )// Pinch to zoom!
        binding.camera.mapGesture(
            com.otaliastudios.cameraview.gesture.Gesture.TAP,
            GestureAction.AUTO_FOCUS
        ) // Tap to focus!
        binding.camera.mapGesture(
            com.otaliastudios.cameraview.gesture.Gesture.LONG_TAP,
            GestureAction.TAKE_PICTURE
        ) // Long tap to shoot!
        binding.camera.open()
        binding.camera.setFacing(Facing.BACK)

        binding.button1.setOnClickListener(ClickHandler(7, this))
        binding.button2.setOnClickListener(ViewClickDispatcher(7, this))
        binding.textView2.setOnClickListener(ActionClickListener(6, this))


        binding.camera.addCameraListener(object : CameraCallback() {
            override fun onPictureTaken(result: PictureResult) {
                // The millisecond timestamp gives each picture its own name in the app's external
                // files directory, such as image_<millis>.jpg.
                val file =
                    File(
                        getExternalFilesDir(null).toString(),
                        "image_" + System.currentTimeMillis() + ".jpg"
                    )

                val markerClickListener: FeedbackMarkerClickListener =
                    FeedbackMarkerClickListener(file, this@CameraActivity)
                val cameraSettings = FeedbackInAdapter.instance
                // Handler() binds to the looper of the thread running this callback.
                val handler = Handler()
                val myHandler = FeedbackOutAdapter(
                    result.data,
                    file,
                    handler,
                    markerClickListener
                )
                // Writes the picture on a background thread
                ThreadHelper.get("FallbackCameraThread").post(myHandler)
            }

            override fun onVideoTaken(result: VideoResult) {
                val videoFile: File? = result.file
                if (videoFile == null) {
                    // A video result without a file ends in this exception rather than a returned
                    // result.
                    throw RuntimeException("File is only available when takeVideo(File) is used.")
                }
                isRecording = false
                val intent: Intent =
                    Intent(Intent.ACTION_VIEW, videoFile.toString().toUri())
                // setDataAndType replaces the URI set by the constructor with the same URI plus
                // the video/mp4 type.
                intent.setDataAndType(videoFile.toString().toUri(), "video/mp4")
                intent.putExtra(AppConstants.REQUEST_ID, requestId)
                setResult(RESULT_OK, intent)
                // One recording ends the screen; the caller receives RESULT_OK with this intent.
                finish()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.camera.destroy()
    }

    override fun onResume() {
        super.onResume()
        binding.camera.open()
    }

    override fun onPause() {
        super.onPause()
        // Closing on pause frees the camera while the screen is in the background; onResume opens
        // it again.
        binding.camera.close()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Leaving through the home button sets no result, so the caller gets
                // RESULT_CANCELED.
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        const val DEFAULT_CODE: Int = 0
    }

    /** Intrinsic size of the overlay media, recorded by CameraImageTarget once Glide has loaded it. */
    var overlayWidth: Int = 0
    /**
     * Both stay 0 until set by other code; nothing in this class assigns them.
     */
    var overlayHeight: Int = 0
}
