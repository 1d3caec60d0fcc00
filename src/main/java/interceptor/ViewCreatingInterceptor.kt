package interceptor

import io.github.inflationx.viewpump.InflateResult
import io.github.inflationx.viewpump.Interceptor

/** Creates a view with the view factory carried by the request. */
class ViewCreatingInterceptor : Interceptor {
    /**
     * Creates the view for the chain's request and returns the result.
     */
    override fun intercept(chain: Interceptor.Chain): InflateResult {
        // The chain must be a RealInterceptorChain, or this cast throws.
        val request = (chain as RealInterceptorChain).request()
        val factory = request.fallbackViewCreator
        val parent = request.parent
        val name = request.name
        val context = request.context
        val attrs = request.attrs

        // The factory may return null. This interceptor never passes the request on, so it ends
        // the chain.
        val view = factory.onCreateView(parent, name, context, attrs)
        return InflateResult(
            view,
            view?.javaClass?.name ?: name,
            context,
            attrs
        )
    }
}
