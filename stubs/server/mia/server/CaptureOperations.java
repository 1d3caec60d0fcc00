package mia.server;

import static mia.server.ReplacementServer.nextId;
import static mia.server.ReplacementServer.number;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the replacement back end: capturing a form. An activity's
 * capture questions (seed "Questions", by the activity's SeenClientId) and Tell-Us questions (seed
 * "TellUsQuestions", by QuestionnaireId), the
 * options of database-reference questions (seed "QuestionOptions"), and the captured forms, which
 * SetSeenClient appends to the shared "Reports" table with their answers.
 */
final class CaptureOperations {

    /** The date of birth that starts a South-African ID number (YYMMDD). */
    private static final DateTimeFormatter BIRTH_DATE = DateTimeFormatter.ofPattern("uuMMdd").withResolverStyle(ResolverStyle.STRICT);

    /** Rows of one page of a paged list (contacts, options). */
    static final int PAGE_SIZE = 20;

    private CaptureOperations() {
    }

    static void register(ReplacementServer server) {
        server.on("GetCaptureContactQuestions", request -> captureQuestions(server, request));
        server.on("GetCaptureContactTellUs", request -> captureTellUs(server, request));
        server.on("GetTellUsQuestions", request -> tellUsQuestions(server, request));
        server.on("SetTellUs", request -> setTellUs(server, request));
        server.on("SetSeenClient", request -> setSeenClient(server, request));
        server.on("UploadFile", request -> upload(server, request));
        server.on("UploadFileRepetitive", request -> upload(server, request));
        server.on("VerifySouthAfricanIdNumber", request -> verifyIdNumber(request));
        server.on("GetWarrantyInfo", request -> warrantyInfo(server, request));
        server.on("GetDatabaseReferenceOptionList", request -> referenceOptions(server, request));
        server.on("GetMobiFormQuestion", request -> mobiFormQuestions(server, request));
        server.on("SetMobiForm", request -> setMobiForm(server, request));
    }

    // --- activities and pages ------------------------------------------------------------

    private static JsonObject activity(ReplacementServer server, int activityId) {
        return server.findBy("Activities", "ActivityId", String.valueOf(activityId));
    }

    // --- questions ------------------------------------------------------------------------

    /**
     * The questions of a seed table whose key equals value, ordered by their Position, as the device
     * stores and shows them in the order they come. Their options are sent as new to the device
     * (IsAddEditUpdateAction 1), which stores only those.
     */
    private static JsonArray questionsBy(ReplacementServer server, String table, String key, int value) {
        JsonArray list = new JsonArray();
        List<JsonElement> rows = new ArrayList<>();
        server.table(table).forEach(rows::add);
        rows.sort(Comparator.comparingInt(row -> row.getAsJsonObject().has("Position") ? row.getAsJsonObject().get("Position").getAsInt() : 0));
        for (JsonElement e : rows) {
            JsonObject row = e.getAsJsonObject();
            if (row.get(key).getAsInt() != value) continue;
            JsonObject question = row.deepCopy();
            if (question.has("QuestionOptions")) {
                for (JsonElement option : question.getAsJsonArray("QuestionOptions")) {
                    JsonObject o = option.getAsJsonObject();
                    if (!o.has("IsAddEditUpdateAction")) o.addProperty("IsAddEditUpdateAction", 1);
                }
            }
            list.add(question);
        }
        return list;
    }

    /** The activity's capture questions (by its SeenClientId) and the contacts of the user's group. */
    private static JsonElement captureQuestions(ReplacementServer server, ReplacementServer.Request request) {
        JsonObject activity = activity(server, number(request.text("ActivityId")));
        if (activity == null) return ReplacementServer.failure("Unknown activity.");
        JsonObject answer = ReplacementServer.success();
        answer.add("CaptureQuestions", questionsBy(server, "Questions", "SeenClientId", activity.get("SeenClientId").getAsInt()));
        String contactFormId = request.text("ContactFormId");
        answer.add("ContactQuestions", contactFormId == null ? new JsonArray() : questionsBy(server, "ContactQuestions", "ContactFormId", number(request.text("ContactFormId"))));
        answer.add("OfflineContactList", defaultContacts(server, activity.get("ActivityId").getAsInt()));
        answer.addProperty("CsvPrefixKeySeen", "");
        answer.addProperty("ServerDate", ReplacementServer.appNow());
        return answer;
    }

