/*
 * Moves a view with the finger, with the behaviour chosen by mode. Modes 0 and 1 keep the
 * touch-down rawX/rawY in dragState/dragDelta, shift the view by the finger's offset and keep its
 * center one pixel inside the parent. Other modes use dragState as a drag flag and dragDelta as a
 * ContextWrapper. In those modes, movement past 10 px moves the view, and on release the view
 * either calls showBindingAttributesDialog for a tap or stores the MappingData tag's new
 * percentage position. Moves read the values that ACTION_DOWN records, so a down must come first.
 */
package app.overlay

import android.content.ContextWrapper
import android.view.MotionEvent
import android.view.View
import app.log.AppLogger
import app.tls.Analytics
import kotlin.ranges.coerceIn
import com.tortavio.base.mapping.MappingData
import java.io.Serializable
import kotlin.jvm.internal.Ref
import kotlin.math.abs

/** Touch handlers that let overlay views be dragged. */
class DraggableTouchListener(
    val initialX: Ref.FloatRef,
    val initialY: Ref.FloatRef,
    // Captured state whose real type depends on the mode:
    val dragState: Serializable,    // 0/1: touch-down rawX (FloatRef) ; other modes: drag flag (BooleanRef)
    val dragDelta: Any,             // 0/1: touch-down rawY (FloatRef) ; other modes: the ContextWrapper
    val mode: Int,
) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // The casts of dragState and dragDelta depend on mode, so a mismatch, such as a BooleanRef
        // in mode 0, throws ClassCastException on the first touch.
        return when (mode) {
            0 -> {
                val kx = dragState as Ref.FloatRef
                val ky = dragDelta as Ref.FloatRef
                when (event.action) {
                    // Record starting position
                    MotionEvent.ACTION_DOWN -> {
                        // The view origin and the finger position are both fixed at touch-down, so
                        // each move is measured from this start rather than from the previous
                        // event.
                        initialX.element = view.x
                        initialY.element = view.y
                        kx.element = event.rawX
                        ky.element = event.rawY
                    }

                    // Update position
                    MotionEvent.ACTION_MOVE -> {
                        // Example: a view at x=200, pressed at rawX=300 and moved to rawX=340,
                        // gives newX=200+340-300=240.
                        val newX = initialX.element + event.rawX - kx.element
                        val newY = initialY.element + event.rawY - ky.element

                        // Keep the view's center inside the parent
                        val centerX = newX + view.width / 2
                        val centerY = newY + view.height / 2
                        // The cast throws if the view has no parent or its parent is not a View.
                        val parentWidth = (view.parent as View).width
                        val parentHeight = (view.parent as View).height
                        // The bounds apply to the center, not the edge. With width 100 in a
                        // 1080-wide parent, newX=-80 gives centerX=-30, which is clamped to 1, so
                        // view.x=-49 and half the view can sit past the edge. coerceIn throws if
                        // the parent is under 2 px wide.
                        val minX = 1f
                        val maxX = parentWidth - 1f
                        val minY = 1f
                        val maxY = parentHeight - 1f

                        // Apply position
                        view.x = centerX.coerceIn(minX, maxX) - view.width / 2
                        view.y = centerY.coerceIn(minY, maxY) - view.height / 2
                    }
                }
                // Every action, including UP and CANCEL, is consumed.
                true
            }

            1 -> {
                val kx = dragState as Ref.FloatRef
                val ky = dragDelta as Ref.FloatRef
                when (event.action) {
                    // Record starting position
                    MotionEvent.ACTION_DOWN -> {
                        initialX.element = view.x
                        initialY.element = view.y
                        kx.element = event.rawX
                        ky.element = event.rawY
                    }

                    // Update position
                    MotionEvent.ACTION_MOVE -> {
                        val newX = initialX.element + event.rawX - kx.element
                        val newY = initialY.element + event.rawY - ky.element

                        // Keep the view's center inside the parent
                        val centerX = newX + view.width / 2
                        val centerY = newY + view.height / 2
                        val parentWidth = (view.parent as View).width
                        val parentHeight = (view.parent as View).height
                        val minX = 1f
                        val maxX = parentWidth - 1f
                        val minY = 1f
                        val maxY = parentHeight - 1f

                        // Apply position
                        view.x = centerX.coerceIn(minX, maxX) - view.width / 2
                        view.y = centerY.coerceIn(minY, maxY) - view.height / 2
                    }
                }
                true
            }

            else -> {
                val kx = dragState as Ref.BooleanRef
                val container = dragDelta as android.content.ContextWrapper
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // Record touch start position
                        initialX.element = view.x - event.rawX
                        initialY.element = view.y - event.rawY
                        // The flag is cleared on every down, so each gesture starts out as a tap.
                        kx.element = false
                        true
                    }

                    MotionEvent.ACTION_MOVE -> {
                        // Calculate move distance
                        val deltaX = event.rawX + initialX.element - view.x
                        val deltaY = event.rawY + initialY.element - view.y

                        // Determine whether it's a drag or a click (movement distance > 10px is considered a drag)
                        if (abs(deltaX) > 10f || abs(deltaY) > 10f) {
                            // Once set, the flag stays true until the next ACTION_DOWN, so the
                            // release counts as a drag even if the finger returns to where it
                            // started.
                            kx.element = true
                            // A zero-length animation places the view immediately.
                            view.animate()
                                .x(event.rawX + initialX.element)
                                .y(event.rawY + initialY.element)
                                .setDuration(0)
                                .start()
                        }
                        true
                    }

                    MotionEvent.ACTION_UP -> {
                        // Both taps and drags do nothing for views whose tag is not MappingData.
                        if (!kx.element) {
                            // If it's a click event, show the mapping's dialog
                            (view.tag as? MappingData)?.let { binding ->
                                showBindingAttributesDialog(binding, false)
                            }
                        } else {
                            // Dragging ended, update position information
                            (view.tag as? MappingData)?.let { binding ->
                                // Get the center point coordinates of the current view
                                val centerX = view.x + view.width / 2
                                val centerY = view.y + view.height / 2

                                // Convert pixel coordinates to percentage coordinates and update binding position
                                val newPosition = OverlayHelper.pixelsToPercent(container, centerX, centerY)
                                binding.updatePosition(newPosition)

                                // Without the float entry, the new position stays only on the
                                // binding and a log line is written. Otherwise the current scene's
                                // whole mapping list is saved, and nothing is saved when there is
                                // no current scene.
                                val l6Container = Analytics.keymapContainer()
                                // Save updated mappings
                                if (!l6Container.hasFloat("L6KeymapContainer")) {
                                    AppLogger.verbose("save key position failure " + describeMapping(view.context, binding))
                                } else {
                                    SceneManager.getCurrentScene()?.let { scene ->
                                        val l6Container = Analytics.keymapContainer()
                                        l6Container.saveMappings(scene.mappings)
                                    }
                                }
                            }
                        }
                        true
                    }
                    else -> {
                        // Other actions, such as CANCEL, are consumed without touching the flag or
                        // the position.
                        true
                    }
                }
            }
        }
    }
}
