/*
 * Answers a form's history requests from the tables that ReplacementServer holds, and register
 * ties each request name to its handler and stores a generated icon for each status. Each handler
 * keeps the rows of one table whose ReportId matches, then filters them by search text and date
 * range, sorts, pages and rebuilds them as the app's JSON. Times are compared and sorted in the
 * stored yyyy-MM-dd'T'HH:mm:ss form, which sorts as text in time order, and are turned into the
 * shown form only afterwards; sorting by ReadOn first converts them back with stored. The
 * analytics page is plain HTML with counts taken straight from Reports.
 */
package mia.server;

import static mia.server.ReplacementServer.number;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import javax.imageio.ImageIO;

/**
 * Part of the replacement back end: what happened to a stored form (a row of "Reports"), answered
 * from the records kept per ReportId:
 * "StatusHistory" {ReportId, StatusId, StatusName, AppUserId, StatusDateTime, Latitude, Longitude},
 * "EditHistory" {ReportId, AppUserId, QuestionTitle, PerviousDetail, EditedDetail, CreatedOn},
 * "EmailHistory" {ReportId, Email, Name, Event, TimeStampDate, dDate, rDate} and
 * "ReadHistory" {ReportId, AppUserId, IsOut, ReadOn}; times are stored as yyyy-MM-dd'T'HH:mm:ss.
 * The operations that change a form append to these tables. It also serves the analytics pages
 * ({@code /AnalysisMobile/<report>?userId=&activityId=}), whose numbers are counted from the stored forms.
 */
final class HistoryOperations {

    private static final String STORED = "yyyy-MM-dd'T'HH:mm:ss";
    private static final String SHOWN = "dd MMM yyyy hh:mm a";
    /** Times of the read-history filter (the app's OUTPUT_DATE_FORMAT), or whole days. */
    private static final String FILTER_TIME = "dd/MM/yyyy HH:mm:ss";
    private static final String FILTER_DAY = "dd/MM/yyyy";

    private HistoryOperations() {
    }

    static void register(ReplacementServer server) {
        server.on("GetStatusHistory", request -> statusHistory(server, request));
        server.on("GetEditHistory", request -> editHistory(server, request));
        server.on("GetEmailHistory", request -> emailHistory(server, request));
        server.on("GetUserListLog", request -> userListLog(server, request));
        server.on("GetReadHistoryLog", request -> readHistoryLog(server, request));
        server.on("GetReadUserHistoryLog", request -> readUserHistoryLog(server, request));
        // each status's icon, a plain solid square, served under /files/ as status-<StatusId>.png
        for (JsonElement e : server.table("Statuses")) {
            int statusId = e.getAsJsonObject().get("StatusId").getAsInt();
            server.storeFile("status-" + statusId + ".png", icon(statusId));
        }
    }

    private static byte[] icon(int statusId) {
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor(statusId / 8f, 0.8f, 0.9f));
        g.fillRect(0, 0, 16, 16);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** The status changes of a form, oldest first, with who made them and where: {Status 1, OutData{GetStatusHistoryList, OutData}}. */
    private static JsonElement statusHistory(ReplacementServer server, ReplacementServer.Request request) {
        int reportId = number(request.text("ReportId"));
        JsonObject report = report(server, reportId);
        JsonObject outData = ReplacementServer.success();
        JsonArray list = new JsonArray();
        int id = 0;
        for (JsonObject row : rowsOf(server, "StatusHistory", reportId)) {
            JsonObject user = userById(server, row.get("AppUserId").getAsInt());
            JsonObject item = new JsonObject();
            item.addProperty("Id", ++id);
            item.addProperty("EstablishmentStatusId", row.get("StatusId").getAsInt());
            item.addProperty("StatusName", row.get("StatusName").getAsString());
            item.addProperty("StatusImage", server.filesUrl() + "status-" + row.get("StatusId").getAsInt() + ".png");
            item.addProperty("StatusDateTime", shown(row.get("StatusDateTime").getAsString()));
            item.addProperty("Name", user == null ? "" : user.get("Name").getAsString());
            item.addProperty("Mobile", user == null ? "" : user.get("Mobile").getAsString());
            item.addProperty("UserId", row.get("AppUserId").getAsInt());
            item.addProperty("IsOut", report == null || report.get("IsOut").getAsBoolean());
            item.addProperty("Latitude", row.get("Latitude").getAsString());
            item.addProperty("Longitude", row.get("Longitude").getAsString());
            item.addProperty("ReferenceNo", reportId);
            item.addProperty("EstablishmentGroupName", report == null ? "" : report.get("EstablishmentName").getAsString());
            list.add(item);
        }
        outData.add("GetStatusHistoryList", list);
        JsonArray rows = new JsonArray();
        if (report != null) {
            JsonObject copy = report.deepCopy();
            copy.remove("Answers");
            // the app's row model reads IsGroup as a number
            if (copy.has("IsGroup") && copy.get("IsGroup").getAsJsonPrimitive().isBoolean()) {
                copy.addProperty("IsGroup", copy.get("IsGroup").getAsBoolean() ? 1 : 0);
            }
            rows.add(copy);
        }
        outData.add("OutData", rows);
        JsonObject answer = new JsonObject();
        answer.addProperty("Status", report == null ? 0 : 1);
        answer.add("OutData", outData);
        return answer;
    }