    /**
     * The default contacts (or groups) of the activity's establishments, for the phone to keep: a
     * capture for such an establishment is about its default contact without a pick.
     */
    private static JsonArray defaultContacts(ReplacementServer server, int activityId) {
        JsonArray contacts = new JsonArray();
        java.util.Set<String> added = new java.util.HashSet<>();
        for (JsonElement e : server.table("Establishments")) {
            JsonObject establishment = e.getAsJsonObject();
            int contactId = establishment.has("DefaultContactId") ? establishment.get("DefaultContactId").getAsInt() : 0;
            if (establishment.get("ActivityId").getAsInt() != activityId || contactId == 0) continue;
            boolean isGroup = establishment.has("IsGroup") && establishment.get("IsGroup").getAsBoolean();
            JsonObject contact = server.findBy(isGroup ? "ContactGroups" : "Contacts", "Id", String.valueOf(contactId));
            if (contact != null && added.add(isGroup + "-" + contactId)) contacts.add(ContactOperations.contactModel(server, contact, isGroup));
        }
        return contacts;
    }

    /** The Tell-Us questions of the activity's questionnaire. */
    private static JsonElement captureTellUs(ReplacementServer server, ReplacementServer.Request request) {
        JsonObject activity = activity(server, number(request.text("ActivityId")));
        if (activity == null) return ReplacementServer.failure("Unknown activity.");
        JsonObject answer = ReplacementServer.success();
        answer.add("TellUsQuestions", questionsBy(server, "TellUsQuestions", "QuestionnaireId", activity.get("QuestionnaireId").getAsInt()));
        answer.addProperty("CaptureChartType", "");
        answer.addProperty("FeedbackChartType", "");
        answer.addProperty("ServerDate", ReplacementServer.appNow());
        return answer;
    }

    private static JsonElement tellUsQuestions(ReplacementServer server, ReplacementServer.Request request) {
        JsonArray questions = questionsBy(server, "TellUsQuestions", "QuestionnaireId", number(request.text("QuestionnaireId")));
        JsonObject answer = ReplacementServer.success();
        answer.add("Questions", questions);
        return answer;
    }

    /** Stores the Tell-Us answers (multipart Data: {questionId: answer}) and marks the activity's questionnaire submitted. */
    private static JsonElement setTellUs(ReplacementServer server, ReplacementServer.Request request) {
        JsonObject activity = activity(server, number(request.text("ActivityId")));
        if (activity == null) return ReplacementServer.failure("Unknown activity.");
        String data = request.text("Data");
        if (data == null || data.isBlank()) return ReplacementServer.failure("No answers were sent.");
        JsonObject row = new JsonObject();
        row.addProperty("ActivityId", activity.get("ActivityId").getAsInt());
        row.addProperty("QuestionnaireId", number(request.text("QuestionnaireId")));
        row.addProperty("AppUserId", request.user.get("UserId").getAsInt());
        row.add("Answers", JsonParser.parseString(data));
        row.addProperty("CreatedOn", ReplacementServer.now());
        server.table("TellUsAnswers").add(row);
        activity.addProperty("IsTellUsSubmitted", true);
        return ReplacementServer.success();
    }

    // --- captured forms -------------------------------------------------------------------

