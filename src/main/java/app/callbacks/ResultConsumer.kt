package app.callbacks

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/**
 * Receives the result of a screen started for a result (StartActivityForResult), as passed to
 * registerForActivityResult.
 */
interface ResultConsumer : ActivityResultCallback<ActivityResult>
