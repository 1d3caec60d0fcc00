package mia.server;

import static mia.server.ReplacementServer.intOf;
import static mia.server.ReplacementServer.number;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Part of the replacement back end: the organisation's contacts and contact groups, the questions of
 * the contact form, and the default contacts of a user group, an activity and an establishment.
 *
 * Seed: "ContactQuestions" (the contact form's questions; IsGroupField marks the group form's),
 * "Contacts" {Id, GroupId, Answers {questionId: answer}, LastUsedOn} and "ContactGroups" (the same plus
 * ContactIds, the members). A contact's name is its answers shown in lists, its detail the answers
 * shown in details. Saved contacts and groups go to the same tables, so every screen reads them back.
 */
final class ContactOperations {

    /** Contacts per page of a search. */
    static final int SEARCH_PAGE_SIZE = 10;

    private ContactOperations() {
    }

    static void register(ReplacementServer server) {
        server.on("SearchContactList", request -> searchContactList(server, request));
        server.on("GetAllOfflineContactList", request -> allOfflineContactList(server, request));
        server.on("IsContactInformationProper", request -> isContactInformationProper(server, request));
        server.on("GetContactQuestions", request -> contactQuestions(server, request));
        server.on("SetContact", request -> setContact(server, request));
        server.on("GetContactGroupDetails", request -> contactGroupDetails(server, request));
        server.on("SetContactGroup", request -> setContactGroup(server, request));
        server.on("SetDefaultContact", request -> setDefaultContact(server, request));
    }

    // --- operations -----------------------------------------------------------------------

