/*
 * Drives a RecyclerView in one of two modes, fixed when the adapter is built: a selectable list of
 * strings taken from the shared MediaUtils.currentFiles, or a set of menu entries built from
 * BottomModel items. onCreateViewHolder inflates layout_item for list mode and layout_items for
 * menu mode. onBindViewHolder then casts the holder back to the class that mode created, so both
 * methods must branch on the same mode.
 */
package app.recovery.adapters

import android.content.Context
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.datarecovery.R
import com.bumptech.glide.Glide
import java.io.Serializable
import app.list.DocumentItem
import app.list.ItemAdapter
import menu.MenuHost
import model.BottomModel
import app.state.MediaUtils
import ui.ThumbnailClickListener
import app.recovery.ui.ThumbnailViewHolder

class MediaAdapter : ItemAdapter {

    // The media type in list mode, the menu entries otherwise.
    val data: Serializable
    val context: Context
    // The selection state in list mode, the menu host otherwise.
    val selectedItems: Any

    /**
     * 0 is list mode and 1 is menu mode; as a val it cannot change after construction, which keeps
     * create and bind on the same branch.
     */
    val viewType:Int

    constructor(context: Context, mediaType: String) {
        this.viewType=0
        data = mediaType
        selectedItems = SparseBooleanArray()
        this.context = context
    }

    constructor(itemsData: ArrayList<BottomModel>, context: Context, host: MenuHost){
        this.context = context
        this.viewType=1
        data = itemsData
        selectedItems = host

    }

    /**
     * List mode counts the global MediaUtils.currentFiles rather than data, so its size follows
     * that shared list.
     */
    override fun getItemCount(): Int {
        if(viewType==0) {
            return MediaUtils.currentFiles.size
        }
        return (data as ArrayList<*>).size

    }

    override fun onBindViewHolder(holder: DocumentItem, position: Int) {
        if(viewType==0) {

             val viewHolder=holder as DocViewHolder
            val file = MediaUtils.currentFiles[position]!!
            // Only the media type "Documents" gets the document icon; every other type shows the
            // folder icon.
            if (viewHolder.adapter.data.equals("Documents")) {
                Glide.with(viewHolder.adapter.context).load(R.drawable.ic_docs)
                    .into(viewHolder.thumbnail)
            } else {
                Glide.with(viewHolder.adapter.context).load(R.drawable.ic_folder)
                    .into(viewHolder.thumbnail)
            }
            viewHolder.titleText.text = file
            viewHolder.subtitleText.text = file
            // A position missing from the array counts as unchecked, so a new adapter starts with
            // nothing selected.
            if((viewHolder.adapter.selectedItems as SparseBooleanArray).get(position, false))
                viewHolder.checkIcon.setImageResource(R.drawable.ic_baseline_check_circle_24)
            else
                viewHolder.checkIcon.setImageResource(R.drawable.ic_baseline_radio_button_unchecked_24)
            viewHolder.itemView.setOnClickListener(  SelectClickListener(
                viewHolder.adapter,
                position,
                1
            ))
        }
        else {
            val viewHolder = holder as ThumbnailViewHolder
            val items = data as ArrayList<BottomModel>
                viewHolder.icon!!.setImageResource(items[position].icon)
            val title = viewHolder.title!!
            // The title is made visible on every bind, whatever state the reused view had before.
            title.visibility = View.VISIBLE
            title.text = items[position].title

        }

    }

    override fun onCreateViewHolder(parent: RecyclerView): DocumentItem {
        if(viewType==0) {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_item, parent, false)
            return DocViewHolder(this, itemView)
        }
        else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_items, parent, false)
            val holder = ThumbnailViewHolder(view)
            holder.icon = view.findViewById(R.id.menuIcon)
            holder.title = view.findViewById(R.id.title)
            // Menu mode attaches its click listener once per holder here, while list mode sets a
            // new listener on each bind.
            view.setOnClickListener(ThumbnailClickListener(holder, this))
            return holder
        }

    }


}
