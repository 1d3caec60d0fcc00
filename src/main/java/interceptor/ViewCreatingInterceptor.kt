package interceptor

import cc.c_2
import cc.d

/** Creates a view with the view factory carried by the request. */
class ViewCreatingInterceptor : d {
    /**
     * Creates the view for the chain's request and returns the result.
     */
    override fun intercept(chain: d.a_2): c_2 {
        // The chain must be a RealInterceptorChain, or this cast throws.
        val request = (chain as RealInterceptorChain).request()
        val factory = request.e
        val parent = request.d
        val name = request.a
        val context = request.b
        val attrs = request.c

        // The factory may return null. This interceptor never passes the request on, so it ends
        // the chain.
        val view = factory.onCreateView(parent, name, context, attrs)
        return c_2(
            view,
            view?.javaClass?.name ?: name,
            context,
            attrs
        )
    }
}
