package mia.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Part of the replacement back end: the action chat of a captured form (the seed's "Reports"). The
 * messages are kept in "Actions" (keyed by ReportId, numbered in the order they arrive, with the
 * sender and the names of the stored attachment files); the users who can be alerted come from
 * "Users" of the form's group and its customer from "ActionCustomers"; files attached in the seed come from "ActionFiles" (Name, Text).
 * The statuses a form can take are its establishment's (FeedbackOperations.statuses).
 */
final class ChatOperations {

    private ChatOperations() {
    }

    static void register(ReplacementServer server) {
        server.on("GetActionListByReportId", request -> actionList(server, request));
        server.on("GetActionUserByReportId", request -> actionUsers(server, request));
        server.on("SetActionChatData", request -> setAction(server, request));
        for (JsonElement e : server.table("ActionFiles")) {
            JsonObject file = e.getAsJsonObject();
            server.storeFile(file.get("Name").getAsString(), file.get("Text").getAsString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
    }

    /** The messages of a form, oldest first, with the form and its answers under OutData (or InData for an in-form). */
    private static JsonElement actionList(ReplacementServer server, ReplacementServer.Request request) {
        String reportId = request.text("ReportId");
        JsonObject report = server.findBy("Reports", "ReportId", reportId);
        if (report == null) return ReplacementServer.failure("Unknown form " + reportId + ".");
        JsonArray actions = new JsonArray();
        for (JsonElement e : server.table("Actions")) {
            JsonObject action = e.getAsJsonObject();
            if (!action.get("ReportId").getAsString().equals(reportId)) continue;
            JsonObject row = action.deepCopy();
            row.addProperty("FilePath", row.get("Attachment").getAsString().isEmpty() ? "" : server.filesUrl());
            actions.add(row);
        }
        JsonObject form = report.deepCopy();
        form.remove("Answers");
        form.add("FormDetails", FeedbackOperations.formDetails(server, report));
        form.addProperty("AnswerStatus", answerStatusOf(report));
        form.addProperty("CaptureDate", ReplacementServer.appDate(report.get("CaptureDate").getAsString()));
        form.addProperty("StatusTime", ReplacementServer.appDate(report.get(report.has("StatusTime") ? "StatusTime" : "UpdatedOn").getAsString()));
        JsonArray statuses = new JsonArray();
        for (JsonObject status : FeedbackOperations.statuses(server, report.get("EstablishmentId").getAsInt())) statuses.add(status.deepCopy());
        form.add("EstablishmentStatus", statuses);
        JsonArray outData = new JsonArray();
        JsonArray inData = new JsonArray();
        (report.get("IsOut").getAsBoolean() ? outData : inData).add(form);
        JsonObject answer = ReplacementServer.success();
        answer.add("ActionList", actions);
        answer.add("OutData", outData);
        answer.add("InData", inData);
        return answer;
    }

    /** The app users of the form's group (UserFlag 1) and the form's customer (UserFlag 2), who can be @-mentioned. */
    private static JsonElement actionUsers(ReplacementServer server, ReplacementServer.Request request) {
        JsonObject report = server.findBy("Reports", "ReportId", request.text("ReportId"));
        if (report == null) return ReplacementServer.failure("Unknown form " + request.text("ReportId") + ".");
        JsonObject activity = server.findBy("Activities", "ActivityId", report.get("ActivityId").getAsString());
        JsonArray users = new JsonArray();
        for (JsonElement e : server.table("Users")) {
            JsonObject user = e.getAsJsonObject();
            if (activity != null && user.get("GroupId").getAsInt() != activity.get("GroupId").getAsInt()) continue;
            users.add(alertUser(report, user.get("UserId").getAsInt(), user.get("UserName").getAsString(),
                    user.get("Name").getAsString(), 1));
        }
        JsonObject customer = server.findBy("ActionCustomers", "ContactMasterId", report.get("ContactMasterId").getAsString());
        if (customer != null) {
            users.add(alertUser(report, customer.get("ContactMasterId").getAsInt(), customer.get("Name").getAsString(),
                    customer.get("Name").getAsString(), 2));
        }
        JsonObject answer = ReplacementServer.success();
        answer.add("AlertEstablishmentUser", users);
        return answer;
    }

    private static JsonObject alertUser(JsonObject report, int userId, String userName, String name, int flag) {
        JsonObject user = new JsonObject();
        user.addProperty("EstablishmentId", report.get("EstablishmentId").getAsInt());
        user.addProperty("UserId", userId);
        user.addProperty("UserName", userName);
        user.addProperty("Name", name);
        user.addProperty("EstablishmentType", flag == 2 ? "Customer" : "User");
        user.addProperty("ActivityID", report.get("ActivityId").getAsInt());
        user.addProperty("ReportId", report.get("ReportId").getAsInt());
        user.addProperty("UserFlag", flag);
        return user;
    }

    /**
     * Stores one message of the signed-in user: the multipart text parts TotalAttachment, ReportId,
     * ActionStatusMasterId (the form's direction), VendorUserId, IsAdHocAction, Conversation,
     * ReminderDate, SetActionDate, UserList (users alerted) and Customer, and the files Action_1 …
     */
    private static JsonElement setAction(ReplacementServer server, ReplacementServer.Request request) {
        if (request.body == null) return ReplacementServer.failure("Empty request.");
        String reportId = request.text("ReportId");
        JsonObject report = server.findBy("Reports", "ReportId", reportId == null ? "" : reportId);
        if (report == null) return ReplacementServer.failure("Unknown form " + reportId + ".");
        String conversation = text(request, "Conversation");
        if (conversation.isEmpty() && request.files.isEmpty()) return ReplacementServer.failure("Empty message.");
        StringBuilder attachment = new StringBuilder();
        for (ReplacementServer.Upload upload : request.files) {
            if (attachment.length() > 0) attachment.append(',');
            attachment.append(server.storeFile(upload));
        }
        JsonArray actions = server.table("Actions");
        int id = 1;
        for (JsonElement e : actions) id = Math.max(id, e.getAsJsonObject().get("Id").getAsInt() + 1);
        String reminder = text(request, "ReminderDate");
        String date = text(request, "SetActionDate");
        JsonObject action = new JsonObject();
        action.addProperty("Id", id);
        action.addProperty("ReportId", report.get("ReportId").getAsInt());
        action.addProperty("IsOut", report.get("IsOut").getAsBoolean());
        action.addProperty("AppUserId", request.user.get("UserId").getAsInt());
        action.addProperty("UserName", request.user.get("Name").getAsString());
        action.addProperty("Conversation", conversation);
        action.addProperty("CaptureDate", date.isEmpty() ? ReplacementServer.appNow() : date);
        action.addProperty("ReminderDate", reminder);
        action.addProperty("ReminderSet", reminder.isEmpty() ? "" : "Reminder");
        action.addProperty("AlertUserList", text(request, "UserList"));
        action.addProperty("AlertCustomer", text(request, "Customer"));
        action.addProperty("Attachment", attachment.toString());
        action.addProperty("IsFlag", "false");
        action.addProperty("IsNote", conversation.contains("@Me"));
        action.addProperty("IsRead", false);
        actions.add(action);
        report.addProperty("IsActioned", true);
        JsonObject answer = ReplacementServer.success();
        answer.addProperty("Id", id);
        return answer;
    }

    /** A form's AnswerStatus: kept on the row once changed, else "Resolved" for a form in the Resolved status. */
    static String answerStatusOf(JsonObject report) {
        if (report.has("AnswerStatus")) return report.get("AnswerStatus").getAsString();
        return "Resolved".equals(report.get("StatusName").getAsString()) ? "Resolved" : "Unresolved";
    }

    private static String text(ReplacementServer.Request request, String key) {
        String value = request.text(key);
        return value == null ? "" : value;
    }
}
