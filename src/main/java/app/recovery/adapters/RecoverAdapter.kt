/*
 * Shows the shared list MediaUtils.currentFiles in a RecyclerView and tracks which rows are
 * chosen. The constructor's type picks the holder: 0 gives a list row with a fixed audio icon, 1
 * an ItemViewHolder, and any other value a ListItemViewHolder. Types other than 0 use the grid
 * layout with a Glide thumbnail of the file string. Selection lives in selectedItems, while
 * RecoverState.selectedCount is a separate global counter that toggleSelection, selectAll and
 * clearSelection keep in step. Clicks go through SelectClickListener, which calls back into
 * toggleSelection, and each type then tells its own activity to refresh.
 */
package app.recovery.adapters

import android.content.Context
import android.util.Log
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.list.DocumentItem
import app.list.ItemAdapter
import app.selection.RecoverState
import app.state.MediaUtils
import com.app.datarecovery.R
import com.app.datarecovery.ui.activities.recover.RecoverAudiosActivity
import com.app.datarecovery.ui.activities.recover.RecoverImagesActivity
import com.app.datarecovery.ui.activities.recover.RecoverVideosActivity
import com.bumptech.glide.Glide

class RecoverAdapter(
    val context: Context,
    val type: Int
) : ItemAdapter() {
    /**
     * Keys are adapter positions. toggleSelection deletes a key on deselect, so only true values
     * are stored and any missing position reads as false.
     */
    val selectedItems: SparseBooleanArray = SparseBooleanArray()

    /**
     * Both the type 1 branch and the fallback branch inflate layout_grid_item; they differ only in
     * the holder class, which onBindViewHolder must cast back to.
     */
    override fun onCreateViewHolder(parent: RecyclerView): DocumentItem {
        return when (type) {
            0 -> {
                val view: View = LayoutInflater.from(parent.context).inflate(
                    R.layout.layout_item,
                    parent,
                    false
                )
                AudioViewHolder(this, view)
            }
            1 -> {
                val inflate: View = LayoutInflater.from(parent.context).inflate(
                    R.layout.layout_grid_item,
                    parent,
                    false
                )
                ItemViewHolder(this, inflate)
            }
            else -> {
                val inflate: View = LayoutInflater.from(parent.context).inflate(
                    R.layout.layout_grid_item,
                    parent,
                    false
                )
                ListItemViewHolder(this,inflate)
            }
        }
    }

    /**
     * The cast for each type must match the holder onCreateViewHolder built for that type, or
     * ClassCastException is thrown. A null entry in currentFiles throws at the !! check.
     */
    override fun onBindViewHolder(holder: DocumentItem, position: Int) {
        when (type) {
            0 -> {
                val audioViewHolder = holder as AudioViewHolder
                val str = MediaUtils.currentFiles[position]!!
                val adapter = audioViewHolder.adapter
                // Both branches load the same drawable, so audio rows never show a thumbnail of
                // the file.
                when (adapter.type) {
                    0 -> {
                        Glide.with(adapter.context)
                            .load(R.drawable.ic_audio)
                            .into(audioViewHolder.thumbnail)
                    }
                    else -> {
                        Glide.with(adapter.context)
                            .load(R.drawable.ic_audio)
                            .into(audioViewHolder.thumbnail)
                    }
                }
                // The file string fills both the title and the subtitle.
                audioViewHolder.titleText.setText(str)
                audioViewHolder.subtitleText.setText(str)
                audioViewHolder.checkIcon.setImageResource(
                    if (adapter.isSelected(position)) R.drawable.ic_baseline_check_circle_24 else R.drawable.ic_baseline_radio_button_unchecked_24
                )

                // A fresh listener is set on each bind, so it captures the row's current position;
                // code 0 leads back to toggleSelection.
                audioViewHolder.itemView.setOnClickListener(SelectClickListener(adapter, position, 0))
            }
            1 -> {
                val itemViewHolder = holder as ItemViewHolder
                val str2 = MediaUtils.currentFiles[position]!!
                val adapter2 = itemViewHolder.adapter
                // The file string itself is handed to Glide as the image source.
                Glide.with(adapter2.context)
                    .load(str2)
                    .into(itemViewHolder.thumbnail)
                itemViewHolder.titleText.setText(str2)
                itemViewHolder.subtitleText.setText(str2)
                itemViewHolder.selectIcon.setImageResource(
                    if (adapter2.isSelected(position)) R.drawable.ic_baseline_check_circle_24 else R.drawable.ic_baseline_radio_button_unchecked_24
                )
                // In SelectClickListener, codes 2 and 3 take the same toggleSelection path as code
                // 0.
                itemViewHolder.itemView.setOnClickListener(SelectClickListener(adapter2, position, 2))
            }
            else -> {
                val itemViewHolder2 = holder as ListItemViewHolder
                val str3 = MediaUtils.currentFiles[position]!!
                val adapter3 = itemViewHolder2.adapter
                when (adapter3.type) {
                    0 -> {
                        Glide.with(adapter3.context)
                            .load(str3)
                            .into(itemViewHolder2.thumbnail)
                    }
                    else -> {
                        Glide.with(adapter3.context)
                            .load(str3)
                            .into(itemViewHolder2.thumbnail)
                    }
                }
                itemViewHolder2.titleText.setText(str3)
                itemViewHolder2.subtitleText.setText(str3)
                itemViewHolder2.selectIcon.setImageResource(
                    if (adapter3.isSelected(position)) R.drawable.ic_baseline_check_circle_24 else R.drawable.ic_baseline_radio_button_unchecked_24
                )
                itemViewHolder2.itemView.setOnClickListener(SelectClickListener(adapter3, position, 3))
            }
        }
    }

    /**
     * All three types count the same shared list, read anew on each call, so bound positions match
     * rows only while that list is unchanged.
     */
    override fun getItemCount(): Int {
        return when (type) {
            0 -> {
                MediaUtils.currentFiles.size
            }
            1 -> {
                MediaUtils.currentFiles.size
            }
            else -> {
                MediaUtils.currentFiles.size
            }
        }
    }
    /**
     * Flips one position and keeps RecoverState.selectedCount in step: minus one when it was
     * selected, plus one otherwise. Example: count 3, toggling a selected row gives 2. A deselected
     * position is removed, so selectedItems holds only selected rows.
     */
    fun toggleSelection(position: Int) {
        when (type) {
            0 -> {
                val selected = selectedItems.get(position, false)
                if (selected) selectedItems.delete(position) else selectedItems.put(position, true)
                RecoverState.selectedCount = if (selected) {
                    RecoverState.selectedCount - 1
                } else {
                    RecoverState.selectedCount + 1
                }
                // Each type calls refreshSelection on its own activity class only.
                RecoverAudiosActivity.refreshSelection()
            }
            1 -> {
                val selected = selectedItems.get(position, false)
                if (selected) selectedItems.delete(position) else selectedItems.put(position, true)
                RecoverState.selectedCount = if (selected) {
                    RecoverState.selectedCount - 1
                } else {
                    RecoverState.selectedCount + 1
                }
                RecoverImagesActivity.refreshSelection()
            }
            else -> {
                val selected = selectedItems.get(position, false)
                if (selected) selectedItems.delete(position) else selectedItems.put(position, true)
                RecoverState.selectedCount = if (selected) {
                    RecoverState.selectedCount - 1
                } else {
                    RecoverState.selectedCount + 1
                }
                RecoverVideosActivity.refreshSelection()
            }
        }
    }

    /**
     * Overwrites the global counter with the item count rather than adding to it; with 4 files,
     * the counter becomes 4 and keys 0 to 3 are stored. notifyDataSetChanged then rebinds every
     * row so each shows the checked icon.
     */
    fun selectAll() {
        RecoverState.selectedCount = getItemCount()
        when (type) {
            0 -> {
                val selectedItemCount = getItemCount()
                var i = 0
                while (i < selectedItemCount) {
                    selectedItems.put(i, true)
                    i++
                }
                notifyDataSetChanged()
            }
            1 -> {
                val selectedItemCount2 = getItemCount()
                var i2 = 0
                while (i2 < selectedItemCount2) {
                    selectedItems.put(i2, true)
                    i2++
                }
                notifyDataSetChanged()
            }
            else -> {
                val selectedItemCount3 = getItemCount()
                var i3 = 0
                while (i3 < selectedItemCount3) {
                    selectedItems.put(i3, true)
                    i3++
                }
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Resets both the global counter and the map, then rebinds every row so it shows the unchecked
     * icon.
     */
    fun clearSelection() {
        RecoverState.selectedCount = 0
        when (type) {
            0 -> {
                selectedItems.clear()
                notifyDataSetChanged()
            }
            1 -> {
                selectedItems.clear()
                notifyDataSetChanged()
            }
            else -> {
                selectedItems.clear()
                notifyDataSetChanged()
            }
        }
    }

    fun isSelected(position: Int): Boolean {
        return when(type) {
            0 -> {
                selectedItems.get(position, false)
            }
            else -> {
                selectedItems.get(position, false)
            }
        }
    }
    /**
     * Counts map entries rather than reading RecoverState.selectedCount. The two agree because
     * toggleSelection deletes deselected keys instead of storing false.
     */
    val selectedCount: Int
        get() {
            return when(type){
                0 -> {
                    Log.e("getSelectedCount", "getSelectedCount: " + selectedItems.size())
                    selectedItems.size()
                }
                1 -> {
                    selectedItems.size()
                }
                else -> {
                    Log.e("getSelectedCount", "getSelectedCount: " + selectedItems.size())
                    selectedItems.size()
                }
            }
        }
    /**
     * Keeps only true entries. SparseBooleanArray holds its keys sorted, so positions come back
     * ascending: selections made at 5 and then 1 give [1, 5].
     */
    val selectedPositions: List<Int>
        get() {
            return when(type) {
                0 -> {
                    val arrayList: MutableList<Int> = ArrayList()
                    for (i in 0 until selectedItems.size()) {
                        if (selectedItems.valueAt(i)) {
                            arrayList.add(selectedItems.keyAt(i))
                        }
                    }
                    arrayList
                }
                else -> {
                    val arrayList2: MutableList<Int> = ArrayList()
                    for (i2 in 0 until selectedItems.size()) {
                        if (selectedItems.valueAt(i2)) {
                            arrayList2.add(selectedItems.keyAt(i2))
                        }
                    }
                    arrayList2
                }
            }
        }
}
