package mia.server;

import static mia.server.ReplacementServer.nextId;
import static mia.server.ReplacementServer.number;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Part of the replacement back end: the notification list. A notification is the record of an
 * event on a form of "Reports" (its capture, a reply in its chat, a change of its status), held in
 * "Notifications" as {NotificationId, ReportId, Event, StatusId, AppUserId (who did it), NotificationText,
 * NotificationDate, ReadBy[], DeletedBy[]}. Captures and status changes of the forms are recorded here
 * as they show up in "Reports"; read and deleted state is kept per user (a form opened by the user
 * reads its notifications), the flag is the form's own.
 */
final class NotificationOperations {

    /** Notifications answered per page of GetNotificationList. */
    static final int PAGE_SIZE = 5;

    private static final String STORED = "yyyy-MM-dd'T'HH:mm:ss";
    /** The app's server date format (AppConstants.DATE_TIME_FORMAT), of NotificationDate and the filter dates. */
    private static final String APP = "dd/MM/yyyy HH:mm:ss";

    private NotificationOperations() {
    }

    static void register(ReplacementServer server) {
        server.on("GetNotificationList", request -> list(server, request));
        server.on("NotificationReadUnread", request -> readUnread(server, request));
        server.on("NotificationDelete", request -> delete(server, request));
        server.on("ReadFormData", request -> readForm(server, request));
        server.on("GetAppUserByActivityId", request -> usersOfActivities(server, request));
    }