    /**
     * Appends the captured form to "Reports" (or replaces the answers of the report it edits):
     * FormData is {questionId: answer}, RepeatedFormData [{QuestionId, RepetitiveGroupId, BoxId,
     * Detail}], AttachmentFormData {key: uploaded file name}. Required questions of the form must
     * have an answer. The answer is an array of one MainModel.
     */
    private static JsonElement setSeenClient(ReplacementServer server, ReplacementServer.Request request) {
        JsonObject body = request.body;
        if (body == null) return one(ReplacementServer.failure("Empty request."));
        JsonObject activity = activity(server, body.get("ActivityId").getAsInt());
        if (activity == null) return one(ReplacementServer.failure("Unknown activity."));
        int seenClientId = activity.get("SeenClientId").getAsInt();
        JsonObject formData = parseObject(body, "FormData");
        JsonArray answers = answersOf(formData);
        boolean draft = body.has("SaveDraftEntry") && body.get("SaveDraftEntry").getAsBoolean();
        String missing = draft ? null : missingAnswer(questionsBy(server, "Questions", "SeenClientId", seenClientId), formData);
        if (missing != null) return one(ReplacementServer.failure(missing));
        JsonObject establishment = server.findBy("Establishments", "EstablishmentId", body.get("EstablishmentId").getAsString());
        int reportId = body.has("ReportId") ? body.get("ReportId").getAsInt() : 0;
        JsonObject row = reportId > 0 ? server.findBy("Reports", "ReportId", String.valueOf(reportId)) : null;
        if (row == null) {
            row = new JsonObject();
            row.addProperty("ReportId", nextId(server, "Reports", "ReportId"));
            row.addProperty("CaptureDate", ReplacementServer.now());
            row.addProperty("StatusId", 1);
            row.addProperty("StatusName", "Open");
            row.addProperty("IsFlag", false);
            row.addProperty("IsResend", false);
            row.addProperty("IsRecursion", !body.get("RRules").getAsString().isEmpty());
            row.addProperty("IsActioned", false);
            row.addProperty("UnreadAction", 0);
            server.table("Reports").add(row);
        } else {
            recordEdits(server, row, answers, request.user.get("UserId").getAsInt());
        }
        row.addProperty("ActivityId", activity.get("ActivityId").getAsInt());
        row.addProperty("SeenClientId", seenClientId);
        row.addProperty("EstablishmentId", body.get("EstablishmentId").getAsInt());
        row.addProperty("EstablishmentName", establishment == null ? "" : establishment.get("EstablishmentName").getAsString());
        row.addProperty("AppUserId", request.user.get("UserId").getAsInt());
        row.addProperty("UserName", request.user.get("Name").getAsString());
        row.addProperty("CapturedBy", request.user.get("Name").getAsString());
        row.addProperty("ContactMasterId", body.get("ContactMasterId").getAsInt());
        row.addProperty("IsGroup", body.get("IsContactGroup").getAsBoolean() ? 1 : 0);
        row.addProperty("IsOut", true);
        row.addProperty("IsDraft", draft);
        row.addProperty("UpdatedOn", ReplacementServer.now());
        row.addProperty("Latitude", body.get("Latitude").getAsString());
        row.addProperty("Longitude", body.get("Longitude").getAsString());
        row.addProperty("DisplayText", answers.size() == 0 ? "" : answers.get(0).getAsJsonObject().get("Detail").getAsString());
        row.add("Answers", answers);
        row.add("RepeatedAnswers", parseArray(body, "RepeatedFormData"));
        row.add("Attachments", parseObject(body, "AttachmentFormData"));
        if (body.has("CopyReferenceId")) row.addProperty("CopyReferenceId", body.get("CopyReferenceId").getAsInt());
        JsonObject answer = ReplacementServer.success();
        answer.addProperty("ReportId", row.get("ReportId").getAsInt());
        // the contact the form was captured about, as the phone keeps it
        JsonArray contacts = new JsonArray();
        JsonObject contact = server.findBy("Contacts", "Id", body.get("ContactMasterId").getAsString());
        if (contact != null) contacts.add(ContactOperations.contactModel(server, contact, false));
        answer.add("ContactList", contacts);
        return one(answer);
    }

    /** FormData {questionId: answer} as stored with a report: [{QuestionId, Detail}]. */
    private static JsonArray answersOf(JsonObject formData) {
        JsonArray answers = new JsonArray();
        for (Map.Entry<String, JsonElement> entry : formData.entrySet()) {
            JsonObject answer = new JsonObject();
            answer.addProperty("QuestionId", Integer.parseInt(entry.getKey()));
            answer.addProperty("Detail", entry.getValue().isJsonNull() ? "" : entry.getValue().getAsString());
            answers.add(answer);
        }
        return answers;
    }

