/*
 * Holds shared authentication constants: UTF-8 charset references and a default scope set of
 * openid, offline_access and profile that callers cannot modify.
 */
package app.auth.config;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class AuthConstants {
    public static final Charset UTF8 = Charset.forName("UTF-8");
    public static final Set<String> DEFAULT_SCOPES = Collections.unmodifiableSet(new HashSet<>(Arrays.asList("openid", "offline_access", "profile")));
    public static final Charset UTF8Encoding = Charset.forName("UTF-8");

    static {
        Charset.forName("ASCII");
    }
}
