/*
 * When the first argument is true, moves the L6Cursor float to the stored offset. In every case it
 * then cancels the owner's pending hide runnable and clears isUpdating.
 */
package app.overlay

import android.view.View
import com.lzf.easyfloat.EasyFloat

class CursorFloatLambda(
    private val offsetX: Int,
    private val offsetY: Int,
    private val owner: CursorOverlay
) : (Boolean, Any?, View) -> Unit {
    override fun invoke(dismissOnOutside: Boolean, synchronous: Any?, view: View) {
        if (dismissOnOutside) {
            EasyFloat.updateFloat("L6Cursor", offsetX, offsetY)
        }
        owner.handler.removeCallbacks(owner.hideRunnable)
        owner.isUpdating = false
    }
}
