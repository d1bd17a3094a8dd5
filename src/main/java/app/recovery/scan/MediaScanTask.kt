/*
 * Walks a directory tree on a background thread, collecting the path of every file whose extension
 * is in the hosting screen's extension set, then fills that screen's list on the main thread. The
 * constructor used fixes _mode, which picks the host type, the root folder and the branch taken in
 * every callback. onPreExecute shows a full-screen progress dialog for modes 1–4 (mode 0 only
 * raises a scanning flag), doInBackground recurses through the tree, and onPostExecute installs a
 * layout manager and adapter and dismisses the dialog. Modes 1–4 gather into the activity's items
 * list and then point the shared MediaUtils.currentFiles at it, while mode 0 appends to
 * MediaUtils.currentFiles directly.
 */
package app.recovery.scan

import android.app.Dialog
import android.os.AsyncTask
import android.os.Environment
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import app.recovery.adapters.MediaAdapter
import app.recovery.adapters.RecoverAdapter
import app.recovery.ui.RecoveryDialogs
import app.state.MediaUtils

import com.app.datarecovery.R
import com.app.datarecovery.ui.activities.ShowSavedMedia
import com.app.datarecovery.ui.activities.recover.RecoverAudiosActivity
import com.app.datarecovery.ui.activities.recover.RecoverDocsActivity
import com.app.datarecovery.ui.activities.recover.RecoverImagesActivity
import com.app.datarecovery.ui.activities.recover.RecoverVideosActivity

import base.DialogHost
import e.ScanPathUpdate

import recover.listeners.DialogKeyListener

import java.io.File
import java.util.Locale

/**
 * AsyncTask is deprecated on the platform; the annotation silences those warnings for the whole
 * class.
 */
@Suppress("DEPRECATION")
class MediaScanTask : AsyncTask<Void, Void, Void> {
    // 0 = saved files
    // 1 = audio scan
    // 2 = docs scan
    // 3 = images scan
    // 4 = video scan
    private val _mode: Int

    // Activity that started the scan and receives the results.
    private val _activity: DialogHost

    // Directory to scan
    private val _exSDCard: File

    // Constructor for saved files.
    constructor(activity: ShowSavedMedia) {
        _activity = activity
        _mode = 0
        // Mode 0 lists only the recovery folder for the activity's media type, while modes 1–4
        // start from the root of primary external storage.
        val exSDCard = MediaUtils.getRecoveryDir(activity.mediaType)
        _exSDCard = File(exSDCard)
    }

    // Constructor for audio scanning.
    constructor(activity: RecoverAudiosActivity) {
        _activity = activity
        _mode = 1
        // The recursive walk starts from the root of primary external storage, so every readable
        // folder below it is visited.
        _exSDCard = File(Environment.getExternalStorageDirectory().path)
    }

    // Constructor for docs scanning.
    constructor(activity: RecoverDocsActivity) {
        _activity = activity
        _mode = 2
        _exSDCard = File(Environment.getExternalStorageDirectory().path)
    }

    // Constructor for images scanning.
    constructor(activity: RecoverImagesActivity) {
        _activity = activity
        _mode = 3
        _exSDCard = File(Environment.getExternalStorageDirectory().path)
    }

    // Constructor for video scanning.
    constructor(activity: RecoverVideosActivity) {
        _activity = activity
        _mode = 4
        _exSDCard = File(Environment.getExternalStorageDirectory().path)
    }

