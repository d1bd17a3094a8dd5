/*
 * Tests MenuPopupBase's static helpers and its item clicks against a three-item menu. The items
 * record their ids when clicked, and the menu callback counts closes. The tests check that width
 * measuring returns the widest row up to a cap and that icon detection considers only visible
 * items. They also check that a click performs the item, with a nested popup keeping the menu open
 * while a plain popup closes it.
 */
package app.menu

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView
import app.compat.CompatHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MenuPopupTest {
    private val context = RuntimeEnvironment.getApplication()
    private val menu = MenuBuilder()
    private val clicked = mutableListOf<Int>()
    private var closed = 0

    init {
        // Titles of different lengths give rows of different widths, and the second row is the
        // widest.
        for ((id, title) in listOf(1 to "a", 2 to "abcdefgh", 3 to "abc")) {
            menu.items += MenuItemImpl(context, id, title).apply { setOnMenuItemClickListener { clicked.add(it.itemId) } }
        }
        // The callback's only job is counting onCloseMenu calls in closed.
        menu.callback = object : CompatHelper() {
            override fun onCloseMenu(menu: MenuModel?, flag: Boolean) {
                closed++
            }
        }
    }

    @Test
    fun measuresTheWidestItemUpToTheCap() {
        val adapter = MenuAdapter(menu)
        // measure(0, 0) passes UNSPECIFIED specs, so each row takes its natural width.
        val (first, widest) = listOf(0, 1).map { adapter.getView(it, null, FrameLayout(context)).apply { measure(0, 0) }.measuredWidth }
        // A gap of more than one pixel keeps the capped case below distinct from the uncapped one.
        assertTrue(first < widest - 1)
        assertEquals(widest, MenuPopupBase.measureContentWidth(adapter, context, 10000))
        // A cap below the widest row is returned as the cap itself.
        assertEquals(widest - 1, MenuPopupBase.measureContentWidth(adapter, context, widest - 1))
        // An empty menu measures 0.
        assertEquals(0, MenuPopupBase.measureContentWidth(MenuAdapter(MenuBuilder()), context, 100))
    }

    @Test
    fun findsOnlyVisibleIcons() {
        assertFalse(MenuPopupBase.hasVisibleIcons(menu))
        // An icon on a hidden item does not count.
        val hidden = MenuBuilder().apply { items += MenuItemImpl(context, 4, "h").apply { setIcon(ColorDrawable()).setVisible(false) } }
        assertFalse(MenuPopupBase.hasVisibleIcons(hidden))
        menu.items[2].setIcon(ColorDrawable())
        assertTrue(MenuPopupBase.hasVisibleIcons(menu))
        assertFalse(MenuPopupBase.hasVisibleIcons(MenuBuilder()))
    }

    @Test
    fun itemClicksPerformTheItemAndNestedPopupsKeepTheMenuOpen() {
        // The header view shifts positions by one, so list position 2 is menu index 1, the item
        // with id 2.
        val list = ListView(context).apply { addHeaderView(TextView(context)); adapter = MenuAdapter(menu) }
        val nested = NestedMenuPopup()
        // The nested popup performs item 2 and does not close the menu.
        nested.onItemClick(list, null, 2, 0)
        assertEquals(listOf(2) to 0, clicked to closed)
        val plain = object : MenuPopupBase() {
            override fun setAnchorView(anchor: View?) {}
            override fun setForceShowIcon(forceShow: Boolean) {}
            override fun setGravity(gravity: Int) {}
            override fun setHorizontalOffset(x: Int) {}
            override fun setMenu(menu: MenuBuilder?) {}
            override fun setOnDismissListener(listener: PopupWindow.OnDismissListener?) {}
            override fun setShowTitle(showTitle: Boolean) {}
            override fun setVerticalOffset(y: Int) {}
        }
        // With no header, position 0 is the item with id 1, and the plain popup performs it and
        // closes the menu once.
        plain.onItemClick(ListView(context).apply { adapter = MenuAdapter(menu) }, null, 0, 0)
        assertEquals(listOf(2, 1) to 1, clicked to closed)

        var dismissed = 0
        nested.setOnDismissListener { dismissed++ }
        // The forwarder calls the dismiss listener set on the nested popup.
        DismissForwarder(nested).onDismiss()
        assertEquals(1, dismissed)
    }
}
