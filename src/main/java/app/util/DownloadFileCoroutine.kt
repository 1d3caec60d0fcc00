/*
 * Downloads a named blob from Azure Storage into the app's external files folder, then, on the
 * main thread, reads it as CSV into question options stored for one question position. The
 * download step puts the target file into the shared fileHolder reference before writing, and the
 * main-thread step reads it back from there. Download errors delete the partly written file and
 * are only logged, so run still goes on to the main-thread step. That step dismisses the loading
 * dialog on every path through it, and deletes the local file after a successful parse.
 */
package app.util

import android.app.Activity
import android.util.Log
import com.talvatec.data.QuestionOptionsModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.FileReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.URISyntaxException
import java.security.InvalidKeyException
import kotlin.jvm.internal.Ref
import app.database.DatabaseQueries
import com.microsoft.azure.storage.CloudStorageAccount
import com.microsoft.azure.storage.StorageException
import com.microsoft.azure.storage.blob.CloudBlockBlob
import com.opencsv.CSVReader

/**
 * options is appended to, not cleared, so any entries the caller put in it are saved to the
 * database along with the parsed rows.
 */
class DownloadFileCoroutine(
    private val fileName: String,
    private var fileHolder: Ref.ObjectRef<File>, private val activity: Activity,
    private var options:ArrayList<QuestionOptionsModel>,private val position:Int
) {
 suspend fun run() {

        var outputStream: BufferedOutputStream? = null
        var path:String? = null
        try {

            // The account is built from a connection string constant, and the container is named
            // by another constant; parse and key errors end in the catch blocks below.
            val sKey = CloudStorageAccount.parse(AppConstants.ENCRYPTION_KEY).createCloudBlobClient()
            val rapidoDownloadKey = sKey.getContainerReference(AppConstants.DOWNLOAD_KEY)
            val result: CloudBlockBlob = rapidoDownloadKey.getBlockBlobReference(fileName)
            // When exists() is false, nothing is written and fileHolder keeps whatever value the caller
            // gave it.
            if(result.exists()) {
                Log.d("Download","download start")
                // The file goes into the download folder under the app's external files directory
                // and keeps the blob's name.
                var fileDecrypt = File(activity.getExternalFilesDir(null)?.toString() + File.separator + AppConstants.DOWNLOAD_FOLDER + File.separator + fileName)
                fileHolder.element = fileDecrypt
                path = fileDecrypt.absolutePath
                outputStream = BufferedOutputStream(FileOutputStream(path))
                try {
                    result.download(outputStream)
                    outputStream.close()
                } catch (e: IOException) {
                    // drop the partly written file before reporting the error
                    try {
                        outputStream?.close()
                        path?.let { File(it).delete() }
                    } catch (ignored: Exception) {
                    }
                    // Rethrowing sends the error to the outer catch, which only prints it, so
                    // execution still reaches the main-thread block.
                    throw e
                } catch (e: StorageException) {
                    try {
                        outputStream?.close()
                        path?.let { File(it).delete() }
                    } catch (ignored: Exception) {
                    }
                    throw e
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: URISyntaxException) {
            e.printStackTrace()
        } catch (e: InvalidKeyException) {
            e.printStackTrace()
        } catch (e: StorageException) {
            e.printStackTrace()
        }

        // CSV parsing, the database write and dialog dismissal run on the main dispatcher,
        // whatever dispatcher the download ran on.
        withContext(Dispatchers.Main) {

            val file = fileHolder.element

            // A null file here means no file was chosen, either because the blob was missing or
            // because an error came before the path was set, so only the loading dialog is closed.
            if(file == null){

                if (LoadingDialogManager.instance == null) {
                    LoadingDialogManager.instance = LoadingDialogManager()
                }
                LoadingDialogManager.instance?.dismiss(activity)

            }else{
                Log.d("------Download-------","readCSVFile")
                try {
                    // The whole file is first read into one string, with a newline after each
                    // line, and then parsed by CSVReader from that in-memory copy.
                    val br = BufferedReader(FileReader(file))
                    val text = StringBuilder()
                    var line : String?

                    while (true) {

                        line = br.readLine()
                        if(line == null) break
                        text.append(line)
                        text.append('\n')

                    }
                    br.close()

                    val input = ByteArrayInputStream(text.toString().toByteArray(Charsets.UTF_8))
                    val textToString = CSVReader(InputStreamReader(input))

                    var nextLine: Array<String>? = textToString.readNext()
                    while (null != nextLine) {

                        Log.d("CSV:- ",options.size.toString()+" :- "+nextLine)
                        // Rows with fewer than two columns are skipped. For example, the row
                        // 12,Red gives optionId 12 with "Red" as both name and value, while a
                        // one-column row is ignored.
                        if(nextLine.size >= 2) {
                            options.add(QuestionOptionsModel().apply {
                                this.optionId = nextLine[0].toInt()
                                this.optionName = nextLine[1]
                                optionValue = nextLine[1]
                                isDefaultvalue = false
                            })
                        }

                        nextLine = textToString.readNext()
                    }

                    // The stored options for this position are replaced only when at least one
                    // option exists, so an empty CSV leaves the database unchanged.
                    if(options.isNotEmpty()){
                        DatabaseQueries.replaceQuestionOptions(position,options)
                    }


                    // The loading dialog singleton is created if it is missing, so that dismiss
                    // always has an instance to call.
                    if (LoadingDialogManager.instance == null) {
                        LoadingDialogManager.instance = LoadingDialogManager()
                    }
                    LoadingDialogManager.instance?.dismiss(activity)

                    try {
                        if (file.exists()) {
                            file.delete()
                        }
                    } catch (e: Exception) {
                        Log.d("Log", "Some error happened?")
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                    if (LoadingDialogManager.instance == null) {
                        LoadingDialogManager.instance = LoadingDialogManager()
                    }
                    LoadingDialogManager.instance?.dismiss(activity)
                }


            }

        }

    }






}
