package jd

import java.io.File
import java.io.FileInputStream
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source

/**
 * Request body that streams the file; the stream is closed even if writing to the sink fails.
 */
class y_2(@JvmField val b: File, @JvmField val a: MediaType?) : RequestBody() {

    override fun contentLength(): Long {
        return b.length()
    }

    override fun contentType(): MediaType? {
        return a
    }

    override fun writeTo(sink: BufferedSink) {
        FileInputStream(b).source().use { `in` -> sink.writeAll(`in`) }
    }
}
