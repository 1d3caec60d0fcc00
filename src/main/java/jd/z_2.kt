package jd

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.ByteString

class z_2(@JvmField val a: MediaType?, @JvmField val b: ByteString) : RequestBody() {

    override fun contentLength(): Long {
        // ByteString is immutable, so every writeTo call sends exactly this many bytes.
        return b.size.toLong()
    }

    override fun contentType(): MediaType? {
        return a
    }

    override fun writeTo(sink: BufferedSink) {
        sink.write(b)
    }
}