    /**
     * The user's notifications that the request's filters keep, one page of them: newest first, or
     * with Sortby "Me" those of the user's own forms first.
     */
    private static JsonElement list(ReplacementServer server, ReplacementServer.Request request) {
        record(server);
        int userId = request.user.get("UserId").getAsInt();
        String search = text(request, "Search").toLowerCase(Locale.ROOT);
        Set<String> activityIds = ids(text(request, "ActivityIds"));
        Set<String> userIds = ids(text(request, "UserIds"));
        String type = text(request, "Type");
        String formStatus = text(request, "FormStatus");
        String isRead = text(request, "IsRead");
        Date from = parse(text(request, "FromDate"), APP);
        Date to = parse(text(request, "ToDate"), APP);
        boolean flaggedOnly = "true".equalsIgnoreCase(text(request, "IsFlag"));
        boolean forMe = "Me".equalsIgnoreCase(text(request, "Sortby"));

        List<JsonObject> kept = new ArrayList<>();
        for (JsonElement e : server.table("Notifications")) {
            JsonObject stored = e.getAsJsonObject();
            if (contains(stored, "DeletedBy", userId)) continue;
            JsonObject report = server.findBy("Reports", "ReportId", stored.get("ReportId").getAsString());
            if (report == null) continue;
            JsonObject row = row(server, stored, report, userId);
            if (!activityIds.isEmpty() && !activityIds.contains(row.get("ActivityId").getAsString())) continue;
            if (!userIds.isEmpty() && !userIds.contains(row.get("AppUserId").getAsString())) continue;
            if (!type.isEmpty() && !type.equalsIgnoreCase(row.get("NotificationType").getAsString())) continue;
            if (!formStatus.isEmpty() && isResolved(report) != "Resolved".equalsIgnoreCase(formStatus)) continue;
            if (!isRead.isEmpty() && row.get("IsRead").getAsBoolean() != "1".equals(isRead)) continue;
            if (flaggedOnly && !row.get("IsFlag").getAsBoolean()) continue;
            Date date = parse(stored.get("NotificationDate").getAsString(), STORED);
            if (from != null && date.before(from)) continue;
            if (to != null && date.after(to)) continue;
            if (!search.isEmpty() && !(row.get("NotificationHeader").getAsString() + " " + row.get("NotificationText").getAsString())
                    .toLowerCase(Locale.ROOT).contains(search)) continue;
            row.addProperty("Mine", report.get("AppUserId").getAsInt() == userId);
            kept.add(row);
        }
        // newest first; sorted for me, the notifications of the user's own forms come first
        kept.sort((a, b) -> forMe && a.get("Mine").getAsBoolean() != b.get("Mine").getAsBoolean()
                ? (a.get("Mine").getAsBoolean() ? -1 : 1)
                : b.get("SortDate").getAsString().compareTo(a.get("SortDate").getAsString()));

        int page = Math.max(1, number(text(request, "Page")));
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(kept.size(), page * PAGE_SIZE); i++) {
            JsonObject row = kept.get(i);
            row.remove("SortDate");
            row.remove("Mine");
            row.addProperty("RowNum", i + 1);
            row.addProperty("TotalRecord", kept.size());
            rows.add(row);
        }
        JsonObject answer = ReplacementServer.success();
        answer.add("NotificationRows", rows);
        answer.addProperty("NotificationBadge", kept.size());
        return answer;
    }

    /** Marks the notifications of NotificationIds read (ActionType "Read") or unread for the user; answers the unread count. */
    private static JsonElement readUnread(ReplacementServer server, ReplacementServer.Request request) {
        Set<String> ids = ids(text(request, "NotificationIds"));
        if (ids.isEmpty()) return ReplacementServer.failure("No notification selected.");
        int userId = request.user.get("UserId").getAsInt();
        boolean read = "Read".equalsIgnoreCase(text(request, "ActionType"));
        for (JsonElement e : server.table("Notifications")) {
            JsonObject stored = e.getAsJsonObject();
            if (ids.contains(stored.get("NotificationId").getAsString())) mark(stored, "ReadBy", userId, read);
        }
        JsonObject answer = ReplacementServer.success();
        answer.addProperty("NotificationBadge", unread(server, userId));
        return answer;
    }

    /**
     * The user opened a form (ReportId): its notifications are read by the user, it is no longer
     * outstanding, and the read joins the form's read history ("ReadHistory").
     */
    private static JsonElement readForm(ReplacementServer server, ReplacementServer.Request request) {
        JsonObject report = server.findBy("Reports", "ReportId", text(request, "ReportId"));
        if (report == null) return ReplacementServer.failure("The form was not found.");
        int userId = request.user.get("UserId").getAsInt();
        record(server);
        for (JsonElement e : server.table("Notifications")) {
            JsonObject stored = e.getAsJsonObject();
            if (stored.get("ReportId").getAsInt() == report.get("ReportId").getAsInt()) mark(stored, "ReadBy", userId, true);
        }
        report.addProperty("IsOutStanding", false);
        JsonObject read = new JsonObject();
        read.addProperty("ReportId", report.get("ReportId").getAsInt());
        read.addProperty("AppUserId", userId);
        read.addProperty("IsOut", report.has("IsOut") && report.get("IsOut").getAsBoolean());
        read.addProperty("ReadOn", ReplacementServer.now());
        server.table("ReadHistory").add(read);
        return ReplacementServer.success();
    }

    /** Deletes the notifications of NotificationIds from the user's list. */
    private static JsonElement delete(ReplacementServer server, ReplacementServer.Request request) {
        Set<String> ids = ids(text(request, "NotificationIds"));
        if (ids.isEmpty()) return ReplacementServer.failure("No notification selected.");
        int userId = request.user.get("UserId").getAsInt();
        for (JsonElement e : server.table("Notifications")) {
            JsonObject stored = e.getAsJsonObject();
            if (ids.contains(stored.get("NotificationId").getAsString())) mark(stored, "DeletedBy", userId, true);
        }
        return ReplacementServer.success();
    }

    /** The users of the group that holds the activities of ActivityIds: MListUsers [{Name, AppUserId, AppUserIds}]. */
    private static JsonElement usersOfActivities(ReplacementServer server, ReplacementServer.Request request) {
        Set<String> activityIds = ids(text(request, "ActivityIds"));
        Set<Integer> groups = new HashSet<>();
        for (JsonElement e : server.table("Activities")) {
            JsonObject activity = e.getAsJsonObject();
            int groupId = activity.get("GroupId").getAsInt();
            if (activityIds.isEmpty() ? groupId == request.user.get("GroupId").getAsInt()
                    : activityIds.contains(activity.get("ActivityId").getAsString())) groups.add(groupId);
        }
        JsonArray users = new JsonArray();
        for (JsonElement e : server.table("Users")) {
            JsonObject user = e.getAsJsonObject();
            if (!groups.contains(user.get("GroupId").getAsInt())) continue;
            JsonObject row = new JsonObject();
            row.addProperty("Name", user.get("Name").getAsString());
            row.addProperty("AppUserId", user.get("UserId").getAsInt());
            row.addProperty("AppUserIds", user.get("UserId").getAsString());
            users.add(row);
        }
        JsonObject answer = ReplacementServer.success();
        answer.add("MListUsers", users);
        return answer;
    }

    /** The alert badge of the home screen: the user's unread notifications since the badge was last cleared. */
    static int badge(ReplacementServer server, JsonObject user) {
        record(server);
        int userId = user.get("UserId").getAsInt();
        String clearedAt = user.has("BadgeClearedAt") ? user.get("BadgeClearedAt").getAsString() : "";
        int count = 0;
        for (JsonElement e : server.table("Notifications")) {
            JsonObject stored = e.getAsJsonObject();
            if (contains(stored, "DeletedBy", userId) || contains(stored, "ReadBy", userId)) continue;
            if (stored.get("NotificationDate").getAsString().compareTo(clearedAt) > 0) count++;
        }
        return count;
    }

    /** Clears the user's alert badge (GetActivitiesUpdate with ResetBadge "true"); the notifications keep their read state. */
    static void clearBadge(ReplacementServer server, JsonObject user) {
        record(server);
        user.addProperty("BadgeClearedAt", new SimpleDateFormat(STORED, Locale.US).format(new Date()));
    }

    /** How many of its notifications the user has not read. */
    static int unread(ReplacementServer server, int userId) {
        record(server);
        int count = 0;
        for (JsonElement e : server.table("Notifications")) {
            JsonObject stored = e.getAsJsonObject();
            if (!contains(stored, "DeletedBy", userId) && !contains(stored, "ReadBy", userId)) count++;
        }
        return count;
    }

    /**
     * Records the events of the forms that have none yet: a capture for a form without notifications,
     * a status change for a form whose status differs from the last one recorded.
     */
    static synchronized void record(ReplacementServer server) {
        JsonArray notifications = server.table("Notifications");
        for (JsonElement e : server.table("Reports")) {
            JsonObject report = e.getAsJsonObject();
            // a draft is not sent yet: nothing happened that others are told of
            if (report.has("IsDraft") && report.get("IsDraft").getAsBoolean()) continue;
            String reportId = report.get("ReportId").getAsString();
            JsonObject last = null;
            for (JsonElement n : notifications) {
                JsonObject stored = n.getAsJsonObject();
                if (stored.get("ReportId").getAsString().equals(reportId) && stored.has("StatusId")) last = stored;
            }
            int statusId = report.has("StatusId") ? report.get("StatusId").getAsInt() : 0;
            if (last != null && last.get("StatusId").getAsInt() == statusId) continue;
            JsonObject event = new JsonObject();
            event.addProperty("NotificationId", nextId(server, "Notifications", "NotificationId"));
            event.addProperty("ReportId", report.get("ReportId").getAsInt());
            event.addProperty("Event", last == null ? "Capture" : "Status");
            event.addProperty("StatusId", statusId);
            event.addProperty("AppUserId", report.get("AppUserId").getAsInt());
            String status = report.has("StatusName") ? report.get("StatusName").getAsString() : "";
            event.addProperty("NotificationText", last == null
                    ? report.get("UserName").getAsString() + " captured a form." : "Status changed to " + status + ".");
            event.addProperty("NotificationDate", new SimpleDateFormat(STORED, Locale.US).format(new Date()));
            event.add("ReadBy", new JsonArray());
            event.add("DeletedBy", new JsonArray());
            notifications.add(event);
        }
    }

    /** The row of the app's notification list (NotificationResponseModel) for one stored event. */
    private static JsonObject row(ReplacementServer server, JsonObject stored, JsonObject report, int userId) {
        JsonObject activity = server.findBy("Activities", "ActivityId", report.get("ActivityId").getAsString());
        String activityName = activity == null ? "" : activity.get("ActivityName").getAsString();
        boolean reply = "Reply".equalsIgnoreCase(stored.get("Event").getAsString());
        boolean out = report.has("IsOut") && report.get("IsOut").getAsBoolean();
        JsonObject row = new JsonObject();
        row.addProperty("NotificationId", stored.get("NotificationId").getAsInt());
        row.addProperty("ReportId", report.get("ReportId").getAsInt());
        row.addProperty("ActivityId", report.get("ActivityId").getAsInt());
        row.addProperty("ActivityType", out ? "Out" : "In");
        row.addProperty("AppUserId", stored.get("AppUserId").getAsInt());
        row.addProperty("ModuleId", 0);
        row.addProperty("NotificationType", reply ? "Action" : out ? "Out" : "In");
        row.addProperty("NotificationHeader", activityName + " - " + report.get("EstablishmentName").getAsString()
                + " #" + report.get("ReportId").getAsString());
        row.addProperty("NotificationText", stored.get("NotificationText").getAsString());
        String date = stored.get("NotificationDate").getAsString();
        row.addProperty("NotificationDate", new SimpleDateFormat(APP, Locale.US).format(parse(date, STORED)));
        row.addProperty("SortDate", date);
        row.addProperty("IsRead", contains(stored, "ReadBy", userId));
        row.addProperty("IsFlag", report.has("IsFlag") && report.get("IsFlag").getAsBoolean());
        return row;
    }

    private static boolean isResolved(JsonObject report) {
        return report.has("StatusName") && "Resolved".equalsIgnoreCase(report.get("StatusName").getAsString());
    }

    private static String text(ReplacementServer.Request request, String key) {
        String value = request.text(key);
        return value == null ? "" : value.trim();
    }

    /** The ids of a comma-joined list; "0" and "" stand for none chosen. */
    private static Set<String> ids(String joined) {
        Set<String> ids = new HashSet<>();
        for (String id : Arrays.asList(joined.split(","))) {
            if (!id.trim().isEmpty() && !id.trim().equals("0")) ids.add(id.trim());
        }
        return ids;
    }

    private static boolean contains(JsonObject stored, String key, int userId) {
        if (!stored.has(key)) return false;
        for (JsonElement e : stored.getAsJsonArray(key)) if (e.getAsInt() == userId) return true;
        return false;
    }

    private static void mark(JsonObject stored, String key, int userId, boolean on) {
        if (!stored.has(key)) stored.add(key, new JsonArray());
        JsonArray users = stored.getAsJsonArray(key);
        for (int i = users.size() - 1; i >= 0; i--) if (users.get(i).getAsInt() == userId) users.remove(i);
        if (on) users.add(userId);
    }

    private static Date parse(String text, String format) {
        if (text == null || text.isEmpty()) return null;
        try {
            return new SimpleDateFormat(format, Locale.US).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
