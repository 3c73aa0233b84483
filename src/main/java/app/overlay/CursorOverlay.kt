/*
 * Draws a cursor image in a non-touchable floating window tagged "L6Cursor" and moves it to follow
 * touch positions. showCursor enters updateCursorView with one retry allowed. That method either
 * moves and re-tints an existing window or, when none exists and the cursor should be visible,
 * builds one. isUpdating and hideRunnable together keep a second window from being built while one
 * is still pending. Failures go through handleError, which tears the window down and tries once
 * more.
 */
package app.overlay

import com.bravora.master.R as R2
import android.content.Context
import android.os.Handler
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import app.log.AppLogger
import app.log.TouchAction
import com.bumptech.glide.Glide
import com.bravora.master.L6App
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern
import java.io.File

/**
 * cursorImagePath is read only when a window is built, so changing it affects the next window, not
 * one already showing.
 */
class CursorOverlay(
    private val context: Context,
    var cursorImagePath: String?,
) {
    /**
     * Posts to the application's main looper; construction throws IllegalStateException if
     * L6App.appContext is still null.
     */
    val handler = Handler(
        (L6App.appContext?.applicationContext
            ?: throw IllegalStateException("L6App is not initialized yet")).mainLooper
    )

    /**
     * Set when a window build starts and cleared by hideRunnable or handleError; while true, no
     * second build is started.
     */
    @Volatile
    var isUpdating: Boolean = false

    // Releases the pending-creation flag if the float window does not come up in time
    val hideRunnable = Runnable { isUpdating = false }

    /**
     * Cleans up after a failed add or update: it cancels the pending flag reset, clears
     * isUpdating, force-dismisses the window and logs. It then retries once with retry false, so a
     * second failure ends the chain. Hide requests are never retried.
     */
    private fun handleError(
        x: Int,
        y: Int,
        cursorStatus: TouchAction,
        retry: Boolean,
        message: String,
        exception: Exception,
    ) {
        handler.removeCallbacks(hideRunnable)
        isUpdating = false
        try {
            // Dismissal can itself throw when the window is in a bad state; that is ignored so
            // logging and the retry still happen.
            EasyFloat.dismiss("L6Cursor", true)
        } catch (_: Exception) {
        }
        AppLogger.error(message, exception)
        if (retry && cursorStatus != TouchAction.Hide) {
            updateCursorView(x, y, cursorStatus, false)
        }
    }

    fun showCursor(
        x: Int,
    y: Int,
    cursorStatus: TouchAction,
    ) {
        updateCursorView(x, y, cursorStatus, true)
    }

    private fun updateCursorView(
        x: Int,
        y: Int,
        cursorStatus: TouchAction,
        retry: Boolean
    ) {
        val isVisible = cursorStatus != TouchAction.Hide
        // A hidden cursor is parked far outside the screen
        val offsetX = if (isVisible) x + 2 else -9999999
        val offsetY = if (isVisible) y + 2 else -9999999
        try {
            val existingView = EasyFloat.getFloatView("L6Cursor")
            if (existingView != null) {
                // Show uses 0.7 plus 0.06 per opacity-offset step, e.g. an offset of 3 gives 0.88;
                // every other status is fully opaque.
                existingView.findViewById<ImageView>(R2.id.cursor)?.alpha = if (cursorStatus == TouchAction.Show) {
                    0.7f + (0.06f * getCursorOpacityOffset(context))
                } else {
                    1.0f
                }
                // A hide only moves the window offscreen and never hides it through EasyFloat; it
                // is shown again only when a visible status arrives.
                EasyFloat.updateFloat("L6Cursor", offsetX, offsetY)
                if (isVisible && !EasyFloat.isShow("L6Cursor")) {
                    EasyFloat.show("L6Cursor")
                }
            } else {
                // With no window, a hide request does nothing, and a visible request is dropped
                // while a build is already pending.
                if (isVisible && !isUpdating) {
                    isUpdating = true
                    handler.removeCallbacks(hideRunnable)
                    // If nothing clears isUpdating sooner, it drops back to false after 1500 ms so
                    // a later call can try building again.
                    handler.postDelayed(hideRunnable, 1500)
                    EasyFloat
                        .with(context)
                        .setShowPattern(ShowPattern.BACKGROUND)
                        .setSidePattern(SidePattern.DEFAULT)
                        .setAnimator(null)
                        .setDragEnable(false)
                        .setImmersionStatusBar(true)
                        .setTag("L6Cursor")
                        .setNotTouchable(true)
                        .setLayout(R2.layout.cursor) { view: View ->
                            view.findViewById<ImageView?>(R2.id.cursor)?.let { cursorView: ImageView ->
                                val cursorPath = cursorImagePath
                                // A custom image is loaded from disk, with the built-in pointer as
                                // placeholder and as fallback when loading fails; with no path the
                                // built-in pointer is used directly.
                                if (!cursorPath.isNullOrEmpty()) {
                                    Glide
                                        .with(cursorView)
                                        .load(File(cursorPath))
                                        .error(R2.drawable.mouse_pointer)
                                        .placeholder(R2.drawable.mouse_pointer)
                                        .into(cursorView)
                                } else {
                                    Glide
                                        .with(cursorView)
                                        .load(R2.drawable.mouse_pointer)
                                        .into(cursorView)
                                }
                                // Same alpha rule as the update branch, applied when the layout is
                                // inflated.
                                cursorView.alpha = if (cursorStatus == TouchAction.Show) {
                                    0.7f + (0.06f * getCursorOpacityOffset(context))
                                } else {
                                    1.0f
                                }
                            }
                        }
                        .setLocation(offsetX, offsetY)
                        .registerCallback(
                            PositionCallbackRegistrar(offsetX, offsetY, this)
                        )
                        .show()
                }
            }
        } catch (e: WindowManager.InvalidDisplayException) {
            // Display failures and any other exception take the same path and differ only in the
            // logged message.
            handleError(x, y, cursorStatus, retry, "Failed to add or update cursor view in WindowManager", e)
            return
        } catch (e: Exception) {
            handleError(x, y, cursorStatus, retry, "An unexpected error occurred in updateCursorView", e)
            return
        }
    }
}
