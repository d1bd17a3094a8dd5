/*
 * Scans for recoverable files of one category, audio by default, and lets the user select and
 * recover them. onCreate stores the inflated layout binding in the companion object, resets the
 * shared RecoverState data state to 0, reads the category from the launching intent, derives its
 * file extensions and starts a MediaScanTask on this activity. Back, recover and exit-dialog
 * buttons all use ActionClickListener, each built with its own integer code, and the select-all
 * checkbox uses SelectAllCheckListener(0). Back closes the activity when the tracked dialog is
 * showing and otherwise asks for confirmation.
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
import recover.listeners.ActionClickListener
import recover.listeners.SelectAllCheckListener
import app.state.MediaUtils
import app.util.AppUtils
import app.recovery.scan.MediaScanTask
import app.selection.RecoverState

class RecoverAudiosActivity : DialogHost() {

    val items: ArrayList<String?> = arrayListOf()

    var fileExts: ArrayList<String> = arrayListOf()
    var typeSearch: String = MediaUtils.getAUDIOS()

    companion object {
        // Static, so one binding is shared by every instance and by code outside the activity.
        // Each onCreate overwrites it, and reading it before the first onCreate throws
        // UninitializedPropertyAccessException.
        lateinit var binding: ActivityBinding

        lateinit var adapter: RecoverAdapter

        // Shows the selection count on the recover button.
        fun refreshSelection() {
            AppUtils(26).updateRecoverButton()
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
        // A transparent window background leaves only the inflated dialog layout visible, without
        // the default dialog frame colour.
        exitDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // ---- Title logic ----
        typeSearch = intent.extras!!.getString("typeSearch", typeSearch)
        // typeSearch comes from the intent's "typeSearch" extra and falls back to the field's
        // current value, so with no extra the title reads "Recover " followed by
        // MediaUtils.getAUDIOS().
        binding.titleText.text = "Recover $typeSearch"
        binding.backButton.setOnClickListener(ActionClickListener(this, 2))

        // The extensions come from the same category string shown in the title and are assigned
        // before the scan task starts.
        fileExts = MediaUtils.extensionsForCategory(typeSearch)
        MediaScanTask(this).execute()

        binding.contentLayout.visibility = View.GONE
        binding.recoverButton.setOnClickListener(ActionClickListener(this, 3))

        binding.selectAllCheckBox.setOnCheckedChangeListener(SelectAllCheckListener(0))
    }

    override fun onBackPressed() {
        // When the tracked dialog is showing, back dismisses it and also finishes the activity.
        // super.onBackPressed is never called, so in every other case back only opens the exit
        // dialog.
        if (activeDialog?.isShowing!!) {
            activeDialog!!.dismiss()
            finish()
        } else {
            // setOnClickListener replaces any earlier listener, so reattaching on each back press
            // does not stack handlers.
            exitDialogBinding.btnStay.setOnClickListener(ActionClickListener(this, 0))
            exitDialogBinding.cardExit.setOnClickListener(ActionClickListener(this, 1))
            exitDialog.show()
        }
    }

}