    /** The answers changed on a form, newest edit first, searched in who, which question and the values; paged by Page/Rows. */
    private static JsonElement editHistory(ReplacementServer server, ReplacementServer.Request request) {
        int reportId = number(request.text("ReportId"));
        String search = lower(request.text("SearchText"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : rowsOf(server, "EditHistory", reportId)) {
            JsonObject user = userById(server, row.get("AppUserId").getAsInt());
            JsonObject item = new JsonObject();
            item.addProperty("EditedBy", user == null ? "" : user.get("Name").getAsString());
            for (String key : new String[]{"QuestionTitle", "PerviousDetail", "EditedDetail"}) {
                item.addProperty(key, row.get(key).getAsString());
            }
            item.addProperty("CreatedOn", row.get("CreatedOn").getAsString());
            if (!search.isEmpty() && !matches(item, search, "EditedBy", "QuestionTitle", "PerviousDetail", "EditedDetail")) continue;
            found.add(item);
        }
        found.sort(Comparator.comparing((JsonObject o) -> o.get("CreatedOn").getAsString()).reversed());
        JsonArray result = new JsonArray();
        for (JsonObject item : page(found, number(request.text("Page")), number(request.text("Rows")))) {
            item.addProperty("CreatedOn", shown(item.get("CreatedOn").getAsString()));
            result.add(item);
        }
        return withResult(result);
    }

    /** The e-mails sent about a form, newest first, searched in address, name and event, between FromDate and ToDate; paged. */
    private static JsonElement emailHistory(ReplacementServer server, ReplacementServer.Request request) {
        int reportId = number(request.text("ReportId"));
        String search = lower(request.text("SearchText"));
        Date from = day(request.text("FromDate"), false);
        Date to = day(request.text("ToDate"), true);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : rowsOf(server, "EmailHistory", reportId)) {
            if (!search.isEmpty() && !matches(row, search, "Email", "Name", "Event")) continue;
            if (!within(row.get("TimeStampDate").getAsString(), from, to)) continue;
            found.add(row);
        }
        found.sort(Comparator.comparing((JsonObject o) -> o.get("TimeStampDate").getAsString()).reversed());
        int pageNumber = Math.max(1, number(request.text("Page")));
        int rows = number(request.text("Rows"));
        JsonArray result = new JsonArray();
        int rowNum = rows > 0 ? (pageNumber - 1) * rows : 0;
        for (JsonObject row : page(found, pageNumber, rows)) {
            JsonObject item = new JsonObject();
            item.addProperty("Email", row.get("Email").getAsString());
            item.addProperty("Name", row.get("Name").getAsString());
            item.addProperty("Event", row.get("Event").getAsString());
            item.addProperty("RefID", reportId);
            item.addProperty("RowNum", ++rowNum);
            item.addProperty("TimeStampDate", shown(row.get("TimeStampDate").getAsString()));
            item.addProperty("dDate", shown(row.get("dDate").getAsString()));
            item.addProperty("rDate", shown(row.get("rDate").getAsString()));
            result.add(item);
        }
        return withResult(result);
    }

    /** The users who can read the form (the users of its activity's group): {AppUserId, Name, IsDefaultValue}. */
    private static JsonElement userListLog(ReplacementServer server, ReplacementServer.Request request) {
        JsonArray result = new JsonArray();
        for (JsonObject user : readers(server, number(request.text("ReportId")))) {
            JsonObject item = new JsonObject();
            item.addProperty("AppUserId", user.get("UserId").getAsInt());
            item.addProperty("Name", user.get("Name").getAsString());
            item.addProperty("IsDefaultValue", 0);
            result.add(item);
        }
        return withResult(result);
    }