    /**
     * Runs on the main thread before doInBackground. In mode 0 it only sets scanning to true, and
     * scanSavedDirectory checks that flag before each entry, so clearing it stops the walk early.
     */
    override fun onPreExecute() {
        when (_mode) {
            0 -> {
                super.onPreExecute()
                (_activity as ShowSavedMedia).scanning = true
            }
            1 -> {
                super.onPreExecute()
                val activity = _activity as RecoverAudiosActivity
                // The dialog is stored on the activity so showResults can dismiss it.
                // setCancelable(false) stops back presses and outside taps from closing it, and
                // key events go to DialogKeyListener with this activity and index 0 (1, 2 and 3 in
                // the other modes).
                activity.activeDialog = Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
                activity.activeDialog!!.setCancelable(false)
                activity.activeDialog!!.setOnKeyListener(DialogKeyListener(activity, 0))
                activity.activeDialog!!.setContentView(R.layout.progressdialog1)
                // titleView is kept on the activity so code running after this method can write
                // into the dialog's title.
                activity.titleView = activity.activeDialog!!.findViewById<TextView>(R.id.title)
                activity.activeDialog!!.show()
            }
            2 -> {
                super.onPreExecute()
                val activity = _activity as RecoverDocsActivity
                activity.activeDialog = Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
                activity.activeDialog!!.setCancelable(false)
                activity.activeDialog!!.setOnKeyListener(DialogKeyListener(activity, 1))
                activity.activeDialog!!.setContentView(R.layout.progressdialog2)
                activity.titleView = activity.activeDialog!!.findViewById(R.id.title)
                val imageView = activity.activeDialog!!.findViewById<ImageView>(R.id.iv)
                val typeSearch = activity.typeSearch
                // Only the "Apps" search type swaps the dialog image; other types keep the image
                // set in the layout.
                if (typeSearch == "Apps") {
                    imageView.setImageResource(R.drawable.filter_title_orange)
                }
                activity.activeDialog!!.show()
            }
            3 -> {
                super.onPreExecute()
                val activity = _activity as RecoverImagesActivity
                activity.activeDialog = Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
                activity.activeDialog!!.setCancelable(false)
                activity.activeDialog!!.setOnKeyListener(DialogKeyListener(activity, 2))
                activity.activeDialog!!.setContentView(R.layout.progressdialog)
                activity.titleView = activity.activeDialog!!.findViewById(R.id.title)
                activity.activeDialog!!.show()
            }
            4 -> {
                super.onPreExecute()
                val activity = _activity as RecoverVideosActivity
                activity.activeDialog = Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
                activity.activeDialog!!.setCancelable(false)
                activity.activeDialog!!.setOnKeyListener(DialogKeyListener(activity, 3))
                activity.activeDialog!!.setContentView(R.layout.progressdialog3)
                activity.titleView = activity.activeDialog!!.findViewById(R.id.title)
                activity.activeDialog!!.show()
            }
        }
    }

    /**
     * Runs on a worker thread. Every mode calls scanFiles, which branches on _mode again; the
     * vararg is passed through unused, and null is returned because the result type is Void.
     */
    override fun doInBackground(vararg voids: Void): Void? {
        when (_mode) {
            0 -> scanFiles(*voids)
            1 -> scanFiles(*voids)
            2 -> scanFiles(*voids)
            3 -> scanFiles(*voids)
            4 -> scanFiles(*voids)
        }
        return null
    }

    /**
     * Runs on the main thread after doInBackground returns; every mode delegates to showResults.
     */
    override fun onPostExecute(aVoid: Void?) {
        when (_mode) {
            0 -> showResults(aVoid)
            1 -> showResults(aVoid)
            2 -> showResults(aVoid)
            3 -> showResults(aVoid)
            4 -> showResults(aVoid)
        }
    }

