/*
 * Sends a file as an OkHttp request body, reporting the file's length at call time and opening a
 * fresh stream for each write, which is then closed.
 */
package jd

import java.io.File
import java.io.FileInputStream
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source

class FileRequestBody(@JvmField val file: File, @JvmField val mediaType: MediaType?) : RequestBody() {

    override fun contentLength(): Long {
        return file.length()
    }

    override fun contentType(): MediaType? {
        return mediaType
    }

    override fun writeTo(sink: BufferedSink) {
        FileInputStream(file).source().use { `in` -> sink.writeAll(`in`) }
    }
}
