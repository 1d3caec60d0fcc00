// Stand-in for the Microsoft sign-in library ADAL (com.microsoft.aad:adal), a sign-in service that is
// not rebuilt here. Only the members the welcome screen uses; see AuthenticationContext for how it signs in.
package com.microsoft.aad.adal;

/** Where the tokens of earlier sign-ins are kept. */
public interface ITokenCacheStore {
    /** Drops every stored token, so the next request signs in again. */
    void removeAll();
}
