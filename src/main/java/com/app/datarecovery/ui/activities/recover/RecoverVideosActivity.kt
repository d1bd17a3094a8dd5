/*
 * Scans for recoverable videos and lets the user select and recover them. onCreate stores the
 * inflated binding in the companion object, resets RecoverState to 0, builds a transparent exit
 * dialog, reads the category from the intent with MediaUtils.getVIDEOS() as the fallback, derives
 * the extensions and starts a MediaScanTask. VideosClickListener receives every button click, told
 * apart by codes 0 to 3, and SelectAllCheckListener(3) handles select-all. Back finishes the
 * activity only through the tracked-dialog branch or the exit dialog.
 */
package com.app.datarecovery.ui.activities.recover

import app.recovery.adapters.RecoverAdapter
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.TextView
import databinding.ActivityBinding
import databinding.ExitDialogBinding
import base.DialogHost
import recover.listeners.SelectAllCheckListener
import listeners.VideosClickListener
import app.state.MediaUtils
import app.util.AppUtils
import app.recovery.scan.MediaScanTask
import app.selection.RecoverState

class RecoverVideosActivity() : DialogHost() {

    val items: ArrayList<String?> = arrayListOf()

    var fileExts: ArrayList<String> = arrayListOf()
    var typeSearch: String = MediaUtils.getVIDEOS()

    companion object {
        // A single static binding is shared across instances and overwritten by each onCreate. It
        // is not set until the first onCreate runs.
        lateinit var binding: ActivityBinding

        lateinit var adapter: RecoverAdapter

        // Shows the selection count on the recover button.
        fun refreshSelection() {
            AppUtils(29).updateRecoverButton()
        }
    }
    lateinit var exitDialog: Dialog
    lateinit var exitDialogBinding: ExitDialogBinding
    var activeDialog: Dialog? = null
    var titleView: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        RecoverState.dataState.value = 0

        exitDialog = Dialog(this)
        exitDialogBinding = ExitDialogBinding.inflate(layoutInflater)
        exitDialog.setContentView(exitDialogBinding.root)
        exitDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // ---- Title logic ----
        typeSearch = intent.extras!!.getString("typeSearch", typeSearch)
        // The intent's "typeSearch" extra wins over the field default, and the same string chooses
        // the extensions two lines below.
        binding.titleText.text = "Recover $typeSearch"
        binding.backButton.setOnClickListener(VideosClickListener(this, 0))

        fileExts = MediaUtils.extensionsForCategory(typeSearch)
        // The scan starts only after fileExts is assigned for the chosen category.
        MediaScanTask(this).execute()

        binding.contentLayout.visibility = View.GONE
        binding.recoverButton.setOnClickListener(VideosClickListener(this, 1))

        binding.selectAllCheckBox.setOnCheckedChangeListener(SelectAllCheckListener(3))

    }

    override fun onBackPressed() {
        // If the tracked dialog is showing, it is dismissed and the activity finishes.
        // super.onBackPressed is never reached.
        if (activeDialog?.isShowing!!) {
            activeDialog!!.dismiss()
            finish()
        } else {
            // The stay and exit handlers are rebound on each press, and each call replaces the
            // previous listener.
            exitDialogBinding.btnStay.setOnClickListener(VideosClickListener(this, 2))
            exitDialogBinding.cardExit.setOnClickListener(VideosClickListener(this, 3))
            exitDialog.show()
        }
    }

}
