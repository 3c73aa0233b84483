/*
 * Keeps one process-wide cursor overlay together with its context and display, plus the last
 * cursor state to restore. bindContext is the entry point when a context arrives. If the display
 * changed, it tears the old overlay down, and if the display changed or no overlay exists, it
 * replays replayState. getOrCreateCursorView builds the overlay lazily, taking a context from the
 * argument, the bound context or L6App. reset drops the overlay and all replay state but keeps the
 * bound context and display id.
 */
package app.overlay

import android.content.Context
import android.content.ContextWrapper
import android.view.WindowManager
import app.log.AppLogger
import app.log.TouchAction
import com.bravora.master.L6App
import com.lzf.easyfloat.EasyFloat
import lorbedex.LorbeDex

class MouseCursorManager {
    companion object {
        /** Held while a caller works with the cursor window. */
        @JvmField
        val lock = Any()

        @JvmStatic
        val instance: MouseCursorManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { MouseCursorManager() }

        /**
         * Persists the path under "cursor_image_path", the key getOrCreateCursorView reads, and
         * updates the live overlay so its next window build uses it.
         */
        fun saveCursorImagePath(manager: MouseCursorManager, path: String) {
            val context = manager.context ?: L6App.appContext
                ?: throw IllegalStateException("MouseCursorManager requires context to persist cursor image path.")
            LorbeDex.INSTANCE.setString(context, "cursor_image_path", path)
            manager.cursorView?.cursorImagePath = path
        }
    }

    /**
     * Last cursor position and status to restore after a context bind; while null, nothing is
     * replayed.
     */
    @JvmField
    @Volatile var replayState: CursorSnapshot? = null
    @JvmField
    @Volatile var cursorView: CursorOverlay? = null
    /**
     * When set, its position replaces replayState's position for a visible replay.
     */
    @JvmField
    @Volatile var defaultState: CursorPosition? = null
    /**
     * Forces a replay to hide the cursor whatever status replayState holds.
     */
    @JvmField
    @Volatile var hideOnReplay: Boolean = false
    @Volatile var context: Context? = null
    @Volatile var displayId: Int? = null

    fun bindContext(
        context: ContextWrapper,
    ) {
        // Null if the window service lookup throws; a null id still differs from a stored non-null
        // id and so counts as a display change.
        val newDisplayId = runCatching {
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.displayId
        }.getOrNull()
        // Computed before cursorView is cleared below, so a display change always leads to a
        // replay.
        val shouldReplay = newDisplayId != this.displayId || this.cursorView == null
        if (newDisplayId != this.displayId) {
            this.cursorView?.let {
                it.handler.removeCallbacks(it.hideRunnable)
                it.isUpdating = false
                EasyFloat.dismiss("L6Cursor", true)
            }
            this.cursorView = null
        }
        this.context = context
        this.displayId = newDisplayId
        if (shouldReplay) {
            replayCursorState(context)
        }
    }

    fun reset() {
        this.cursorView?.let {
            it.handler.removeCallbacks(it.hideRunnable)
            it.isUpdating = false
            EasyFloat.dismiss("L6Cursor", true)
        }
        this.cursorView = null
        this.replayState = null
        this.defaultState = null
        this.hideOnReplay = false
    }

    fun refresh() = reset()

    fun dismiss() = reset()

    fun release() = reset()

    fun getOrCreateCursorView(context: Context?): CursorOverlay {
        // Double-checked: an unlocked read covers the common case, then a second read under this
        // object's monitor keeps two threads from both building an overlay.
        val v = cursorView
        if (v != null) return v

        return synchronized(this) {
            val existing = cursorView
            if (existing != null) {
                existing
            } else {
                val resolvedContext = context ?: this.context ?: L6App.appContext
                    ?: throw IllegalStateException("MouseCursorManager requires a context. Call bindContext(context) first if L6App is not initialized.")
                // The resolved context is stored, so later calls without a context reuse it.
                this.context = resolvedContext
                CursorOverlay(
                    context = resolvedContext,
                    cursorImagePath = LorbeDex.getStringValue(resolvedContext, "cursor_image_path"),
                ).also { cursorView = it }
            }
        }
    }

    private fun replayCursorState(context: Context) {
        val currentReplay = replayState ?: return
        try {
            // A forced hide and a hidden replay act only on an overlay that already exists;
            // neither creates one.
            if (hideOnReplay) {
                cursorView?.showCursor(currentReplay.x, currentReplay.y, TouchAction.Hide)
                return
            }
            if (currentReplay.status == TouchAction.Hide) {
                cursorView?.showCursor(currentReplay.x, currentReplay.y, currentReplay.status)
                return
            }
            // Only a visible replay builds the overlay when it is missing.
            val visibleDefault = defaultState ?: CursorPosition(currentReplay.x, currentReplay.y)
            getOrCreateCursorView(context).showCursor(visibleDefault.x, visibleDefault.y, currentReplay.status)
        } catch (e: Exception) {
            AppLogger.error("MouseCursorManager failed to replay cursor state after context bind", e)
        }
    }

}
