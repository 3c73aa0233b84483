/*
 * Holds the editor's shared panel binders and draws preview shapes for each mapping type into the
 * path float's container. Every bind method first clears that container through canvas, then adds
 * line and circle views whose points come from OverlayHelper conversions of the mapping's percent
 * positions and radii. So each call replaces the previous preview, and nothing is drawn when the
 * container is missing. bindFourWayButton links a direction key to the preview: after a key is
 * picked, the four-way preview is drawn again.
 */
package app.tap.ui

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.control.ConfigBinder
import app.control.MappingHelper
import app.control.MappingPanelBinder
import app.control.MappingPanelBinder2
import app.overlay.KeymapOverlays
import app.overlay.OverlayHelper
import com.bravora.master.R
import com.tortavio.base.Point
import com.tortavio.base.mapping.BindingSlot
import com.tortavio.base.mapping.PositionData
import com.tortavio.base.mapping.Shortcut
import com.tortavio.base.mapping.key.FourWaySwipe
import com.tortavio.base.mapping.key.MobaDpad
import com.tortavio.base.mapping.key.SimpleSwipe
import com.tortavio.base.mapping.key.SwipeDirection
import com.tortavio.base.mapping.key.TapMode
import com.tortavio.base.mapping.key.TapProfile
import com.tortavio.base.mapping.key.ZoomIo
import com.tortavio.base.mapping.key.ZoomPositionType
import com.tortavio.master.floats.view.CyclePathView
import com.tortavio.master.floats.view.SwipePathView

/**
 * The attribute panels of the mapping editor by mapping type, and the path previews the editor
 * draws into the path float (R.id.fl_container) while a mapping is edited.
 */
object ActionDispatcher {
    /**
     * Each binder is created once with the object and shared by every caller that reads these
     * fields.
     */
    @JvmField val cameraPanStick = ConfigBinder(12)
    @JvmField val freeLookStick = ConfigBinder(13)
    @JvmField val recoil = ConfigBinder(0)
    @JvmField val aiming = MappingPanelBinder2(12)
    @JvmField val freeLook = MappingPanelBinder2(13)
    @JvmField val mobaStick = MappingPanelBinder2(0)
    @JvmField val moba = MappingPanelBinder(14)
    @JvmField val stickMouse = MappingPanelBinder(0)
    @JvmField val rightButtonMove = MappingHelper(0)

    /** The path-point list of the swipe editor. */
    lateinit var trackPointRecyclerView: RecyclerView

    private const val PATH_COLOR = -256
    private const val RANGE_COLOR = -7829368

    /**
     * Converts a percent position to screen pixels through OverlayHelper.
     */
    private fun point(context: Context, position: PositionData): Point = OverlayHelper.toPoint(context, position)

    /**
     * Clears the container as a side effect and returns null when the view has no such
     * FrameLayout, so every caller stops there.
     */
    private fun canvas(pathView: View): FrameLayout? =
        (pathView.findViewById<View>(R.id.fl_container) as? FrameLayout)?.also { it.removeAllViews() }

    /**
     * A two-point SwipePathView, used for every straight stroke of the previews.
     */
    private fun line(context: Context, from: Point, to: Point) = SwipePathView(context, arrayListOf(from, to))

    /** The swipe from start to end, or from the mapping's position by the offset when it follows the mouse. */
    @JvmStatic
    fun bindSimpleSwipe(pathView: View, swipe: SimpleSwipe) {
        val frame = canvas(pathView) ?: return
        val context = pathView.context
        // For a mouse-offset swipe only position and offset count; start and end are used only by
        // the other directions.
        if (swipe.direction == SwipeDirection.MouseOffset) {
            frame.addView(line(context, point(context, swipe.position), point(context, swipe.position.add(swipe.offset))))
        } else {
            frame.addView(line(context, point(context, swipe.start), point(context, swipe.end)))
        }
    }

    @JvmStatic
    fun updateSwipe(pathView: View, swipe: SimpleSwipe) = bindSimpleSwipe(pathView, swipe)

    /** The two pinch strokes of a zoom: from offset to offset + radius on both sides, along the angle. */
    @JvmStatic
    fun refreshZoomView(pathView: View, zoom: ZoomIo) {
        val frame = canvas(pathView) ?: return
        val context = pathView.context
        val center = point(context, zoom.position)
        val inner = OverlayHelper.percentOfMinSide(context, zoom.offset / 100)
        // A zoom with offset 10 and radius 20 passes the fractions 0.1 and 0.3, so each stroke
        // runs from 10 percent to 30 percent of the shorter side away from the centre.
        val outer = OverlayHelper.percentOfMinSide(context, (zoom.offset + zoom.radius) / 100)
        // The y term is negated because screen y grows downward, so the angle turns
        // counterclockwise: at 90 degrees sign 1 points straight up and sign -1 straight down.
        val radians = Math.toRadians(zoom.angle.toDouble())
        for (sign in intArrayOf(1, -1)) {
            val dx = Math.cos(radians) * sign
            val dy = -Math.sin(radians) * sign
            frame.addView(line(context,
                Point((center.x + dx * inner).toInt(), (center.y + dy * inner).toInt()),
                Point((center.x + dx * outer).toInt(), (center.y + dy * outer).toInt())))
        }
    }

