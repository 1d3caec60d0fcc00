// Stand-in for LightCompressor (com.github.AbedElazizShe:LightCompressor), which Maven Central does not serve.
// It has no video codec: each input video is copied unchanged (whatever the configured quality) to the
// app-specific output file, and the listener gets onStart, then onSuccess(index, size, path) or
// onFailure(index, message), on the main thread, as the library does.
package com.abedelazizshe.lightcompressorlibrary

import android.content.Context
import android.net.Uri
import com.abedelazizshe.lightcompressorlibrary.config.AppSpecificStorageConfiguration
import com.abedelazizshe.lightcompressorlibrary.config.Configuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException
import java.io.InputStream

object VideoCompressor {

    @JvmStatic
    fun start(
        context: Context,
        uris: List<Uri>,
        isStreamable: Boolean = false,
        appSpecificStorageConfiguration: AppSpecificStorageConfiguration,
        configureWith: Configuration,
        listener: CompressionListener,
    ) {
        val appContext = context.applicationContext ?: context
        val inputs = ArrayList(uris)
        CoroutineScope(Dispatchers.Main).launch {
            for ((index, uri) in inputs.withIndex()) {
                listener.onStart(index)
                val result = withContext(Dispatchers.IO) {
                    try {
                        Result.success(copy(appContext, uri, outputFile(appContext, appSpecificStorageConfiguration, index)))
                    } catch (e: IOException) {
                        Result.failure(e)
                    }
                }
                val output = result.getOrNull()
                if (output != null) {
                    listener.onProgress(index, 100f)
                    listener.onSuccess(index, output.length(), output.absolutePath)
                } else {
                    listener.onFailure(index, result.exceptionOrNull()?.message ?: "Compression failed")
                }
            }
        }
    }

    /** <filesDir>/<subFolderName>/<videoName>; a second and later input gets its index before the name. */
    private fun outputFile(context: Context, configuration: AppSpecificStorageConfiguration, index: Int): File {
        val folder = File(context.filesDir, configuration.subFolderName ?: "")
        val name = if (index == 0) configuration.videoName else "${index}_${configuration.videoName}"
        return File(folder, name)
    }

    private fun copy(context: Context, uri: Uri, output: File): File {
        if (uri.scheme == null || uri.scheme == "file") {
            val input = File(uri.path ?: throw IOException("No path in $uri"))
            if (!input.isFile) throw IOException("Video not found: $input")
            // Already where the output goes: nothing to copy.
            if (input.canonicalPath == output.canonicalPath) return output
            return write(input.inputStream(), output)
        }
        val stream = context.contentResolver.openInputStream(uri) ?: throw IOException("Cannot open $uri")
        return write(stream, output)
    }

    private fun write(stream: InputStream, output: File): File {
        output.parentFile?.mkdirs()
        stream.use { input -> output.outputStream().use { input.copyTo(it) } }
        return output
    }
}
