package mia.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Part of the replacement back end: sign-in, tokens, session end, password and support operations.
 */
final class AuthOperations {

    /** ErrorCode of a login refused for a wrong user name or password. */
    static final int INVALID_CREDENTIALS = 1;

    private AuthOperations() {
    }

    static void register(ReplacementServer server) {
        // the app signs in a Microsoft account through Login too, with AzureFlag and the account e-mail
        server.open("Login", request -> login(server, request, "true".equalsIgnoreCase(request.text("AzureFlag"))));
        server.open("LoginAppTseboUser", request -> login(server, request, false));
        server.open("LoginAzure", request -> login(server, request, true));
        server.open("RefreshToken", request -> refreshToken(server, request));
        server.open("GetSettings", request -> settings(server));
        server.open("ForgotPassword", request -> forgotPassword(server, request));
        server.open("AddContactUs", request -> addContactUs(server, request));
        server.on("Logout", request -> {
            server.revoke(request.user.get("UserName").getAsString(), request.text("ImeId"));
            return ReplacementServer.success();
        });
        server.on("ChangePassword", request -> changePassword(request));
        server.on("SetUserTokenDetail", request -> {
            request.user.addProperty("TokenId", request.text("TokenId"));
            request.user.addProperty("IMEID", request.text("IMEID"));
            return ReplacementServer.success();
        });
        server.on("UpdateUserData", request -> {
            for (String key : new String[]{"Email", "Mobile"}) {
                if (request.text(key) != null) request.user.addProperty(key, request.text(key));
            }
            JsonObject answer = ReplacementServer.success();
            answer.addProperty("StatusCode", 200);
            answer.addProperty("Result", "");
            return answer;
        });
    }

    /** Login with user name and password, or (azure) with the account e-mail the sign-in service gave. */
    private static JsonElement login(ReplacementServer server, ReplacementServer.Request request, boolean azure) {
        String userName = request.text("UserName");
        JsonObject user = userName == null ? null : server.findUser(userName);
        if (user == null && azure && userName != null) user = server.findBy("Users", "Email", userName);
        boolean passwordOk = user != null && (azure || user.get("PasswordHash").getAsString()
                .equals(ReplacementServer.sha256(String.valueOf(request.text("Password")))));
        if (!passwordOk) {
            return ReplacementServer.failure(INVALID_CREDENTIALS, "Invalid user name or password.");
        }
        String[] tokens = server.issueTokens(user.get("UserName").getAsString(), request.text("IMEID"));
        JsonObject info = user.deepCopy();
        info.remove("PasswordHash");
        info.addProperty("JWTToken", tokens[0]);
        info.addProperty("RefreshToken", tokens[1]);
        JsonObject answer = ReplacementServer.success();
        answer.addProperty("ServerDate", ReplacementServer.appNow());
        answer.addProperty("Apiurl", "");
        answer.add("UserInfo", info);
        if (azure) answer.add("UserInfoAzure", info);
        answer.add("UserTheme", themesOf(server, user));
        return answer;
    }

    private static JsonArray themesOf(ReplacementServer server, JsonObject user) {
        JsonArray themes = new JsonArray();
        for (JsonElement e : server.table("Themes")) {
            JsonObject theme = e.getAsJsonObject();
            if (!user.has("ThemeId") || theme.get("ThemeId").getAsInt() == user.get("ThemeId").getAsInt()) {
                themes.add(theme);
            }
        }
        return themes;
    }

    /** Answers a JSON array of one element, as the app's TokenAuthenticator reads it. */
    private static JsonElement refreshToken(ReplacementServer server, ReplacementServer.Request request) {
        String[] tokens = server.refresh(request.text("Access_Token"), request.text("Refresh_Token"));
        JsonObject answer;
        if (tokens == null) {
            answer = ReplacementServer.failure(ReplacementServer.SESSION_ENDED, "Session expired.");
        } else {
            answer = ReplacementServer.success();
            JsonObject userToken = new JsonObject();
            userToken.addProperty("Access_Token", tokens[0]);
            userToken.addProperty("Refresh_Token", tokens[1]);
            answer.add("UserToken", userToken);
        }
        JsonArray list = new JsonArray();
        list.add(answer);
        return list;
    }

    /** The settings list; a value that names one of the server's pages becomes that page's address. */
    private static JsonElement settings(ReplacementServer server) {
        JsonArray settings = new JsonArray();
        for (JsonElement e : server.table("Settings")) {
            JsonObject setting = e.getAsJsonObject().deepCopy();
            String value = setting.get("SettingValue").getAsString();
            if (value.startsWith("pages/")) setting.addProperty("SettingValue", server.baseUrl() + value);
            settings.add(setting);
        }
        return settings;
    }

    private static JsonElement forgotPassword(ReplacementServer server, ReplacementServer.Request request) {
        String email = request.text("Email");
        JsonObject user = email == null ? null : server.findBy("Users", "Email", email);
        if (user == null) return ReplacementServer.failure("No user is registered with this e-mail address.");
        JsonObject reset = new JsonObject();
        reset.addProperty("UserName", user.get("UserName").getAsString());
        reset.addProperty("Email", email);
        reset.addProperty("Date", ReplacementServer.now());
        server.table("PasswordResets").add(reset);
        return ReplacementServer.success();
    }

    private static JsonElement changePassword(ReplacementServer.Request request) {
        String old = request.text("OldPassword");
        if (!request.user.get("PasswordHash").getAsString().equals(ReplacementServer.sha256(String.valueOf(old)))) {
            return ReplacementServer.failure("The current password is wrong.");
        }
        request.user.addProperty("PasswordHash", ReplacementServer.sha256(request.text("NewPassword")));
        request.user.addProperty("IsPasswordExpired", false);
        JsonObject answer = ReplacementServer.success();
        answer.addProperty("ErrorText", "Your password has been changed. Please sign in again.");
        return answer;
    }

    private static JsonElement addContactUs(ReplacementServer server, ReplacementServer.Request request) {
        if (request.body == null) return ReplacementServer.failure("Empty message.");
        JsonObject message = request.body.deepCopy();
        message.addProperty("Date", ReplacementServer.now());
        server.table("ContactUs").add(message);
        // the app shows the text of a successful answer to the user
        JsonObject answer = ReplacementServer.success();
        answer.addProperty("ErrorText", "Thank you, " + request.text("CustomerName") + ". Support will answer your query by e-mail.");
        return answer;
    }
}
