package com.app.datarecovery.ui.activities

import android.app.Dialog
import android.os.Bundle
import android.view.View
import app.recovery.scan.MediaScanTask
import app.state.MediaUtils
import base.DialogHost
import databinding.ActivityBinding

/**
 * Lists the files recovered for one media type, found under its recovery folder.
 */
class ShowSavedMedia : DialogHost(), View.OnClickListener {
    lateinit var binding: ActivityBinding
    var mediaType = MediaUtils.getIMAGES()
    var extensions: ArrayList<String> = arrayListOf()
    var activeDialog: Dialog? = null

    // Cleared when the screen goes, which stops a walk still running.
    @Volatile
    var scanning = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mediaType = intent.getStringExtra("mediaType") ?: mediaType
        binding.titleText.text = "Recovered $mediaType"
        binding.backButton.setOnClickListener(this)
        binding.recoverButton.visibility = View.GONE
        binding.selectAllCheckBox.visibility = View.GONE
        extensions = MediaUtils.extensionsForCategory(mediaType)
        // The scan adds to the shared list and never clears it.
        MediaUtils.currentFiles = ArrayList()
        MediaScanTask(this).execute()
    }

    override fun onClick(view: View) {
        finish()
    }

    override fun onDestroy() {
        scanning = false
        super.onDestroy()
    }
}
