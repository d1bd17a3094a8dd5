/*
 * Bundles default implementations for several callback interfaces with a few static helpers. The
 * companion's deleteEmojiAround finds the range around a collapsed cursor, widens it to whole
 * EmojiSpan spans and deletes it inside a batch edit. setupLifecycleDispatch and
 * dispatchLifecycleEvent attach lifecycle reporting to an Activity and forward events to its
 * registry. setCardElevation reads and writes the card's RoundedCardDrawable through
 * getCardBackground, then sets the holder's shadow padding from it. Most other members are no-ops,
 * fixed false results or pass-throughs that return their input, and the bitmap methods allocate
 * and free bitmaps directly with no pooling.
 */
package app.compat

import android.app.Activity
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.graphics.Bitmap
import android.os.Build
import android.text.Editable
import android.text.InputFilter
import android.text.Selection
import android.text.Spannable
import android.text.method.KeyListener
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.cardview.widget.CardView
import androidx.emoji2.text.EmojiSpan
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCallbacks
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ReportFragment
import app.bitmap.BitmapSource
import app.cachekey.KeyDigestUpdater
import app.carddrawable.RoundedCardDrawable
import app.carddrawable.ShadowPadding
import app.cardhost.CardDelegate
import app.menu.MenuCallback
import app.menu.MenuModel
import app.sqlite.HelperConfiguration
import app.sqlite.HelperFactory
import app.sqlite.OpenHelper
import app.sqliteframework.PlatformOpenHelper
import app.util.ProfileWriter
import java.io.InterruptedIOException
import java.security.MessageDigest
import kotlin.math.max
import kotlin.math.min

open class CompatHelper() : MenuCallback, ProfileWriter, BitmapSource, KeyDigestUpdater, HelperFactory {

    @Suppress("UNUSED_PARAMETER")
    constructor(variant: Int) : this()

