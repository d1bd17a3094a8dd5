/*
 * Scans for recoverable images and lets the user select and recover them. onCreate resets
 * RecoverState, stores the binding in the companion object, builds a transparent exit dialog,
 * hides the content area, reads the category from the intent, derives its extensions and then
 * starts a MediaScanTask. ImagesClickListener handles back, recover and the exit dialog's buttons
 * by code, and SelectAllCheckListener(2) handles select-all. The confirm-exit wiring sits in
 * showExitDialog, which onBackPressed calls when the tracked dialog is not showing.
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
import listeners.ImagesClickListener
import recover.listeners.SelectAllCheckListener
import app.state.MediaUtils
import app.util.AppUtils
import app.recovery.scan.MediaScanTask
import app.selection.RecoverState

class RecoverImagesActivity : DialogHost() {

    val items: ArrayList<String?> = arrayListOf()
    var typeSearch: String = MediaUtils.getIMAGES()
    var fileExts: ArrayList<String> = arrayListOf()

    companion object {
        // Static and shared. The binding is reassigned on each onCreate and throws
        // UninitializedPropertyAccessException if read before the first one.
        lateinit var binding: ActivityBinding

        lateinit var adapter: RecoverAdapter

        // Shows the selection count on the recover button.
        fun refreshSelection() {
            AppUtils(28).updateRecoverButton()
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
        // A transparent window background makes only the dialog's own layout visible.
        exitDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // On this screen the content area is hidden before the scan task is started, not after.
        binding.contentLayout.visibility = View.GONE

        // ---- Title logic ----
        typeSearch = intent.extras!!.getString("typeSearch", typeSearch)
        // The "typeSearch" extra overrides the default from MediaUtils.getIMAGES(). Without the
        // extra, the title uses that default.
        binding.titleText.text = "Recover $typeSearch"
        binding.backButton.setOnClickListener(ImagesClickListener(this, 0))

        fileExts = MediaUtils.extensionsForCategory(typeSearch)
        MediaScanTask(this).execute()

        binding.recoverButton.setOnClickListener(ImagesClickListener(this, 1))
        binding.selectAllCheckBox.setOnCheckedChangeListener(SelectAllCheckListener(2))
    }

    /**
     * The stay and exit buttons get codes 2 and 3 on every call. setOnClickListener replaces
     * earlier listeners, so repeated calls leave one handler each.
     */
    fun showExitDialog() {
        exitDialogBinding.btnStay.setOnClickListener(ImagesClickListener(this, 2))
        exitDialogBinding.cardExit.setOnClickListener(ImagesClickListener(this, 3))
        exitDialog.show()
    }

    override fun onBackPressed() {
        // Back while the tracked dialog is showing dismisses it and finishes the activity in one
        // step.
        if (activeDialog?.isShowing!!) {
            activeDialog!!.dismiss()
            finish()
        } else {
            showExitDialog()
        }
    }

}