    @JvmStatic
    fun bindZoomIo(pathView: View, zoom: ZoomIo) = refreshZoomView(pathView, zoom)

    /** The zoom now centres on the mouse or a fixed point: the preview follows. */
    @JvmStatic
    fun applyZoomPosition(pathView: View, zoom: ZoomIo) {
        // A mouse-centred zoom has no fixed point to draw, so the preview is only cleared.
        if (zoom.positionType == ZoomPositionType.Mouse) canvas(pathView) else refreshZoomView(pathView, zoom)
    }

    /** The circle of the swipe radius and one stroke for each direction (four or eight). */
    @JvmStatic
    fun bindFourWaySwipe(pathView: View, swipe: FourWaySwipe) {
        val frame = canvas(pathView) ?: return
        val context = pathView.context
        val center = point(context, swipe.position)
        val radius = OverlayHelper.percentOfMinSide(context, swipe.radius / 100)
        frame.addView(CyclePathView(context, center, radius, RANGE_COLOR))
        // Four-way gives 90, 180, 270 and 360 degrees, which are up, left, down and right, the
        // same order as the first four directionRoles; eight-way adds the diagonals in between.
        val steps = if (swipe.isEightWay) 8 else 4
        for (i in 0 until steps) {
            // Starting at 90 degrees puts the first stroke straight up, because y is subtracted.
            val radians = Math.toRadians(90.0 + i * 360.0 / steps)
            frame.addView(line(context, center,
                Point((center.x + Math.cos(radians) * radius).toInt(), (center.y - Math.sin(radians) * radius).toInt())))
        }
    }

    /** The MOBA d-pad: its circle, moved by the offset, with the angle's diagonals. */
    @JvmStatic
    fun bindMobaDpad(pathView: View, dpad: MobaDpad) {
        val frame = canvas(pathView) ?: return
        val context = pathView.context
        // The circle is centred on the position moved by the offset, not on the position itself.
        val center = point(context, dpad.position.add(dpad.offset))
        val radius = OverlayHelper.percentOfMinSide(context, dpad.radius / 100)
        frame.addView(CyclePathView(context, center, radius, PATH_COLOR))
        val radians = Math.toRadians(dpad.angle.toDouble())
        // The sign pairs mirror one stroke into all four quadrants; at an angle of 45 degrees they
        // form an X, and a negative sy points up because y is added here.
        for ((sx, sy) in listOf(1 to -1, -1 to -1, 1 to 1, -1 to 1)) {
            frame.addView(line(context, center,
                Point((center.x + sx * Math.cos(radians) * radius).toInt(), (center.y + sy * Math.sin(radians) * radius).toInt())))
        }
    }

    /**
     * Indexed by the direction argument of bindFourWayButton, so direction must be 0 to 8.
     */
    private val directionRoles = arrayOf("up", "left", "down", "right", "upLeft", "downLeft", "downRight", "upRight", "central")

    /** The key button of one direction (0 up, 1 left, 2 down, 3 right, 4-7 diagonals, 8 centre). */
    @JvmStatic
    fun bindFourWayButton(pathView: View, root: View, textViewId: Int, direction: Int, swipe: FourWaySwipe) {
        val button = root.findViewById<TextView>(textViewId) ?: return
        // A swipe with no slot for this role leaves the button unchanged and without a click
        // handler.
        val slot = BindingSlot.find(swipe, directionRoles[direction]) ?: return
        // An empty slot is shown with a new Shortcut, so the button still gets a label.
        val shortcut = slot.get() ?: Shortcut()
        button.text = OverlayHelper.translateKeyNames(button.context, shortcut.showName)
        button.setOnClickListener {
            // After a key is picked, the slot is written and the swipe's shortcuts are updated
            // before the button and the preview are refreshed.
            KeymapOverlays.showShortcutReader(false, shortcut.triggerType, true, shortcut, slot, { picked, _ ->
                slot.set(picked)
                swipe.updateShortcuts()
                button.text = OverlayHelper.translateKeyNames(button.context, picked.showName)
                bindFourWaySwipe(pathView, swipe)
            }, 0)
        }
    }

    /** Shows the timing controls the profile's tap mode uses. */
    @JvmStatic
    fun refreshProfileView(profile: TapProfile, configView: View, multiProfile: Boolean) {
        val mode = profile.mode
        val interval = if (mode == TapMode.Interval) View.VISIBLE else View.GONE
        // Duration controls are hidden only for Sync and Long; Interval shows both the interval
        // and the duration controls. For example, Long shows only the sync-release switch of these
        // timing controls.
        val duration = if (mode == TapMode.Sync || mode == TapMode.Long) View.GONE else View.VISIBLE
        configView.findViewById<View>(R.id.sb_interval)?.visibility = interval
        configView.findViewById<View>(R.id.tv_check_axis)?.visibility = interval
        configView.findViewById<View>(R.id.sb_duration)?.visibility = duration
        configView.findViewById<View>(R.id.tv_player_speed)?.visibility = duration
        configView.findViewById<View>(R.id.sc_sync_release)?.visibility = if (mode == TapMode.Long) View.VISIBLE else View.GONE
        configView.findViewById<View>(R.id.mapping_profile_name)?.visibility = if (multiProfile) View.VISIBLE else View.GONE
    }
}