    companion object {
        // Shared slot that starts null; nothing in this class assigns it, so readers must check
        // for null.
        @JvmField
        var instance: CompatHelper? = null

        // Deletes the text covered by EmojiSpan spans that touch the region before and after a collapsed
        // cursor. Returns true only when such a span was found and removed.
        fun deleteEmojiAround(
            ic: InputConnection?, editable: Editable?,
            before: Int, after: Int, inCodePoints: Boolean
        ): Boolean {
            // Negative counts or a missing connection or text end the call with false before any
            // text is read.
            if (editable == null || ic == null || before < 0 || after < 0) {
                return false
            }
            var start: Int = Selection.getSelectionStart(editable)
            var end: Int = Selection.getSelectionEnd(editable)
            // -1 means there is no selection, and start != end means a selected range rather than
            // a cursor; both cases leave the text untouched.
            if (start == -1 || end == -1 || start != end) {
                return false
            }

            // Find the emoji to delete, if there is one
            if (inCodePoints) {
                // Step back over whole code points; a broken surrogate pair gives -1
                var remaining = max(before, 0)
                // Set after reading a low surrogate: the next char back must be its high
                // surrogate, or the walk stops with start still -1.
                var waitingForSurrogate = false
                var index = start
                start = -1
                // Example: a letter followed by one surrogate pair, cursor at 3, before 1. Index 2
                // is the low surrogate and index 1 the high one, so remaining reaches 0 and start
                // becomes 1.
                if (index >= 0 && editable.length >= index && remaining >= 0) {
                    while (true) {
                        if (remaining == 0) {
                            start = index
                            break
                        }
                        index--
                        if (index < 0) {
                            // Running out of text before `before` code points clamps start to 0,
                            // unless the walk stopped in the middle of a pair.
                            if (!waitingForSurrogate) {
                                start = 0
                            }
                            break
                        }
                        val c = editable[index]
                        if (waitingForSurrogate) {
                            if (!Character.isHighSurrogate(c)) {
                                break
                            }
                            remaining--
                            waitingForSurrogate = false
                        } else if (!Character.isSurrogate(c)) {
                            remaining--
                        } else if (Character.isHighSurrogate(c)) {
                            // A high surrogate with no low one after it is a broken pair, so the
                            // walk stops and start stays -1.
                            break
                        } else {
                            waitingForSurrogate = true
                        }
                    }
                }

                // Step forward over whole code points the same way
                remaining = max(after, 0)
                waitingForSurrogate = false
                index = end
                // The forward walk mirrors the backward one: a high surrogate must be followed by
                // a low one, and running past the end clamps end to length.
                end = -1
                val length = editable.length
                if (index >= 0 && length >= index && remaining >= 0) {
                    while (true) {
                        if (remaining == 0) {
                            end = index
                            break
                        }
                        if (index >= length) {
                            if (!waitingForSurrogate) {
                                end = length
                            }
                            break
                        }
                        val c = editable[index]
                        if (waitingForSurrogate) {
                            if (!Character.isLowSurrogate(c)) {
                                break
                            }
                            remaining--
                            index++
                            waitingForSurrogate = false
                        } else if (!Character.isSurrogate(c)) {
                            remaining--
                            index++
                        } else if (Character.isLowSurrogate(c)) {
                            break
                        } else {
                            index++
                            waitingForSurrogate = true
                        }
                    }
                }
            } else {
                // Char mode only clamps to the text bounds. Example: cursor 5, before 2, after 10
                // and length 8 give start 3 and end 8.
                start = max(start - before, 0)
                end = min(end + after, editable.length)
            }
            // A broken surrogate pair in either direction cancels the whole deletion.
            if (start == -1 || end == -1) {
                return false
            }
            val spans: Array<EmojiSpan> =
                editable.getSpans(start, end, EmojiSpan::class.java)
            // Only EmojiSpan spans returned for the range count; with none, nothing is deleted
            // even when before or after is positive.
            if (spans != null && spans.size > 0) {
                for (span in spans) {
                    val spanStart: Int = editable.getSpanStart(span)
                    val spanEnd: Int = editable.getSpanEnd(span)
                    // Widens the range to whole spans so no EmojiSpan is left partly deleted.
                    start = min(spanStart, start)
                    end = max(spanEnd, end)
                }
                start = max(start, 0)
                end = min(end, editable.length)
                // The delete runs between beginBatchEdit and endBatchEdit on the connection, so it
                // is grouped as one edit.
                ic.beginBatchEdit()
                editable.delete(start, end)
                ic.endBatchEdit()
                return true
            }
            return false
        }

        // Calling this twice on one activity adds only one ReportFragment, because the tag lookup
        // finds the first. On Q and later, a new LifecycleCallbacks is registered on every call.
        fun setupLifecycleDispatch(activity: Activity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                activity.registerActivityLifecycleCallbacks(LifecycleCallbacks())
            }
            val manager: android.app.FragmentManager = activity.fragmentManager
            if (manager.findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag") == null) {
                manager.beginTransaction()
                    .add(ReportFragment(), "androidx.lifecycle.LifecycleDispatcher.report_fragment_tag").commit()
                // Runs the commit at once, so the fragment is attached and can be found by tag
                // before this method returns.
                manager.executePendingTransactions()
            }
        }

        // Does nothing unless the activity is a LifecycleOwner whose lifecycle is a
        // LifecycleRegistry; only then is the event passed to handleLifecycleEvent.
        fun dispatchLifecycleEvent(activity: Activity, event: Lifecycle.Event) {
            if (activity is LifecycleOwner) {
                val lifecycle: Lifecycle = activity.lifecycle
                if (lifecycle is LifecycleRegistry) {
                    lifecycle.handleLifecycleEvent(event)
                }
            }
        }