    /** "Please enter <title>." for the first required question outside a group that FormData leaves empty; null when none. */
    private static String missingAnswer(JsonArray questions, JsonObject formData) {
        for (JsonElement e : questions) {
            JsonObject question = e.getAsJsonObject();
            boolean required = question.has("Required") && question.get("Required").getAsBoolean();
            int groupId = question.has("GroupId") ? question.get("GroupId").getAsInt() : -1;
            JsonElement given = formData.get(question.get("QuestionId").getAsString());
            if (required && groupId <= 0 && (given == null || given.isJsonNull() || given.getAsString().isBlank())) {
                return "Please enter " + question.get("QuestionTitle").getAsString() + ".";
            }
        }
        return null;
    }

    /** Appends to "EditHistory" each answer of the edited report that the new answers change. */
    private static void recordEdits(ReplacementServer server, JsonObject report, JsonArray answers, int userId) {
        Map<Integer, String> before = new HashMap<>();
        if (report.has("Answers")) {
            for (JsonElement e : report.getAsJsonArray("Answers")) {
                before.put(e.getAsJsonObject().get("QuestionId").getAsInt(), e.getAsJsonObject().get("Detail").getAsString());
            }
        }
        for (JsonElement e : answers) {
            int questionId = e.getAsJsonObject().get("QuestionId").getAsInt();
            String previous = before.getOrDefault(questionId, "");
            String edited = e.getAsJsonObject().get("Detail").getAsString();
            if (previous.equals(edited)) continue;
            JsonObject question = server.findBy("Questions", "QuestionId", String.valueOf(questionId));
            JsonObject edit = new JsonObject();
            edit.addProperty("ReportId", report.get("ReportId").getAsInt());
            edit.addProperty("AppUserId", userId);
            edit.addProperty("QuestionTitle", question == null ? "" : question.get("QuestionTitle").getAsString());
            edit.addProperty("PerviousDetail", previous);
            edit.addProperty("EditedDetail", edited);
            edit.addProperty("CreatedOn", ReplacementServer.now());
            server.table("EditHistory").add(edit);
        }
    }

    /**
     * The questions of the activity's in-form, the form a captured report is answered with (seed
     * "MobiQuestions", by ActivityId).
     */
    private static JsonElement mobiFormQuestions(ReplacementServer server, ReplacementServer.Request request) {
        JsonObject activity = activity(server, number(request.text("ActivityId")));
        if (activity == null) return ReplacementServer.failure("Unknown activity.");
        JsonObject answer = ReplacementServer.success();
        answer.add("MobiQuestions", questionsBy(server, "MobiQuestions", "ActivityId", activity.get("ActivityId").getAsInt()));
        answer.add("ContactQuestions", new JsonArray());
        answer.add("OfflineContactList", new JsonArray());
        answer.addProperty("CsvPrefixKeyMobi", "");
        answer.addProperty("CaptureChartType", "");
        answer.addProperty("FeedbackChartType", "");
        answer.addProperty("ServerDate", ReplacementServer.appNow());
        return answer;
    }

