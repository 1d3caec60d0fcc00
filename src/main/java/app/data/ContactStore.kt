/*
 * Reads and writes the app's SQLite tables through static functions on the companion object,
 * taking the database from TalvaTecApp each time it is used. Writes of lists run inside one
 * transaction and are upserted or inserted row by row. Reads turn cursor rows into the app's model
 * objects, and text columns often default to "" when null. Every SQLiteException is printed and
 * swallowed, so a failing call leaves a partial or empty result instead of throwing. Many public
 * names are aliases that pass their arguments straight on to a single implementation, so a change
 * to that implementation affects every alias.
 */
package app.data

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import androidx.activity.ActivityStore
import app.database.DatabaseQueries
import app.database.LocalStore
import app.util.AppConstants
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.talvatec.data.ActivityEstablishmentUser
import com.talvatec.data.ContactModel
import com.talvatec.data.ModelActionTemplate
import com.talvatec.data.ModelReqStatus
import com.talvatec.data.ModuleModel
import com.talvatec.data.ObjUpdateFormStatu
import com.talvatec.data.OutDataModel
import com.talvatec.data.QuestionModel
import com.talvatec.data.StatusListModel
import java.util.Calendar
import java.util.Date

/**
 * The local store over TalvaTecApp.database of what the screens keep between visits and use while
 * offline:
 * - contacts and groups (ContactDetails: one row per answered contact question, with the contact's
 *   name and when it was last used);
 * - the modules of each activity (Module) and the users of each establishment (EstablishmentUser);
 * - the statuses each establishment offers (EstablishmentStatus, created here on first use) and the
 *   action templates of an activity (ActionTemplate);
 * - the feedback rows shown while offline (FeedbackListIn), and the resolve statuses changed offline
 *   that wait for the next sync (OfflineFormResolveStatus);
 * - the establishment time offset (in minutes) applied to dates.
 *
 * With no database every write does nothing and every read gives an empty answer. Several callers
 * name the same operation differently; those names delegate to one implementation.
 * View models keep an instance of their own; everything else is reached through the class.
 */
class ContactStore {