    private fun scanFiles(vararg voids: Void) {
        when (_mode) {
            0 -> {
                try {
                    // If the folder cannot be listed, listFiles returns null, iterating it throws,
                    // and the empty catch leaves currentFiles as it was.
                    val files = _exSDCard.listFiles()
                    for (file in files) {
                        if (file.isDirectory) {
                            scanSavedDirectory(file)
                        } else {
                            val path = file.path
                            // Extension is the text after the last dot, compared in lower case:
                            // "/x/photo.JPG" gives "jpg". With no dot, lastIndexOf returns -1, so
                            // the whole path is compared; "/a.b/file" gives "b/file".
                            val s = path.substring(path.lastIndexOf(".") + 1)
                            val fileExts = (_activity as ShowSavedMedia).extensions
                            if (fileExts.contains(s.lowercase(Locale.getDefault()))) {
                                // Matches go straight into the shared list, and this code does not
                                // clear it first, so entries already in it are kept.
                                MediaUtils.currentFiles.add(path)
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            }
            // Any exception thrown during the walk is logged and ends it; paths already added to
            // items stay there.
            1 -> {
                try {
                    scanDirectory(_exSDCard)
                } catch (e: Exception) {
                    Log.e("ScanFiles", "Error scanning files123", e)
                }
            }
            2 -> {
                try {
                    scanDirectory(_exSDCard)
                } catch (e: Exception) {
                    Log.e("ScanFiles", "Error scanning files123", e)
                }
            }
            3 -> {
                try {
                    scanDirectory(_exSDCard)
                } catch (e: Exception) {
                    Log.e("ScanFiles", "Error scanning files123", e)
                }
            }
            4 -> {
                try {
                    scanDirectory(_exSDCard)
                } catch (e: Exception) {
                    Log.e("ScanFiles", "Error scanning files123", e)
                }
            }
        }
    }

    /**
     * Called from onPostExecute on the main thread, so views can be touched here, and the items
     * gathered on the worker thread are complete by now.
     */
    private fun showResults(aVoid: Void?) {
        when (_mode) {
            0 -> {
                super.onPostExecute(aVoid)
                Log.e("ScanFiles", "onPostExecute:")
                val myActivity = _activity as ShowSavedMedia
                val type = myActivity.mediaType
                // Images and Videos use a three-column grid; any other media type uses one column.
                if (type == "Images") {
                    Log.e("ScanFiles", "onPostExecute: 1")
                    myActivity.binding.recyclerView.layoutManager = GridLayoutManager(myActivity.applicationContext, 3)
                } else if (myActivity.mediaType == "Videos") {
                    Log.e("ScanFiles", "onPostExecute: 12")
                    myActivity.binding.recyclerView.layoutManager = GridLayoutManager(myActivity.applicationContext, 3)
                } else {
                    Log.e("ScanFiles", "onPostExecute: 3")
                    myActivity.binding.recyclerView.layoutManager = GridLayoutManager(myActivity.applicationContext, 1)
                }
                // A new adapter is built with the literal "savedType" each time results are shown.
                val adapter1 = RecoveryDialogs(
                    myActivity.applicationContext,
                    myActivity,
                    myActivity.mediaType,
                    "savedType"
                )
                myActivity.binding.recyclerView.adapter = adapter1
                // The empty view shows only when no file matched.
                if (MediaUtils.currentFiles.size == 0) {
                    myActivity.binding.emptyView.visibility = View.VISIBLE
                } else {
                    myActivity.binding.emptyView.visibility = View.GONE
                }
            }
            1 -> {
                super.onPostExecute(aVoid)
                val activity = _activity as RecoverAudiosActivity
                // This assigns the activity's own items list to MediaUtils.currentFiles, so both
                // names refer to one list object and later changes to either are seen through the
                // other.
                MediaUtils.currentFiles = activity.items
                // binding and adapter are reached through the activity class rather than the
                // instance. Audio results use one column.
                RecoverAudiosActivity.binding.recyclerView.layoutManager = GridLayoutManager(activity.applicationContext, 1)
                // RecoverAdapter takes index 0 here, 1 for images and 2 for videos.
                RecoverAudiosActivity.adapter = RecoverAdapter(activity.applicationContext, 0)
                RecoverAudiosActivity.binding.recyclerView.adapter = RecoverAudiosActivity.adapter
                RecoverAudiosActivity.binding.emptyView.visibility = if (MediaUtils.currentFiles.isEmpty()) View.VISIBLE else View.GONE
                // The null check covers the case where no dialog was created in onPreExecute.
                if (activity.activeDialog != null) {
                    activity.activeDialog?.dismiss()
                }
            }
            2 -> {
                super.onPostExecute(aVoid)
                val activity = _activity as RecoverDocsActivity
                MediaUtils.currentFiles = activity.items
                RecoverDocsActivity.binding.recyclerView.layoutManager = GridLayoutManager(activity.applicationContext, 1)
                // typeSearch!! throws if the activity's search type is null at this point.
                RecoverDocsActivity.adapter = MediaAdapter(activity.applicationContext, activity.typeSearch!!)
                RecoverDocsActivity.binding.recyclerView.adapter = RecoverDocsActivity.adapter
                RecoverDocsActivity.binding.emptyView.visibility = if (MediaUtils.currentFiles.isEmpty()) View.VISIBLE else View.GONE
                if (activity.activeDialog != null) {
                    activity.activeDialog?.dismiss()
                }
            }
            3 -> {
                super.onPostExecute(aVoid)
                val activity = _activity as RecoverImagesActivity
                MediaUtils.currentFiles = activity.items
                // Images, like videos, use a three-column grid; audio and docs use one.
                RecoverImagesActivity.binding.recyclerView.layoutManager = GridLayoutManager(activity.applicationContext, 3)
                RecoverImagesActivity.adapter = RecoverAdapter(activity.applicationContext, 1)
                RecoverImagesActivity.binding.recyclerView.adapter = RecoverImagesActivity.adapter
                RecoverImagesActivity.binding.emptyView.visibility = if (MediaUtils.currentFiles.isEmpty()) View.VISIBLE else View.GONE
                if (activity.activeDialog != null) {
                    activity.activeDialog?.dismiss()
                }
            }
            4 -> {
                super.onPostExecute(aVoid)
                val activity = _activity as RecoverVideosActivity
                MediaUtils.currentFiles = activity.items
                RecoverVideosActivity.binding.recyclerView.layoutManager = GridLayoutManager(activity.applicationContext, 3)
                RecoverVideosActivity.adapter = RecoverAdapter(activity.applicationContext, 2)
                RecoverVideosActivity.binding.recyclerView.adapter = RecoverVideosActivity.adapter
                RecoverVideosActivity.binding.emptyView.visibility = if (MediaUtils.currentFiles.isEmpty()) View.VISIBLE else View.GONE
                if (activity.activeDialog != null) {
                    activity.activeDialog?.dismiss()
                }
            }
        }
    }

    /**
     * Depth-first recursion: subfolders are entered as soon as they are met, so the stack depth
     * grows with folder nesting. A folder whose listFiles returns null, such as an unreadable one,
     * is skipped without error.
     */
    private fun scanDirectory(file: File) {
        when (_mode) {
            1 -> {
                // In modes 1, 3 and 4 these Log.e lines run for each folder and subfolder entered,
                // not only when something fails.
                Log.e("ScanFiles", "Error scanning files")
                val files = file.listFiles()
                if (files != null) {
                    val activity = _activity as RecoverAudiosActivity
                    for (file2 in files) {
                        if (file2.isDirectory) {
                            Log.e("ScanFiles", "Error scanning files1")
                            scanDirectory(file2)
                        } else {
                            val path = file2.path
                            // Each file visited is reported to the UI, match or not. runOnUiThread
                            // only queues the update, so the walk continues without waiting for
                            // it.
                            activity.runOnUiThread(ScanPathUpdate(5, activity, path))
                            val s = path.substring(path.lastIndexOf(".") + 1)
                            val lowerCase = s.lowercase(Locale.getDefault())
                            if (activity.fileExts.contains(lowerCase)) {
                                // items is written from the worker thread here and read on the
                                // main thread in showResults after the walk ends.
                                activity.items.add(path)
                            }
                        }
                    }
                }
            }
            2 -> {
                val files = file.listFiles()
                if (files != null) {
                    val activity = _activity as RecoverDocsActivity
                    for (file2 in files) {
                        if (file2.isDirectory) {
                            scanDirectory(file2)
                        } else {
                            val path = file2.path
                            // The docs walk reports each file with code 6 and logs nothing while
                            // it walks.
                            activity.runOnUiThread(ScanPathUpdate(6, activity, path))
                            val s = path.substring(path.lastIndexOf(".") + 1)
                            val lowerCase = s.lowercase(Locale.getDefault())
                            if (activity.fileExts.contains(lowerCase)) {
                                activity.items.add(path)
                            }
                        }
                    }
                }
            }
            3 -> {
                Log.e("ScanFiles", "Error scanning files")
                val files = file.listFiles()
                if (files != null) {
                    val activity = _activity as RecoverImagesActivity
                    for (file2 in files) {
                        if (file2.isDirectory) {
                            Log.e("ScanFiles", "Error scanning files1")
                            scanDirectory(file2)
                        } else {
                            val path = file2.path
                            // The images walk uses code 7; every other step matches the audio
                            // branch.
                            activity.runOnUiThread(ScanPathUpdate(7, activity, path))
                            val s = path.substring(path.lastIndexOf(".") + 1)
                            val lowerCase = s.lowercase(Locale.getDefault())
                            if (activity.fileExts.contains(lowerCase)) {
                                activity.items.add(path)
                            }
                        }
                    }
                }
            }
            4 -> {
                Log.e("ScanFiles", "Error scanning files")
                val files = file.listFiles()
                if (files != null) {
                    val activity = _activity as RecoverVideosActivity
                    for (file2 in files) {
                        if (file2.isDirectory) {
                            Log.e("ScanFiles", "Error scanning files1")
                            scanDirectory(file2)
                        } else {
                            val path = file2.path
                            // The videos walk uses code 8.
                            activity.runOnUiThread(ScanPathUpdate(8, activity, path))
                            val s = path.substring(path.lastIndexOf(".") + 1)
                            val lowerCase = s.lowercase(Locale.getDefault())
                            if (activity.fileExts.contains(lowerCase)) {
                                activity.items.add(path)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Recursive walk for mode 0. Each level has its own try, so a failure inside a subfolder ends
     * only that subfolder, and the parent goes on with its next entry.
     */
    private fun scanSavedDirectory(file: File) {
        try {
            for (file2 in file.listFiles()) {
                // The flag is checked before each entry. Returning here ends only the current
                // level, but every parent level checks it again at its next entry, so the whole
                // walk unwinds.
                if (!(_activity as ShowSavedMedia).scanning) {
                    return
                }
                if (file2.isDirectory) {
                    scanSavedDirectory(file2)
                } else {
                    val path = file2.path
                    val s = path.substring(path.lastIndexOf(".") + 1)
                    val fileExts = (_activity as ShowSavedMedia).extensions
                    if (fileExts.contains(s.lowercase(Locale.getDefault()))) {
                        // Matches are added to the shared list in the same way as in scanFiles.
                        MediaUtils.currentFiles.add(path)
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    companion object {
        /**
         * DEFAULT_MODE has the same value as the saved-files mode.
         */
        const val DEFAULT_MODE = 0
    }
}
