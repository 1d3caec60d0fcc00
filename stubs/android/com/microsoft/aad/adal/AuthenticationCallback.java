// Stand-in for the Microsoft sign-in library ADAL (com.microsoft.aad:adal), a sign-in service that is
// not rebuilt here. Only the members the welcome screen uses; see AuthenticationContext for how it signs in.
package com.microsoft.aad.adal;

/** Receives the outcome of a token request: the result, or the error that ended it. */
public interface AuthenticationCallback<T> {
    void onSuccess(T result);

    void onError(Exception exc);
}
