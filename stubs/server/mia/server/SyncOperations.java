package mia.server;

import static mia.server.ReplacementServer.nextId;
import static mia.server.ReplacementServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the replacement back end: the drafts the server keeps (rows of the Reports table with
 * IsDraft true: a form posted to SetSeenClient with SaveDraftEntry), and what a phone sends when it
 * syncs what it captured offline (forms, new contacts, resolve statuses): the forms join the Reports
 * table as the feedback list reads it.
 */
final class SyncOperations {

    private SyncOperations() {
    }

    static void register(ReplacementServer server) {
        server.on("SetSyncForm", request -> syncForms(server, request));
        server.on("GetDraftList", request -> {
            JsonObject answer = ReplacementServer.success();
            JsonArray result = new JsonArray();
            for (JsonObject draft : drafts(server, request)) {
                JsonObject row = draft.deepCopy();
                row.remove("Answers");
                // the app reads a draft's date in its server date form, dd/MM/yyyy HH:mm:ss
                if (row.has("CaptureDate")) row.addProperty("CaptureDate", ReplacementServer.appDate(row.get("CaptureDate").getAsString()));
                result.add(row);
            }
            answer.add("Result", result);
            return answer;
        });
        server.on("DeleteDraft", request -> deleteDrafts(server, request, request.text("ReportId")));
        server.on("DeleteMultipleDraft", request -> deleteDrafts(server, request, request.text("ReportIds")));
        server.on("GetDraftCount", request -> {
            JsonObject count = new JsonObject();
            count.addProperty("DraftCount", drafts(server, request).size());
            JsonArray counts = new JsonArray();
            counts.add(count);
            JsonObject answer = ReplacementServer.success();
            answer.add("Draftcountlist", counts);
            JsonArray list = new JsonArray();
            list.add(answer);
            return list;
        });
    }

    /** The user's drafts of the activity asked for (every activity when it is 0). */
    private static List<JsonObject> drafts(ReplacementServer server, ReplacementServer.Request request) {
        String activityId = request.text("ActivityId");
        List<JsonObject> drafts = new ArrayList<>();
        for (JsonElement e : server.table("Reports")) {
            JsonObject report = e.getAsJsonObject();
            if (!report.has("IsDraft") || !report.get("IsDraft").getAsBoolean()) continue;
            if (report.get("AppUserId").getAsInt() != request.user.get("UserId").getAsInt()) continue;
            if (activityId != null && !activityId.equals("0") && !report.get("ActivityId").getAsString().equals(activityId)) continue;
            drafts.add(report);
        }
        return drafts;
    }

    /** Removes the user's drafts whose ReportId is one of the comma-separated {@code reportIds}. */
    private static JsonElement deleteDrafts(ReplacementServer server, ReplacementServer.Request request, String reportIds) {
        List<String> ids = new ArrayList<>();
        for (String id : (reportIds == null ? "" : reportIds).split(",")) if (!id.isBlank()) ids.add(id.trim());
        List<JsonObject> drafts = drafts(server, request);
        int deleted = 0;
        for (JsonObject draft : drafts) {
            if (ids.contains(draft.get("ReportId").getAsString())) {
                server.table("Reports").remove(draft);
                deleted++;
            }
        }
        if (deleted == 0) return ReplacementServer.failure("No draft found.");
        JsonObject answer = ReplacementServer.success();
        answer.addProperty("Message", deleted + " draft(s) deleted.");
        return answer;
    }

