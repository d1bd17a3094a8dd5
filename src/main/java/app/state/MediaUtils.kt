/*
 * Holds app-wide recovery state and helpers: the strings shown in list mode, the history of
 * recovery records, and the extension lists for each media category. Output paths are built under
 * a MediaRecovery folder in external storage, with folders created as needed. copyFile writes the
 * bytes and then asks the media scanner to index the result. The history is a JSON array kept in
 * SharedPreferences; loadSavedFiles parses it newest first into recoveredList, and saveRecord
 * reads it through loadSavedFiles, appends to it and writes it back.
 */
package app.state

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.widget.Toast
import com.app.datarecovery.data.savedFiles
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.MalformedJsonException
import java.io.EOFException
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.StringReader
import java.nio.channels.FileChannel
import java.util.Collections
import java.util.Locale

object MediaUtils {

    /**
     * Returns the shared list object itself, not a copy, so changing the result changes the field;
     * null or any unknown category falls back to the image extensions.
     */
    fun extensionsForCategory(category: String?): ArrayList<String> {
        return when (category) {
            "Audios" -> this.audioExtensions
            "Videos" -> this.videoExtensions
            "Documents" -> this.documentExtensions
            "Apps" -> this.appExtensions
            else -> this.imageExtensions
        }
    }

    fun getAUDIOS(): String = "Audios"

    fun getIMAGES(): String = "Images"

    fun getVIDEOS(): String = "Videos"

    /**
     * Builds the folder for a category under MediaRecovery in external storage, creates it when it
     * is missing, and returns its path.
     */
    fun getRecoveryDir(str: String): String {
        return if ("simple" == "simple") {
            val file = File(
                Environment.getExternalStorageDirectory(),
                "/MediaRecovery/${str}"
            )
            if (!file.exists()) {
                File("/sdcard/MediaRecovery/$str/").mkdirs()
            }
            file.path
        } else {
            val file2 = File(
                Environment.getExternalStorageDirectory(),
                "/MediaRecovery/Whatsapp/$str"
            )
            if (!file2.exists()) {
                File("/sdcard/MediaRecovery/Whatsapp/$str/").mkdirs()
            }
            file2.path
        }
    }

    /**
     * The file name is the current time in milliseconds plus the extension: for str "Images" and
     * ext "jpg" the result ends in /MediaRecovery/Images/<millis>.jpg. Two calls with the same
     * arguments in the same millisecond give the same path.
     */
    fun buildOutputPath(str: String, ext: String): String {
        return if ("simple" == "simple") {
            if (!File(Environment.getExternalStorageDirectory(), "/MediaRecovery/$str/").exists()) {
                File("/sdcard/MediaRecovery/$str/").mkdirs()
            }

            Environment.getExternalStorageDirectory().toString() + "/MediaRecovery/" + str + "/" + System.currentTimeMillis() + "." + ext

        } else {
            if (!File(Environment.getExternalStorageDirectory(), "/MediaRecovery/Whatsapp/$str/").exists()) {
                File("/sdcard/MediaRecovery/Whatsapp/$str/").mkdirs()
            }
            Environment.getExternalStorageDirectory().toString() + "/MediaRecovery/Whatsapp/" + str + "/" + System.currentTimeMillis() + "." + ext
        }
    }

    /**
     * Each recursive step divides by 1024 and floors the result, and i counts the steps to pick a
     * letter from " KMGTP". For example, formatSize(1536.0, 0) recurses with 1.0 and i = 1, giving
     * "1.0 KB"; formatSize(500.0, 0) gives "500.0 B", because step 0 adds no letter.
     */
    fun formatSize(value: Double, i: Int): String {
        val str = " KMGTP"
        var unit = ""
        if (i > 0) {
            unit += str[i]
            unit = "${unit.uppercase(Locale.getDefault())}"
        }
        return if (value < 1024) value.toString() + ' ' + unit.trim { it <= ' ' } + 'B' else formatSize(

            Math.floor(value / 1024), i + 1
        )
    }