        // Casts the holder's background, so any other drawable type throws ClassCastException.
        // Every caller therefore needs the card to carry a RoundedCardDrawable.
        fun getCardBackground(target: CardDelegate): RoundedCardDrawable {
            return (target.background as RoundedCardDrawable)
        }
    }
    override fun onInit() {}

    /**
     * Returns false whatever the case, as hasEmojiSpans does for any text. wrapInputConnection,
     * passKeyListener and passInputFilters likewise hand back their argument unchanged.
     */
    open fun isEmojiSupported(): Boolean {
        return false
    }
    override fun shouldReuse(menu: MenuModel): Boolean {
        return false
    }

    open fun wrapInputConnection(ic: InputConnection, outAttrs: EditorInfo): InputConnection? {
        return ic
    }


    open fun hasEmojiSpans(text: Spannable?): Boolean {
        return false
    }
    override fun onLevelChanged(level: Int) {}

    open fun setCardElevation(holder: CardDelegate, elevation: Float) {
        val backgroundDrawable: RoundedCardDrawable = getCardBackground(holder)
        val useCompatPadding: Boolean = (holder.cardView as CardView).getUseCompatPadding()
        val preventCornerOverlap: Boolean = holder.getPreventCornerOverlap()
        // The drawable is changed only when elevation, compat padding or corner-overlap prevention
        // differ from what it holds. A repeat call with the same values skips updateBounds and
        // invalidateSelf.
        if (elevation != backgroundDrawable.padding
            || backgroundDrawable.insetForPadding != useCompatPadding
            || backgroundDrawable.insetForRadius != preventCornerOverlap
        ) {
            backgroundDrawable.padding = elevation
            backgroundDrawable.insetForPadding = useCompatPadding
            backgroundDrawable.insetForRadius = preventCornerOverlap
            backgroundDrawable.updateBounds(null)
            backgroundDrawable.invalidateSelf()
        }
        // Shadow padding depends only on compat padding: without it, all four sides are 0.
        if (!(holder.cardView as CardView).getUseCompatPadding()) {
            holder.setShadowPadding(0, 0, 0, 0)
        } else {
            // With compat padding the card is padded by its shadow size
            val cardBackground = holder.background as RoundedCardDrawable
            // After the update above, the drawable's padding equals elevation. Fractional sizes
            // are rounded up, so a horizontal result of 4.2 gives 5 pixels on the left and right.
            val hOffset = kotlin.math.ceil(
                ShadowPadding.calculateHorizontalPadding(
                    cardBackground.padding,
                    cardBackground.radius,
                    holder.getPreventCornerOverlap()
                )
            ).toInt()
            val vOffset = kotlin.math.ceil(
                ShadowPadding.calculateVerticalPadding(
                    cardBackground.padding,
                    cardBackground.radius,
                    holder.getPreventCornerOverlap()
                )
            ).toInt()
            holder.setShadowPadding(hOffset, vOffset, hOffset, vOffset)
        }
    }

    open fun initCompat() {}

    open fun release() {}

    /**
     * Thread.interrupted() clears the flag while testing it. The interrupt call sets it again, so
     * code further up the stack still sees the thread as interrupted, and then the I/O exception
     * is thrown.
     */
    @Throws(InterruptedIOException::class)
    open fun throwIfInterrupted() {
        if (Thread.interrupted()) {
            Thread.currentThread().interrupt()
            throw InterruptedIOException("interrupted")
        }
    }

    open fun onEnabledChanged(enabled: Boolean) {}

    open fun onReadyChanged(ready: Boolean) {
    }

    open fun onVisibleChanged(visible: Boolean) {}

    open fun onActiveChanged(active: Boolean) {}

    override fun onReset() {}
    override fun onCloseMenu(menu: MenuModel?, flag: Boolean) {}
    override fun updateDigest(signResourceBytes: ByteArray, data: Any?, digest: MessageDigest) {}
    override fun onEvent(eventType: Int, payload: Any?) {}
    /**
     * Both create methods make a new bitmap on every call, so dirty and unpooled requests behave
     * alike.
     */
    override fun createBitmapUnpooled(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }
    override fun createDirtyBitmap(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }
    /**
     * recycle frees the pixels at once, so the bitmap must not be drawn or read after this call.
     */
    override fun recycleBitmap(bitmap: Bitmap) {
        bitmap.recycle()
    }

    /**
     * Copies context, name, callback and the no-backup flag from the configuration into a new
     * PlatformOpenHelper on each call; nothing is cached.
     */
    override fun createOpenHelper(configuration: HelperConfiguration): OpenHelper {
        return PlatformOpenHelper(
            configuration.context, configuration.name,
            configuration.callback, configuration.useNoBackupDirectory
        )
    }

    open fun passKeyListener(keyListener: KeyListener): KeyListener {
        return keyListener
    }

    open fun passInputFilters(inputFilters: Array<InputFilter>): Array<InputFilter> {
        return inputFilters
    }

    /**
     * getPackageInfo throws NameNotFoundException when no installed package has that name, and the
     * returned signatures array may be null.
     */
    open fun getSignatures(
        packageManager: PackageManager,
        packageName: String
    ): Array<Signature>? {
        return packageManager.getPackageInfo(
            packageName,
            PackageManager.GET_SIGNATURES
        ).signatures
    }

}
