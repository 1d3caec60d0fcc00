// Stand-in for the Microsoft sign-in library ADAL (com.microsoft.aad:adal), a sign-in service that is
// not rebuilt here. Only the members the welcome screen uses.
package com.microsoft.aad.adal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Signs the user in to an authority and hands back access tokens for a resource.
 *
 * There is no sign-in service and no sign-in page here: the account is the one named by the system
 * property {@code mia.signin.user}. When it is set, acquireToken answers with a result for that
 * account carrying an access token (the system property {@code mia.signin.token} when set, otherwise a
 * new random one); when it is not set, the request ends with AUTH_FAILED_CANCELLED, as when the user
 * closes the sign-in page. The callback runs on the main thread, after acquireToken has returned.
 */
public class AuthenticationContext {

    /** Tokens of earlier sign-ins, by resource. */
    private static final class MemoryTokenCacheStore implements ITokenCacheStore {
        final Map<String, AuthenticationResult> items = new HashMap<>();

        @Override
        public synchronized void removeAll() {
            items.clear();
        }
    }

    private final Context context;
    private final String authority;
    private final MemoryTokenCacheStore cache = new MemoryTokenCacheStore();

    public AuthenticationContext(Context appContext, String authority) {
        this(appContext, authority, true);
    }

    public AuthenticationContext(Context appContext, String authority, boolean validateAuthority) {
        this.context = appContext;
        this.authority = authority;
    }

    public String getAuthority() {
        return authority;
    }

    public ITokenCacheStore getCache() {
        return cache;
    }

    /**
     * Requests a token for {@code resource}. With PromptBehavior.Auto a token cached for the same
     * resource and account is handed back again; any other behaviour signs in anew.
     */
    public void acquireToken(Activity activity, String resource, String clientId, String redirectUri,
                             PromptBehavior prompt, AuthenticationCallback<AuthenticationResult> callback) {
        Handler mainThread = new Handler(Looper.getMainLooper());
        String user = System.getProperty("mia.signin.user");
        if (user == null || user.isEmpty()) {
            mainThread.post(() -> callback.onError(new AuthenticationException(ADALError.AUTH_FAILED_CANCELLED,
                    "No account to sign in with (mia.signin.user is not set)")));
            return;
        }
        AuthenticationResult result;
        synchronized (cache) {
            result = cache.items.get(resource);
            if (prompt != PromptBehavior.Auto || result == null || !user.equals(result.getUserInfo().getUserId())) {
                String token = System.getProperty("mia.signin.token", UUID.randomUUID().toString());
                result = new AuthenticationResult(token, new UserInfo(user, user));
                cache.items.put(resource, result);
            }
        }
        AuthenticationResult answer = result;
        mainThread.post(() -> callback.onSuccess(answer));
    }

    /**
     * Hands a sign-in page's result to the request waiting for it. This stand-in signs in without a
     * page, so no request waits: the result is logged and dropped.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.e("AuthenticationContext:onActivityResult",
                "onActivityResult did not find the waiting request. requestCode:" + requestCode, null,
                ADALError.ON_ACTIVITY_RESULT_INTENT_NULL);
    }
}