    /**
     * Who read the form: one row per user of AppUserIds ("2,3,"; empty for all) whose name holds SearchText,
     * with the reads between FromDate and ToDate counted and the last one ("-" for none), sorted by
     * SortExpression (Name, ReadOn or TotalCount) in SortOrder.
     */
    private static JsonElement readHistoryLog(ReplacementServer server, ReplacementServer.Request request) {
        int reportId = number(request.text("ReportId"));
        List<String> userIds = idList(request.text("AppUserIds"));
        String search = lower(request.text("SearchText"));
        Date from = day(request.text("FromDate"), false);
        Date to = day(request.text("ToDate"), true);
        Map<JsonObject, List<String>> readsOf = new LinkedHashMap<>();
        for (JsonObject user : readers(server, reportId)) {
            if (!userIds.isEmpty() && !userIds.contains(user.get("UserId").getAsString())) continue;
            if (!search.isEmpty() && !lower(user.get("Name").getAsString()).contains(search)) continue;
            readsOf.put(user, readsBetween(server, reportId, user.get("UserId").getAsInt(), from, to));
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<JsonObject, List<String>> entry : readsOf.entrySet()) {
            List<String> reads = entry.getValue();
            JsonObject item = new JsonObject();
            item.addProperty("Id", entry.getKey().get("UserId").getAsInt());
            item.addProperty("Name", entry.getKey().get("Name").getAsString());
            item.addProperty("ReadOn", reads.isEmpty() ? "-" : reads.get(reads.size() - 1));
            item.addProperty("TotalCount", reads.size());
            rows.add(item);
        }
        String column = request.text("SortExpression") == null ? "" : request.text("SortExpression");
        Comparator<JsonObject> order;
        if (column.equals("TotalCount")) {
            order = Comparator.comparingInt(o -> o.get("TotalCount").getAsInt());
        } else if (column.equals("ReadOn")) {
            order = Comparator.comparing(o -> {
                String readOn = o.get("ReadOn").getAsString();
                return readOn.equals("-") ? "" : stored(readOn);
            });
        } else {
            order = Comparator.comparing(o -> o.get("Name").getAsString().toLowerCase(Locale.ROOT));
        }
        if ("DESC".equalsIgnoreCase(request.text("SortOrder"))) order = order.reversed();
        rows.sort(order);
        JsonArray result = new JsonArray();
        rows.forEach(result::add);
        return withResult(result);
    }

    /** Each read of the form by the user of AppUserIds between FromDate and ToDate: [{ReadOn}]. */
    private static JsonElement readUserHistoryLog(ReplacementServer server, ReplacementServer.Request request) {
        int reportId = number(request.text("ReportId"));
        List<String> userIds = idList(request.text("AppUserIds"));
        JsonArray result = new JsonArray();
        if (userIds.size() == 1) {
            Date from = day(request.text("FromDate"), false);
            Date to = day(request.text("ToDate"), true);
            for (String readOn : readsBetween(server, reportId, number(userIds.get(0)), from, to)) {
                JsonObject item = new JsonObject();
                item.addProperty("ReadOn", readOn);
                result.add(item);
            }
        }
        return withResult(result);
    }

