/*
 * Downloads a URL into filePath/fileName, posting progress to the UI after every chunk. On the
 * main thread it then hides the progress views, dismisses the dialog, and either opens the file or
 * deletes it. fileLength and downloaded are Ref holders, so each ProgressUpdater reads the values
 * this loop writes. The blocking I/O runs on the caller's dispatcher, and only the final block
 * switches to Dispatchers.Main.
 */
package app.util

import android.app.Activity
import android.app.Dialog
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.net.URL

class DownloadFileJob(
    val fileURL:String,
    val fileLength:Ref.IntRef,
    val filePath:String,
    val fileName:String,
    val downloaded:Ref.LongRef,
    val activity: Activity,
    val progressBar: ProgressBar,
    val textView: TextView,
    val txtMBs: TextView,
    val dlgToUpdateVersion: Dialog
    ) {
    suspend fun run() {
        var completed = false
        try {
            val aURL = URL(fileURL)
            val conn = aURL.openConnection()
            conn.connect()
            // contentLength is -1 when the server sends no length. In that case completion cannot
            // be checked by size.
            fileLength.element = conn.contentLength

            // Read bytes to the Buffer until there is nothing more to read(-1).
            BufferedInputStream(aURL.openStream()).use { bais ->
            FileOutputStream(filePath + File.separator + fileName).use { baos ->
            var count: Int
            var received = 0L
            var dataBuffer = ByteArray(4096)
            // Each pass reads up to 4096 bytes, and count holds the number actually read.
            while ((bais.read(dataBuffer).also { count = it }) != -1) {
                // downloaded may start above zero because the caller supplies it, while received
                // counts only this run.
                downloaded.element += count
                received += count
                activity.runOnUiThread(
                    ProgressUpdater(
                        progressBar,
                       downloaded, fileLength, textView, txtMBs
                    )
                )
                Log.i("iscancel","out above")
                baos.write(dataBuffer, 0, count)

                Log.i("iscancel","out below")
            }

            baos.flush()
            baos.close()
            bais.close()
            // The download counts as complete when the length is unknown or exactly that many
            // bytes arrived. For example, 10000 announced and 8192 received leaves completed
            // false, and the partial file is deleted below.
            completed = fileLength.element < 0 || received == fileLength.element.toLong()
            }
            }
        } catch (e: Exception) {
            // Any failure, such as a missing directory or a dropped connection, leaves completed
            // false.
            e.printStackTrace()
        }

        withContext(Dispatchers.Main) {
            progressBar.visibility = View.GONE
            dlgToUpdateVersion.dismiss()
            textView.visibility = View.GONE
            txtMBs.visibility = View.GONE
            val file = File(filePath + File.separator + fileName)
            if (completed) {
                AppUtils.openFile(activity,file)
            } else {
                file.delete()
            }
        }
    }
}