    /**
     * One page (Page, from 1) of the contacts of the user group GroupId whose name or detail holds
     * Search, groups too when IsGroup, sorted by name: Contact (to show), ContactList (to store), TotalPages.
     */
    private static JsonElement searchContactList(ReplacementServer server, ReplacementServer.Request request) {
        int groupId = number(request.text("GroupId"));
        boolean withGroups = Boolean.parseBoolean(request.text("IsGroup"));
        String search = request.text("Search") == null ? "" : request.text("Search").trim().toLowerCase(Locale.ROOT);
        int page = Math.max(1, number(request.text("Page")));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject contact : all(server, groupId, withGroups)) {
            String text = (contact.get("Name").getAsString() + " " + contact.get("Detail").getAsString()).toLowerCase(Locale.ROOT);
            if (search.isEmpty() || text.contains(search)) found.add(contact);
        }
        found.sort((a, b) -> a.get("Name").getAsString().compareToIgnoreCase(b.get("Name").getAsString()));
        JsonArray pageItems = new JsonArray();
        for (int i = (page - 1) * SEARCH_PAGE_SIZE; i < Math.min(found.size(), page * SEARCH_PAGE_SIZE); i++) {
            pageItems.add(found.get(i));
        }
        JsonObject answer = ReplacementServer.success();
        answer.add("Contact", pageItems);
        answer.add("ContactList", pageItems.deepCopy());
        answer.addProperty("TotalPages", (found.size() + SEARCH_PAGE_SIZE - 1) / SEARCH_PAGE_SIZE);
        answer.addProperty("TotalCount", found.size());
        return answer;
    }

    /**
     * The whole contact book (contacts and groups) of the user group, PageSize at a time: each call
     * answers the page after the one the user last downloaded, and a download that got the last
     * page starts again at the first.
     */
    private static JsonElement allOfflineContactList(ReplacementServer server, ReplacementServer.Request request) {
        int groupId = number(request.text("GroupId"));
        int pageSize = Math.max(1, number(request.text("PageSize")));
        List<JsonObject> contacts = all(server, groupId, true);
        int totalPages = (contacts.size() + pageSize - 1) / pageSize;
        String userId = request.user.get("UserId").getAsString();
        JsonObject cursor = server.findBy("ContactDownloads", "UserId", userId);
        if (cursor == null) {
            cursor = new JsonObject();
            cursor.addProperty("UserId", userId);
            cursor.addProperty("Page", 0);
            server.table("ContactDownloads").add(cursor);
        }
        int page = cursor.get("Page").getAsInt();
        if (page >= totalPages) page = 0;
        JsonArray items = new JsonArray();
        for (int i = page * pageSize; i < Math.min(contacts.size(), (page + 1) * pageSize); i++) items.add(contacts.get(i));
        cursor.addProperty("Page", page + 1);
        JsonObject answer = ReplacementServer.success();
        answer.add("ContactList", items);
        answer.addProperty("TotalPages", totalPages);
        answer.addProperty("TotalCount", contacts.size());
        answer.addProperty("ServerDate", ReplacementServer.appNow());
        return answer;
    }

    /** Whether the contact (or group) exists and has every required question of its form answered. */
    private static JsonElement isContactInformationProper(ReplacementServer server, ReplacementServer.Request request) {
        boolean isGroup = Boolean.parseBoolean(request.text("IsGroup"));
        JsonObject row = server.findBy(isGroup ? "ContactGroups" : "Contacts", "Id", request.text("ContactMasterId"));
        if (row == null || row.has("IsDeleted") && row.get("IsDeleted").getAsBoolean()) {
            return ReplacementServer.failure("This contact no longer exists.");
        }
        for (JsonObject question : questions(server, 0, isGroup)) {
            if (question.get("Required").getAsBoolean() && answer(row, question).isEmpty()) {
                return ReplacementServer.failure("Please complete " + question.get("QuestionTitle").getAsString()
                        + " of this contact before you use it.");
            }
        }
        return ReplacementServer.success();
    }

    /** The questions of the contact form (of the group form when IsGroup) and the answers of ContactMasterId. */
    private static JsonElement contactQuestions(ReplacementServer server, ReplacementServer.Request request) {
        boolean isGroup = Boolean.parseBoolean(request.text("IsGroup"));
        JsonArray questions = new JsonArray();
        for (JsonObject q : questions(server, number(request.text("ContactFormId")), isGroup)) questions.add(q.deepCopy());
        JsonObject row = server.findBy(isGroup ? "ContactGroups" : "Contacts", "Id", request.text("ContactMasterId"));
        JsonObject data = new JsonObject();
        data.add("Questions", questions);
        data.add("ContactData", row == null ? new JsonArray() : details(server, row, isGroup));
        JsonObject answer = ReplacementServer.success();
        answer.add("Data", data);
        answer.addProperty("Message", "");
        return answer;
    }

    /**
     * Saves a contact from the multipart form {AppUserId, ActivityId, ContactFormId, GroupId,
     * ContactMasterId (0 for a new one), Data {questionId: answer}} and its files: {Data: id, Message}.
     */
    private static JsonElement setContact(ReplacementServer server, ReplacementServer.Request request) {
        if (request.body == null || request.text("Data") == null) return refusal("Empty request.");
        JsonObject answers = answers(request.text("Data"));
        int formId = number(request.text("ContactFormId"));
        String missing = missingRequired(server, formId, false, answers);
        if (missing != null) return refusal("Please enter " + missing + ".");
        int editId = number(request.text("ContactMasterId"));
        JsonObject row = editId == 0 ? null : server.findBy("Contacts", "Id", String.valueOf(editId));
        if (editId != 0 && row == null) return refusal("This contact no longer exists.");
        if (row == null) {
            row = new JsonObject();
            row.addProperty("Id", nextId(server));
            row.addProperty("GroupId", number(request.text("GroupId")));
            row.add("Answers", new JsonObject());
            server.table("Contacts").add(row);
        }
        for (Map.Entry<String, JsonElement> e : answers.entrySet()) row.getAsJsonObject("Answers").add(e.getKey(), e.getValue());
        row.addProperty("LastUsedOn", ReplacementServer.now());
        if (!request.files.isEmpty()) {
            JsonArray files = new JsonArray();
            for (ReplacementServer.Upload upload : request.files) {
                JsonObject file = new JsonObject();
                file.addProperty("Name", upload.name);
                file.addProperty("FileName", upload.fileName);
                file.addProperty("StoredName", server.storeFile(upload));
                file.addProperty("Size", upload.bytes.length);
                files.add(file);
            }
            row.add("Files", files);
        }
        JsonObject answer = ReplacementServer.success();
        answer.addProperty("Data", row.get("Id").getAsInt());
        answer.addProperty("Message", editId == 0 ? "The contact has been saved." : "The contact has been updated.");
        return answer;
    }

    /**
     * The group form's questions (IsGroupField marks them), the answers of the group MasterId
     * (ContactDetails) and its members (Contact).
     */
    private static JsonElement contactGroupDetails(ReplacementServer server, ReplacementServer.Request request) {
        int formId = number(request.text("ContactFormId"));
        JsonArray questions = new JsonArray();
        for (JsonElement e : server.table("ContactQuestions")) {
            JsonObject q = e.getAsJsonObject();
            if (formId == 0 || q.get("ContactFormId").getAsInt() == formId) questions.add(q.deepCopy());
        }
        JsonObject answer = ReplacementServer.success();
        answer.add("Questions", questions);
        JsonObject group = server.findBy("ContactGroups", "Id", request.text("MasterId"));
        JsonArray members = new JsonArray();
        if (group != null) {
            for (JsonElement id : group.getAsJsonArray("ContactIds")) {
                JsonObject contact = server.findBy("Contacts", "Id", id.getAsString());
                if (contact != null) members.add(contactModel(server, contact, false));
            }
        }
        answer.add("ContactDetails", group == null ? new JsonArray() : details(server, group, true));
        answer.add("Contact", members);
        return answer;
    }

    /**
     * Saves a group from the multipart form {AppUserId, UserType, ContactFormId, GroupId, Data,
     * MasterId (0 for a new one), AddOns, ContactIds "4,9", ContactFilter (groups whose members join
     * too), IsNewClient, RemovedContactIds "4,9,", IsUpdateAlreadyClient}; ids that are no contact are
     * left out. A new group named like an
     * existing one is not saved: the answer names that group (DuplicateContactIds, MasterIdList) so
     * the user may update it instead.
     */
    private static JsonElement setContactGroup(ReplacementServer server, ReplacementServer.Request request) {
        if (request.body == null || request.text("Data") == null) return ReplacementServer.failure("Empty request.");
        JsonObject answers = answers(request.text("Data"));
        int formId = number(request.text("ContactFormId"));
        String missing = missingRequired(server, formId, true, answers);
        if (missing != null) return ReplacementServer.failure("Please enter " + missing + ".");
        int masterId = number(request.text("MasterId"));
        JsonObject row = masterId == 0 ? null : server.findBy("ContactGroups", "Id", String.valueOf(masterId));
        if (masterId != 0 && row == null) return ReplacementServer.failure("This group no longer exists.");
        if (row == null) {
            String name = nameOf(server, answers, true);
            for (JsonElement e : server.table("ContactGroups")) {
                JsonObject other = e.getAsJsonObject();
                if (name.equalsIgnoreCase(contactName(server, other, true))) {
                    JsonObject answer = ReplacementServer.success();
                    answer.addProperty("DuplicateContactIds", other.get("Id").getAsString());
                    answer.addProperty("MasterIdList", other.get("Id").getAsString());
                    answer.addProperty("DuplicateContactMessages",
                            "A group named " + name + " already exists. Do you want to update it?");
                    return answer;
                }
            }
            row = new JsonObject();
            row.addProperty("Id", nextId(server));
            row.addProperty("GroupId", number(request.text("GroupId")));
            row.add("Answers", new JsonObject());
            row.add("ContactIds", new JsonArray());
            server.table("ContactGroups").add(row);
        }
        for (Map.Entry<String, JsonElement> e : answers.entrySet()) row.getAsJsonObject("Answers").add(e.getKey(), e.getValue());
        Set<Integer> members = new LinkedHashSet<>();
        for (JsonElement id : row.getAsJsonArray("ContactIds")) members.add(id.getAsInt());
        members.addAll(ids(request.text("ContactIds")));
        for (int groupId : ids(request.text("ContactFilter"))) {
            JsonObject other = server.findBy("ContactGroups", "Id", String.valueOf(groupId));
            if (other != null) for (JsonElement id : other.getAsJsonArray("ContactIds")) members.add(id.getAsInt());
        }
        members.removeAll(ids(request.text("RemovedContactIds")));
        JsonArray memberIds = new JsonArray();
        for (int id : members) if (server.findBy("Contacts", "Id", String.valueOf(id)) != null) memberIds.add(id);
        row.add("ContactIds", memberIds);
        row.addProperty("LastUsedOn", ReplacementServer.now());
        JsonObject answer = ReplacementServer.success();
        answer.addProperty("ContactGroupId", row.get("Id").getAsString());
        return answer;
    }

    /**
     * Sets (or, with DefaultContactId 0, clears) the default contact of a user group (Group[]: every
     * user of it), of activities (Activity[]) and of establishments (Establishment[]); answers the
     * chosen contacts (ContactList) for the app to store.
     */
    private static JsonElement setDefaultContact(ReplacementServer server, ReplacementServer.Request request) {
        if (request.body == null) return ReplacementServer.failure("Empty request.");
        JsonArray chosen = new JsonArray();
        for (JsonElement e : list(request.body, "Group")) {
            JsonObject item = e.getAsJsonObject();
            int groupId = intOf(item, "GroupId");
            for (JsonElement u : server.table("Users")) {
                JsonObject user = u.getAsJsonObject();
                if (user.get("GroupId").getAsInt() == groupId) applyDefault(server, user, item, chosen);
            }
        }
        for (JsonElement e : list(request.body, "Activity")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject activity = server.findBy("Activities", "ActivityId", String.valueOf(intOf(item, "ActivityId")));
            if (activity != null) applyDefault(server, activity, item, chosen);
        }
        for (JsonElement e : list(request.body, "Establishment")) {
            JsonObject item = e.getAsJsonObject();
            String id = String.valueOf(intOf(item, "EstablishmentId"));
            JsonObject establishment = server.findBy("Establishments", "EstablishmentId", id);
            if (establishment == null) {
                establishment = server.findBy("DefaultContacts", "EstablishmentId", id);
                if (establishment == null) {
                    establishment = new JsonObject();
                    establishment.addProperty("EstablishmentId", intOf(item, "EstablishmentId"));
                    establishment.addProperty("ActivityId", intOf(item, "ActivityId"));
                    server.table("DefaultContacts").add(establishment);
                }
            }
            applyDefault(server, establishment, item, chosen);
            establishment.addProperty("ContactId", establishment.get("DefaultContactId").getAsInt());
        }
        JsonObject answer = ReplacementServer.success();
        answer.add("ContactList", chosen);
        return answer;
    }

    // --- contacts -------------------------------------------------------------------------

    /** Writes DefaultContactId, IsGroup and DefaultContactName of [item] on [row]; the contact goes to [chosen]. */
    private static void applyDefault(ReplacementServer server, JsonObject row, JsonObject item, JsonArray chosen) {
        int contactId = intOf(item, "DefaultContactId");
        boolean isGroup = item.has("IsGroup") && item.get("IsGroup").getAsBoolean();
        JsonObject contact = contactId == 0 ? null : server.findBy(isGroup ? "ContactGroups" : "Contacts", "Id", String.valueOf(contactId));
        row.addProperty("DefaultContactId", contact == null ? 0 : contactId);
        row.addProperty("IsGroup", contact != null && isGroup);
        row.addProperty("DefaultContactName", contact == null ? "" : contactName(server, contact, isGroup));
        if (contact != null) chosen.add(contactModel(server, contact, isGroup));
    }

    /** Contacts (and groups when [withGroups]) of the user group [groupId] as the app's ContactModel. */
    private static List<JsonObject> all(ReplacementServer server, int groupId, boolean withGroups) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : server.table("Contacts")) {
            JsonObject row = e.getAsJsonObject();
            if (row.get("GroupId").getAsInt() == groupId) list.add(contactModel(server, row, false));
        }
        if (withGroups) {
            for (JsonElement e : server.table("ContactGroups")) {
                JsonObject row = e.getAsJsonObject();
                if (row.get("GroupId").getAsInt() == groupId) list.add(contactModel(server, row, true));
            }
        }
        return list;
    }

    /**
     * A stored contact or group as the app reads it: Id (also ID and ContactMasterId), Name, Detail,
     * IsGroup, LastUsedOn, its answers (ContactInfo, or ContactGroupInfo with the members in
     * GroupContactDetails).
     */
    static JsonObject contactModel(ReplacementServer server, JsonObject row, boolean isGroup) {
        JsonObject model = new JsonObject();
        int id = row.get("Id").getAsInt();
        model.addProperty("Id", id);
        model.addProperty("ID", id);
        model.addProperty("ContactMasterId", id);
        model.addProperty("Name", contactName(server, row, isGroup));
        model.addProperty("Detail", contactDetail(server, row, isGroup));
        model.addProperty("IsGroup", isGroup);
        model.addProperty("IsOffline", 0);
        model.addProperty("IsDeleted", false);
        model.addProperty("LastUsedOn", row.has("LastUsedOn") ? row.get("LastUsedOn").getAsString() : "");
        if (isGroup) {
            model.add("ContactGroupInfo", details(server, row, true));
            JsonArray members = new JsonArray();
            for (JsonElement memberId : row.getAsJsonArray("ContactIds")) {
                JsonObject member = server.findBy("Contacts", "Id", memberId.getAsString());
                if (member != null) members.add(contactModel(server, member, false));
            }
            model.add("GroupContactDetails", members);
        } else {
            model.add("ContactInfo", details(server, row, false));
        }
        return model;
    }

    /** The answers of a contact or group, one per question of its form: QuestionId, titles, Detail, display flags. */
    private static JsonArray details(ReplacementServer server, JsonObject row, boolean isGroup) {
        JsonArray details = new JsonArray();
        int id = row.get("Id").getAsInt();
        for (JsonObject question : questions(server, 0, isGroup)) {
            JsonObject detail = new JsonObject();
            detail.addProperty("ContactMasterId", id);
            detail.addProperty("QuestionId", question.get("QuestionId").getAsInt());
            detail.addProperty("QuestionTitle", question.get("QuestionTitle").getAsString());
            detail.addProperty("ShortName", question.get("ShortName").getAsString());
            detail.addProperty("QuestionTypeId", question.get("QuestionTypeId").getAsInt());
            detail.addProperty("IsDisplayInList", question.get("IsDisplayInList").getAsBoolean());
            detail.addProperty("IsDisplayInDetail", question.get("IsDisplayInDetail").getAsBoolean());
            detail.addProperty("IsGroup", isGroup ? 1 : 0);
            detail.addProperty("Detail", answer(row, question));
            details.add(detail);
        }
        return details;
    }

    private static String contactName(ReplacementServer server, JsonObject row, boolean isGroup) {
        return nameOf(server, row.getAsJsonObject("Answers"), isGroup);
    }

    /** The answers shown in lists, in question order, joined by a space. */
    private static String nameOf(ReplacementServer server, JsonObject answers, boolean isGroup) {
        StringBuilder name = new StringBuilder();
        for (JsonObject question : questions(server, 0, isGroup)) {
            String text = text(answers, question.get("QuestionId").getAsString());
            if (question.get("IsDisplayInList").getAsBoolean() && !text.isEmpty()) {
                if (name.length() > 0) name.append(' ');
                name.append(text);
            }
        }
        return name.toString();
    }

    /** The answers shown in details, in question order, joined by ", ". */
    private static String contactDetail(ReplacementServer server, JsonObject row, boolean isGroup) {
        StringBuilder detail = new StringBuilder();
        for (JsonObject question : questions(server, 0, isGroup)) {
            String text = answer(row, question);
            if (question.get("IsDisplayInDetail").getAsBoolean() && !text.isEmpty()) {
                if (detail.length() > 0) detail.append(", ");
                detail.append(text);
            }
        }
        return detail.toString();
    }

    /** The questions of the contact form [formId] (any form for 0): the group form's when [isGroup], by Position. */
    private static List<JsonObject> questions(ReplacementServer server, int formId, boolean isGroup) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : server.table("ContactQuestions")) {
            JsonObject q = e.getAsJsonObject();
            if ((formId == 0 || q.get("ContactFormId").getAsInt() == formId) && q.get("IsGroupField").getAsBoolean() == isGroup) list.add(q);
        }
        list.sort((a, b) -> Integer.compare(a.get("Position").getAsInt(), b.get("Position").getAsInt()));
        return list;
    }

    /** The title of the first required question of the form left unanswered in [answers], or null. */
    private static String missingRequired(ReplacementServer server, int formId, boolean isGroup, JsonObject answers) {
        for (JsonObject question : questions(server, formId, isGroup)) {
            if (question.get("Required").getAsBoolean() && text(answers, question.get("QuestionId").getAsString()).isEmpty()) {
                return question.get("QuestionTitle").getAsString();
            }
        }
        return null;
    }

    private static String answer(JsonObject row, JsonObject question) {
        return text(row.getAsJsonObject("Answers"), question.get("QuestionId").getAsString());
    }

    /** An answer as text: a list of answers joined by ", ". */
    private static String text(JsonObject answers, String questionId) {
        JsonElement value = answers == null ? null : answers.get(questionId);
        if (value == null || value.isJsonNull()) return "";
        if (value.isJsonArray()) {
            List<String> parts = new ArrayList<>();
            for (JsonElement part : value.getAsJsonArray()) if (!part.getAsString().trim().isEmpty()) parts.add(part.getAsString().trim());
            return String.join(", ", parts);
        }
        return value.getAsString().trim();
    }

    private static JsonObject answers(String json) {
        JsonElement parsed = JsonParser.parseString(json);
        return parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
    }

    /** The next free id of the contact book, shared by contacts and groups. */
    private static int nextId(ReplacementServer server) {
        int max = 0;
        for (String table : new String[]{"Contacts", "ContactGroups"}) {
            for (JsonElement e : server.table(table)) max = Math.max(max, e.getAsJsonObject().get("Id").getAsInt());
        }
        return max + 1;
    }

    private static List<Integer> ids(String text) {
        List<Integer> ids = new ArrayList<>();
        if (text == null) return ids;
        for (String part : text.split(",")) {
            if (!part.trim().isEmpty()) ids.add(Integer.parseInt(part.trim()));
        }
        return ids;
    }

    private static JsonArray list(JsonObject body, String key) {
        return body.has(key) && body.get(key).isJsonArray() ? body.getAsJsonArray(key) : new JsonArray();
    }

    /** A refused contact save: the app shows its Message. */
    private static JsonObject refusal(String message) {
        JsonObject answer = ReplacementServer.failure(message);
        answer.addProperty("Message", message);
        return answer;
    }
}
