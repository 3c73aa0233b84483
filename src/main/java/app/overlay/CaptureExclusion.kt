/*
 * Each root view gets one helper tied to its attach and detach events. The surface callback is
 * registered at once if the view is already attached, because that attach event has passed.
 */
package app.overlay

import android.view.View

/** Given to EasyFloat: each float's root view is kept out of screen capture in live-stream mode. */
object CaptureExclusion : (View) -> Unit {
    override fun invoke(view: View) {
        val helper = SkipScreenshotHelper(view)
        view.addOnAttachStateChangeListener(AttachStateListener(3, helper))
        if (view.isAttachedToWindow) helper.registerSurfaceCallback()
    }
}
