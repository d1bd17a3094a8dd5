/*
 * Shows a one-column list of the five media categories and reuses one dialog for every tap. A tap
 * arrives through MenuHost.onMenuItemClick with the row's position; that call records the category
 * and shows the dialog. The dialog's two buttons share onClick, which closes the dialog and starts
 * either the scan screen for the category or ShowSavedMedia. onCreate builds the dialog before any
 * tap can reach it.
 */
package com.app.datarecovery.ui.activities

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.recovery.adapters.MediaAdapter
import app.recovery.ui.KeyDismissListener
import base.DialogHost
import com.app.datarecovery.R
import com.app.datarecovery.ui.activities.recover.RecoverAudiosActivity
import com.app.datarecovery.ui.activities.recover.RecoverDocsActivity
import com.app.datarecovery.ui.activities.recover.RecoverImagesActivity
import com.app.datarecovery.ui.activities.recover.RecoverVideosActivity
import menu.MenuHost
import model.BottomModel

/**
 * The start screen: lists the media categories; a tap offers to scan for that category or to show
 * the files already recovered.
 */
class RecoverMedia : DialogHost(), MenuHost, View.OnClickListener {
    /**
     * onMenuItemClick indexes this list with the row position, so the order here sets which title
     * each row stands for.
     */
    val categories = arrayListOf(
        BottomModel(R.drawable.ic_image, "Images"),
        BottomModel(R.drawable.ic_video, "Videos"),
        BottomModel(R.drawable.ic_audio, "Audios"),
        BottomModel(R.drawable.ic_docs, "Documents"),
        BottomModel(R.drawable.filter_title_orange, "Apps")
    )
    lateinit var dialog: Dialog
    /**
     * Empty until the first tap, then it holds the last category tapped, which onClick reads.
     */
    var category = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = RecyclerView(this)
        // A grid with a single span lays the rows out like a vertical list.
        list.layoutManager = GridLayoutManager(this, 1)
        list.adapter = MediaAdapter(categories, this, this)
        setContentView(list)
        dialog = Dialog(this)
        dialog.setContentView(R.layout.category_dialog)
        dialog.setOnKeyListener(KeyDismissListener(4, this))
        // Both buttons share this activity as listener, and onClick tells them apart by view id.
        dialog.findViewById<View>(R.id.scanButton).setOnClickListener(this)
        dialog.findViewById<View>(R.id.savedButton).setOnClickListener(this)
    }

    override fun onMenuItemClick(position: Int) {
        category = categories[position].title
        dialog.setTitle(category)
        dialog.show()
    }

    override fun onClick(view: View) {
        dialog.dismiss()
        if (view.id == R.id.scanButton) {
            // Any category not matched, "Documents" and "Apps" included, opens
            // RecoverDocsActivity.
            val screen = when (category) {
                "Images" -> RecoverImagesActivity::class.java
                "Videos" -> RecoverVideosActivity::class.java
                "Audios" -> RecoverAudiosActivity::class.java
                else -> RecoverDocsActivity::class.java
            }
            // The category goes out under "typeSearch" for the scan screen.
            startActivity(Intent(this, screen).putExtra("typeSearch", category))
        } else {
            // Any button other than scanButton lands here. ShowSavedMedia reads "mediaType" and
            // keeps its default type when the extra is missing.
            startActivity(Intent(this, ShowSavedMedia::class.java).putExtra("mediaType", category))
        }
    }
}