    /**
     * Resets recoveredList, then reads the JSON kept under savedValues. The string "null" is the
     * default when nothing was stored, and in that case an empty list is returned.
     */
    fun loadSavedFiles(context: Context): ArrayList<Any?> {
        recoveredList = ArrayList()
        val jSon = context.getSharedPreferences("appName", Context.MODE_PRIVATE).getString("savedValues", "null")
        if (jSon == "null") {
            recoveredList = ArrayList()
            return this.recoveredList
        }
        val gson = Gson()
        val token = TypeToken.get(savedFiles().type)
        var parsed: Any? = null
        if (jSon != null) {
            val reader = JsonReader(StringReader(jSon))
            // An empty document gives no result; running out of input after the first token is an error.
            var isEmpty = true
            // Leniency is on only for this read; the finally block turns it off again whatever the
            // outcome.
            reader.isLenient = true
            try {
                reader.peek()
                isEmpty = false
                parsed = gson.getAdapter(token).read(reader)
            } catch (e: EOFException) {
                if (!isEmpty) {
                    throw JsonSyntaxException(e)
                }
            } catch (e: IllegalStateException) {
                throw JsonSyntaxException(e)
            } catch (e: IOException) {
                throw JsonSyntaxException(e)
            } catch (e: AssertionError) {
                throw AssertionError("AssertionError (GSON 2.10.1): " + e.message, e)
            } finally {
                reader.isLenient = false
            }
            if (parsed != null) {
                try {
                    // 10 marks the end of the document.
                    if (reader.peek() != JsonToken.END_DOCUMENT) {
                        throw JsonSyntaxException("JSON document was not fully consumed.")
                    }
                } catch (e: MalformedJsonException) {
                    throw JsonSyntaxException(e)
                } catch (e: IOException) {
                    throw JsonSyntaxException(e)
                }
            }
        }
        // The parsed list becomes recoveredList and is reversed in place, so the last stored
        // record comes first; callers get that same list object, not a copy.
        val list = parsed as ArrayList<Any?>
        recoveredList = list
        Collections.reverse(recoveredList)
        return this.recoveredList
    }

    /**
     * The stored list never grows past 50. At 50 or more, the new record replaces the oldest one.
     */
    fun saveRecord(context: Context, record: androidx.activity.result.RecoveryRecord) {
        val edit = context.getSharedPreferences("appName", Context.MODE_PRIVATE).edit()
        val gson = Gson()
        edit.apply()
        // loadSavedFiles returns the reverse of the stored order, so it is turned back before the
        // new record is appended.
        val arrayList = loadSavedFiles(context)
        // arrayList is the same object as recoveredList, so after this call recoveredList holds
        // the stored oldest-first order, including the new record.
        Collections.reverse(arrayList)
        if (arrayList.size < 50) {
            arrayList.add(record)
        } else {
            arrayList.add(record)
            arrayList.removeAt(0)
        }
        // The whole list is written back as one JSON string under the key loadSavedFiles reads;
        // apply updates the preferences in memory at once and writes them to disk in the
        // background.
        edit.putString("savedValues", gson.toJson(arrayList))
        edit.apply()
    }

    /**
     * Creates the destination and its parent folders if they are missing, then copies every byte
     * of source in one channel transfer starting at offset 0. Both channels are closed in finally.
     * An IOException from opening or transferring propagates, so the toast and the media-scan
     * broadcast run only after a completed transfer.
     */
    fun copyFile(context: Context, activity: Activity, source: File, destination: File){
        if (!destination.parentFile.exists()) {
            destination.parentFile.mkdirs()
        }
        if (!destination.exists()) {
            try {
                destination.createNewFile()
            } catch (e3: IOException) {
                e3.printStackTrace()
            }
 
        }
        val inChannel = FileInputStream(source).channel
        var outChannel: FileChannel? = null
        try {
            outChannel = FileOutputStream(destination).channel
            outChannel!!.transferFrom(inChannel, 0L, inChannel!!.size())
            Toast.makeText(context, "Files Recovered Successfully", Toast.LENGTH_SHORT).show()

        } finally {
            inChannel?.close()
            outChannel?.close()
        }
        // Asks the media scanner to index the new file so it appears in media apps; a
        // NullPointerException from the broadcast is ignored.
        val intent = Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE")
        intent.data = Uri.fromFile(destination)
        try {
            activity.sendBroadcast(intent)
        } catch (e: NullPointerException) {
        }
    }

    @JvmField
    var currentFiles = ArrayList<String?>()
    var recoveredList = ArrayList<Any?>()
    val allItems = ArrayList<Any?>()
    val audioExtensions = arrayListOf("mp3", "opus")
    val videoExtensions = arrayListOf("mp4", "avi", "nkv", "3gp")
    val imageExtensions = arrayListOf("jpg", "png")
    val documentExtensions = arrayListOf("pdf", "txt", "rar", "zip", "docs")
    val appExtensions = arrayListOf("apk", "aab")
}
