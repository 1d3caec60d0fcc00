// Stand-in for the Microsoft sign-in library ADAL (com.microsoft.aad:adal), a sign-in service that is
// not rebuilt here. Only the members the welcome screen uses; see AuthenticationContext for how it signs in.
package com.microsoft.aad.adal;

/** Error codes of the sign-in. */
public enum ADALError {
    AUTH_FAILED_CANCELLED,
    AUTH_FAILED_NO_TOKEN,
    NO_NETWORK_CONNECTION_POWER_OPTIMIZATION,
    ON_ACTIVITY_RESULT_INTENT_NULL
}
