package mia.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of the replacement back end: the contacts a user downloads for offline mode, and the drafts
 * the server keeps: rows of the Reports table with IsDraft true (a form posted with SaveDraftEntry),
 * and what a phone sends when it syncs what it captured offline (forms, new contacts, resolve
 * statuses) or uploads its drafts (SetSeenClient with SaveDraftEntry): the forms join the Reports
 * table as the feedback list reads it.
 */
final class SyncOperations {

    private SyncOperations() {
    }

    static void register(ReplacementServer server) {
        server.on("GetAllOfflineContactList", request -> offlineContacts(server, request));
        server.on("SetSyncForm", request -> syncForms(server, request));
        server.on("SetSeenClient", request -> seenClient(server, request));
        server.on("UploadFile", request -> upload(server, request));
        server.on("UploadFileRepetitive", request -> upload(server, request));
        server.on("GetDraftList", request -> {
            JsonObject answer = ReplacementServer.success();
            JsonArray result = new JsonArray();
            for (JsonObject draft : drafts(server, request)) {
                JsonObject row = draft.deepCopy();
                row.remove("Answers");
                // the app reads a draft's date in its server date form, dd/MM/yyyy HH:mm:ss
                String date = row.has("CaptureDate") ? row.get("CaptureDate").getAsString() : "";
                if (date.matches("\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}.*")) {
                    row.addProperty("CaptureDate", date.substring(8, 10) + "/" + date.substring(5, 7) + "/" + date.substring(0, 4) + " " + date.substring(11, 19));
                }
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

    /** The contacts of the user's group, a page of PageSize per call, from the first page again once all were sent. */
    private static JsonElement offlineContacts(ReplacementServer server, ReplacementServer.Request request) {
        String groupId = request.text("GroupId");
        int pageSize = Math.max(1, Integer.parseInt(request.text("PageSize")));
        List<JsonObject> contacts = new ArrayList<>();
        for (JsonElement e : server.table("Contacts")) {
            JsonObject contact = e.getAsJsonObject();
            if (contact.get("GroupId").getAsString().equals(groupId)) contacts.add(contact);
        }
        int pages = Math.max(1, (contacts.size() + pageSize - 1) / pageSize);
        // the app asks again for each next page: the server keeps which page each user gets next
        String userName = request.user.get("UserName").getAsString();
        JsonObject next = server.findBy("OfflineContactPages", "UserName", userName);
        if (next == null) {
            next = new JsonObject();
            next.addProperty("UserName", userName);
            next.addProperty("Page", 0);
            server.table("OfflineContactPages").add(next);
        }
        int page = next.get("Page").getAsInt();
        next.addProperty("Page", page + 1 < pages ? page + 1 : 0);
        JsonArray list = new JsonArray();
        for (int i = page * pageSize; i < Math.min(contacts.size(), (page + 1) * pageSize); i++) list.add(contacts.get(i));
        JsonObject answer = ReplacementServer.success();
        answer.addProperty("TotalPages", pages);
        answer.addProperty("TotalCount", contacts.size());
        answer.addProperty("ServerDate", ReplacementServer.now());
        answer.add("ContactList", list);
        return answer;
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
            contact.addProperty("IsGroup", false);
            contact.add("FormData", sent.get("FormData"));
            contact.add("ContactInfo", new JsonArray());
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
            report.addProperty("IsGroup", "True".equalsIgnoreCase(text(form, "IsContactGroup")));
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

    private static int nextId(ReplacementServer server, String table, String key) {
        int max = 0;
        for (JsonElement e : server.table(table)) {
            JsonObject row = e.getAsJsonObject();
            if (row.has(key)) max = Math.max(max, row.get(key).getAsInt());
        }
        return max + 1;
    }

    private static String text(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : "";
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

    /**
     * One captured form: a new report of the user, kept as a draft when SaveDraftEntry is set. The
     * answer is an array whose first element carries the form's contact, as the app stores it.
     */
    private static JsonElement seenClient(ReplacementServer server, ReplacementServer.Request request) {
        JsonObject form = request.body;
        JsonObject user = request.user;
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
        report.add("ContactMasterId", form.get("ContactMasterId"));
        report.addProperty("IsGroup", "true".equalsIgnoreCase(text(form, "IsContactGroup")));
        report.addProperty("CaptureDate", text(form, "MobCaptureDate"));
        report.addProperty("UpdatedOn", ReplacementServer.now());
        report.addProperty("IsOut", true);
        report.addProperty("IsDraft", "true".equalsIgnoreCase(text(form, "SaveDraftEntry")));
        report.addProperty("StatusId", 1);
        report.addProperty("StatusName", "Open");
        report.addProperty("IsFlag", false);
        report.addProperty("UnreadAction", 0);
        report.addProperty("Latitude", text(form, "Latitude"));
        report.addProperty("Longitude", text(form, "Longitude"));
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
        JsonObject answer = ReplacementServer.success();
        answer.add("ReportId", report.get("ReportId"));
        JsonArray contactList = new JsonArray();
        JsonObject contact = server.findBy("Contacts", "Id", text(form, "ContactMasterId"));
        if (contact != null) {
            JsonObject copy = contact.deepCopy();
            copy.add("ContactMasterId", contact.get("Id"));
            contactList.add(copy);
        }
        answer.add("ContactList", contactList);
        JsonArray list = new JsonArray();
        list.add(answer);
        return list;
    }

    /**
     * The files of a multipart upload, kept under a new name each (served under /files/NAME) and
     * listed in Uploads with the name the phone gave; the answer names them in the order sent.
     */
    private static JsonElement upload(ReplacementServer server, ReplacementServer.Request request) {
        String body = new String(request.raw, StandardCharsets.ISO_8859_1);
        int lineEnd = body.indexOf("\r\n");
        if (!body.startsWith("--") || lineEnd < 0) return ReplacementServer.failure("No file was sent.");
        String boundary = "\r\n" + body.substring(0, lineEnd);
        JsonArray result = new JsonArray();
        int start = lineEnd + 2;
        while (true) {
            int end = body.indexOf(boundary, start);
            if (end < 0) break;
            String part = body.substring(start, end);
            int headersEnd = part.indexOf("\r\n\r\n");
            int fileAt = part.indexOf("filename=\"");
            if (headersEnd > 0 && fileAt >= 0 && fileAt < headersEnd) {
                String original = part.substring(fileAt + 10, part.indexOf('"', fileAt + 10));
                int nameAt = part.indexOf("name=\"");
                String field = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
                String stored = (server.files.size() + 1) + "_" + original;
                server.files.put(stored, part.substring(headersEnd + 4).getBytes(StandardCharsets.ISO_8859_1));
                JsonObject file = new JsonObject();
                file.addProperty("FileId", String.valueOf(server.files.size()));
                file.addProperty("FileName", stored);
                file.addProperty("FileOriginalName", original);
                file.addProperty("FilePath", server.baseUrl() + "files/" + stored);
                file.addProperty("FileType", original.substring(original.lastIndexOf('.') + 1));
                file.addProperty("FileClass", "");
                file.addProperty("ThumbPath", "");
                // the part's name is the question id when the phone sends one
                file.addProperty("QuestionId", field.matches("\\d+") ? Integer.parseInt(field) : 0);
                server.table("Uploads").add(file);
                result.add(file);
            }
            start = end + boundary.length() + 2;
        }
        if (result.size() == 0) return ReplacementServer.failure("No file was sent.");
        JsonObject answer = ReplacementServer.success();
        answer.addProperty("StatusCode", 200);
        answer.add("Result", result);
        return answer;
    }
}