    companion object {

        /**
         * Read again on every access and never cached, so a database set on TalvaTecApp later is
         * picked up by the next call. Null makes each caller return early.
         */
        private val db: SQLiteDatabase?
            get() = TalvaTecApp.database

        // ----- contacts and groups -----

        /**
         * Stores the contact [contactID]: one ContactDetails row per entry of [phoneNumbers] (its
         * answered contact questions), with the contact's name and last use. A contact whose entries
         * are all flagged deleted is removed.
         */
        @JvmStatic
        fun saveContact(
            phoneNumbers: ArrayList<QuestionModel>?,
            contactID: Int,
            lastUsedOn: String?,
            contactName: String?
        ) {
            // A null list changes nothing, not even a delete.
            val list = phoneNumbers ?: return
            // The isNotEmpty check is needed because all { } is true on an empty list. Without it,
            // an empty list would delete the contact. Example: 3 entries all flagged deleted lead
            // to deleteContact. 2 of 3 flagged go to writeDetails, which removes those 2 rows and
            // upserts the third.
            if (list.isNotEmpty() && list.all { it.isDeleted }) {
                // Removes every detail row with IsGroup 0 for this id, in one statement.
                deleteContact(contactID, 0)
            } else {
                // An empty list reaches here and only opens and commits an empty transaction.
                writeDetails(list, 0, contactID, lastUsedOn, contactName)
            }
        }

        /** Stores [contactInfo] as the details of [contactMasterId]; [isGroup] is 1 for a group. */
        @JvmStatic
        fun saveContact(contactInfo: ArrayList<QuestionModel>?, isGroup: Int, contactMasterId: Int) =
            saveContactInfo(contactInfo, isGroup, contactMasterId)

        /**
         * Same as saveContact. Whether the rows count as offline comes from each detail's
         * isOffline, not from this name.
         */
        @JvmStatic
        fun saveOfflineContact(
            contactInfo: ArrayList<QuestionModel>?,
            contactID: Int,
            lastUsedOn: String?,
            contactName: String?
        ) = saveContact(contactInfo, contactID, lastUsedOn, contactName)

        /**
         * Stores the group [contactID] with its details [groupContactDetail] (IsGroup = [isTemplate]);
         * a deleted group is removed with its member links.
         */
        @JvmStatic
        fun saveContactGroup(
            groupContactDetail: ArrayList<QuestionModel>?,
            isDeleted: Boolean,
            isTemplate: Int,
            contactID: Int,
            lastUsedOn: String?,
            contactName: String?
        ) {
            // Group details are removed with IsGroup equal to isTemplate, then the membership
            // links. deleteContact catches its own SQLiteException, so the GroupsContact delete
            // runs even when the first delete fails.
            if (isDeleted) {
                deleteContact(contactID, isTemplate)
                try {
                    db?.delete("GroupsContact", "GroupMasterId=?", arrayOf(contactID.toString()))
                } catch (e: SQLiteException) {
                    e.printStackTrace()
                }
                return
            }
            // When the group is not deleted but its details are null, nothing is written.
            writeDetails(groupContactDetail ?: return, isTemplate, contactID, lastUsedOn, contactName)
        }

        /**
         * Same as saveContactGroup.
         */
        @JvmStatic
        fun saveGroup(
            groupContactDetail: ArrayList<QuestionModel>?,
            isDeleted: Boolean,
            isTemplate: Int,
            contactID: Int,
            lastUsedOn: String?,
            contactName: String?
        ) = saveContactGroup(groupContactDetail, isDeleted, isTemplate, contactID, lastUsedOn, contactName)

        /**
         * Same as saveContactGroup.
         */
        @JvmStatic
        fun saveOfflineGroup(
            groupContactDetail: ArrayList<QuestionModel>?,
            isDeleted: Boolean,
            isTemplate: Int,
            contactID: Int,
            lastUsedOn: String?,
            contactName: String?
        ) = saveContactGroup(groupContactDetail, isDeleted, isTemplate, contactID, lastUsedOn, contactName)

        /**
         * Upserts the details [contactInfo] of [contactMasterId] (keyed by contact, question and
         * [isGroup]); the stored name and last use are kept.
         */
        @JvmStatic
        fun saveContactInfo(contactInfo: ArrayList<QuestionModel>?, isGroup: Int, contactMasterId: Int) {
            // Passing null name and last use makes writeDetails leave those columns out. An update
            // then keeps the stored values, and a newly inserted row has none.
            writeDetails(contactInfo ?: return, isGroup, contactMasterId, null, null)
        }

        /** Links the members [contacts] to the group [groupMasterId] and stores their details. */
        @JvmStatic
        fun insertGroupContacts(groupMasterId: Int, contacts: ArrayList<ContactModel>?) {
            // A null list does nothing. Linking and storing are done by
            // DatabaseQueries.saveGroupContacts.
            DatabaseQueries.saveGroupContacts(groupMasterId, contacts ?: return)
        }

        /**
         * Upserts one row per detail, keyed by ContactMasterId, QuestionId and IsGroup: it tries
         * an update first and inserts when no row matched. The whole list is one transaction. A
         * SQLiteException stops the loop before setTransactionSuccessful, so all writes of this
         * call are rolled back.
         */
        private fun writeDetails(
            list: ArrayList<QuestionModel>,
            isGroup: Int,
            contactMasterId: Int,
            lastUsedOn: String?,
            contactName: String?
        ) {
            val database = db ?: return
            database.beginTransaction()
            try {
                for (detail in list) {
                    // The delete and the update use the same where and args, so both reach exactly
                    // the rows of this key.
                    val where = "ContactMasterId=? and QuestionId=? and IsGroup=?"
                    val args = arrayOf(contactMasterId.toString(), detail.questionId.toString(), isGroup.toString())
                    // A detail flagged deleted is removed; the contact's other details stay.
                    if (detail.isDeleted) {
                        database.delete("ContactDetails", where, args)
                        continue
                    }
                    val cv = ContentValues()
                    cv.put("ContactMasterId", contactMasterId)
                    cv.put("IsGroup", isGroup)
                    // isOffline is stored per detail, so the rows of one contact can differ in it.
                    cv.put("IsOffline", detail.isOffline)
                    cv.put("SubContactId", detail.subContactId)
                    cv.put("Detail", detail.detail)
                    cv.put("IsDisplayInDetail", detail.isDisplayInDetail)
                    cv.put("IsDisplayInList", detail.isDisplayInList)
                    cv.put("QuestionId", detail.questionId)
                    cv.put("QuestionTitle", detail.questionTitle)
                    cv.put("ShortName", detail.shortName)
                    cv.put("QuestionTypeId", detail.questionTypeId)
                    cv.put("Url", detail.url)
                    cv.put("CaptureDate", detail.captureDate)
                    // A null value leaves the column out of cv. An update then keeps the stored
                    // value, as with saveContactInfo.
                    if (lastUsedOn != null) cv.put("LastUsedOn", lastUsedOn)
                    if (contactName != null) cv.put("ContactName", contactName)
                    // update returns the number of rows changed, and 0 means no row has this key
                    // yet. If several rows share the key, all of them are updated.
                    if (database.update("ContactDetails", cv, where, args) == 0) {
                        // IsDefault is written only on insert, so updates keep the IsDefault an
                        // existing row already has.
                        cv.put("IsDefault", 0)
                        database.insert("ContactDetails", null, cv)
                    }
                }
                database.setTransactionSuccessful()
            } catch (e: SQLiteException) {
                e.printStackTrace()
            } finally {
                // In finally, the transaction is closed even when another kind of exception leaves
                // the method.
                database.endTransaction()
            }
        }

        /**
         * Removes every detail row of the contact with that IsGroup. Errors are printed and the
         * call returns normally.
         */
        private fun deleteContact(contactMasterId: Int, isGroup: Int) {
            try {
                db?.delete(
                    "ContactDetails", "ContactMasterId=? and IsGroup=?",
                    arrayOf(contactMasterId.toString(), isGroup.toString())
                )
            } catch (e: SQLiteException) {
                e.printStackTrace()
            }
        }

        /** The stored detail rows of a contact, in stored order; [isOffline] null matches any. */
        private fun readDetails(contactMasterId: Int, isGroup: Boolean, isOffline: Int?): ArrayList<QuestionModel> {
            val list = ArrayList<QuestionModel>()
            // With no database the list comes back empty, which buildContact reads as a deleted
            // contact.
            val database = db ?: return list
            var query = "Select * from ContactDetails where ContactMasterId=? and IsGroup=?"
            // The Boolean is turned into the 1/0 stored in IsGroup. The args are bound in the same
            // order the ? marks appear in the query.
            val args = arrayListOf(contactMasterId.toString(), (if (isGroup) 1 else 0).toString())
            if (isOffline != null) {
                query += " and IsOffline=?"
                args.add(isOffline.toString())
            }
            try {
                // use closes the cursor even when a column lookup throws.
                database.rawQuery("$query order by Id", args.toTypedArray()).use { c ->
                    while (c.moveToNext()) {
                        val model = QuestionModel()
                        model.contactMasterId = contactMasterId
                        model.isGroup = c.getInt(c.getColumnIndexOrThrow("IsGroup"))
                        model.isOffline = c.getInt(c.getColumnIndexOrThrow("IsOffline"))
                        model.subContactId = c.getInt(c.getColumnIndexOrThrow("SubContactId"))
                        // Null text becomes "", so callers can test isNotEmpty without null
                        // checks.
                        model.detail = c.getString(c.getColumnIndexOrThrow("Detail")) ?: ""
                        // Flags are stored as integers, and any value above 0 counts as true.
                        model.isDisplayInDetail = c.getInt(c.getColumnIndexOrThrow("IsDisplayInDetail")) > 0
                        model.isDisplayInList = c.getInt(c.getColumnIndexOrThrow("IsDisplayInList")) > 0
                        model.questionId = c.getInt(c.getColumnIndexOrThrow("QuestionId"))
                        model.questionTitle = c.getString(c.getColumnIndexOrThrow("QuestionTitle")) ?: ""
                        model.shortName = c.getString(c.getColumnIndexOrThrow("ShortName")) ?: ""
                        model.questionTypeId = c.getInt(c.getColumnIndexOrThrow("QuestionTypeId"))
                        model.url = c.getString(c.getColumnIndexOrThrow("Url")) ?: ""
                        model.captureDate = c.getString(c.getColumnIndexOrThrow("CaptureDate")) ?: ""
                        list.add(model)
                    }
                }
            } catch (e: SQLiteException) {
                e.printStackTrace()
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
            return list
        }

        /**
         * Gives the first non-null, non-empty value of column among the contact's rows, or "". The
         * column name is put straight into the SQL, so only column names are passed here
         * (ContactName, LastUsedOn). With no order by, SQLite picks which row's value comes back
         * when the rows differ.
         */
        private fun storedText(contactMasterId: Int, isGroup: Boolean, column: String): String {
            val database = db ?: return ""
            try {
                database.rawQuery(
                    "Select $column from ContactDetails where ContactMasterId=? and IsGroup=? and $column is not null and $column != '' limit 1",
                    arrayOf(contactMasterId.toString(), (if (isGroup) 1 else 0).toString())
                ).use { c -> if (c.moveToFirst()) return c.getString(0) }
            } catch (e: SQLiteException) {
                e.printStackTrace()
            }
            return ""
        }

        /**
         * The name of the contact or group: the stored contact name, else the details shown in
         * lists. [isOffline] selects the rows of contacts created offline (OFFLINE_STATUS) or not (0).
         */
        @JvmStatic
        fun getName(contactMasterId: Int, isOffline: Int, isGroup: Boolean): String {
            // isOffline narrows only the detail rows used for the fallback. The stored-name lookup
            // below ignores it.
            val details = readDetails(contactMasterId, isGroup, isOffline)
            val name = storedText(contactMasterId, isGroup, "ContactName")
            if (name.isNotEmpty()) return name
            // Example: no stored name, and list-visible details "X", "" and "Y" give "X Y",
            // because the empty one is dropped.
            return details.filter { it.isDisplayInList && it.detail.isNotEmpty() }.joinToString(" ") { it.detail }
        }

        /** The details of the contact or group that are shown in its detail line, comma separated. */
        @JvmStatic
        fun getDetail(contactMasterId: Int, isGroup: Boolean): String =
            readDetails(contactMasterId, isGroup, null)
                .filter { it.isDisplayInDetail && it.detail.isNotEmpty() }
                .joinToString(", ") { it.detail }

        /**
         * Same as getName.
         */
        @JvmStatic
        fun getContactDisplay(contactMasterId: Int, isOffline: Int, isGroup: Boolean): String =
            getName(contactMasterId, isOffline, isGroup)

        /** The label of a default contact (its name), "" when it is not stored. */
        @JvmStatic
        fun getContactDetail(contactMasterId: Int, isGroup: Boolean): String {
            // Like getName, but the fallback uses every detail row, whatever its IsOffline.
            val name = storedText(contactMasterId, isGroup, "ContactName")
            if (name.isNotEmpty()) return name
            return readDetails(contactMasterId, isGroup, null)
                .filter { it.isDisplayInList && it.detail.isNotEmpty() }.joinToString(" ") { it.detail }
        }

        /** The contact or group ([isGroup] 1) as stored; isDeleted when nothing is stored for it. */
        @JvmStatic
        fun getContactById(isGroup: Int, contactMasterId: Int): ContactModel =
            buildContact(contactMasterId, isGroup != 0)

        /**
         * One read of the details drives isDeleted, isOffline, the info list and the detail line.
         * The name and last use take further queries, which makes building a contact several
         * queries long.
         */
        private fun buildContact(contactMasterId: Int, isGroup: Boolean): ContactModel {
            val details = readDetails(contactMasterId, isGroup, null)
            val model = ContactModel()
            model.id = contactMasterId
            model.ID = contactMasterId
            model.contactMasterId = contactMasterId
            model.isGroup = isGroup
            // A contact with no stored rows comes back as a model marked deleted, with its ids
            // set, never as null.
            model.isDeleted = details.isEmpty()
            // isOffline is taken from the first row by Id, and is 0 when there are no rows.
            model.isOffline = details.firstOrNull()?.isOffline ?: 0
            // Only one of the two lists is set. The other keeps the value ContactModel gives it by
            // default.
            if (isGroup) model.contactGroupInfo = details else model.contactInfo = details
            model.name = getContactDetail(contactMasterId, isGroup)
            model.detail = details.filter { it.isDisplayInDetail && it.detail.isNotEmpty() }
                .joinToString(", ") { it.detail }
            // An empty last use becomes null, so a contact that was never used has null here.
            model.lastUsedOn = storedText(contactMasterId, isGroup, "LastUsedOn").ifEmpty { null }
            return model
        }

        /**
         * One page (CONTACT_PAGE_SIZE, pages from 1; 0 for all) of the stored contacts and groups
         * whose name or details contain [searchKey]. The recent screen lists only contacts used
         * before, most recent first; the others list by name.
         */
        private fun listContacts(recent: Boolean, page: Int, searchKey: String?): ArrayList<ContactModel> {
            val contacts = ArrayList<ContactModel>()
            val database = db ?: return contacts
            val args = ArrayList<String>()
            // Rows with ContactMasterId 0 or QuestionId -1 are never listed.
            var where = "ContactMasterId != 0 and QuestionId != -1"
            // A contact counts as recent when any one of its rows has a non-empty LastUsedOn,
            // because the group by below gathers only the matching rows.
            if (recent) where += " and LastUsedOn is not null and LastUsedOn != ''"
            // A null or blank key applies no filter. Otherwise the trimmed key is bound twice as
            // %key% and matched against the name or the detail of any row. SQLite's LIKE ignores
            // the case of ASCII letters.
            if (!searchKey.isNullOrBlank()) {
                where += " and (ContactName like ? or Detail like ?)"
                args.add("%" + searchKey.trim() + "%")
                args.add("%" + searchKey.trim() + "%")
            }
            // The group by gives one result row per contact or group. A contact and a group with
            // the same id are listed separately. max() picks the greatest stored name and last
            // use, compared as text, and these drive the ordering.
            var query = "Select ContactMasterId, IsGroup, max(ContactName) as Name, max(LastUsedOn) as Used" +
                    " from ContactDetails where " + where + " group by ContactMasterId, IsGroup" +
                    if (recent) " order by Used desc" else " order by Name collate nocase"
            // Page 0 or below returns every match. Example with a page size of 20: page 3 binds
            // limit 20 offset 40.
            if (page > 0) {
                query += " limit ? offset ?"
                args.add(AppConstants.CONTACT_PAGE_SIZE.toString())
                args.add(((page - 1) * AppConstants.CONTACT_PAGE_SIZE).toString())
            }
            try {
                // Each listed id is rebuilt through buildContact, so the models carry their full
                // details.
                database.rawQuery(query, args.toTypedArray()).use { c ->
                    while (c.moveToNext()) contacts.add(buildContact(c.getInt(0), c.getInt(1) > 0))
                }
            } catch (e: SQLiteException) {
                e.printStackTrace()
            }
            return contacts
        }

        /**
         * Only RecentContactScreen selects the recent list. Any other ScreenKind lists all
         * contacts by name.
         */
        @JvmStatic
        fun loadContacts(screen: AppConstants.ScreenKind, page: Int, searchKey: String?): ArrayList<ContactModel> =
            listContacts(screen == AppConstants.ScreenKind.RecentContactScreen, page, searchKey)

        /**
         * The same rule, for callers holding a ScreenType.
         */
        @JvmStatic
        fun getContactList(screen: AppConstants.ScreenType, page: Int, searchKey: String?): ArrayList<ContactModel> =
            listContacts(screen == AppConstants.ScreenType.RecentContactScreen, page, searchKey)

        /** The e-mail addresses (e-mail questions) stored for the contact [contactMasterId]. */
        @JvmStatic
        fun getContactEmails(contactMasterId: String?): ArrayList<String?> {
            // Only contact rows (IsGroup 0) whose question type is e-mail are read, in no set
            // order. A stored null Detail gives a null entry.
            val emails = ArrayList<String?>()
            val database = db ?: return emails
            // A null or empty id gives an empty list without a query.
            if (contactMasterId.isNullOrEmpty()) return emails
            try {
                database.rawQuery(
                    "Select Detail from ContactDetails where ContactMasterId=? and IsGroup=0 and QuestionTypeId=?",
                    arrayOf(contactMasterId, AppConstants.QUESTION_TYPE_EMAIL.toString())
                ).use { c -> while (c.moveToNext()) emails.add(c.getString(0)) }
            } catch (e: SQLiteException) {
                e.printStackTrace()
            }
            return emails
        }

        /**
         * This name and all the e-mail names below end in the String version, so they return the
         * same list for the same id.
         */
        @JvmStatic
        fun getContactEmails(contactMasterId: Int): ArrayList<String?> = getContactEmails(contactMasterId.toString())

        @JvmStatic
        fun getEmailsByContact(contactMasterId: Int): ArrayList<String?> = getContactEmails(contactMasterId)

        @JvmStatic
        fun getEmailsByMasterId(contactMasterId: Int): ArrayList<String?> = getContactEmails(contactMasterId)

        @JvmStatic
        fun getEmailIds(contactMasterId: Int): ArrayList<String?> = getContactEmails(contactMasterId)

        @JvmStatic
        fun getEmailsForContact(contactMasterId: Int): ArrayList<String?> = getContactEmails(contactMasterId)

        /**
         * The String overload for callers that keep the id as text.
         */
        @JvmStatic
        fun getEmailsForContact(contactMasterId: String?): ArrayList<String?> = getContactEmails(contactMasterId)

        // ----- modules and establishment users -----

        /** The module [moduleId] of [activityId]; an empty (not deleted) model when none is stored. */
        @JvmStatic
        fun getModule(moduleId: Int, activityId: Int): ModuleModel =
            readModules("ModuleId=? and ActivityId=?", arrayOf(moduleId.toString(), activityId.toString()))
                .firstOrNull() ?: ModuleModel()

        /**
         * Same as getModule.
         */
        @JvmStatic
        fun getModuleById(moduleId: Int, activityId: Int): ModuleModel = getModule(moduleId, activityId)

        /** The modules of [activityId] that are not deleted; empty when none were downloaded. */
        @JvmStatic
        fun getModules(activityId: Int): ArrayList<ModuleModel> =
            readModules("ActivityId=? and (IsDeleted is null or IsDeleted=0)", arrayOf(activityId.toString()))

        /**
         * Same as getModules.
         */
        @JvmStatic
        fun getModulesByActivity(activityId: Int): ArrayList<ModuleModel> = getModules(activityId)

        /**
         * Callers in this class pass the where text with ? marks and bound args. getModule also
         * finds deleted modules, while getModules leaves them out. Example: a module with
         * IsDeleted 1 comes back from getModule with isDeleted true.
         */
        private fun readModules(where: String, args: Array<String>): ArrayList<ModuleModel> {
            val modules = ArrayList<ModuleModel>()
            val database = db ?: return modules
            try {
                database.rawQuery("Select * from Module where $where", args).use { c ->
                    while (c.moveToNext()) {
                        val module = ModuleModel()
                        module.moduleId = c.getInt(c.getColumnIndexOrThrow("ModuleId"))
                        module.moduleName = c.getString(c.getColumnIndexOrThrow("ModuleName")) ?: ""
                        module.moduleDisplayName = c.getString(c.getColumnIndexOrThrow("ModuleDisplayName")) ?: ""
                        module.createdOn = c.getString(c.getColumnIndexOrThrow("CreatedOn")) ?: ""
                        module.updatedOn = c.getString(c.getColumnIndexOrThrow("UpdatedOn")) ?: ""
                        module.activityId = c.getInt(c.getColumnIndexOrThrow("ActivityId"))
                        module.isDeleted = c.getInt(c.getColumnIndexOrThrow("IsDeleted")) > 0
                        modules.add(module)
                    }
                }
            } catch (e: SQLiteException) {
                e.printStackTrace()
            }
            return modules
        }

        /** The users of the establishment [establishmentId]. */
        @JvmStatic
        fun getUsers(establishmentId: Int): ArrayList<ActivityEstablishmentUser> {
            // Rows come back in no set order. Unlike the other readers, the text fields here are
            // not defaulted and may be null.
            val users = ArrayList<ActivityEstablishmentUser>()
            val database = db ?: return users
            try {
                database.rawQuery(
                    "Select * from EstablishmentUser where EstablishmentId=?",
                    arrayOf(establishmentId.toString())
                ).use { c ->
                    while (c.moveToNext()) {
                        val user = ActivityEstablishmentUser()
                        user.id = c.getInt(c.getColumnIndexOrThrow("Id"))
                        user.establishmentId = c.getInt(c.getColumnIndexOrThrow("EstablishmentId"))
                        user.establishmentType = c.getString(c.getColumnIndexOrThrow("EstablishmentType"))
                        user.name = c.getString(c.getColumnIndexOrThrow("Name"))
                        user.supplierId = c.getInt(c.getColumnIndexOrThrow("SupplierId"))
                        user.supplierName = c.getString(c.getColumnIndexOrThrow("SupplierName"))
                        user.userId = c.getInt(c.getColumnIndexOrThrow("UserId"))
                        user.userName = c.getString(c.getColumnIndexOrThrow("UserName"))
                        // Any stored value above 0 makes the user an area manager.
                        user.isAreaManager = c.getInt(c.getColumnIndexOrThrow("IsAreaManager")) > 0
                        users.add(user)
                    }
                }
            } catch (e: SQLiteException) {
                e.printStackTrace()
            }
            return users
        }

        // ----- statuses of the establishments -----

        private var statusTableOf: SQLiteDatabase? = null

        /** The statuses table is not part of the bundled database; it is created on first use. */
        private fun statusDb(): SQLiteDatabase? {
            val database = db ?: return null
            // statusTableOf records which database object has already run the CREATE TABLE. It is
            // compared by identity, so a new database object runs it once more. IF NOT EXISTS
            // makes repeating it harmless.
            if (statusTableOf !== database) {
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS EstablishmentStatus (Id INTEGER PRIMARY KEY AUTOINCREMENT," +
                            " ActivityId INTEGER, EstablishmentId INTEGER, StatusId INTEGER, StatusName TEXT," +
                            " StatusImage TEXT, DefaultStartStatus INTEGER, DefaultEndStatus INTEGER," +
                            " IsActive INTEGER, IsEnable INTEGER)"
                )
                // Set only after execSQL returned, so a failed create is tried again on the next
                // call.
                statusTableOf = database
            }
            return database
        }

        /** Forgets the statuses stored for the establishments of [activityId]. */
        @JvmStatic
        fun clearStatusIcons(activityId: Int) {
            try {
                // saveStatusIcons only inserts, so callers clear an activity's statuses before
                // saving them again, or else the rows are stored twice.
                statusDb()?.delete("EstablishmentStatus", "ActivityId=?", arrayOf(activityId.toString()))
            } catch (e: SQLiteException) {
                e.printStackTrace()
            }
        }

        /**
         * Same as clearStatusIcons.
         */
        @JvmStatic
        fun deleteEstablishmentStatusIcons(activityId: Int) = clearStatusIcons(activityId)

        /** Stores the statuses [statuses] (each names its establishment) for [activityId]. */
        @JvmStatic
        fun saveStatusIcons(activityId: Int, statuses: ArrayList<StatusListModel>?) {
            // Goes through statusDb, so the table exists before the first insert.
            val database = statusDb() ?: return
            database.beginTransaction()
            try {
                // A null list commits an empty transaction.
                for (status in statuses ?: arrayListOf()) {
                    val cv = ContentValues()
                    cv.put("ActivityId", activityId)
                    cv.put("EstablishmentId", status.EstablishmentId)
                    cv.put("StatusId", status.statusId)
                    cv.put("StatusName", status.statusName)
                    cv.put("StatusImage", status.statusImage)
                    cv.put("DefaultStartStatus", status.defaultStartStatus)
                    cv.put("DefaultEndStatus", status.defaultEndStatus)
                    cv.put("IsActive", status.IsActive)
                    cv.put("IsEnable", status.isEnable)
                    // Plain insert: the table has no unique key besides Id, so each call adds
                    // rows.
                    database.insert("EstablishmentStatus", null, cv)
                }
                database.setTransactionSuccessful()
            } catch (e: SQLiteException) {
                e.printStackTrace()
            } finally {
                database.endTransaction()
            }
        }

        /**
         * Same as saveStatusIcons.
         */
        @JvmStatic
        fun saveEstablishmentStatusIcons(activityId: Int, statuses: ArrayList<StatusListModel>?) =
            saveStatusIcons(activityId, statuses)

        /** The statuses the establishment [establishmentId] offers, in stored order. */
        @JvmStatic
        fun getStatusList(establishmentId: Int): ArrayList<StatusListModel> {
            val statuses = ArrayList<StatusListModel>()
            try {
                // statusDb is called inside the try, so a SQLiteException while the table is
                // created also ends in the empty list.
                val database = statusDb() ?: return statuses
                database.rawQuery(
                    "Select * from EstablishmentStatus where EstablishmentId=? order by Id",
                    arrayOf(establishmentId.toString())
                ).use { c ->
                    while (c.moveToNext()) {
                        val status = StatusListModel()
                        status.id = c.getInt(c.getColumnIndexOrThrow("Id"))
                        // Taken from the argument, not the column. The where clause makes both the
                        // same.
                        status.EstablishmentId = establishmentId
                        status.statusId = c.getInt(c.getColumnIndexOrThrow("StatusId"))
                        status.statusName = c.getString(c.getColumnIndexOrThrow("StatusName")) ?: ""
                        status.statusImage = c.getString(c.getColumnIndexOrThrow("StatusImage")) ?: ""
                        // Flags stored as integers count as true above 0.
                        status.defaultStartStatus = c.getInt(c.getColumnIndexOrThrow("DefaultStartStatus")) > 0
                        status.defaultEndStatus = c.getInt(c.getColumnIndexOrThrow("DefaultEndStatus")) > 0
                        status.IsActive = c.getInt(c.getColumnIndexOrThrow("IsActive")) > 0
                        status.isEnable = c.getInt(c.getColumnIndexOrThrow("IsEnable")) > 0
                        statuses.add(status)
                    }
                }
            } catch (e: SQLiteException) {
                e.printStackTrace()
            }
            return statuses
        }

        /**
         * Same as getStatusList.
         */
        @JvmStatic
        fun getStatusesByEstablishment(establishmentId: Int): ArrayList<StatusListModel> = getStatusList(establishmentId)

        /**
         * Same as getStatusList and returns statuses as it does.
         */
        @JvmStatic
        fun getContactsByEstablishment(establishmentId: Int): ArrayList<StatusListModel> = getStatusList(establishmentId)

        // ----- action templates -----

        /** Forgets the action templates of [activityId]. */
        @JvmStatic
        fun clearActionTemplate(activityId: Int) {
            // Removes every template of the activity. Errors are printed and ignored.
            try {
                db?.delete("ActionTemplate", "ActivityId=?", arrayOf(activityId.toString()))
            } catch (e: SQLiteException) {
                e.printStackTrace()
            }
        }

        /**
         * Same as clearActionTemplate.
         */
        @JvmStatic
        fun clearActionTemplates(activityId: Int) = clearActionTemplate(activityId)

        /** Stores the action templates [templates] of [activityId]. */
        @JvmStatic
        fun saveActionTemplate(activityId: Int, templates: ArrayList<ModelActionTemplate>?) {
            // Insert only, like saveStatusIcons: clearActionTemplate must run first, or else the
            // templates are stored twice. A null list commits an empty transaction.
            val database = db ?: return
            database.beginTransaction()
            try {
                for (template in templates ?: arrayListOf()) {
                    val cv = ContentValues()
                    cv.put("ActivityId", activityId)
                    cv.put("TemplateID", template.id)
                    cv.put("TemplateText", template.templateText)
                    cv.put("CreatedOn", template.createdOn)
                    cv.put("UpdatedOn", template.updatedOn)
                    database.insert("ActionTemplate", null, cv)
                }
                database.setTransactionSuccessful()
            } catch (e: SQLiteException) {
                e.printStackTrace()
            } finally {
                database.endTransaction()
            }
        }

        /**
         * Same as saveActionTemplate.
         */
        @JvmStatic
        fun saveActionTemplates(activityId: Int, templates: ArrayList<ModelActionTemplate>?) =
            saveActionTemplate(activityId, templates)

        // ----- feedback rows kept for offline use -----

        /** Stores the feedback row [model] (FeedbackListIn, keyed by ReportId). */
        @JvmStatic
        fun saveOutData(model: OutDataModel) = LocalStore.saveOutDataList(arrayListOf(model))

        /**
         * Updating and saving are the same call, because storing is done by
         * LocalStore.saveOutDataList.
         */
        @JvmStatic
        fun updateOutData(model: OutDataModel) = saveOutData(model)

        /**
         * A null list does nothing.
         */
        @JvmStatic
        fun updateOutDataList(list: ArrayList<OutDataModel>?) {
            LocalStore.saveOutDataList(list ?: return)
        }

        /** Keeps the rows of a fetched feedback page so that they can be shown offline. */
        @JvmStatic
        fun saveAdvanceRows(list: ArrayList<OutDataModel>?) {
            // A null list does nothing. Storing is done by LocalStore.saveOutDataList.
            LocalStore.saveOutDataList(list ?: return)
        }

        /**
         * condition picks the filter: "unresolved", "resolved", or any other text (callers pass
         * "all") for no status filter.
         */
        private fun readOutData(activityId: Int, condition: String): ArrayList<OutDataModel> {
            val rows = ArrayList<OutDataModel>()
            val database = db ?: return rows
            // The two statuses are bound as arguments, once for each ? of the chosen clause.
            val unresolved = arrayOf(AppConstants.ANSWER_STATUS_OPEN, AppConstants.ANSWER_STATUS_UNRESOLVED)
            val args = arrayListOf(activityId.toString())
            var query = "Select * from FeedbackListIn where ActivityId=?"
            when (condition) {
                "unresolved" -> {
                    query += " and AnswerStatus in (?, ?)"
                    args.addAll(unresolved)
                }
                "resolved" -> {
                    // The explicit is null is needed: in SQL, NULL not in (...) is not true, so
                    // rows without a status would otherwise appear in neither list.
                    query += " and (AnswerStatus is null or AnswerStatus not in (?, ?))"
                    args.addAll(unresolved)
                }
            }
            try {
                // Each row is turned into a model by LocalStore.readOutDataModel. The
                // IllegalArgumentException catch below keeps the rows converted before a failure.
                database.rawQuery(query, args.toTypedArray()).use { c ->
                    while (c.moveToNext()) rows.add(LocalStore.readOutDataModel(c))
                }
            } catch (e: SQLiteException) {
                e.printStackTrace()
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
            return rows
        }

        /** The stored feedback rows of [activityId]. */
        @JvmStatic
        fun getOfflineForms(activityId: Int): ArrayList<OutDataModel> = readOutData(activityId, "all")

        /** The stored feedback rows of [activityId] that are unresolved (Open or Unresolved). */
        @JvmStatic
        fun getUnresolvedList(activityId: Int): ArrayList<OutDataModel> = readOutData(activityId, "unresolved")

        /**
         * Same as getUnresolvedList.
         */
        @JvmStatic
        fun getUnresolvedOfflineForms(activityId: Int): ArrayList<OutDataModel> = getUnresolvedList(activityId)

        /** The stored feedback rows of [activityId] that are resolved. */
        @JvmStatic
        fun getResolvedList(activityId: Int): ArrayList<OutDataModel> = readOutData(activityId, "resolved")

        // ----- statuses changed offline -----

        /**
         * Queues the resolve status [status] of a report of [activityId] for the next sync; a
         * newer change of the same report replaces the queued one. IsOffline 1 (the report itself
         * is still an offline capture) is kept as IsOnline 0.
         */
        @JvmStatic
        fun saveStatus(status: ObjUpdateFormStatu, activityId: Int) {
            // Replaces any queued entry with the same activity, report and IsOut by deleting and
            // then inserting. The two steps are separate statements.
            val database = db ?: return
            try {
                // IsOut is bound as 1/0 as it is stored, so an in report and an out report with
                // the same id are queued separately.
                database.delete(
                    "OfflineFormResolveStatus", "ActivityId=? and ReportId=? and IsOut=?",
                    arrayOf(activityId.toString(), status.ReportId.toString(), (if (status.IsOut) 1 else 0).toString())
                )
                val cv = ContentValues()
                cv.put("ResolveStatus", status.Status)
                cv.put("ActivityId", activityId)
                cv.put("ReportId", status.ReportId)
                cv.put("IsOut", status.IsOut)
                // Example: IsOffline 0 stores IsOnline 1, and IsOffline 1 or any other value
                // stores IsOnline 0.
                cv.put("IsOnline", if (status.IsOffline == 0) 1 else 0)
                cv.put("ResolveStatusChangeTime", status.ResolveStatusChangeTime)
                database.insert("OfflineFormResolveStatus", null, cv)
            } catch (e: SQLiteException) {
                e.printStackTrace()
            }
        }

        /**
         * The queued resolve statuses; [activityId] and [reportId] narrow the list when not 0.
         */
        @JvmStatic
        fun getUpdateFormStatuses(activityId: Int, reportId: Int): ArrayList<ObjUpdateFormStatu> {
            // Both ids 0 give every queued status, ordered by Id.
            val statuses = ArrayList<ObjUpdateFormStatu>()
            val database = db ?: return statuses
            val conditions = ArrayList<String>()
            val args = ArrayList<String>()
            if (activityId != 0) {
                conditions.add("ActivityId=?")
                args.add(activityId.toString())
            }
            if (reportId != 0) {
                conditions.add("ReportId=?")
                args.add(reportId.toString())
            }
            val where = if (conditions.isEmpty()) "" else " where " + conditions.joinToString(" and ")
            try {
                database.rawQuery("Select * from OfflineFormResolveStatus$where order by Id", args.toTypedArray()).use { c ->
                    while (c.moveToNext()) {
                        val status = ObjUpdateFormStatu()
                        status.IsOut = c.getInt(c.getColumnIndexOrThrow("IsOut")) > 0
                        status.ReportId = c.getInt(c.getColumnIndexOrThrow("ReportId"))
                        status.Status = c.getString(c.getColumnIndexOrThrow("ResolveStatus")) ?: ""
                        // The reverse of the mapping in saveStatus, so any stored IsOffline other
                        // than 0 comes back as 1.
                        status.IsOffline = if (c.getInt(c.getColumnIndexOrThrow("IsOnline")) > 0) 0 else 1
                        status.ResolveStatusChangeTime =
                            c.getString(c.getColumnIndexOrThrow("ResolveStatusChangeTime")) ?: ""
                        statuses.add(status)
                    }
                }
            } catch (e: SQLiteException) {
                e.printStackTrace()
            }
            return statuses
        }

        /**
         * Same as getUpdateFormStatuses.
         */
        @JvmStatic
        fun getOfflineResolveStatuses(activityId: Int, reportId: Int): ArrayList<ObjUpdateFormStatu> =
            getUpdateFormStatuses(activityId, reportId)

        /**
         * Same as getUpdateFormStatuses.
         */
        @JvmStatic
        fun getPendingPhoneBook(activityId: Int, reportId: Int): ArrayList<ObjUpdateFormStatu> =
            getUpdateFormStatuses(activityId, reportId)

        /** Drops the queued resolve status of [reportId] in [activityId] once the server has it. */
        @JvmStatic
        fun updateResolveStatus(activityId: Int, reportId: Int) {
            // The delete ignores IsOut, so both the in and the out entry of the report are
            // removed.
            try {
                db?.delete(
                    "OfflineFormResolveStatus", "ActivityId=? and ReportId=?",
                    arrayOf(activityId.toString(), reportId.toString())
                )
            } catch (e: SQLiteException) {
                e.printStackTrace()
            }
        }

        /** The status changes (OfflineStatusSync) of [reportId] in [activityId] not yet sent. */
        @JvmStatic
        fun getOfflineStatuses(activityId: Int, reportId: Int): ArrayList<ModelReqStatus>? = ActivityStore.getOfflineStatuses(activityId, reportId)

        // ----- establishment time offset -----

        /** [date] moved by [offsetMinutes], the time offset an establishment is stored with. */
        @JvmStatic
        fun shiftTime(date: Date, offsetMinutes: Int): Date {
            // Calendar uses the device's default time zone. The Date passed in is not changed,
            // because calendar.time gives a new Date.
            val calendar = Calendar.getInstance()
            calendar.time = date
            // A negative offset moves the date back. Calendar carries the change over days.
            // Example: 23:30 plus 45 gives 00:15 of the next day.
            calendar.add(Calendar.MINUTE, offsetMinutes)
            return calendar.time
        }

        /**
         * Same as shiftTime.
         */
        @JvmStatic
        fun shiftDate(date: Date, offsetMinutes: Int): Date = shiftTime(date, offsetMinutes)

        /**
         * Same as shiftTime.
         */
        @JvmStatic
        fun addOffset(date: Date, offsetMinutes: Int): Date = shiftTime(date, offsetMinutes)

        /**
         * Same as shiftTime: the value is added as minutes.
         */
        @JvmStatic
        fun addDays(date: Date, offsetMinutes: Int): Date = shiftTime(date, offsetMinutes)

        /**
         * Same as shiftTime.
         */
        @JvmStatic
        fun applyTimeOffset(date: Date, offsetMinutes: Int): Date = shiftTime(date, offsetMinutes)
    }
}
