/*
 * Sets up the Android application process: it installs multidex, a font-injecting view inflation
 * pipeline, the network client and loading-dialog singleton, then prepares the bundled SQLite
 * database and brings its schema up to date. onCreate copies and opens the database through
 * DatabaseHelper and stores the handle in the companion object, where DatabaseAccess and other
 * code read it. The schema steps only run once that handle exists, and each one is guarded so
 * relaunching the app never repeats a change. A crash handler is installed before the schema work;
 * it appends stack traces to a text file and then passes the crash on to the handler it replaced.
 */
package com.app.magnitudegoldkotlin

import android.app.Application
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import app.database.DatabaseHelper
import app.network.AuthApiClient
import app.util.AppUtils
import app.util.AppUtils.isTableQueryValid
import app.util.AppUtils.tableExists
import app.util.LoadingDialogManager
import io.github.inflationx.viewpump.ViewPump as FeedbackOutAdapter
import com.google.firebase.analytics.FirebaseAnalytics
import com.talvatec.mia.R
import androidx.multidex.MultiDex
import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.io.PrintWriter
import java.io.StringWriter
import java.lang.Thread.UncaughtExceptionHandler
import java.sql.Date
import java.text.SimpleDateFormat
import java.util.Locale

class TalvaTecApp : Application() {
    var firebaseAnalytics: FirebaseAnalytics? = null
    /**
     * Assigned at the start of onCreate; ErrorReporter reads it when a crash happens, so it must
     * be set before any crash can reach that handler.
     */
    lateinit var mContext: Context
    override fun onCreate() {
        super.onCreate()
        mContext = applicationContext
        // The ViewPump pipeline is set up before any activity inflates views, so the Calligraphy
        // interceptor can apply the default font from the string resource, or the font named by a
        // view's fontPath attribute.
        FeedbackOutAdapter.init(
            FeedbackOutAdapter.builder()
                .addInterceptor(
                    CalligraphyInterceptor(
                        CalligraphyConfig.Builder()
                            .setDefaultFontPath(getString(R.string.font_seg_ui))
                            .setFontAttrId(R.attr.fontPath)
                            .build()
                    )
                )
                .build()
        )
        AuthApiClient.Initializer.init(this)
        // Keeps an existing LoadingDialogManager instance and only creates one when none has been
        // registered yet.
        if (LoadingDialogManager.getInstance() == null) LoadingDialogManager.setInstance(
            LoadingDialogManager()
        )
        // helper is assigned outside the try block, so the lateinit property is set even when
        // copying or opening fails.
        helper = DatabaseHelper(this)
        // If copying or opening throws IOException, database stays null. The schema steps below
        // are then skipped.
        try {
            // The copy must come first because openDatabase opens the file that copyDatabase
            // places.
            helper.copyDatabase()
            database = helper.openDatabase()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        //Crash detection
        Thread.setDefaultUncaughtExceptionHandler(ErrorReporter(mContext.getExternalFilesDir(null)?.absolutePath))

        // Both folder helpers run before the schema work and whether or not the database opened.
        AppUtils.createAppFolder(mContext)
        AppUtils.createFolder(mContext)

        // Schema upgrades: add any missing columns, tables and indexes
        val db: SQLiteDatabase? = database
        // db is a local val, so every later step sees the same handle even if the companion
        // property changes meanwhile.
        if (db == null) return
        // Every ALTER below follows one pattern: the column is added only when the check reports
        // it missing. SQLite rejects adding a column that already exists with a duplicate-column
        // error, execSQL would throw it, and onCreate would abort. The guard makes each step run
        // once per install and be skipped on every later launch.
        if (!isTableQueryValid("OfflineCaptureDetails", "IsDefaultDisplay")) {
            db!!.execSQL(
                "Alter table OfflineCaptureDetails  ADD COLUMN IsDefaultDisplay INTEGER "
            )
        }
        if (!isTableQueryValid("FeedbackBgUpdate", "StatusId")) {
            db!!.execSQL(
                "Alter table FeedbackBgUpdate  ADD COLUMN StatusId INTEGER "
            )
        }
        if (!isTableQueryValid("FeedbackBgUpdate", "StatusChangeTime")) {
            db!!.execSQL(
                "Alter table FeedbackBgUpdate  ADD COLUMN StatusChangeTime VARCHAR  "
            )
        }

        if (!isTableQueryValid("OfflineCaptureDetails", "isDefaultRepetitiveBoxDisplay")) {
            db!!.execSQL(
                "Alter table OfflineCaptureDetails  ADD COLUMN isDefaultRepetitiveBoxDisplay INTEGER "
            )
        }

        //AllowUpdateContact added in UserInfo
        if (!isTableQueryValid("UserInfo", "AllowUpdateContact")) {
            db!!.execSQL(
                "Alter table UserInfo  ADD COLUMN AllowUpdateContact INTEGER "
            )
        }

        if (!isTableQueryValid("Mobilist", "ContactData")) {
            db!!.execSQL(
                "Alter table Mobilist  ADD COLUMN ContactData VARCHAR  "
            )
        }

        if (!isTableQueryValid("FeedbackListOut", "ContactData")) {
            db!!.execSQL(
                "Alter table FeedbackListOut  ADD COLUMN ContactData VARCHAR  "
            )
        }
        if (!isTableQueryValid("FeedbackListIn", "ContactData")) {
            db!!.execSQL(
                "Alter table FeedbackListIn  ADD COLUMN ContactData VARCHAR  "
            )
        }
        if (!isTableQueryValid("AlertEstablishmentUser", "UserFlag")) {
            db!!.execSQL(
                "Alter table AlertEstablishmentUser  ADD COLUMN UserFlag INTEGER  "
            )
        }
        if (!isTableQueryValid("ContactDetails", "LastUsedOn")) {
            db!!.execSQL(
                "Alter table ContactDetails ADD COLUMN LastUsedOn TEXT "
            )
        }
        // CREATE TABLE has no IF NOT EXISTS, so the tableExists guard is what stops a second
        // launch from failing. AUTOINCREMENT makes SQLite hand out ever-increasing Id values that
        // are never reused after rows are deleted.
        if (!tableExists(db, "OfflineFormResolveStatus")) {
            db!!.execSQL(
                """CREATE TABLE "OfflineFormResolveStatus" (
	"ResolveStatus"	TEXT,
	"ActivityId"	INTEGER,
	"ReportId"	INTEGER,
	"IsOut"	INTEGER,
	"IsOnline"	INTEGER,
	"ResolveStatusChangeTime"	TEXT,
	"Id"	INTEGER,
	PRIMARY KEY("Id" AUTOINCREMENT)
)"""
            )
        }
        // The three FormQuestion columns for single-select and arithmetic questions are added
        // independently, so a database that already has some of them receives only the missing
        // ones.
        if (!isTableQueryValid("FormQuestion", "IsSingleSelect")) {
            db!!.execSQL(
                "Alter table FormQuestion  ADD COLUMN IsSingleSelect INTEGER "
            )
        }
        if (!isTableQueryValid("FormQuestion", "isAllowArithmeticOperation")) {
            db!!.execSQL(
                "Alter table FormQuestion  ADD COLUMN isAllowArithmeticOperation INTEGER "
            )
        }
        if (!isTableQueryValid("FormQuestion", "ArithmeticFormula")) {
            db!!.execSQL(
                "Alter table FormQuestion  ADD COLUMN ArithmeticFormula TEXT "
            )
        }
        // Whether an ID-number question is checked by the server (IsSAIdVerification).
        if (!isTableQueryValid("FormQuestion", "IsSAIdVerification")) {
            db!!.execSQL(
                "Alter table FormQuestion  ADD COLUMN IsSAIdVerification INTEGER "
            )
        }

        if (!isTableQueryValid("FormQuestion", "IsRepetitiveGroupId")) {
            db!!.execSQL(
                "Alter table FormQuestion  ADD COLUMN IsRepetitiveGroupId INTEGER "
            )
        }

        if (!isTableQueryValid("Establishment", "IsInitiatorAsRespondent")) {
            db!!.execSQL(
                "Alter table Establishment  ADD COLUMN IsInitiatorAsRespondent INTEGER "
            )
        }

        if (!isTableQueryValid("Mobilist", "InMobiDisplay")) {
            db!!.execSQL(
                "Alter table Mobilist  ADD COLUMN InMobiDisplay INTEGER "
            )
        }

        if (!isTableQueryValid("FormQuestion", "IsMobi")) {
            db!!.execSQL(
                "Alter table FormQuestion  ADD COLUMN IsMobi INTEGER "
            )
        }

        // The column name StatusInital is spelled as shown; any query that reads it must use that
        // exact spelling.
        if (!isTableQueryValid("OfflineCapture", "StatusInital")) {
            db!!.execSQL(
                "Alter table OfflineCapture  ADD COLUMN StatusInital VARCHAR "
            )
        }

        if (!isTableQueryValid("FormQuestion", "ActivityID")) {
            db!!.execSQL(
                "Alter table FormQuestion  ADD COLUMN ActivityID VARCHAR "
            )
        }

        if (!isTableQueryValid("OptionOfQuestion", "ActivityID")) {
            db!!.execSQL(
                "Alter table OptionOfQuestion  ADD COLUMN ActivityID VARCHAR "
            )
        }
        if (!isTableQueryValid("OptionOfQuestion", "IsMobi")) {
            db!!.execSQL(
                "Alter table OptionOfQuestion  ADD COLUMN IsMobi INTEGER "
            )
        }

        if (!isTableQueryValid("FeedbackListOut", "StatusInital")) {
            db!!.execSQL(
                "Alter table FeedbackListOut  ADD COLUMN StatusInital INTEGER "
            )
        }
        if (!isTableQueryValid("FormQuestion", "PiValue")) {
            db!!.execSQL(
                "Alter table FormQuestion  ADD COLUMN PiValue INTEGER "
            )
        }
        // SQLite gives rows that existed before the ALTER the column default, so every capture
        // saved before this upgrade reads IsDraftMode = 1.
        if (!isTableQueryValid("OfflineCapture", "IsDraftMode")) {
            db!!.execSQL(
                "Alter table OfflineCapture  ADD COLUMN IsDraftMode INTEGER DEFAULT 1 "
            )
        }

        // Existing OfflineCapture rows read an empty string here rather than NULL, because the
        // column is added with a default.
        if (!isTableQueryValid("OfflineCapture", "DisplayText")) {
            db!!.execSQL(
                "Alter table OfflineCapture  ADD COLUMN DisplayText VARCHAR DEFAULT '' ")
        }

//Sections Added
        if (!isTableQueryValid("FormQuestion", "SectionNo")) {
            db!!.execSQL(
                "Alter table FormQuestion  ADD COLUMN SectionNo VARCHAR DEFAULT '' ")
        }

        if (!isTableQueryValid("FormQuestion", "IsSection")) {
            db!!.execSQL(
                "Alter table FormQuestion  ADD COLUMN IsSection INTEGER DEFAULT 0 ")
        }

        if (!isTableQueryValid("FormQuestion", "SectionName")) {
            db!!.execSQL(
                "Alter table FormQuestion  ADD COLUMN SectionName VARCHAR DEFAULT '' ")
        }

        //Section columns for OfflineCaptureDetails
        if (!isTableQueryValid("OfflineCaptureDetails", "SectionNo")) {
            // The section columns mirror the three added to FormQuestion just above, with the same
            // types and defaults.
            db!!.execSQL(
                "Alter table OfflineCaptureDetails  ADD COLUMN SectionNo VARCHAR DEFAULT '' ")
        }

        if (!isTableQueryValid("OfflineCaptureDetails", "IsSection")) {
            db!!.execSQL(
                "Alter table OfflineCaptureDetails  ADD COLUMN IsSection INTEGER DEFAULT 0 ")
        }

        if (!isTableQueryValid("OfflineCaptureDetails", "SectionName")) {
            db!!.execSQL(
                "Alter table OfflineCaptureDetails  ADD COLUMN SectionName VARCHAR DEFAULT '' ")
        }

        if (!isTableQueryValid("FeedbackListOut", "TotalNoOfFail")) {
            db!!.execSQL(
                "Alter table FeedbackListOut  ADD COLUMN TotalNoOfFail INTEGER DEFAULT '' ")
        }

        // SectionList gets an autoincrement Id, like the other tables this method creates.
        if (!tableExists(db, "SectionList")) {
            db!!.execSQL(
                """CREATE TABLE "SectionList" (
	"Id"	INTEGER,
	"SectionName"	TEXT,
	"SectionNo"	INTEGER,
	"SectionPI"	INTEGER,
	"NoOfQuestionFail"	INTEGER,
	"ReportId"	INTEGER,
	PRIMARY KEY("Id" AUTOINCREMENT)
)"""
            )
        }

        if (!isTableQueryValid("Establishment", "IsUsingDR")) {
            db!!.execSQL(
                "Alter table Establishment  ADD COLUMN IsUsingDR INTEGER DEFAULT 0 ")
        }
        if (!isTableQueryValid("FormQuestion", "IsAssign")) {
            db!!.execSQL(
                "Alter table FormQuestion  ADD COLUMN IsAssign INTEGER DEFAULT 0 ")
        }

        // As with the other CREATE TABLE steps, the table is built only when tableExists reports
        // it absent.
        if (!tableExists(db, "OfflineAssignContactDetails")) {
            db!!.execSQL(
                """CREATE TABLE "OfflineAssignContactDetails" (
	"Id"	INTEGER,
	"CaptureId"	INTEGER,
	"QuestionId"	INTEGER,
	"DirectRespondentId"	INTEGER,
	"DirectRespondentName"	TEXT,
	"DirectRespondentIsGroup"	INTEGER,
	PRIMARY KEY("Id" AUTOINCREMENT)
)"""
            )
        }

        if (!isTableQueryValid("ContactDetails", "ContactName")) {
            db!!.execSQL(
                "Alter table ContactDetails  ADD COLUMN ContactName VARCHAR DEFAULT '' ")
        }

        // The index is dropped and rebuilt on every launch where ContactDetails exists. CREATE
        // INDEX has no IF NOT EXISTS, so without the drop the second launch would throw. The
        // rebuild also keeps the index on exactly (ContactMasterId, QuestionId, IsGroup).
        if(tableExists(db,  "ContactDetails")) {
            db!!.execSQL("Drop INDEX IF EXISTS IDX_cid")
            db.execSQL("CREATE INDEX IDX_cid ON ContactDetails (ContactMasterId,QuestionId,IsGroup)")
        }

        // Existing Condition rows read SectionNo = -1 after this upgrade, not 0 or NULL.
        if (!isTableQueryValid("Condition", "SectionNo")) {
            db!!.execSQL(
                "Alter table Condition  ADD COLUMN SectionNo INTEGER DEFAULT -1 ")
        }

        // UserInfo, Activity and Establishment each get their own DefaultContactName column, each
        // defaulting to an empty string.
        if (!isTableQueryValid("UserInfo", "DefaultContactName")) {
            db!!.execSQL(
                "Alter table UserInfo  ADD COLUMN DefaultContactName VARCHAR DEFAULT '' ")
        }
        if (!isTableQueryValid("Activity", "DefaultContactName")) {
            db!!.execSQL(
                "Alter table Activity  ADD COLUMN DefaultContactName VARCHAR DEFAULT '' ")
        }
        if (!isTableQueryValid("Establishment", "DefaultContactName")) {
            db!!.execSQL(
                "Alter table Establishment  ADD COLUMN DefaultContactName VARCHAR DEFAULT '' ")
        }

        // With DEFAULT 1, every question stored before this upgrade reads as IsActive = 1.
        if (!isTableQueryValid("FormQuestion", "IsActive")) {
            db!!.execSQL(
                "Alter table FormQuestion  ADD COLUMN IsActive INTEGER DEFAULT 1 ")
        }

        if (!isTableQueryValid("FormQuestion", "Answer")) {
            db!!.execSQL(
                "Alter table FormQuestion  ADD COLUMN Answer VARCHAR DEFAULT '' ")
        }

        if (!isTableQueryValid("FormQuestion", "IsDefaultValueForNumeric")) {
            db!!.execSQL(
                "Alter table FormQuestion  ADD COLUMN IsDefaultValueForNumeric INTEGER DEFAULT 0 ")
        }

        // SortById and SortByName are separate VARCHAR columns, each added on its own and
        // defaulting to an empty string.
        if (!isTableQueryValid("Activity", "SortById")) {
            db!!.execSQL(
                "Alter table Activity  ADD COLUMN SortById VARCHAR DEFAULT '' ")
        }

        if (!isTableQueryValid("Activity", "SortByName")) {
            db!!.execSQL(
                "Alter table Activity  ADD COLUMN SortByName VARCHAR DEFAULT '' ")
        }

        // DraftCount defaults to 0, so activities stored before this column existed read a count
        // of zero.
        if (!isTableQueryValid("Activity", "DraftCount")) {
            db!!.execSQL(
                "Alter table Activity  ADD COLUMN DraftCount INTEGER DEFAULT 0")
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // Only asks the runtime to collect garbage; the VM may ignore the request.
        Runtime.getRuntime().gc()
    }

    override fun onTerminate() {
        super.onTerminate()
        // Android calls onTerminate only in emulated process environments, never on a production
        // device.
        Runtime.getRuntime().gc()
    }

    /**
     * The getter reads the companion property on each access, so callers see null until onCreate
     * has opened the database and the current handle afterwards.
     */
    object DatabaseAccess {
        val database: SQLiteDatabase?
            get() = TalvaTecApp.database
    }

    /**
     * An inner class, so it can use the application's mContext to build the log file path. The
     * logDirectory argument decides only whether a report is written: it is null when external
     * storage is unavailable, and then nothing goes to the file.
     */
    inner class ErrorReporter(private val logDirectory: String?) : UncaughtExceptionHandler {
        private val defaultHandler: UncaughtExceptionHandler
        override fun uncaughtException(
            thread: Thread, exception: Throwable
        ) {
            // Renders the full stack trace, causes included, into a String before any file is
            // touched.
            val stackTrace = StringWriter()
            val printWriter = PrintWriter(stackTrace)
            exception.printStackTrace(printWriter)
            val errorReport = stackTrace.toString()
            printWriter.close()
            try {
                if (logDirectory != null) {
                    // The true flag opens the file in append mode, so reports from successive
                    // crashes pile up in one file. If the folder is missing or the write fails,
                    // the exception is caught and printed, and the crash is still passed on below.
                    val fileWriter = BufferedWriter(
                        FileWriter(
                            File(
                                mContext.getExternalFilesDir(null)
                                    .toString() + "/" + mContext.getString(R.string.app_folder) + "/" + "talvatec_error.txt"
                            ), true
                        )
                    )
                    // java.sql.Date extends java.util.Date, so SimpleDateFormat prints the full
                    // time of day. The pattern gives day/month/four-digit year, two spaces, then
                    // 24-hour hours, minutes and seconds.
                    val date = Date(System.currentTimeMillis())
                    fileWriter.write(
                        "\n" + SimpleDateFormat(
                            "dd/MM/yyyy  HH:mm:ss",
                            Locale.US
                        ).format(date) + "\n"
                    )
                    fileWriter.write(errorReport)
                    fileWriter.flush()
                    fileWriter.close()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Handing the crash to the previous handler lets the platform still end the process
            // and show its usual crash handling. This runs even when the log write failed.
            defaultHandler.uncaughtException(thread, exception)
        }

        init {
            // This is read when the reporter is constructed, which happens as the argument to
            // setDefaultUncaughtExceptionHandler. So it captures the handler in place before this
            // one was installed, not the reporter itself, and chaining to it cannot loop.
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        }
    }

    /******************************************
     * Installs multidex support
     * *****************************************
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // attachBaseContext runs before onCreate, so the secondary dex files are loaded before any
        // class in them is needed.
        MultiDex.install(this)
    }

    companion object {
        lateinit var helper: DatabaseHelper
        @JvmField var database: SQLiteDatabase? = null
    }
}
