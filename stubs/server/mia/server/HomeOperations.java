package mia.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * Part of the replacement back end: the home screen's data (the user's activities with their counts,
 * the announced version, update notes and alert), an activity's data fetched before capture
 * (establishments, action templates, capture, contact and Tell-Us questions), the user's own
 * settings per activity (order, past days, status settings, notifications) and auto-save, and the
 * account service the Microsoft sign-in asks about the signed-in account ({@code /v1.0/me}).
 */
final class HomeOperations {

    private HomeOperations() {
    }

    static void register(ReplacementServer server) {
        server.on("GetActivitiesUpdate", request -> activitiesUpdate(server, request));
        server.on("SetActivitySequence", request -> setActivitySequence(server, request));
        server.on("SetActivityLastDays", request -> setPerActivity(server, request, "ActivityLastDays", "LastDays"));
        server.on("SetActivityStatusSettings", request -> setPerActivity(server, request, "ActivityStatusSettings", "StatusSettings"));
        server.on("SetNotificationStatus", request -> setNotificationStatus(server, request));
        server.on("SetAutoSaveStatus", request -> {
            request.user.addProperty("IsAutoSave", Boolean.parseBoolean(request.text("IsAutoSave")));
            return ReplacementServer.success();
        });
        // "Got it" on the update notes and OK on the server's alert: neither is shown again
        server.on("UpdateNotifyFlagByAppUserId", request -> {
            request.user.addProperty("IsNewUpdateNotify", false);
            return ReplacementServer.success();
        });
        server.on("GetEstablishment", request -> establishments(server, request, "LastUpdateDate"));
        // the feedback tab fetches the same data of the activity again for offline use
        server.on("SyncActivityData", request -> establishments(server, request, "LastSyncTime"));
        server.on("GetActionTemplate", request -> {
            JsonObject answer = ReplacementServer.success();
            answer.addProperty("ServerDate", ReplacementServer.appNow());
            answer.add("ActionTemplate", rowsOf(server, "ActionTemplates", "ActivityID", request.text("ActivityId")));
            return answer;
        });
        server.on("UpdateIsNotifiedAppUser", request -> {
            request.user.addProperty("NotifyMessage", "");
            return ReplacementServer.success();
        });
    }

    /** The user's info and the activities of the user's group, in the user's own order when one was saved. */
    private static JsonElement activitiesUpdate(ReplacementServer server, ReplacementServer.Request request) {
        JsonObject user = request.user;
        JsonObject info = user.deepCopy();
        info.remove("PasswordHash");
        // the update notes are a page of the server when their path names one
        if (info.has("FilePath") && info.get("FilePath").getAsString().startsWith("pages/")) {
            info.addProperty("FilePath", server.baseUrl() + info.get("FilePath").getAsString());
        }
        JsonArray activities = new JsonArray();
        int unreadChats = 0;
        for (JsonElement e : server.table("Activities")) {
            JsonObject activity = e.getAsJsonObject();
            if (activity.get("GroupId").getAsInt() != user.get("GroupId").getAsInt()) continue;
            JsonObject copy = activity.deepCopy();
            JsonObject own = server.findBy("UserActivitySettings", "Key", settingsKey(user, activity.get("ActivityId")));
            if (own != null) {
                for (String key : own.keySet()) if (!key.equals("Key")) copy.add(key, own.get(key));
            }
            int[] counts = countsOf(server, user, activity.get("ActivityId").getAsString());
            copy.addProperty("Unresolved", counts[0]);
            copy.addProperty("BadgeCount", counts[1]);
            unreadChats += counts[1];
            activities.add(copy);
        }
        JsonObject answer = ReplacementServer.success();
        answer.addProperty("ServerDate", ReplacementServer.appNow());
        answer.add("UserInfo", info);
        answer.add("UserActivity", activities);
        answer.addProperty("IsPasswordExpired", user.has("IsPasswordExpired") && user.get("IsPasswordExpired").getAsBoolean());
        answer.addProperty("NotifyMessage", user.has("NotifyMessage") ? user.get("NotifyMessage").getAsString() : "");
        // a newer version of the app, announced to the users the release names
        JsonObject release = server.data.has("AppRelease") ? server.data.getAsJsonObject("AppRelease") : null;
        if (release != null && release.getAsJsonArray("AnnouncedTo").contains(user.get("UserName"))) {
            answer.addProperty("AndroidVersion", release.get("AndroidVersion").getAsString());
            answer.addProperty("AndroidForceUpdate", release.get("AndroidForceUpdate").getAsBoolean());
        }
        answer.addProperty("Badge", unreadChats);
        if ("true".equalsIgnoreCase(request.text("ResetBadge"))) NotificationOperations.clearBadge(server, user);
        answer.addProperty("NotificationBadge", NotificationOperations.badge(server, user));
        // the web pages (analytics) and the AI service are this server's
        answer.addProperty("ApplicationUrl", server.baseUrl());
        answer.addProperty("RonApiUrl", server.baseUrl());
        answer.addProperty("MaxFileSize", server.data.getAsJsonObject("Organisation").get("MaxFileSize").getAsInt());
        return answer;
    }

