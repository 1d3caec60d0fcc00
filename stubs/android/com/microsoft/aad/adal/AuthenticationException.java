// Stand-in for the Microsoft sign-in library ADAL (com.microsoft.aad:adal), a sign-in service that is
// not rebuilt here. Only the members the welcome screen uses; see AuthenticationContext for how it signs in.
package com.microsoft.aad.adal;

import java.util.HashMap;
import java.util.List;

/** A failed sign-in: its error code, and the HTTP status and headers when a server answered (-1 and null otherwise). */
public class AuthenticationException extends Exception {
    private final ADALError code;
    private final int serviceStatusCode;
    private final HashMap<String, List<String>> httpResponseHeaders;

    public AuthenticationException(ADALError code, String message) {
        this(code, message, -1, null);
    }

    public AuthenticationException(ADALError code, String message, int serviceStatusCode,
                                   HashMap<String, List<String>> httpResponseHeaders) {
        super(message);
        this.code = code;
        this.serviceStatusCode = serviceStatusCode;
        this.httpResponseHeaders = httpResponseHeaders;
    }

    public ADALError getCode() {
        return code;
    }

    public int getServiceStatusCode() {
        return serviceStatusCode;
    }

    public HashMap<String, List<String>> getHttpResponseHeaders() {
        return httpResponseHeaders;
    }
}
