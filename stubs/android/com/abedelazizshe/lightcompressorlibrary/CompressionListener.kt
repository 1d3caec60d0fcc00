// Stand-in for LightCompressor (com.github.AbedElazizShe:LightCompressor), which Maven Central does not serve:
// the callbacks VideoCompressor.start reports to.
package com.abedelazizshe.lightcompressorlibrary

interface CompressionListener {
    fun onStart(index: Int)
    fun onSuccess(index: Int, size: Long, path: String?)
    fun onFailure(index: Int, failureMessage: String)
    fun onProgress(index: Int, percent: Float)
    fun onCancelled(index: Int)
}
