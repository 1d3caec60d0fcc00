/*
 * Holds an OkHttp Request and a Response together in one immutable value.
 */
package app.network.pair

import okhttp3.Request
import okhttp3.Response

class ApiCallPair(val request: Request, val response: Response)
