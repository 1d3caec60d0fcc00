package app.compression

/**
 * The app's callbacks for a video compression: onStart, onProgress(percent, index), then onSuccess(path, size), Fail(message)
 * or Cancel. As a compressor listener it takes the compressor's calls and passes each on to the matching callback.
 */
interface CompressionListener : com.abedelazizshe.lightcompressorlibrary.CompressionListener {
    fun onStart()
    fun onSuccess(path: String?, size: Long)
    fun onProgress(percent: Float, index: Int)
    fun Fail(message: String?)
    fun Cancel()

    override fun onStart(index: Int) = onStart()
    override fun onSuccess(index: Int, size: Long, path: String?) = onSuccess(path, size)
    override fun onFailure(index: Int, failureMessage: String) = Fail(failureMessage)
    override fun onProgress(index: Int, percent: Float) = onProgress(percent, index)
    override fun onCancelled(index: Int) = Cancel()
}
