package mia.server;

import static mia.server.ReplacementServer.bool;
import static mia.server.ReplacementServer.intOf;
import static mia.server.ReplacementServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Part of the replacement back end: the feedback lists and the changes made to a captured form.
 * Every operation reads and changes the forms of the table "Reports" (one row per captured form,
 * its answers under "Answers"): the list filters, sorts and pages them by what the request asks,
 * and each change (status, resolve, flag, delete, statistics, recursion, resend) is kept on the row.
 */
final class FeedbackOperations {

    /** Rows in one page of the feedback list. */
    static final int PAGE_SIZE = 3;

    /** The app's question types of a short text, an e-mail address and a mobile number. */
    static final int QUESTION_TYPE_TEXT = 3;
    static final int QUESTION_TYPE_EMAIL = 10;
    static final int QUESTION_TYPE_MOBILE = 11;

    private static final String[] DATE_FORMATS = {"dd/MM/yyyy", "dd MMM yyyy hh:mm a", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd"};

    private FeedbackOperations() {
    }

    static void register(ReplacementServer server) {
        server.on("GetFeedbackList", request -> feedbackList(server, request));
        server.on("GetInOutRespondCount", request -> inOutRespondCount(server, request));
        server.on("GetReportDetail", request -> reportDetail(server, request));
        server.on("GetPDF", request -> pdf(server, request));
        server.on("GetSortByQuestion", request -> sortByQuestions(server, request));
        server.on("SetSortByQuestion", request -> setSortByQuestion(server, request));
        server.on("StatusUpdate", request -> statusUpdate(server, request));
        server.on("ResolveUnresolve", request -> resolveUnresolve(server, request));
        server.on("UpdateResolveStatus", request -> updateResolveStatus(server, request));
        server.on("SelectFlagUnFlag", request -> flagUnflag(server, request));
        server.on("FeedbackDelete", request -> delete(server, request));
        server.on("CaptureResend", request -> resend(server, request));
        server.on("RemoveRecursion", request -> removeRecursion(server, request));
        server.on("RemoveStatistics", request -> removeStatistics(server, request));
        server.on("GetDynamicMessages", request -> dynamicMessages(server, request));
    }

    // --- the list -------------------------------------------------------------------------

    /** One page of the forms of an activity that pass every filter of the request, in the asked order. */
    private static JsonElement feedbackList(ReplacementServer server, ReplacementServer.Request request) {
        JsonObject body = request.body;
        if (body == null) return ReplacementServer.failure("Empty request.");
        int activityId = intOf(body, "ActivityId");
        int userId = request.user.get("UserId").getAsInt();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : reports(server, activityId)) {
            if (passes(server, row, body, userId)) rows.add(row);
        }
        rows.sort(order(text(body, "OrderBy")));
        int page = Math.max(1, intOf(body, "InPage"));
        JsonArray pageRows = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(rows.size(), page * PAGE_SIZE); i++) {
            pageRows.add(listRow(rows.get(i)));
        }
        JsonObject answer = ReplacementServer.success();
        answer.add("AdvanceRows", pageRows);
        answer.addProperty("TotalRecords", rows.size());
        answer.addProperty("TotalPages", (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        // the forms of each smile type among those passing every other filter, as the filter offers them
        JsonObject anySmile = body.deepCopy();
        anySmile.remove("StatusType");
        int positive = 0, negative = 0, passive = 0;
        for (JsonObject row : reports(server, activityId)) {
            if (!passes(server, row, anySmile, userId)) continue;
            String smile = text(row, "SmileType");
            if (smile.equalsIgnoreCase("Positive")) positive++;
            else if (smile.equalsIgnoreCase("Negative")) negative++;
            else if (smile.equalsIgnoreCase("Passive")) passive++;
        }
        answer.addProperty("PositiveCount", positive);
        answer.addProperty("NegativeCount", negative);
        answer.addProperty("PassiveCount", passive);
        JsonObject activity = server.findBy("Activities", "ActivityId", String.valueOf(activityId));
        answer.addProperty("LastFormDays", activity != null && activity.has("LastDays") ? activity.get("LastDays").getAsInt() : 30);
        answer.addProperty("ServerDate", ReplacementServer.appNow());
        return answer;
    }

    /** Whether the form passes the filters of the list request. */
    static boolean passes(ReplacementServer server, JsonObject row, JsonObject filter, int userId) {
        if (bool(filter, "IsResponse") && !contains(row.getAsJsonArray("PendingResponseFrom"), userId)) return false;
        String status = text(filter, "FormStatus");
        if (!status.isEmpty() && !status.equalsIgnoreCase("All") && !status.equalsIgnoreCase(text(row, "AnswerStatus"))) return false;
        String formType = text(filter, "FormType");
        if (formType.equalsIgnoreCase("Out") && !bool(row, "IsOut")) return false;
        if (formType.equalsIgnoreCase("In") && bool(row, "IsOut")) return false;
        if (bool(filter, "IsFlag") && !bool(row, "IsFlag")) return false;
        if (bool(filter, "IsResend") && !bool(row, "IsResend")) return false;
        if (bool(filter, "IsRecursion") && !bool(row, "IsRecursion")) return false;
        int reportId = intOf(filter, "InReportId");
        if (reportId > 0 && reportId != intOf(row, "ReportId")) return false;
        if (!inIds(text(filter, "EstablishmentIds"), text(row, "EstablishmentId"))) return false;
        if (!inIds(text(filter, "EstablishmentUserIds"), text(row, "AppUserId"))) return false;
        if (!inIds(text(filter, "StatusIds"), text(row, "StatusId"))) return false;
        String smile = text(filter, "StatusType");
        if (!smile.isEmpty() && !smile.equalsIgnoreCase(text(row, "SmileType"))) return false;
        if (!answersMatch(server, row, text(filter, "FormQuestions"))) return false;
        if (!usesTemplate(server, row, filter)) return false;
        String search = text(filter, "Search").trim().toLowerCase(Locale.ROOT);
        if (!search.isEmpty() && !matches(row, search)) return false;
        Date from = parseDate(text(filter, "FromDate"), false);
        Date to = parseDate(text(filter, "ToDate"), true);
        Date captured = parseDate(text(row, "CaptureDate"), false);
        if (from != null && captured != null && captured.before(from)) return false;
        if (to != null && captured != null && captured.after(to)) return false;
        return true;
    }

    /**
     * Whether the form's action chat holds the text of one of the action templates the filter
     * names (ActionFilter: {"ActionTemplate": [template ids]}); no template named passes every form.
     */
    static boolean usesTemplate(ReplacementServer server, JsonObject row, JsonObject filter) {
        if (!filter.has("ActionFilter") || !filter.get("ActionFilter").isJsonObject()) return true;
        JsonArray ids = filter.getAsJsonObject("ActionFilter").getAsJsonArray("ActionTemplate");
        if (ids == null || ids.size() == 0) return true;
        for (JsonElement id : ids) {
            JsonObject template = server.findBy("ActionTemplates", "Id", id.getAsString());
            if (template == null) continue;
            String templateText = template.get("TemplateText").getAsString();
            for (JsonElement e : server.table("Actions")) {
                JsonObject action = e.getAsJsonObject();
                if (intOf(action, "ReportId") == intOf(row, "ReportId") && text(action, "Conversation").contains(templateText)) return true;
            }
        }
        return false;
    }

    /**
     * Whether the form's answers match the answer filter: a JSON object of question id to the
     * value asked for (equal, ignoring case), a list of values (any of them) or, for a range
     * question, [lowest, highest].
     */
    static boolean answersMatch(ReplacementServer server, JsonObject row, String formQuestions) {
        if (formQuestions.isEmpty()) return true;
        JsonObject asked = JsonParser.parseString(formQuestions).getAsJsonObject();
        for (String key : asked.keySet()) {
            String given = answerOf(row, Integer.parseInt(key)).trim();
            JsonElement value = asked.get(key);
            if (value.isJsonNull()) continue;
            if (value.isJsonArray()) {
                JsonArray values = value.getAsJsonArray();
                if (values.size() == 2 && rangeQuestion(server, key) && given.matches("-?\\d+(\\.\\d+)?")) {
                    double number = Double.parseDouble(given);
                    if (number < values.get(0).getAsDouble() || number > values.get(1).getAsDouble()) return false;
                    continue;
                }
                boolean any = false;
                for (JsonElement v : values) any |= v.getAsString().trim().equalsIgnoreCase(given);
                if (!any && values.size() > 0) return false;
            } else if (!value.getAsString().trim().isEmpty() && !value.getAsString().trim().equalsIgnoreCase(given)) {
                return false;
            }
        }
        return true;
    }

    /** The range question types of the app (QUESTION_TYPE_RANGE and QUESTION_TYPE_MULTI_RANGE). */
    private static final Set<Integer> RANGE_TYPES = new HashSet<>(Arrays.asList(19, 1));

    private static boolean rangeQuestion(ReplacementServer server, String questionId) {
        JsonObject question = server.findBy("Questions", "QuestionId", questionId);
        return question != null && RANGE_TYPES.contains(intOf(question, "QuestionTypeId"));
    }

    /** Whether the search text is in the form's text, names, reference number or answers. */
    private static boolean matches(JsonObject row, String search) {
        for (String key : new String[]{"DisplayText", "UserName", "EstablishmentName", "ReportId"}) {
            if (text(row, key).toLowerCase(Locale.ROOT).contains(search)) return true;
        }
        for (JsonElement e : answers(row)) {
            if (text(e.getAsJsonObject(), "Detail").toLowerCase(Locale.ROOT).contains(search)) return true;
        }
        return false;
    }

    /**
     * The order of the list: newest capture first by default, else by the answer to the question
     * whose id is {@code orderBy} (numbers as numbers), newest first among equal answers.
     */
    static Comparator<JsonObject> order(String orderBy) {
        Comparator<JsonObject> newest = Comparator.comparing((JsonObject r) -> parseDate(text(r, "CaptureDate"), false),
                Comparator.nullsFirst(Comparator.<Date>naturalOrder())).reversed();
        if (!orderBy.matches("\\d+")) return newest;
        int questionId = Integer.parseInt(orderBy);
        Comparator<JsonObject> byAnswer = (a, b) -> {
            String x = answerOf(a, questionId);
            String y = answerOf(b, questionId);
            if (x.matches("-?\\d+(\\.\\d+)?") && y.matches("-?\\d+(\\.\\d+)?")) {
                return Double.compare(Double.parseDouble(x), Double.parseDouble(y));
            }
            return x.compareToIgnoreCase(y);
        };
        return byAnswer.thenComparing(newest);
    }

    /** The row as the list shows it: the form's fields without the stored answers, its times as the app reads them. */
    private static JsonObject listRow(JsonObject row) {
        JsonObject copy = row.deepCopy();
        copy.remove("Answers");
        copy.remove("PendingResponseFrom");
        if (copy.has("IsGroup") && copy.get("IsGroup").isJsonPrimitive() && copy.get("IsGroup").getAsJsonPrimitive().isBoolean()) {
            copy.addProperty("IsGroup", copy.get("IsGroup").getAsBoolean() ? 1 : 0);
        }
        copy.addProperty("FormType", bool(row, "IsOut") ? "Out" : "In");
        copy.addProperty("CaptureDate", ReplacementServer.appDate(text(row, "CaptureDate")));
        copy.addProperty("StatusTime", ReplacementServer.appDate(text(row, "StatusTime")));
        return copy;
    }

    /** Captured (out), received (in) and awaiting-my-response counts of an activity. */
    private static JsonElement inOutRespondCount(ReplacementServer server, ReplacementServer.Request request) {
        int activityId = Integer.parseInt(request.query.getOrDefault("ActivityId", "0"));
        int userId = request.user.get("UserId").getAsInt();
        int in = 0;
        int out = 0;
        int respond = 0;
        for (JsonObject row : reports(server, activityId)) {
            if (bool(row, "IsOut")) out++; else in++;
            if (contains(row.getAsJsonArray("PendingResponseFrom"), userId)) respond++;
        }
        JsonObject count = new JsonObject();
        count.addProperty("ActivityId", activityId);
        count.addProperty("InCount", in);
        count.addProperty("OutCount", out);
        count.addProperty("ResponseCount", respond);
        JsonObject answer = ReplacementServer.success();
        JsonArray list = new JsonArray();
        list.add(count);
        answer.add("InOutRespondCountList", list);
        JsonArray answers = new JsonArray();
        answers.add(answer);
        return answers;
    }

    // --- the detail -----------------------------------------------------------------------

    /**
     * One form in full: the form with its answers (OutData, each answer under its question's
     * title), the forms received in answer to it (InData), the contact's details and the last
     * action of its chat.
     */
    private static JsonElement reportDetail(ReplacementServer server, ReplacementServer.Request request) {
        JsonObject row = report(server, Integer.parseInt(request.query.getOrDefault("ReportId", "0")));
        if (row == null) return ReplacementServer.failure("The form was not found.");
        JsonArray out = new JsonArray();
        out.add(detailRow(server, row));
        JsonArray in = new JsonArray();
        for (JsonElement e : server.table("Reports")) {
            JsonObject other = e.getAsJsonObject();
            if (intOf(other, "SeenClientAnswerMasterId") == intOf(row, "ReportId") && !bool(other, "IsDeleted")) in.add(detailRow(server, other));
        }
        JsonArray contact = new JsonArray();
        JsonObject person = server.findBy("ReportContacts", "ContactMasterId", text(row, "ContactMasterId"));
        if (person != null) {
            contact.add(question(0, "Name", QUESTION_TYPE_TEXT, text(person, "Name")));
            contact.add(question(0, "Mobile", QUESTION_TYPE_MOBILE, text(person, "Mobile")));
            contact.add(question(0, "Email", QUESTION_TYPE_EMAIL, text(person, "Email")));
        }
        JsonObject answer = ReplacementServer.success();
        answer.add("OutData", out);
        answer.add("InData", in);
        answer.add("ContactDetails", contact);
        answer.addProperty("User", "");
        answer.addProperty("Message", "No Action.");
        answer.addProperty("Date", "");
        return answer;
    }

    private static JsonObject detailRow(ReplacementServer server, JsonObject row) {
        JsonObject copy = listRow(row);
        copy.add("FormDetailsv1", formDetails(server, row));
        JsonArray offered = new JsonArray();
        for (JsonObject status : statuses(server, intOf(row, "EstablishmentId"))) offered.add(status.deepCopy());
        copy.add("EstablishmentStatus", offered);
        return copy;
    }

    /** The form's answers, each under its question's title and type. */
    static JsonArray formDetails(ReplacementServer server, JsonObject row) {
        JsonArray details = new JsonArray();
        for (JsonElement e : answers(row)) {
            JsonObject given = e.getAsJsonObject();
            JsonObject q = server.findBy("Questions", "QuestionId", text(given, "QuestionId"));
            details.add(question(intOf(given, "QuestionId"), q == null ? "" : text(q, "QuestionTitle"),
                    q == null ? QUESTION_TYPE_TEXT : intOf(q, "QuestionTypeId"), text(given, "Detail")));
        }
        return details;
    }

    /** The statuses of the establishment's workflow. */
    static List<JsonObject> statuses(ReplacementServer server, int establishmentId) {
        List<JsonObject> statuses = new ArrayList<>();
        for (JsonElement e : server.table("Statuses")) {
            if (intOf(e.getAsJsonObject(), "EstablishmentId") == establishmentId) statuses.add(e.getAsJsonObject());
        }
        return statuses;
    }

    private static JsonObject question(int id, String title, int typeId, String detail) {
        JsonObject question = new JsonObject();
        question.addProperty("QuestionId", id);
        question.addProperty("QuestionTitle", title);
        question.addProperty("QuestionTypeId", typeId);
        question.addProperty("Detail", detail);
        return question;
    }

    // --- the report as PDF ---------------------------------------------------------------

    /**
     * Makes the form's report (its establishment, user, date, status and answers) as a PDF file,
     * stores it among the served pages and answers where it is served.
     */
    private static JsonElement pdf(ReplacementServer server, ReplacementServer.Request request) {
        JsonObject row = report(server, Integer.parseInt(request.query.getOrDefault("ReportId", "0")));
        if (row == null) return ReplacementServer.failure("The form was not found.");
        List<String> lines = new ArrayList<>();
        lines.add("Report " + text(row, "ReportId") + " - " + text(row, "EstablishmentName"));
        lines.add("Captured by " + text(row, "UserName") + " on " + text(row, "CaptureDate"));
        lines.add("Status: " + text(row, "StatusName") + " (" + text(row, "AnswerStatus") + ")");
        for (JsonElement e : answers(row)) {
            JsonObject given = e.getAsJsonObject();
            JsonObject q = server.findBy("Questions", "QuestionId", text(given, "QuestionId"));
            lines.add((q == null ? "Question " + text(given, "QuestionId") : text(q, "QuestionTitle")) + ": " + text(given, "Detail"));
        }
        String name = "report-" + text(row, "ReportId") + ".pdf";
        if (!server.data.has("Pages")) server.data.add("Pages", new JsonObject());
        server.data.getAsJsonObject("Pages").addProperty(name, pdfOf(lines));
        JsonObject answer = new JsonObject();
        answer.addProperty("Status", "Success");
        answer.addProperty("StatusCode", 200);
        answer.addProperty("message", "");
        answer.addProperty("Result", server.baseUrl() + "pages/" + name);
        return answer;
    }

    /** A one-page PDF with the lines in Helvetica. */
    static String pdfOf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 50 780 Td 18 TL\n");
        for (String line : lines) {
            String safe = line.replaceAll("[^\\x20-\\x7e]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
            text.append('(').append(safe).append(") Tj T*\n");
        }
        text.append("ET");
        String[] objects = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
            "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream"
        };
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) pdf.append(String.format("%010d 00000 n \n", offset));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString();
    }

    // --- sort by a question ---------------------------------------------------------------

    /** The questions of the activity's form that the list can be sorted by. */
    private static JsonElement sortByQuestions(ReplacementServer server, ReplacementServer.Request request) {
        int activityId = Integer.parseInt(request.query.getOrDefault("ActivityId", "0"));
        JsonArray questions = new JsonArray();
        for (JsonElement e : server.table("Questions")) {
            JsonObject question = e.getAsJsonObject();
            if (intOf(question, "ActivityId") != activityId) continue;
            JsonObject item = new JsonObject();
            item.addProperty("QuestionId", intOf(question, "QuestionId"));
            item.addProperty("QuestionName", text(question, "QuestionTitle"));
            questions.add(item);
        }
        JsonObject answer = ReplacementServer.success();
        answer.add("SortByQuestions", questions);
        return answer;
    }

    /** Keeps the sort the user chose on the activity, which the next activities update hands back. */
    private static JsonElement setSortByQuestion(ReplacementServer server, ReplacementServer.Request request) {
        JsonObject activity = server.findBy("Activities", "ActivityId", request.query.getOrDefault("ActivityId", "0"));
        if (activity == null) return ReplacementServer.failure("Unknown activity.");
        activity.addProperty("SortById", request.query.getOrDefault("SortById", ""));
        activity.addProperty("SortByName", request.query.getOrDefault("SortByName", ""));
        return ReplacementServer.success();
    }

    // --- changes to a form ----------------------------------------------------------------

    /** Moves the form to another status of its establishment's workflow; answers its current status. */
    private static JsonElement statusUpdate(ReplacementServer server, ReplacementServer.Request request) {
        if (request.body == null) return ReplacementServer.failure("Empty request.");
        JsonObject row = report(server, intOf(request.body, "ReportId"));
        if (row == null) return ReplacementServer.failure("The form was not found.");
        int statusId = intOf(request.body, "StatusId");
        JsonObject status = null;
        for (JsonObject offered : statuses(server, intOf(row, "EstablishmentId"))) {
            if (intOf(offered, "StatusId") == statusId) status = offered;
        }
        if (status == null) return ReplacementServer.failure("The establishment has no such status.");
        row.addProperty("StatusId", statusId);
        row.addProperty("StatusName", text(status, "StatusName"));
        row.addProperty("StatusImage", text(status, "StatusImage"));
        String time = text(request.body, "StatusDateTime");
        row.addProperty("StatusTime", time.isEmpty() ? ReplacementServer.now() : time);
        row.addProperty("UpdatedOn", ReplacementServer.now());
        // the change is kept in the form's status history
        JsonObject change = new JsonObject();
        change.addProperty("ReportId", intOf(row, "ReportId"));
        change.addProperty("StatusId", statusId);
        change.addProperty("StatusName", text(status, "StatusName"));
        change.addProperty("AppUserId", intOf(request.user, "UserId"));
        change.addProperty("StatusDateTime", ReplacementServer.now());
        change.addProperty("Latitude", text(request.body, "Latitude"));
        change.addProperty("Longitude", text(request.body, "Longitude"));
        server.table("StatusHistory").add(change);
        return withCurrentStatus(row);
    }

    /**
     * Resolves or reopens a form. Its status moves with it: to the establishment's end status when
     * resolved, to its start status when reopened; the answer carries the form's current status.
     */
    private static JsonElement resolveUnresolve(ReplacementServer server, ReplacementServer.Request request) {
        if (request.body == null) return ReplacementServer.failure("Empty request.");
        JsonObject row = report(server, intOf(request.body, "ReportId"));
        if (row == null) return ReplacementServer.failure("The form was not found.");
        if (!bool(request.user, "ResolveAllRights")) return ReplacementServer.failure("You can not resolve this form.");
        String answerStatus = text(request.body, "AnswerStatus");
        row.addProperty("AnswerStatus", answerStatus);
        row.addProperty("UpdatedOn", ReplacementServer.now());
        String edge = answerStatus.equalsIgnoreCase("Resolved") ? "DefaultEndStatus" : "DefaultStartStatus";
        for (JsonObject status : statuses(server, intOf(row, "EstablishmentId"))) {
            if (!bool(status, edge)) continue;
            row.addProperty("StatusId", intOf(status, "StatusId"));
            row.addProperty("StatusName", text(status, "StatusName"));
            row.addProperty("StatusImage", text(status, "StatusImage"));
            row.addProperty("StatusTime", ReplacementServer.now());
        }
        return withCurrentStatus(row);
    }

    /** A success answer that carries the form's current status (GetCurrentStatusList). */
    private static JsonObject withCurrentStatus(JsonObject row) {
        JsonObject current = new JsonObject();
        current.addProperty("StatusId", intOf(row, "StatusId"));
        current.addProperty("StatusName", text(row, "StatusName"));
        current.addProperty("StatusImage", text(row, "StatusImage"));
        current.addProperty("StatusTime", ReplacementServer.appDate(text(row, "StatusTime")));
        current.addProperty("StatusCounter", "000:00:00");
        JsonArray list = new JsonArray();
        list.add(current);
        JsonObject answer = ReplacementServer.success();
        answer.add("GetCurrentStatusList", list);
        return answer;
    }

    /** The resolve changes queued while offline: [{R_ReportId, Status, ...}]. */
    private static JsonElement updateResolveStatus(ReplacementServer server, ReplacementServer.Request request) {
        if (request.body == null || !request.body.has("objUpdateFormStatus")) return ReplacementServer.failure("Empty request.");
        int count = 0;
        for (JsonElement e : request.body.getAsJsonArray("objUpdateFormStatus")) {
            JsonObject change = e.getAsJsonObject();
            JsonObject row = report(server, intOf(change, "R_ReportId"));
            if (row == null) continue;
            row.addProperty("AnswerStatus", text(change, "Status"));
            row.addProperty("UpdatedOn", ReplacementServer.now());
            count++;
        }
        JsonObject answer = ReplacementServer.success();
        answer.add("ContactList", new JsonArray());
        answer.addProperty("ReportCount", count);
        return answer;
    }

    /** Flags or unflags the forms listed under "Type" ([{Id, Type}]). */
    private static JsonElement flagUnflag(ReplacementServer server, ReplacementServer.Request request) {
        if (request.body == null || !request.body.has("Type")) return ReplacementServer.failure("Empty request.");
        boolean flag = bool(request.body, "IsFlag");
        for (JsonElement e : request.body.getAsJsonArray("Type")) {
            JsonObject row = report(server, intOf(e.getAsJsonObject(), "Id"));
            if (row != null) row.addProperty("IsFlag", flag);
        }
        return ReplacementServer.success();
    }

    /**
     * Why a form can't be opened yet or any more: the release date and the expiry date of its
     * mobile link kept on its row; a form without the date gets an empty message.
     */
    private static JsonElement dynamicMessages(ReplacementServer server, ReplacementServer.Request request) {
        JsonObject row = report(server, Integer.parseInt(request.query.getOrDefault("ReportId", "0")));
        if (row == null) return ReplacementServer.failure("The form was not found.");
        JsonObject messages = new JsonObject();
        messages.addProperty("ReleaseDateValidationMessage", row.has("ReleaseDate") ? "This form is released on " + row.get("ReleaseDate").getAsString() + "." : "");
        messages.addProperty("MobiExpiredValidationMessage", row.has("MobiExpiryDate") ? "The link of this form expired on " + row.get("MobiExpiryDate").getAsString() + "." : "");
        JsonObject answer = ReplacementServer.success();
        JsonArray result = new JsonArray();
        result.add(messages);
        answer.add("Result", result);
        return answer;
    }

    /** Deletes a form (for users allowed to); it no longer shows in any list. */
    private static JsonElement delete(ReplacementServer server, ReplacementServer.Request request) {
        if (!bool(request.user, "IsAllowDeleteFeedback")) return ReplacementServer.failure("You are not allowed to delete feedback.");
        JsonObject row = report(server, Integer.parseInt(request.query.getOrDefault("ReportId", "0")));
        if (row == null) return ReplacementServer.failure("The form was not found.");
        row.addProperty("IsDeleted", true);
        return ReplacementServer.success();
    }

    /** Sends a captured form to its respondent again: counted on the row. */
    private static JsonElement resend(ReplacementServer server, ReplacementServer.Request request) {
        JsonObject row = report(server, Integer.parseInt(request.query.getOrDefault("ReportId", "0")));
        if (row == null) return ReplacementServer.failure("The form was not found.");
        row.addProperty("ResendCount", intOf(row, "ResendCount") + 1);
        row.addProperty("ResentOn", ReplacementServer.now());
        return ReplacementServer.success();
    }

    /** Stops the recurrence of a recurring form. */
    private static JsonElement removeRecursion(ReplacementServer server, ReplacementServer.Request request) {
        JsonObject row = report(server, Integer.parseInt(request.query.getOrDefault("ReportId", "0")));
        if (row == null) return ReplacementServer.failure("The form was not found.");
        row.addProperty("IsRecursion", false);
        return ReplacementServer.success();
    }

    /** Takes a form out of the statistics (IsDisable true) or back in. */
    private static JsonElement removeStatistics(ReplacementServer server, ReplacementServer.Request request) {
        if (request.body == null) return ReplacementServer.failure("Empty request.");
        if (!bool(request.user, "IsAllowRemoveStatistics")) return ReplacementServer.failure("You are not allowed to change the statistics.");
        JsonObject row = report(server, intOf(request.body, "ReportId"));
        if (row == null) return ReplacementServer.failure("The form was not found.");
        row.addProperty("IsDisable", bool(request.body, "IsDisable"));
        return ReplacementServer.success();
    }

    // --- data -----------------------------------------------------------------------------

    /** The forms of the activity that were not deleted. */
    static List<JsonObject> reports(ReplacementServer server, int activityId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : server.table("Reports")) {
            JsonObject row = e.getAsJsonObject();
            if (intOf(row, "ActivityId") == activityId && !bool(row, "IsDeleted")) rows.add(row);
        }
        return rows;
    }

    static JsonObject report(ReplacementServer server, int reportId) {
        for (JsonElement e : server.table("Reports")) {
            JsonObject row = e.getAsJsonObject();
            if (intOf(row, "ReportId") == reportId && !bool(row, "IsDeleted")) return row;
        }
        return null;
    }

    static JsonArray answers(JsonObject row) {
        return row.has("Answers") && row.get("Answers").isJsonArray() ? row.getAsJsonArray("Answers") : new JsonArray();
    }

    static String answerOf(JsonObject row, int questionId) {
        for (JsonElement e : answers(row)) {
            JsonObject answer = e.getAsJsonObject();
            if (intOf(answer, "QuestionId") == questionId) return text(answer, "Detail");
        }
        return "";
    }

    /** Whether an id list ("1,2"; empty or "0" means any) holds the id. */
    private static boolean inIds(String ids, String id) {
        if (ids.isEmpty() || ids.equals("0")) return true;
        Set<String> set = new HashSet<>();
        for (String s : ids.split(",")) set.add(s.trim());
        return set.contains(id);
    }

    private static boolean contains(JsonArray array, int value) {
        if (array == null) return false;
        for (JsonElement e : array) if (e.getAsInt() == value) return true;
        return false;
    }

    /** A date of the app's or the seed's formats; a bare day as its end when {@code endOfDay}. */
    static Date parseDate(String text, boolean endOfDay) {
        if (text == null || text.isEmpty()) return null;
        for (String format : DATE_FORMATS) {
            SimpleDateFormat parser = new SimpleDateFormat(format, Locale.US);
            parser.setLenient(false);
            try {
                Date date = parser.parse(text);
                boolean dayOnly = !format.contains("HH") && !format.contains("hh");
                return dayOnly && endOfDay ? new Date(date.getTime() + 24L * 3600 * 1000 - 1) : date;
            } catch (ParseException ignored) {
                // the next format
            }
        }
        return null;
    }
}