    /**
     * Stores the offline contacts (new ids, the phone's ids kept as OfflineId), then each captured
     * form as a new report of the user (a form of a new contact points at its stored id), then the
     * resolve statuses: R_ReportId 0 is the status of the forms of this request.
     */
    private static JsonElement syncForms(ReplacementServer server, ReplacementServer.Request request) {
        JsonObject user = request.user;
        JsonArray contacts = parseArray(request.text("Contact"));
        JsonArray forms = parseArray(request.text("CaptureForm"));
        JsonArray stored = new JsonArray();
        for (JsonElement e : contacts) {
            JsonObject sent = e.getAsJsonObject();
            JsonObject contact = new JsonObject();
            contact.addProperty("Id", nextId(server, "Contacts", "Id"));
            contact.addProperty("OfflineId", sent.get("ContactMasterId").getAsInt());
            contact.addProperty("GroupId", sent.has("GroupId") ? sent.get("GroupId").getAsInt() : user.get("GroupId").getAsInt());
            // the contact's answers by question id, as the contact book keeps them
            JsonElement formData = sent.get("FormData");
            contact.add("Answers", formData != null && formData.isJsonPrimitive() ? parseObject(formData.getAsString())
                    : formData != null && formData.isJsonObject() ? formData : new JsonObject());
            contact.addProperty("LastUsedOn", ReplacementServer.now());
            server.table("Contacts").add(contact);
            stored.add(contact);
        }
        List<JsonObject> captured = new ArrayList<>();
        for (JsonElement e : forms) {
            JsonObject form = e.getAsJsonObject();
            JsonObject report = new JsonObject();
            report.addProperty("ReportId", nextId(server, "Reports", "ReportId"));
            report.add("ActivityId", form.get("ActivityId"));
            report.add("SeenClientId", form.get("SeenClientId"));
            report.add("EstablishmentId", form.get("EstablishmentId"));
            JsonObject establishment = server.findBy("Establishments", "EstablishmentId", form.get("EstablishmentId").getAsString());
            if (establishment != null && establishment.has("EstablishmentName")) report.add("EstablishmentName", establishment.get("EstablishmentName"));
            report.add("AppUserId", user.get("UserId"));
            report.add("UserName", user.get("Name"));
            report.add("CapturedBy", user.get("Name"));
            String contactId = form.has("ContactMasterId") ? form.get("ContactMasterId").getAsString() : "0";
            if ("True".equalsIgnoreCase(text(form, "IsNewContact"))) {
                for (JsonElement c : stored) {
                    if (c.getAsJsonObject().get("OfflineId").getAsString().equals(contactId)) contactId = c.getAsJsonObject().get("Id").getAsString();
                }
            }
            report.addProperty("ContactMasterId", contactId.isEmpty() ? 0 : Integer.parseInt(contactId));
            report.addProperty("IsGroup", "True".equalsIgnoreCase(text(form, "IsContactGroup")) ? 1 : 0);
            report.addProperty("CaptureDate", text(form, "MobCaptureDate"));
            report.addProperty("UpdatedOn", ReplacementServer.now());
            report.addProperty("IsOut", true);
            report.addProperty("StatusId", 1);
            report.addProperty("StatusName", "Open");
            report.addProperty("IsFlag", false);
            report.addProperty("UnreadAction", 0);
            report.addProperty("Latitude", text(form, "Latitude"));
            report.addProperty("Longitude", text(form, "Longitude"));
            report.addProperty("CaptureFromId", text(form, "CaptureFromId"));
            JsonArray answers = new JsonArray();
            JsonObject formData = parseObject(text(form, "FormData"));
            for (String questionId : formData.keySet()) {
                JsonObject answer = new JsonObject();
                answer.addProperty("QuestionId", Integer.parseInt(questionId));
                answer.add("Detail", formData.get(questionId));
                answers.add(answer);
            }
            report.add("Answers", answers);
            report.add("RepeatedAnswers", parseArray(text(form, "RepeatedFormData")));
            report.add("Attachments", parseObject(text(form, "AttachmentFormData")));
            report.addProperty("DisplayText", answers.size() > 0 ? answers.get(0).getAsJsonObject().get("Detail").getAsString() : "");
            server.table("Reports").add(report);
            captured.add(report);
        }
        if (request.body != null && request.body.has("UpdateFormStatus")) {
            for (JsonElement e : request.body.getAsJsonArray("UpdateFormStatus")) {
                JsonObject status = e.getAsJsonObject();
                int reportId = status.get("R_ReportId").getAsInt();
                List<JsonObject> reports = new ArrayList<>();
                if (reportId == 0) reports.addAll(captured);
                else {
                    JsonObject report = server.findBy("Reports", "ReportId", String.valueOf(reportId));
                    if (report != null) reports.add(report);
                }
                for (JsonObject report : reports) report.add("AnswerStatus", status.get("Status"));
            }
        }
        JsonObject answer = ReplacementServer.success();
        answer.add("ContactList", stored);
        return answer;
    }

    private static JsonArray parseArray(String text) {
        if (text == null || text.isBlank()) return new JsonArray();
        JsonElement parsed = JsonParser.parseString(text);
        return parsed.isJsonArray() ? parsed.getAsJsonArray() : new JsonArray();
    }

    private static JsonObject parseObject(String text) {
        if (text == null || text.isBlank()) return new JsonObject();
        JsonElement parsed = JsonParser.parseString(text);
        return parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
    }
}
