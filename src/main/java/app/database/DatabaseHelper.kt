package app.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

class DatabaseHelper(myContext: Context) : SQLiteOpenHelper(myContext, DB_NAME, null, 2) {
    var database: SQLiteDatabase? = null
    val context: Context = myContext
    /** The folder that getDatabasePath uses, so the existence check and the copy name the same file. */
    val DB_PATH: String = myContext.getDatabasePath(DB_NAME).parent + "/"

    /**
     * Creates a empty database on the system and rewrites it with your own database.
     */
    @Throws(IOException::class)
    fun copyDatabase() {
        // The existence check uses getDatabasePath, while the copy writes to DB_PATH. Both must
        // resolve to the same file, or the asset is copied on every call or never found.
        val dbExist: Boolean = context.getDatabasePath(DB_NAME).exists()
        if (!dbExist) {
            // Opening and closing readableDatabase makes SQLiteOpenHelper create an empty file and
            // its databases folder. That gives FileOutputStream a directory to write into, and the
            // copy then overwrites the file.
            readableDatabase.close()
            copyDBFromAssets()
        }
    }

    @Throws(IOException::class)
    private fun copyDBFromAssets() {
        //Open your local db as the input stream
        val myInput: InputStream = context.getAssets().open(DB_NAME)

        // Path to the just created empty db
        val outFileName = DB_PATH + DB_NAME

        try {
            myInput.use {
                //Open the empty db as the output stream
                val myOutput: OutputStream = FileOutputStream(outFileName)
                myOutput.use {
                    //transfer bytes from the inputfile to the outputfile
                    val buffer = ByteArray(1024)
                    var length: Int
                    // read returns -1 only at end of stream, so a zero-length read just loops again.
                    while (myInput.read(buffer).also { length = it } >= 0) {
                        myOutput.write(buffer, 0, length)
                    }

                    //Flush the output; use closes the streams
                    myOutput.flush()
                }
            }
        } catch (e: IOException) {
            File(outFileName).delete()
            throw e
        }
    }

    /**
     *
     * Opens the database
     *
     * @return database in writable mode
     * @throws SQLException on db error
     */
    fun openDatabase(): SQLiteDatabase? {
        val myPath = DB_PATH + DB_NAME
        // A previously opened handle is closed first, so any caller still holding it ends up with
        // a closed database.
        if (database != null && database!!.isOpen) {
            database!!.close()
        }
        // Opens the file directly, outside the helper's version handling, and throws if
        // copyDatabase has not created it yet.
        database =  SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE)
        return database
    }

    override fun onCreate(arg0: SQLiteDatabase) {
    }

    /**
     * No migration runs here, and copyDatabase never replaces an existing file.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    companion object {
        const val DB_NAME = "TalvaTec.sqlite"
    }
}
