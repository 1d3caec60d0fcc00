/*
 * Fetches the block blob named csvFileName from the configured Azure Storage container into a csv
 * folder under the host's external files directory. It then parses the rows into
 * QuestionOptionsModel entries appended to optionList, passes them to
 * DatabaseQueries.replaceQuestionOptions for questionId, and deletes the local copy. invoke runs
 * both phases in order on the calling thread: the download phase sets fileRef.element, and the
 * read phase reads the file through that same reference. Every exception is caught and printed, so
 * invoke returns normally on failure.
 */
package app.questions

import android.util.Log
import app.database.DatabaseQueries
import app.util.AppConstants
import com.microsoft.azure.storage.CloudStorageAccount
import com.microsoft.azure.storage.StorageException
import com.opencsv.CSVReader
import com.app.magnitudegoldkotlin.ui.seenclient.SeenClientFragment
import com.talvatec.data.QuestionOptionsModel
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.FileReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.URISyntaxException
import java.security.InvalidKeyException
import kotlin.jvm.internal.Ref

class DownloadCsvCoroutine(
    val csvFileName: String,
    val fileRef: Ref.ObjectRef<File?>,
    val fragment: SeenClientFragment,
    val optionList: ArrayList<QuestionOptionsModel>,
    val questionId: Int
) {

    operator fun invoke() {
        try {
            // Account, client, container and blob reference are resolved first; a parse, URI or
            // key error lands in the outer catches, skips the download, and the read phase still
            // runs.
            val encryptionHandler = CloudStorageAccount.parse(AppConstants.storageConnectionString).createCloudBlobClient()
            val encryptionKey = encryptionHandler.getContainerReference(AppConstants.storageContainerName)
            val urlConnection = encryptionKey.getBlockBlobReference(
                csvFileName
            )
            // When the blob is missing, fileRef.element keeps its earlier value; if that is null,
            // the !! in the read phase throws and its catch ends the call.
            if (urlConnection.exists()) {
                Log.d("------Download------", "download start")
                val targetRef = fileRef
                // The path is the host context's external files dir, then the csv folder, then
                // csvFileName, joined by File.separator.
                targetRef.element = File(
                    "${fragment.hostContext?.getExternalFilesDir(null)}${File.separator}${AppConstants.csvFolderName}${File.separator}$csvFileName"
                )
                val pdfFilePath = targetRef.element?.absolutePath
                val fileOutPut = BufferedOutputStream(FileOutputStream(pdfFilePath))
                try {
                    urlConnection.download(fileOutPut)
                    fileOutPut.close()
                } catch (e: StorageException) {
                    // A failed download closes and deletes the partial file, so the read phase
                    // cannot open it and ends in its catch instead of parsing partial data.
                    try {
                        fileOutPut.close()
                        File(pdfFilePath).delete()
                    } catch (ignored: Exception) {
                    }
                    e.printStackTrace()
                } catch (e: IOException) {
                    try {
                        fileOutPut.close()
                        File(pdfFilePath).delete()
                    } catch (ignored: Exception) {
                    }
                    e.printStackTrace()
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: StorageException) {
            e.printStackTrace()
        } catch (e: URISyntaxException) {
            e.printStackTrace()
        } catch (e: InvalidKeyException) {
            e.printStackTrace()
        }
        Log.d("------Download-------", "readCSVFile")
        // Read the Downloaded csv string
        try {
            val stringBuilder = StringBuilder()
            val reader = BufferedReader(FileReader(fileRef.element!!))
            var text: String = ""
            // Lines are rejoined with '\n' into one string and parsed from that in-memory UTF-8
            // copy.
            while (reader.readLine()?.also { text = it } != null) {
                stringBuilder.append(text)
                stringBuilder.append('\n')
            }
            reader.close()
            val csvString: String = stringBuilder.toString()
            val byteArrayInputStream = csvString
                .toByteArray(Charsets.UTF_8)
                .inputStream()
            val reader2 = InputStreamReader(byteArrayInputStream)
            val csvReader = CSVReader(reader2)
            var row: Array<String>? = csvReader.readNext()
            while (row != null) {
                Log.d("CSV:- ", "${optionList.size} :- $row")
                // Rows with fewer than two columns are skipped: "12,Red" gives optionId 12 with
                // name and value "Red", while "12" alone adds nothing.
                if (row.isEmpty() || row.size < 2) {
                    row = csvReader.readNext()
                    continue
                }
                row[0] = row[0]
                row[1] = row[1]
                val questionOptions = QuestionOptionsModel()
                // A non-numeric first column throws here; the outer catch then ends the loop, and
                // rows added so far stay in optionList but are not stored.
                questionOptions.optionId = Integer.parseInt(row[0])
                questionOptions.optionName = row[1]
                questionOptions.optionValue = row[1]
                questionOptions.isDefaultvalue = false
                optionList.add(questionOptions)
                row = csvReader.readNext()
            }
            if (optionList.isNotEmpty()) {
                DatabaseQueries.replaceQuestionOptions(questionId, optionList)
            }
            try {
                // The local copy is removed once parsing is done; a failure while deleting is only
                // logged.
                if (fileRef.element?.exists() == true) fileRef.element?.delete()
            } catch (e: Exception) {
                Log.d("Log", "Some error happened?")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
