/*
 * Wraps an in-memory ByteString as an OkHttp request body whose length is its byte count and which
 * writes the whole content on each call.
 */
package jd

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.ByteString

class ByteStringRequestBody(@JvmField val mediaType: MediaType?, @JvmField val content: ByteString) : RequestBody() {

    override fun contentLength(): Long {
        return content.size.toLong()
    }

    override fun contentType(): MediaType? {
        return mediaType
    }

    override fun writeTo(sink: BufferedSink) {
        sink.write(content)
    }
}