    /**
     * Appends the answer to a captured report (SeenClientAnsMasterId) to "Reports" as a received
     * ("in") form of the same activity, establishment and contact, linked to it by
     * SeenClientAnswerMasterId. Required questions must have an answer unless it is a draft.
     */
    private static JsonElement setMobiForm(ReplacementServer server, ReplacementServer.Request request) {
        JsonObject body = request.body;
        if (body == null) return ReplacementServer.failure("Empty request.");
        JsonObject master = server.findBy("Reports", "ReportId", body.get("SeenClientAnsMasterId").getAsString());
        if (master == null) return ReplacementServer.failure("The form was not found.");
        JsonObject formData = parseObject(body, "FormData");
        JsonArray answers = answersOf(formData);
        boolean draft = body.has("SaveDraftEntry") && body.get("SaveDraftEntry").getAsBoolean();
        int seenClientId = activity(server, master.get("ActivityId").getAsInt()).get("SeenClientId").getAsInt();
        String missing = draft ? null : missingAnswer(questionsBy(server, "MobiQuestions", "ActivityId", master.get("ActivityId").getAsInt()), formData);
        if (missing != null) return ReplacementServer.failure(missing);
        int establishmentId = body.has("EstablishmentId") && body.get("EstablishmentId").getAsInt() > 0
                ? body.get("EstablishmentId").getAsInt() : master.get("EstablishmentId").getAsInt();
        JsonObject establishment = server.findBy("Establishments", "EstablishmentId", String.valueOf(establishmentId));
        JsonObject row = new JsonObject();
        row.addProperty("ReportId", nextId(server, "Reports", "ReportId"));
        row.addProperty("ActivityId", master.get("ActivityId").getAsInt());
        row.addProperty("SeenClientId", seenClientId);
        row.addProperty("SeenClientAnswerMasterId", master.get("ReportId").getAsInt());
        row.addProperty("SeenClientAnswerChildId", body.has("SeenClientAnswerChildId") ? body.get("SeenClientAnswerChildId").getAsInt() : 0);
        row.addProperty("EstablishmentId", establishmentId);
        row.addProperty("EstablishmentName", establishment == null ? "" : establishment.get("EstablishmentName").getAsString());
        row.addProperty("AppUserId", request.user.get("UserId").getAsInt());
        row.addProperty("UserName", request.user.get("Name").getAsString());
        row.addProperty("CapturedBy", request.user.get("Name").getAsString());
        row.addProperty("ContactMasterId", master.get("ContactMasterId").getAsInt());
        row.addProperty("IsOut", false);
        row.addProperty("IsDraft", draft);
        row.addProperty("CaptureDate", ReplacementServer.now());
        row.addProperty("UpdatedOn", ReplacementServer.now());
        row.addProperty("StatusId", 1);
        row.addProperty("StatusName", "Open");
        row.addProperty("IsFlag", false);
        row.addProperty("IsResend", false);
        row.addProperty("IsRecursion", false);
        row.addProperty("IsActioned", false);
        row.addProperty("UnreadAction", 0);
        row.addProperty("Latitude", body.has("Latitude") ? body.get("Latitude").getAsString() : "");
        row.addProperty("Longitude", body.has("Longitude") ? body.get("Longitude").getAsString() : "");
        row.addProperty("DisplayText", answers.size() == 0 ? "" : answers.get(0).getAsJsonObject().get("Detail").getAsString());
        row.add("Answers", answers);
        row.add("RepeatedAnswers", parseArray(body, "RepeatedFormData"));
        row.add("Attachments", parseObject(body, "AttachmentFormData"));
        server.table("Reports").add(row);
        JsonObject answer = ReplacementServer.success();
        answer.addProperty("ReportId", row.get("ReportId").getAsInt());
        return answer;
    }

    private static JsonArray one(JsonObject answer) {
        JsonArray array = new JsonArray();
        array.add(answer);
        return array;
    }

    private static JsonObject parseObject(JsonObject body, String key) {
        if (!body.has(key) || body.get(key).isJsonNull()) return new JsonObject();
        JsonElement parsed = JsonParser.parseString(body.get(key).getAsString());
        return parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
    }

    private static JsonArray parseArray(JsonObject body, String key) {
        if (!body.has(key) || body.get(key).isJsonNull()) return new JsonArray();
        JsonElement parsed = JsonParser.parseString(body.get(key).getAsString());
        return parsed.isJsonArray() ? parsed.getAsJsonArray() : new JsonArray();
    }

    /** Keeps each uploaded file (multipart part) in "UploadedFiles" and answers its stored name. */
    private static JsonElement upload(ReplacementServer server, ReplacementServer.Request request) {
        JsonArray result = new JsonArray();
        for (ReplacementServer.Upload part : request.files) {
            int id = server.table("UploadedFiles").size() + 1;
            String stored = server.storeFile(part);
            JsonObject file = new JsonObject();
            file.addProperty("FileId", String.valueOf(id));
            file.addProperty("FileName", stored);
            file.addProperty("FileOriginalName", part.fileName);
            file.addProperty("FilePath", "files/" + stored);
            file.addProperty("FileType", java.net.URLConnection.guessContentTypeFromName(part.fileName));
            file.addProperty("FileClass", part.name);
            file.addProperty("QuestionId", questionIdOf(part.name));
            file.addProperty("ThumbPath", "");
            file.addProperty("Size", part.bytes.length);
            server.table("UploadedFiles").add(file);
            result.add(file);
        }
        if (result.size() == 0) return ReplacementServer.failure("No file was sent.");
        JsonObject answer = ReplacementServer.success();
        answer.addProperty("StatusCode", 200);
        answer.add("Result", result);
        return answer;
    }

