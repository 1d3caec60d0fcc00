package mia.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Part of the replacement back end: the home screen's data (the user's activities) and the account
 * service the Microsoft sign-in asks about the signed-in account ({@code /v1.0/me}).
 */
final class HomeOperations {

    private HomeOperations() {
    }

    static void register(ReplacementServer server) {
        server.on("GetActivitiesUpdate", request -> activitiesUpdate(server, request));
        server.on("SetActivitySequence", request -> setActivitySequence(server, request));
    }

    /** The user's info and the activities of the user's group, in the user's own order when one was saved. */
    private static JsonElement activitiesUpdate(ReplacementServer server, ReplacementServer.Request request) {
        JsonObject user = request.user;
        JsonObject info = user.deepCopy();
        info.remove("PasswordHash");
        JsonArray activities = new JsonArray();
        for (JsonElement e : server.table("Activities")) {
            JsonObject activity = e.getAsJsonObject();
            if (activity.get("GroupId").getAsInt() != user.get("GroupId").getAsInt()) continue;
            JsonObject copy = activity.deepCopy();
            JsonObject order = server.findBy("ActivitySequences", "Key",
                    user.get("UserId").getAsString() + "/" + activity.get("ActivityId").getAsString());
            if (order != null) copy.addProperty("Sequence", order.get("Sequence").getAsInt());
            activities.add(copy);
        }
        JsonObject answer = ReplacementServer.success();
        answer.addProperty("ServerDate", ReplacementServer.now());
        answer.add("UserInfo", info);
        answer.add("UserActivity", activities);
        answer.addProperty("Badge", 0);
        if ("true".equalsIgnoreCase(request.text("ResetBadge"))) NotificationOperations.clearBadge(server, user);
        answer.addProperty("NotificationBadge", NotificationOperations.badge(server, user));
        answer.addProperty("MaxFileSize", server.data.getAsJsonObject("Organisation").get("MaxFileSize").getAsInt());
        return answer;
    }

    /** Saves the order the user gave the activities on the home screen: ActivitySequence [{ActivityId, SequenceId}]. */
    private static JsonElement setActivitySequence(ReplacementServer server, ReplacementServer.Request request) {
        if (request.body == null || !request.body.has("ActivitySequence")) return ReplacementServer.failure("Empty request.");
        String userId = request.user.get("UserId").getAsString();
        for (JsonElement e : request.body.getAsJsonArray("ActivitySequence")) {
            JsonObject item = e.getAsJsonObject();
            String key = userId + "/" + item.get("ActivityId").getAsString();
            JsonObject row = server.findBy("ActivitySequences", "Key", key);
            if (row == null) {
                row = new JsonObject();
                row.addProperty("Key", key);
                server.table("ActivitySequences").add(row);
            }
            row.addProperty("Sequence", item.get("SequenceId").getAsInt());
        }
        return ReplacementServer.success();
    }

    /** The account behind a Microsoft sign-in token, from the seed's "MicrosoftAccounts"; null when unknown. */
    static JsonObject account(ReplacementServer server, String authorization) {
        if (authorization == null || !authorization.startsWith("Bearer ")) return null;
        JsonObject account = server.findBy("MicrosoftAccounts", "AccessToken", authorization.substring(7).trim());
        if (account == null) return null;
        JsonObject me = account.deepCopy();
        me.remove("AccessToken");
        return me;
    }
}