    /** Saves the order the user gave the activities on the home screen: ActivitySequence [{ActivityId, SequenceId}]. */
    private static JsonElement setActivitySequence(ReplacementServer server, ReplacementServer.Request request) {
        if (request.body == null || !request.body.has("ActivitySequence")) return ReplacementServer.failure("Empty request.");
        for (JsonElement e : request.body.getAsJsonArray("ActivitySequence")) {
            JsonObject item = e.getAsJsonObject();
            ownSettings(server, request.user, item.get("ActivityId")).addProperty("Sequence", item.get("SequenceId").getAsInt());
        }
        return ReplacementServer.success();
    }

    /** Saves one value of each listed activity for the user: {list: [{ActivityId, field}]}. */
    private static JsonElement setPerActivity(ReplacementServer server, ReplacementServer.Request request, String list, String field) {
        if (request.body == null || !request.body.has(list)) return ReplacementServer.failure("Empty request.");
        for (JsonElement e : request.body.getAsJsonArray(list)) {
            JsonObject item = e.getAsJsonObject();
            ownSettings(server, request.user, item.get("ActivityId")).add(field, item.get(field));
        }
        JsonObject answer = ReplacementServer.success();
        answer.addProperty("ErrorText", "Your settings have been saved.");
        return answer;
    }

    /** Notifications on for the activities of NotificationOnIds and off for those of NotificationOffIds ("3,7"). */
    private static JsonElement setNotificationStatus(ReplacementServer server, ReplacementServer.Request request) {
        for (String[] ids : new String[][]{{"NotificationOnIds", "true"}, {"NotificationOffIds", "false"}}) {
            String text = request.text(ids[0]);
            if (text == null) continue;
            for (String id : text.split(",")) {
                if (id.isBlank()) continue;
                ownSettings(server, request.user, new JsonPrimitive(id.trim()))
                        .addProperty("IsNotificationOn", Boolean.parseBoolean(ids[1]));
            }
        }
        JsonObject answer = ReplacementServer.success();
        answer.addProperty("ErrorText", "Your notification settings have been saved.");
        return answer;
    }

