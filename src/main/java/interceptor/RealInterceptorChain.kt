package interceptor

import cc.b_2
import cc.c_2
import cc.d

/** A link of the interceptor chain that starts at [index]. */
class RealInterceptorChain(
    val interceptors: List<d>,
    val index: Int,
    val request: b_2,
) : d.a_2 {

    /** Returns the request held by this link. */
    override fun request(): b_2 = request

    /** Passes the request to the interceptor at [index] together with the rest of the chain. */
    override fun a(request: b_2): c_2 {
        // Reaching the end means the list was empty or no interceptor returned a result itself.
        if (index >= interceptors.size) {
            throw AssertionError("no interceptors added to the chain")
        }

        // A new link is built instead of changing this one. It carries the given request, so an
        // interceptor can pass on a changed request.
        val next = RealInterceptorChain(
            interceptors = interceptors,
            index = index + 1,
            request = request
        )
        val interceptor = interceptors[index]
        return interceptor.intercept(next)
    }
}
