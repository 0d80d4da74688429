/*
 * Provides helpers for content Uris and MIME strings. Uri.getName reads the display name through a
 * ContentResolver query. Uri.progressFile reads the same name, then uses copyInputStream to copy
 * the Uri's stream into a cache-directory file of that name.
 */
package be.weltedex.coreSDK.extensions

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.OpenableColumns

import com.blankj.utilcode.util.LogUtils

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/**
 * This File contain the function for extension of file/Document System
 */

fun String.isImage() = this.startsWith("image")

/**
 * Like the image and audio checks, this matches on the prefix only, so "video/mp4" gives true and
 * "xvideo" gives false.
 */
fun String.isVideo() = this.startsWith("video")

fun String.isAudio() = this.startsWith("audio")

/**
 * Reads only the first row, and returns an empty string when the query yields no cursor or no
 * rows.
 */
fun Uri.getName(context: Context): String {
    var name = ""
    val cursor: Cursor? = context.contentResolver.query(this, null, null, null, null)
    cursor?.let {
        val nameIndex: Int = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
        if (it.moveToFirst()) {
            name = it.getString(nameIndex)
        }
        it.close()
    }
    return name
}

/**
 * Copies the content behind this Uri into a file in the cache directory.
 * Returns null when the copy or closing the output stream fails.
 */
fun Uri.progressFile(context: Context): File? {
    val cursor: Cursor? = context.contentResolver.query(this, null, null, null, null)
    cursor?.let {
        // With no rows the method falls through, closes the cursor below and returns null.
        if (it.moveToFirst()) {
            val displayNameIndex: Int = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            val fileName = it.getString(displayNameIndex)
            it.close() // Close cursor

            var iStream: InputStream? = null
            var oStream: OutputStream? = null
            var fileSuccess = false

            // Only the last path segment is used so the file stays inside the cache directory
            val cacheFile = File(context.cacheDir, File(fileName).name)
            // The copy is marked for deletion when the VM terminates, so it is not kept beyond the
            // process.
            cacheFile.deleteOnExit()
            try {
                iStream = context.contentResolver.openInputStream(this)
                oStream = FileOutputStream(cacheFile)
                // A null input stream leaves fileSuccess false, so the method returns null.
                iStream?.let {
                    it.copyInputStream(oStream)
                    fileSuccess = true
                }
            } catch (e: IOException) {
                LogUtils.e("can't copy file to cache, because: ${e.cause}")
                fileSuccess = false
            } finally {
                try {
                    iStream?.close()
                } catch (e: IOException) {
                    LogUtils.e("Closing the input stream fail, because: ${e.cause}")
                }
                try {
                    oStream?.close()
                } catch (e: IOException) {
                    LogUtils.e("Closing the output stream fail, because: ${e.cause}")
                    // A failed close of the output stream also makes the method return null, while
                    // a failed input close is only logged.
                    fileSuccess = false
                }
            }
            return if (fileSuccess) {
                cacheFile
            } else null
        }
        it.close()
    }
    return null
}

/**
 * Copies in 4 KiB chunks until read returns -1, then flushes. Neither stream is closed, and read
 * or write errors propagate to the caller.
 */
@Throws(IOException::class)
fun InputStream.copyInputStream(out: OutputStream) {
    val buffer: ByteArray = ByteArray(4 * 1024)
    var read: Int
    while (this.read(buffer).also { read = it } != -1) {
        out.write(buffer, 0, read)
    }
    out.flush()
}
