package app.selection

import androidx.lifecycle.MutableLiveData

/**
 * The selection shared by the recover screens. dataState holds the number of selected rows; each
 * screen sets it to 0 when it opens.
 */
object RecoverState {
    val dataState = MutableLiveData(0)

    var selectedCount: Int
        get() = dataState.value ?: 0
        set(value) {
            dataState.value = value
        }

    val instance: RecoverState
        get() = this

    var selectionMode = 0
}