    /**
     * An analytics report page: for the activity (0: every activity of the user's group), the number of
     * stored forms, per status and per establishment.
     */
    static void analysisPage(ReplacementServer server, HttpExchange exchange) throws IOException {
        String report = exchange.getRequestURI().getPath().substring("/AnalysisMobile/".length());
        Map<String, String> query = new LinkedHashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) query.put(pair.substring(0, eq), pair.substring(eq + 1));
        }
        JsonObject user = userById(server, number(query.get("userId")));
        int activityId = number(query.get("activityId"));
        StringBuilder html = new StringBuilder("<html><body><h1>").append(report).append("</h1>");
        int code = 200;
        if (user == null) {
            html.append("<p>Unknown user</p>");
            code = 404;
        } else {
            for (JsonElement e : server.table("Activities")) {
                JsonObject activity = e.getAsJsonObject();
                if (activity.get("GroupId").getAsInt() != user.get("GroupId").getAsInt()) continue;
                if (activityId != 0 && activity.get("ActivityId").getAsInt() != activityId) continue;
                Map<String, Integer> byStatus = new LinkedHashMap<>();
                Map<String, Integer> byEstablishment = new LinkedHashMap<>();
                int total = 0;
                for (JsonElement r : server.table("Reports")) {
                    JsonObject form = r.getAsJsonObject();
                    if (form.get("ActivityId").getAsInt() != activity.get("ActivityId").getAsInt()) continue;
                    total++;
                    byStatus.merge(form.get("StatusName").getAsString(), 1, Integer::sum);
                    byEstablishment.merge(form.get("EstablishmentName").getAsString(), 1, Integer::sum);
                }
                html.append("<h2>").append(activity.get("ActivityName").getAsString()).append("</h2><p>Forms: ")
                        .append(total).append("</p><ul>");
                byStatus.forEach((name, count) -> html.append("<li>").append(name).append(": ").append(count).append("</li>"));
                byEstablishment.forEach((name, count) -> html.append("<li>").append(name).append(": ").append(count).append("</li>"));
                html.append("</ul>");
            }
        }
        byte[] bytes = html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // --- records ---------------------------------------------------------------------------

    private static JsonObject report(ReplacementServer server, int reportId) {
        return server.findBy("Reports", "ReportId", String.valueOf(reportId));
    }

    private static List<JsonObject> rowsOf(ReplacementServer server, String table, int reportId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : server.table(table)) {
            JsonObject row = e.getAsJsonObject();
            if (row.get("ReportId").getAsInt() == reportId) rows.add(row);
        }
        return rows;
    }

    private static JsonObject userById(ReplacementServer server, int userId) {
        return server.findBy("Users", "UserId", String.valueOf(userId));
    }

    /** The users of the group whose activity the form belongs to. */
    private static List<JsonObject> readers(ReplacementServer server, int reportId) {
        List<JsonObject> users = new ArrayList<>();
        JsonObject report = report(server, reportId);
        if (report == null) return users;
        JsonObject activity = server.findBy("Activities", "ActivityId", report.get("ActivityId").getAsString());
        for (JsonElement e : server.table("Users")) {
            JsonObject user = e.getAsJsonObject();
            if (activity == null || user.get("GroupId").getAsInt() == activity.get("GroupId").getAsInt()) users.add(user);
        }
        return users;
    }

    /** The user's reads of the form between the two days, oldest first, as shown. */
    private static List<String> readsBetween(ReplacementServer server, int reportId, int userId, Date from, Date to) {
        List<String> times = new ArrayList<>();
        for (JsonObject row : rowsOf(server, "ReadHistory", reportId)) {
            if (row.get("AppUserId").getAsInt() != userId) continue;
            if (within(row.get("ReadOn").getAsString(), from, to)) times.add(row.get("ReadOn").getAsString());
        }
        times.sort(null);
        times.replaceAll(HistoryOperations::shown);
        return times;
    }

    // --- values ----------------------------------------------------------------------------

    private static JsonObject withResult(JsonArray result) {
        JsonObject answer = ReplacementServer.success();
        answer.addProperty("StatusCode", 200);
        answer.addProperty("Message", "");
        answer.add("Result", result);
        return answer;
    }

    private static <T> List<T> page(List<T> rows, int page, int size) {
        if (size <= 0) return rows;
        int start = (Math.max(1, page) - 1) * size;
        if (start >= rows.size()) return new ArrayList<>();
        return rows.subList(start, Math.min(rows.size(), start + size));
    }

    private static boolean matches(JsonObject row, String search, String... keys) {
        for (String key : keys) {
            if (lower(row.get(key).getAsString()).contains(search)) return true;
        }
        return false;
    }

    private static List<String> idList(String ids) {
        List<String> list = new ArrayList<>();
        if (ids == null) return list;
        for (String id : ids.split(",")) {
            if (!id.trim().isEmpty()) list.add(id.trim());
        }
        return list;
    }

    private static String lower(String text) {
        return text == null ? "" : text.trim().toLowerCase(Locale.ROOT);
    }

    /** A stored time as the app shows it; "" stays "". */
    private static String shown(String storedTime) {
        Date date = parse(storedTime, STORED);
        return date == null ? storedTime : new SimpleDateFormat(SHOWN, Locale.US).format(date);
    }

    private static String stored(String shownTime) {
        Date date = parse(shownTime, SHOWN);
        return date == null ? shownTime : new SimpleDateFormat(STORED, Locale.US).format(date);
    }

    /** A filter time, or a whole filter day (from its start, or with end to its last moment); null when none is given. */
    private static Date day(String text, boolean end) {
        Date time = parse(text, FILTER_TIME);
        if (time != null) return time;
        Date day = parse(text, FILTER_DAY);
        if (day == null || !end) return day;
        return new Date(day.getTime() + 24L * 3600 * 1000 - 1);
    }

    private static boolean within(String storedTime, Date from, Date to) {
        Date time = parse(storedTime, STORED);
        if (time == null) return from == null && to == null;
        return (from == null || !time.before(from)) && (to == null || !time.after(to));
    }

    private static Date parse(String text, String pattern) {
        if (text == null || text.trim().isEmpty()) return null;
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setLenient(false);
        try {
            return format.parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }
}