    /**
     * The establishments of the activity (seed "Establishments"), their users, statuses and slides, and
     * whether the activity's action templates changed since the app's date of the parameter {@code since}.
     */
    private static JsonElement establishments(ReplacementServer server, ReplacementServer.Request request, String since) {
        String activityId = request.text("ActivityId");
        if (activityId == null || server.findBy("Activities", "ActivityId", activityId) == null) {
            return ReplacementServer.failure("Unknown activity.");
        }
        JsonArray establishments = rowsOf(server, "Establishments", "ActivityId", activityId);
        int groupId = server.findBy("Activities", "ActivityId", activityId).get("GroupId").getAsInt();
        JsonArray users = new JsonArray();
        // the users of an establishment are the users of its activity's group
        for (JsonElement e : establishments) {
            for (JsonElement u : server.table("Users")) {
                JsonObject user = u.getAsJsonObject();
                if (user.get("GroupId").getAsInt() != groupId) continue;
                JsonObject link = new JsonObject();
                link.addProperty("EstablishmentId", e.getAsJsonObject().get("EstablishmentId").getAsInt());
                link.addProperty("UserId", user.get("UserId").getAsInt());
                link.addProperty("UserName", user.get("UserName").getAsString());
                link.addProperty("Name", user.get("Name").getAsString());
                link.addProperty("EstablishmentType", "1");
                link.addProperty("IsAreaManager", user.get("IsAreaManager").getAsBoolean());
                users.add(link);
            }
        }
        String after = isoOf(request.text(since));
        boolean templatesChanged = false;
        for (JsonElement e : rowsOf(server, "ActionTemplates", "ActivityID", activityId)) {
            templatesChanged |= e.getAsJsonObject().get("UpdatedOn").getAsString().compareTo(after) > 0;
        }
        JsonObject answer = ReplacementServer.success();
        answer.addProperty("ServerDate", ReplacementServer.appNow());
        answer.add("ActivityEstablishment", establishments);
        answer.add("ActivityEstablishmentUser", users);
        answer.add("ActivitySlides", rowsOf(server, "ActivitySlides", "ActivityId", activityId));
        // the statuses each establishment of the activity offers
        JsonArray statuses = new JsonArray();
        for (JsonElement e : establishments) {
            statuses.addAll(rowsOf(server, "Statuses", "EstablishmentId", e.getAsJsonObject().get("EstablishmentId").getAsString()));
        }
        answer.add("GetAllEstablishmentStatusIcon", statuses);
        answer.addProperty("IsTemplateUpdated", templatesChanged);
        return answer;
    }

    /** Copies of the rows of [table] whose [key] is [value]. */
    private static JsonArray rowsOf(ReplacementServer server, String table, String key, String value) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : server.table(table)) {
            JsonObject row = e.getAsJsonObject();
            if (row.has(key) && row.get(key).getAsString().equals(value)) rows.add(row.deepCopy());
        }
        return rows;
    }

    /** A date the app sends (ISO, or "dd/MM/yyyy HH:mm:ss") as ISO text, so that dates compare as strings. */
    private static String isoOf(String appDate) {
        if (appDate != null && appDate.matches("\\d{4}-\\d{2}-\\d{2}T.*")) return appDate;
        try {
            java.util.Date date = new java.text.SimpleDateFormat("dd/MM/yyyy HH:mm:ss", java.util.Locale.US).parse(appDate);
            return new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", java.util.Locale.US).format(date);
        } catch (java.text.ParseException | NullPointerException e) {
            return "";
        }
    }

    /**
     * {unresolved, unread chat messages} of the activity for the user: its reports ("Reports") whose
     * AnswerStatus is Unresolved, and the messages of those reports' action chats ("Actions")
     * that another user wrote and that are not read yet.
     */
    private static int[] countsOf(ReplacementServer server, JsonObject user, String activityId) {
        int unresolved = 0;
        int unread = 0;
        for (JsonElement r : rowsOf(server, "Reports", "ActivityId", activityId)) {
            JsonObject report = r.getAsJsonObject();
            if (report.has("AnswerStatus") && report.get("AnswerStatus").getAsString().equalsIgnoreCase("Unresolved")) unresolved++;
            for (JsonElement m : rowsOf(server, "Actions", "ReportId", report.get("ReportId").getAsString())) {
                JsonObject message = m.getAsJsonObject();
                if (message.get("AppUserId").getAsInt() != user.get("UserId").getAsInt() && !isTrue(message, "IsRead")) unread++;
            }
        }
        return new int[]{unresolved, unread};
    }

    private static boolean isTrue(JsonObject row, String key) {
        return row.has(key) && !row.get(key).isJsonNull() && row.get(key).getAsBoolean();
    }

    private static String settingsKey(JsonObject user, JsonElement activityId) {
        return user.get("UserId").getAsString() + "/" + activityId.getAsString();
    }

    /** The user's own values of one activity (order, past days, notifications, status settings). */
    private static JsonObject ownSettings(ReplacementServer server, JsonObject user, JsonElement activityId) {
        String key = settingsKey(user, activityId);
        JsonObject row = server.findBy("UserActivitySettings", "Key", key);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("Key", key);
            server.table("UserActivitySettings").add(row);
        }
        return row;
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