    /** The question id of a part named "<questionId>_<n>" or "<questionId>_<groupId>_<boxId>_<n>". */
    private static int questionIdOf(String partName) {
        try {
            return Integer.parseInt(partName.split("_")[0]);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // --- checks and options ---------------------------------------------------------------

    /**
     * A South-African ID number: 13 digits YYMMDD SSSS C A Z, whose first six are a real date of
     * birth, whose citizenship digit is 0 or 1 and whose last digit is the Luhn check digit.
     */
    static boolean isValidSouthAfricanId(String id) {
        if (id == null || !id.matches("\\d{13}")) return false;
        try {
            LocalDate.parse(id.substring(0, 6), BIRTH_DATE);
        } catch (DateTimeParseException e) {
            return false;
        }
        if (id.charAt(10) != '0' && id.charAt(10) != '1') return false;
        int sum = 0;
        for (int i = 0; i < 13; i++) {
            int digit = id.charAt(12 - i) - '0';
            if (i % 2 == 1) {
                digit *= 2;
                if (digit > 9) digit -= 9;
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }

    /** A valid number answers what it holds as four "key:value" pairs; any other is refused. */
    private static JsonElement verifyIdNumber(ReplacementServer.Request request) {
        String id = request.text("IdNumber");
        if (!isValidSouthAfricanId(id)) {
            return ReplacementServer.failure("The ID number " + id + " is not a valid South African ID number.");
        }
        LocalDate born = LocalDate.parse(id.substring(0, 6), BIRTH_DATE);
        if (born.isAfter(LocalDate.now())) born = born.minusYears(100);
        JsonObject answer = ReplacementServer.success();
        answer.addProperty("Result", "Date of birth:" + born
                + ",Gender:" + (Integer.parseInt(id.substring(6, 10)) < 5000 ? "Female" : "Male")
                + ",Citizenship:" + (id.charAt(10) == '0' ? "South African citizen" : "Permanent resident")
                + ",Check digit:" + id.charAt(12));
        return answer;
    }

    /**
     * The warranty of a card of the seed's "WarrantyCards": Result "1" in warranty, "0" out of it,
     * and "" for a card number the seed does not hold.
     */
    private static JsonElement warrantyInfo(ReplacementServer server, ReplacementServer.Request request) {
        JsonObject card = server.findBy("WarrantyCards", "WarrantyCardNumber", String.valueOf(request.text("WarrantyCardNumber")).trim());
        JsonObject answer = new JsonObject();
        answer.addProperty("Status", "Success");
        answer.addProperty("StatusCode", 200);
        answer.addProperty("Message", "");
        answer.addProperty("Result", card == null ? "" : card.get("InWarranty").getAsBoolean() ? "1" : "0");
        return answer;
    }

    /** One page (Rows per page) of a database-reference question's options whose name holds Search. */
    private static JsonElement referenceOptions(ReplacementServer server, ReplacementServer.Request request) {
        JsonObject body = request.body;
        int questionId = body.get("QuestionsId").getAsInt();
        String search = body.has("Search") ? body.get("Search").getAsString() : "";
        int rows = body.has("Rows") && body.get("Rows").getAsInt() > 0 ? body.get("Rows").getAsInt() : PAGE_SIZE;
        int page = Math.max(1, body.has("Page") ? body.get("Page").getAsInt() : 1);
        JsonArray matching = new JsonArray();
        for (JsonElement e : server.table("QuestionOptions")) {
            JsonObject option = e.getAsJsonObject();
            if (option.get("QuestionId").getAsInt() != questionId) continue;
            if (!search.isEmpty() && !option.get("OptionName").getAsString().toLowerCase().contains(search.toLowerCase())) continue;
            matching.add(option.deepCopy());
        }
        JsonArray shown = new JsonArray();
        for (int i = (page - 1) * rows; i < Math.min(matching.size(), page * rows); i++) shown.add(matching.get(i));
        JsonObject answer = ReplacementServer.success();
        answer.add("QuestionOptions", shown);
        return answer;
    }
}
