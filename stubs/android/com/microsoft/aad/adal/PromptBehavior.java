// Stand-in for the Microsoft sign-in library ADAL (com.microsoft.aad:adal), a sign-in service that is
// not rebuilt here. Only the members the welcome screen uses; see AuthenticationContext for how it signs in.
package com.microsoft.aad.adal;

/** When the sign-in asks the user: Auto uses a cached token when there is one, Always always asks. */
public enum PromptBehavior {
    Auto,
    Always,
    REFRESH_SESSION,
    FORCE_PROMPT
}
