/*
 * Responds to a select-all checkbox on one of four recovery screens: kind 0 is audios, 1 is docs,
 * 2 is images, and any other value is videos. Every branch first sets
 * RecoverState.instance.selectionMode to 0. It then either selects every adapter item and shows
 * the count on the recover button, or clears the selection and resets the label to "Recover Now".
 * The audio, image and video branches use the adapter's selectAll and clearSelection. The docs
 * branch fills selectedItems itself and keeps RecoverState.selectedCount in step.
 */
package recover.listeners

import android.util.SparseBooleanArray
import android.widget.CompoundButton
import com.app.datarecovery.ui.activities.recover.RecoverAudiosActivity
import com.app.datarecovery.ui.activities.recover.RecoverDocsActivity
import com.app.datarecovery.ui.activities.recover.RecoverImagesActivity
import com.app.datarecovery.ui.activities.recover.RecoverVideosActivity
import app.selection.RecoverState

class SelectAllCheckListener(private val kind: Int):CompoundButton.OnCheckedChangeListener{
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when(kind) {
            0-> {
                RecoverState.instance.selectionMode = 0
                with(RecoverAudiosActivity.adapter) {
                    if (isChecked) {
                        selectAll()
                        // The label reads selectedItems.size() after selectAll has run, so it
                        // shows the positions just marked.
                        RecoverAudiosActivity.binding.recoverButton.text =
                            "Recover Now (${selectedItems.size()})"
                    } else {
                        clearSelection()
                        with(RecoverAudiosActivity.binding) {
                            recoverButton.text = "Recover Now"
                        }
                    }
                }
            }
            1->{
                RecoverState.instance.selectionMode = 0

                with(RecoverDocsActivity.adapter) {
                    if (isChecked) {
                        // The item count is read once and reused, so the loop and
                        // RecoverState.selectedCount agree on the number.
                        val count = itemCount
                        // This marks positions 0 to itemCount-1 as true. With 5 items it sets keys
                        // 0 through 4, so size() below gives 5.
                        for (i in 0 until count) {
                            (selectedItems as SparseBooleanArray).put(i, true)
                        }
                        // The shared count is set by hand because this branch does not call a
                        // selectAll helper.
                        RecoverState.selectedCount = count
                        // refresh is called once after all the puts rather than after each
                        // position.
                        refresh()
                        RecoverDocsActivity.binding.recoverButton.text =
                            "Recover Now (${(selectedItems as SparseBooleanArray).size()})"
                    } else {
                        (selectedItems as SparseBooleanArray).clear()
                        // Setting the count to 0 together with clearing the array keeps the shared
                        // count and the stored selections equal.
                        RecoverState.selectedCount = 0
                        refresh()
                        with(RecoverDocsActivity.binding) {
                            recoverButton.text = "Recover Now"
                        }
                    }
                }

            }
            2->{
                RecoverState.instance.selectionMode = 0
                with(RecoverImagesActivity.adapter) {
                    if (isChecked) {
                        selectAll()
                        RecoverImagesActivity.binding.recoverButton.text =
                            "Recover Now (${selectedItems.size()})"
                    } else {
                        clearSelection()
                        with(RecoverImagesActivity.binding) {
                            recoverButton.text = "Recover Now"
                        }
                    }
                }
            }
            else->{
                // The videos branch is the else case, so any kind other than 0, 1 or 2 lands here.
                RecoverState.instance.selectionMode = 0
                with(RecoverVideosActivity.adapter) {
                    if (isChecked) {
                        selectAll()
                        RecoverVideosActivity.binding.recoverButton.text =
                            "Recover Now (${selectedItems.size()})"
                    } else {
                        clearSelection()
                        with(RecoverVideosActivity.binding) {
                            recoverButton.text = "Recover Now"
                        }
                    }
                }
            }

        }
    }

}
