// Stand-in for the Microsoft sign-in library ADAL (com.microsoft.aad:adal), a sign-in service that is
// not rebuilt here. Only the members the welcome screen uses; see AuthenticationContext for how it signs in.
package com.microsoft.aad.adal;

/** A successful sign-in: the access token for the requested resource and the account it belongs to. */
public class AuthenticationResult {

    public enum AuthenticationStatus {
        Cancelled,
        Failed,
        Succeeded
    }

    private final String accessToken;
    private final UserInfo userInfo;
    private final AuthenticationStatus status;

    public AuthenticationResult(String accessToken, UserInfo userInfo) {
        this.accessToken = accessToken;
        this.userInfo = userInfo;
        this.status = AuthenticationStatus.Succeeded;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public AuthenticationStatus getStatus() {
        return status;
    }
}
