package interceptor

import io.github.inflationx.viewpump.InflateRequest
import io.github.inflationx.viewpump.InflateResult
import io.github.inflationx.viewpump.Interceptor

/** A link of the interceptor chain that starts at [index]. */
class RealInterceptorChain(
    val interceptors: List<Interceptor>,
    val index: Int,
    val request: InflateRequest,
) : Interceptor.Chain {

    /** Returns the request held by this link. */
    override fun request(): InflateRequest = request

    /** Passes the request to the interceptor at [index] together with the rest of the chain. */
    override fun proceed(request: InflateRequest): InflateResult {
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
