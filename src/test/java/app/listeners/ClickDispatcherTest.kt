/*
 * Checks both ClickDispatcher forms. With a PendingAction, a click runs the action once. With a
 * MenuHolder, a click reports the item to the callback only when the holder is enabled and has a
 * callback.
 */
package app.listeners

import android.view.View
import actions.PendingAction
import app.menu.MenuItemData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ClickDispatcherTest {
    @Test
    fun performsPendingActionsAndSelectsEnabledMenuItems() {
        val view = View(RuntimeEnvironment.getApplication())
        var performed = 0
        ClickDispatcher(0, null, PendingAction { performed++ }).onClick(view)
        assertEquals(1, performed)

        val selected = mutableListOf<Pair<Int, MenuItemData>>()
        val callback = MenuHolder.Callback { id, item -> selected += id to item }
        // Three holders: enabled with a callback, disabled, and enabled without a callback.
        ClickDispatcher(MenuHolder(view, "on", callback, true)).onClick(view)
        ClickDispatcher(MenuHolder(view, "off", callback, false)).onClick(view)
        ClickDispatcher(MenuHolder(view, "none", null, true)).onClick(view)
        // Only the first reports, with id 0, its data string and the view's context.
        assertEquals(1, selected.size)
        assertEquals(0, selected[0].first)
        assertEquals("on", selected[0].second.data)
        assertSame(view.context, selected[0].second.context)
    }
}
