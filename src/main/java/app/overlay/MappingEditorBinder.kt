/*
 * Builds the floating mapping-attribute editor for one MappingData. bind, which invoke runs when
 * an instance is launched as a coroutine, first picks the data object on Dispatchers.Default: the
 * mapping itself, or a Gson deep copy when read-only. Back on the caller's thread, it checks that
 * the float and the profile tag still match before touching any view. It then clears
 * llMappingEditor, inflates the layout for the runtime type of the data into flEditor, and passes
 * that same data to each control helper and callback. Finally it sets the title and wires the
 * shared header buttons: back, down, visibility, show overlay, iblcil and delete.
 */
package app.overlay

import com.bravora.master.R
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.control.FormattedRangeListener
import app.control.MappingHelper
import app.control.MappingPanelBinder
import app.crash.LambdaAction
import app.listener.CheckedListener
import app.macro.ui.MacroStateAdapter
import app.mapping.ui.ClickDispatchListener
import app.mapping.ui.ClickDispatcher
import app.mapping.ui.DeviceAdapter
import app.permission.MembershipStore
import app.range.RangeChangeCallback
import kotlin.jvm.internal.Ref
import app.tap.ui.ActionDispatcher
import app.tap.ui.DpadCallback
import app.tap.ui.DpadPositionCallback
import app.tap.ui.DpadRangeCallback
import app.tap.ui.FourWaySwipeBoolCallback
import app.tap.ui.FourWaySwipeCallback
import app.tap.ui.MacroCallback
import app.tap.ui.MobaDpadCallback
import app.tap.ui.MobaDpadViewCallback
import app.tap.ui.ModeItem
import app.tap.ui.ModeOption
import app.tap.ui.ModeOptionFilter
import app.tap.ui.StickCallback
import app.tap.ui.StickCheckedListener
import app.tap.ui.StickViewCallback
import app.tap.ui.SwipeCallback
import app.tap.ui.SwipePositionCallback
import app.tap.ui.TapConfigBinder
import app.tap.ui.TapModeChangeHandler
import app.tap.ui.ZoomSettingHandler
import app.tap.ui.ZoomShortcutBinder
import app.util.IndexClickListener
import com.google.android.material.button.MaterialButton
import com.jaygoo.widget.RangeSeekBar
import com.tortavio.base.Point
import com.tortavio.base.mapping.BindingSlot
import com.tortavio.base.mapping.MappingData
import com.tortavio.base.mapping.PositionData
import com.tortavio.base.mapping.key.Aiming
import com.tortavio.base.mapping.key.CameraPanStick
import com.tortavio.base.mapping.key.Dpad
import com.tortavio.base.mapping.key.DpadStick
import com.tortavio.base.mapping.key.FourWaySwipe
import com.tortavio.base.mapping.key.FreeLook
import com.tortavio.base.mapping.key.FreeLookStick
import com.tortavio.base.mapping.key.Info
import com.tortavio.base.mapping.key.Macro
import com.tortavio.base.mapping.key.Moba
import com.tortavio.base.mapping.key.MobaCancel
import com.tortavio.base.mapping.key.MobaDpad
import com.tortavio.base.mapping.key.MobaStick
import com.tortavio.base.mapping.key.Recoil
import com.tortavio.base.mapping.key.RightButtonMove
import com.tortavio.base.mapping.key.RotationState
import com.tortavio.base.mapping.key.SimpleSwipe
import com.tortavio.base.mapping.key.StickMouse
import com.tortavio.base.mapping.key.Swipe
import com.tortavio.base.mapping.key.SwipeDirection
import com.tortavio.base.mapping.key.SwipeMode
import com.tortavio.base.mapping.key.Tap
import com.tortavio.base.mapping.key.TapMode
import com.tortavio.base.mapping.key.TapProfile
import com.tortavio.base.mapping.key.ZoomIo
import com.tortavio.base.mapping.key.ZoomPositionType
import com.tortavio.master.floats.view.SwipePathView
import com.tortavio.master.utils.CustomExpandableListView
import com.lzf.easyfloat.utils.InputMethodUtils
import com.lzf.easyfloat.EasyFloat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.Continuation
import kotlinx.coroutines.withContext
import com.tortavio.base.utils.JsonUtils

/**
 * Holds everything one bind pass needs. rootView is the float root and is compared with the float
 * registered as L6MappingAttributes, and llMappingEditor carries the profileId tag that must
 * match. pathView is handed to the path-drawing helpers and callbacks, and isReadOnly decides
 * whether edits land on a copy. Implementing suspend (CoroutineScope) -> Unit lets an instance be
 * passed directly as a coroutine body, so each launch runs bind once.
 */
class MappingEditorBinder(
    private val rootView: View,
    private val llMappingEditor: LinearLayout,
    private val profileId: Long,
    private val pathView: View,
    private val mapping: MappingData,
    private val isReadOnly: Boolean,
) : suspend (CoroutineScope) -> Unit {
    /** The form OverlayLoadingAction launches on ScopeHolder.scope; the continuation is not kept. */
    constructor(rootView: View, llMappingEditor: LinearLayout, profileId: Long, pathView: View, mapping: MappingData,
                isReadOnly: Boolean, completion: Continuation<*>?) :
        this(rootView, llMappingEditor, profileId, pathView, mapping, isReadOnly)

    /** Launched as a coroutine: binds the editor. */
    override suspend fun invoke(scope: CoroutineScope) = bind()

    /**
     * Works in two phases: it chooses the data object off the main thread, then binds views with
     * it. Every type branch follows one pattern: inflate the type's layout with attachToRoot
     * false, add it to flEditor, hand data to the control helpers and callbacks, and set
     * tvConfigName. After the when, the header buttons are bound for all types alike.
     */
    suspend fun bind() {
        // Only the read-only case does real work here. The Gson round trip serialises mapping to
        // JSON and parses it back into a separate object graph, so the controls bound below edit
        // the copy and leave the caller's mapping unchanged. When the editor is editable, data is
        // the same instance as mapping and every edit lands on it directly.
        val data = withContext(Dispatchers.Default) {
            if (isReadOnly) {
                // The round trip is typed as MappingData, and the when below matches on the
                // runtime class of the result. If the configured Gson does not restore the
                // concrete subtype, no branch matches and no type-specific layout is inflated,
                // though the header buttons are still bound.
                JsonUtils.instance.gson.let { it.fromJson(it.toJson(mapping, MappingData::class.java), MappingData::class.java) }
            } else mapping
        }
        // Everything after withContext touches views, so bind must be called from the main thread.
        // The coroutine may resume after this editor was closed or reused for another profile; the
        // float check and the profileId tag on llMappingEditor stop a stale bind from drawing
        // over the newer one.
        // It may also resume before the new float's first frame, while its view is not attached
        // yet: that editor is still the float's, and is bound.
        if (EasyFloat.getFloatView("L6MappingAttributes") !== rootView || llMappingEditor.getTag(R.id.flEditor) != profileId) return
        val llMapping = llMappingEditor
        // Clears whatever llMappingEditor holds before the type-specific layout is built; the new
        // content itself goes into flEditor, which is looked up next.
        llMapping.removeAllViews()
        // Every branch inflates with flEditor as root but with attachToRoot false, so the layout
        // params are generated for a LinearLayout parent, and then adds the view explicitly.
        val flEditor = rootView.findViewById<LinearLayout>(R.id.flEditor)
        val tvConfigName = rootView.findViewById<TextView>(R.id.tv_config_name)
        val context = rootView.context
        // Kotlin tests these is-branches from top to bottom and runs only the first match. If one
        // of these mapping types extends another, the subtype's branch must stay above its
        // parent's. A type with no branch gets no layout here but still reaches the shared header
        // setup after the when.
        when (data) {
            is Tap -> {
                val v = LayoutInflater.from(rootView.context).inflate(R.layout.mapping_tap, flEditor, false)
                flEditor.addView(v)
                val tap = data
                // profile is derived from tap once and shared by the config binder and the
                // mode-change handler, so both work on the same object.
                val profile = TapProfile.fromLegacy(tap)
                // selection and the holder below are shared mutable boxes. TapConfigBinder and
                // TapModeChangeHandler receive the same two refs, so a value written through one
                // is visible to the other.
                val selection = Ref.IntRef()
                // Holds the refresh action, which the exception below names refreshLayout. It is
                // filled with the binder itself after construction, because the binder needs the
                // holder before the binder exists.
                val lazyRef = Ref.ObjectRef<() -> Unit>()
                val binder = TapConfigBinder(
                    modeOptionsContainer = v.findViewById(R.id.mode_options_container),
                    tap = tap,
                    onModeChanged = v.findViewById(R.id.optionContainer),
                    tapModeLayout = v.findViewById(R.id.option),
                    tvTapTextOption = v.findViewById(R.id.tvTapTextOption),
                    selection = selection,
                    refreshHolder = lazyRef,
                    rootView = v,
                    profile = profile,
                )
                // TapConfigBinder is itself the () -> Unit stored here. This assignment must come
                // before the explicit invoke after bindDropdownText; if the holder were still
                // null, that invoke would throw UninitializedPropertyAccessException.
                lazyRef.element = binder
                // The slot path is looked up from tap by a field-name string. Every shortcut slot
                // in this method is bound with the same name-string pattern.
                v.bindShortcutButtonDefaults(
                    shortcutButtonId = R.id.modeSwitchShortcutButton,
                    slot = tap.modeSwitchShortcut,
                    showToast = true,
                    slotStoragePath = BindingSlot.find(tap, "modeSwitchShortcut"),
                    callback = IndexClickListener(12, tap),
                )
                // Creates one ModeItem per TapMode entry in declaration order. ModeOptionFilter
                // may then drop entries, and the resulting array is what the dropdown shows.
                val itemsList = ArrayList<ModeItem>()
                for (mode in TapMode.entries) {
                    itemsList.add(ModeItem(mode))
                }
                val filtered = itemsList.filter(ModeOptionFilter)
                val items: Array<ModeOption> = filtered.toTypedArray()
                // A multi-profile tap selects the last item of the filtered array, for example
                // index 4 when five options survive the filter. Otherwise the index is the mode's
                // ordinal in TapMode.entries, applied to the filtered array.
                val idx = if (tap.isMultiProfile) items.size - 1 else tap.mode.ordinal
                // Runs after the binder is stored, so TapModeChangeHandler, which holds the same
                // lazyRef and selection, reaches it through the holder. The explicit call that
                // follows performs the first refresh for the current mode.
                v.bindDropdownText(
                    labelId = R.id.tv_title,
                    spinnerId = R.id.mode_dropdown,
                    items = items,
                    currentIndex = idx,
                    formatter = LabelFormatter(v, 19),
                    onSelected = TapModeChangeHandler(tap, profile, lazyRef, selection),
                )
                (lazyRef.element
                    ?: throw UninitializedPropertyAccessException("refreshLayout")).invoke()
                // Tap passes shortcutCheckBase = false, as DpadStick does. Swipe, SimpleSwipe,
                // Macro and MobaCancel pass true as the second argument.
                v.bindShortcutButton(tap, shortcutCheckBase = false)
                v.bindDescription(tap)
                tvConfigName.text = context.getString(R.string.add_tap)
            }
            is Dpad -> {
                val v2 = LayoutInflater.from(rootView.context).inflate(R.layout.mapping_dpad, flEditor, false)
                flEditor.addView(v2)
                val d = data
                // The four direction labels are bound with indices 0 to 3, matching
                // tvQuarteredTrack0 to tvQuarteredTrack3. The paths are drawn on pathView only
                // after all four are set up.
                MappingHelper.bindDpadDirection(v2, R.id.tvQuarteredTrack0, 0, d)
                MappingHelper.bindDpadDirection(v2, R.id.tvQuarteredTrack1, 1, d)
                MappingHelper.bindDpadDirection(v2, R.id.tvQuarteredTrack2, 2, d)
                MappingHelper.bindDpadDirection(v2, R.id.tvQuarteredTrack3, 3, d)
                MappingHelper.drawDpadPaths(pathView, d)

                // Angle, radius, radius offset and auto-radius use DpadPositionCallback, which
                // also receives pathView. Timing, jitter and the other switches use the plain
                // DpadCallback. Within this branch, each instance of a callback class gets a
                // different trailing number.
                v2.bindFloatSeekBar(
                    R.id.tvDpadAngleDesc, R.id.sbControllerAngle,
                    15f, 75f, d.angle,
                    DpadPositionCallback(d, pathView, 1),
                )
                // Speed is an integer slider from 30 to 120, unlike the float sliders around it.
                v2.bindSeekBarInt(
                    R.id.tvControllerSpeedDesc, R.id.sbControllerSpeed,
                    30, 120, d.frequency,
                    DpadCallback(d, 4),
                )
                // Step size uses the shared range-bar helper bound to minStepSize and maxStepSize
                // with DpadRangeCallback 1; the arc amplitude bar below uses index 0 of the same
                // class.
                v2.bindRangeSeekBar(d.minStepSize, d.maxStepSize, DpadRangeCallback(d, 1))
                v2.bindFloatSeekBar(
                    R.id.tvDpadRadiusDesc, R.id.sbDpadRadius,
                    5f, 50f, d.radius,
                    DpadPositionCallback(d, pathView, 2),
                )
                v2.bindFloatSeekBar(
                    R.id.tvDpadRadiusOffsetDesc, R.id.sbDpadRadiusOffset,
                    -50f, 50f, d.radiusOffsetValue,
                    DpadPositionCallback(d, pathView, 3),
                )
                // Release delay is entered in a text field rather than on a slider, with the
                // helper given bounds 0 to 1000.
                v2.bindIntEditText(
                    R.id.etDpadDelayTime, 0, 1000, d.releaseDelay,
                    DpadCallback(d, 5),
                )
                v2.bindSwitch(
                    R.id.sw_panel_joystick_jitter, d.enableJitter,
                    DpadCallback(d, 6),
                )
                // Jitter amplitude (0.1 to 5.0) and period (100 to 5000) are bound
                // unconditionally, whatever the jitter switch is set to.
                v2.bindFloatSeekBar(
                    R.id.tvPanelJoystickJitterAmplitudeDesc, R.id.sbPanelJoystickJitterAmplitude,
                    0.1f, 5.0f, d.jitterAmplitude,
                    DpadCallback(d, 7),
                )
                v2.bindSeekBarWithText(
                    R.id.tvPanelJoystickJitterPeriodDesc, R.id.sbPanelJoystickJitterPeriod,
                    100, 5000, d.jitterPeriodMs,
                    DpadCallback(d, 8),
                )
                // Random offset runs from 0.1 to 10.0 and uses DpadCallback 0.
                v2.bindFloatSeekBar(
                    R.id.tvDpadRandomOffsetDesc,
                    R.id.sbDpadRandomOffset,
                    0.1f, 10.0f,
                    d.randomOffset,
                    DpadCallback(d, 0),
                )
                // RangeSeekBar for arc amplitude (min-max range)
                val arcAmplitudeMin = d.arcAmplitudeMin
                // Both bounds are read once; later moves of the bar do not update these locals.
                val arcAmplitudeMax = d.arcAmplitudeMax
                val arcCallback = DpadRangeCallback(d, 0)
                // This bar is bound by hand instead of through bindRangeSeekBar, and only when
                // both the bar and its text view exist in the layout. If either id is missing, the
                // range is left unbound without any error.
                v2.findViewById<RangeSeekBar>(R.id.arc_amplitude_range)?.let { bar ->
                    v2.findViewById<TextView>(R.id.arc_amplitude_text)?.let { tv ->
                        tv.text = String.format("%.2f", arcAmplitudeMin) + " - " +
                            String.format("%.2f", arcAmplitudeMax)
                        // Sets the bar to 0.1 to 10.0 while keeping the bar's own minInterval.
                        // This runs before setProgress, so the stored values are placed against
                        // this range.
                        bar.setRange(0.1f, 10.0f, bar.minInterval)
                        // Progress is set before the listener is attached, so loading the stored
                        // values is not reported back through arcCallback as an edit.
                        bar.setProgress(arcAmplitudeMin, arcAmplitudeMax)
                        bar.setOnRangeChangedListener(FormattedRangeListener(tv, "%.2f", arcCallback, 11))
                    }
                }
                // The auto-radius switch is paired with llAutoDpadRadius and uses the pathView
                // callback variant, unlike the hold-to-change switch below it.
                v2.bindSwitchWithLayout(
                    R.id.sSwitchAutoDpadRadius,
                    R.id.llAutoDpadRadius,
                    d.enableRadiusChange,
                    DpadPositionCallback(d, pathView, 0),
                )
                v2.bindSwitch(
                    R.id.sSwitchHoldToChangeDpadRadius, d.holdToChangeRadius,
                    DpadCallback(d, 1),
                )
                v2.bindSwitchWithLayout(
                    R.id.sw_panel_joystick_human_like, R.id.panel_joystick_speed_layout,
                    d.enableHumanLikeMovement,
                    DpadCallback(d, 2),
                )
                v2.bindDescription(d)
                v2.bindImageButtonClick(
                    R.id.ibCopyDpadConfig,
                    R.string.copy_config_tips,
                )
                // Conflict checking is turned off for this slot, as it is for the DpadStick
                // changeRadiusShortcut and the MobaDpad shortcut.
                v2.bindShortcutButtonSlot(
                    shortcutButtonId = R.id.shortcutButton,
                    slot = d.changeRadiusShortcut,
                    showToast = true,
                    checkConflict = false,
                    slotStoragePath = BindingSlot.find(d, "changeRadiusShortcut"),
                    callback = DpadCallback(d, 3),
                )
                // Hide beta-only controls for non-beta members
                val membership = MembershipStore.getSnapshot(v2.context).membership
                // A missing membership counts the same as a non-beta one, so these rows are hidden
                // in both cases. The controls were already bound above, so hiding them changes
                // only their visibility, not their listeners or loaded values.
                if (membership == null || !membership.isBeta) {
                    v2.findViewById<View>(R.id.llDpadAngle)?.visibility = View.GONE
                    v2.findViewById<View>(R.id.llControllerSpeed)?.visibility = View.GONE
                    v2.findViewById<View>(R.id.swEnableStepRanges)?.visibility = View.GONE
                    v2.findViewById<View>(R.id.llDpadMovementRangeContainer)?.visibility = View.GONE
                    v2.findViewById<View>(R.id.panel_joystick_speed_layout)?.visibility = View.GONE
                }
                tvConfigName.text = context.getString(R.string.add_dpad)
            }
            is Swipe -> {
                val v3 = LayoutInflater.from(rootView.context).inflate(R.layout.mapping_swipe, flEditor, false)
                flEditor.addView(v3)
                val swipe = data
                v3.bindShortcutButton(swipe, true)
                // The spinner lists every SwipeMode in declaration order and selects the current
                // mode by ordinal. It is given two listeners for the same swipe:
                // IndexClickListener 11 and TaskLambda 10.
                v3.bindSpinner(
                    R.id.spin_mode, SwipeMode.entries.toTypedArray(),
                    swipe.mode.ordinal,
                    LabelFormatter(v3, 18),
                    IndexClickListener(11, swipe),
                    TaskLambda(10, swipe),
                )
                v3.bindDescription(swipe)
                val rvTrackPoints = v3.findViewById<View>(R.id.rvTrackPoints)
                // The cast requires rvTrackPoints to be a RecyclerView in mapping_swipe. If the
                // view is missing or of another type, the cast throws here and the rest of bind is
                // skipped.
                val recyclerView = rvTrackPoints as RecyclerView
                // The RecyclerView is published on the static ActionDispatcher field, and the
                // adapter is later set through that field, so this assignment must come first.
                ActionDispatcher.trackPointRecyclerView = recyclerView
                val rvContext = v3.context
                recyclerView.layoutManager = LinearLayoutManager(rvContext)
                val points = swipe.path
                // The cast does not copy, so the adapter works on the same list object as
                // swipe.path, and any change the adapter makes to that list changes the path. The
                // cast also requires path to be an ArrayList at runtime.
                val adapter = DeviceAdapter(points as ArrayList<Any?>)
                ActionDispatcher.trackPointRecyclerView.adapter = adapter
                // Each path point is converted to screen pixels and truncated rather than rounded,
                // so (540.7, 1199.9) becomes (540, 1199).
                val mapped = swipe.path.toMutableList().map { pp ->
                    val pixels = OverlayHelper.getPointPixels(pathView.context, pp.point)
                    Point(pixels.first.toInt(), pixels.second.toInt())
                }
                // The preview view is added only if pathView contains fl_container; otherwise the
                // mapped points are computed and then discarded.
                pathView.findViewById<FrameLayout>(R.id.fl_container)
                    ?.addView(SwipePathView(pathView.context, ArrayList(mapped)))
                tvConfigName.text = context.getString(R.string.add_swipe)
            }
            is SimpleSwipe -> {
                val v4 = LayoutInflater.from(rootView.context).inflate(R.layout.mapping_simple_swipe, flEditor, false)
                flEditor.addView(v4)
                val s = data
                v4.bindShortcutButton(s, true)
                v4.bindDescription(s)
                // Both listeners of the direction spinner receive v4 and pathView, using indices 3
                // and 2. The mode spinner below uses SwipeCallback 0 and TaskLambda 8 instead.
                v4.bindSpinner(
                    R.id.spinSwipeDirection, SwipeDirection.entries.toTypedArray(),
                    s.direction.ordinal,
                    LabelFormatter(v4, 15),
                    BindingCallback(s, v4, pathView, 3),
                    TaskLambda2(s, v4, pathView, 2),
                )
                v4.bindSpinner(
                    R.id.spin_mode, SwipeMode.entries.toTypedArray(),
                    s.mode.ordinal,
                    LabelFormatter(v4, 16),
                    SwipeCallback(s, 0),
                    TaskLambda(8, s),
                )
                // Duration runs from 50 to 1000 and uses SwipeCallback 1, so SwipeCallback indices
                // 0 and 1 are split between mode and duration.
                v4.bindSeekBarWithText(
                    R.id.tvSwipeDuration, R.id.sbDuration,
                    50, 1000, s.duration,
                    SwipeCallback(s, 1),
                )
                // Start, end and offset each use one container and two fields for x and y, with
                // the same value passed for both position arguments. Only the offset supplies a
                // default, 50 by 50.
                v4.bindPositionFields(
                    R.id.fl_edit_text1, R.id.edit_text_x1, R.id.edit_text_y1,
                    s.start, s.start,
                    callback = SwipePositionCallback(s, pathView, 1),
                )
                v4.bindPositionFields(
                    R.id.fl_edit_text2, R.id.edit_text_x2, R.id.edit_text_y2,
                    s.end, s.end,
                    callback = SwipePositionCallback(s, pathView, 2),
                )
                v4.bindPositionFields(
                    R.id.fl_edit_text3, R.id.edit_text_x3, R.id.edit_text_y3,
                    s.offset, s.offset,
                    default = PositionData(50f, 50f),
                    callback = SwipePositionCallback(s, pathView, 0),
                )
                // Draws the simple swipe on pathView after all of its fields are bound.
                ActionDispatcher.bindSimpleSwipe(pathView, s)
                tvConfigName.text = context.getString(R.string.mapping_simple_swipe)
            }
            is ZoomIo -> {
                val v5 = LayoutInflater.from(rootView.context).inflate(R.layout.mapping_zoom_io, flEditor, false)
                flEditor.addView(v5)
                val z = data
                // The zoom-in shortcut is bound only when imageButton1 exists as a MaterialButton.
                // That button is also handed to ZoomShortcutBinder, which gets index 0 here and 1
                // for zoomOut below. Both zoom slots turn the toast off.
                v5.findViewById<MaterialButton>(R.id.imageButton1)?.let { btn ->
                    v5.bindShortcutButtonDefaults(
                        shortcutButtonId = R.id.imageButton1,
                        slot = z.zoomIn,
                        showToast = false,
                        slotStoragePath = BindingSlot.find(z, "zoomIn"),
                        callback = ZoomShortcutBinder(z, btn, v5, 0),
                    )
                }
                v5.findViewById<MaterialButton>(R.id.imageButton2)?.let { btn ->
                    v5.bindShortcutButtonDefaults(
                        shortcutButtonId = R.id.imageButton2,
                        slot = z.zoomOut,
                        showToast = false,
                        slotStoragePath = BindingSlot.find(z, "zoomOut"),
                        callback = ZoomShortcutBinder(z, btn, v5, 1),
                    )
                }
                v5.bindDescription(z)
                // ZoomSettingHandler index 0 handles the position type, and indices 1 to 3 handle
                // the radius, offset and angle sliders, each with pathView.
                v5.bindSpinner(
                    R.id.spin_mode, ZoomPositionType.entries.toTypedArray(),
                    z.positionType.ordinal,
                    LabelFormatter(v5, 21),
                    ZoomSettingHandler(z, pathView, 0),
                    UiActionTask(pathView, z),
                )
                v5.bindFloatSeekBar(
                    R.id.tvDpadRadiusDesc, R.id.sbDpadRadius,
                    5f, 50f, z.radius,
                    ZoomSettingHandler(z, pathView, 1),
                )
                // Offset runs from 5 to 50 here, not from -50 to 50 as in the Dpad branch, even
                // though both bind the same view ids.
                v5.bindFloatSeekBar(
                    R.id.tvDpadRadiusOffsetDesc, R.id.sbDpadRadiusOffset,
                    5f, 50f, z.offset,
                    ZoomSettingHandler(z, pathView, 2),
                )
                // Angle spans 0 to 180 here, compared with 15 to 75 for Dpad and MobaDpad on the
                // same view ids.
                v5.bindFloatSeekBar(
                    R.id.tvDpadAngleDesc, R.id.sbControllerAngle,
                    0f, 180f, z.angle,
                    ZoomSettingHandler(z, pathView, 3),
                )
                // Duration uses IndexClickListener with index 13, while Tap uses 12 and Swipe uses
                // 11 of the same class.
                v5.bindSeekBarWithText(
                    R.id.tvSwipeDuration, R.id.sbDuration,
                    50, 1000, z.duration,
                    IndexClickListener(13, z),
                )
                ActionDispatcher.bindZoomIo(pathView, z)
                tvConfigName.text = context.getString(R.string.add_zoom)
            }
            is FourWaySwipe -> {
                val v6 = LayoutInflater.from(rootView.context).inflate(R.layout.mapping_four_way_swipe, flEditor, false)
                flEditor.addView(v6)
                val fw = data
                v6.bindDescription(fw)
                // Nine buttons share one helper. Indices 0 to 3 are the four tracks, 4 to 7 are
                // the diagonals in the order top-left, down-left, down-right, top-right, and 8 is
                // the centre.
                ActionDispatcher.bindFourWayButton(pathView, v6, R.id.tvQuarteredTrack0, 0, fw)
                ActionDispatcher.bindFourWayButton(pathView, v6, R.id.tvQuarteredTrack1, 1, fw)
                ActionDispatcher.bindFourWayButton(pathView, v6, R.id.tvQuarteredTrack2, 2, fw)
                ActionDispatcher.bindFourWayButton(pathView, v6, R.id.tvQuarteredTrack3, 3, fw)
                ActionDispatcher.bindFourWayButton(pathView, v6, R.id.tvQuarteredTrackTopLeft, 4, fw)
                ActionDispatcher.bindFourWayButton(pathView, v6, R.id.tvQuarteredTrackDownLeft, 5, fw)
                ActionDispatcher.bindFourWayButton(pathView, v6, R.id.tvQuarteredTrackDownRight, 6, fw)
                ActionDispatcher.bindFourWayButton(pathView, v6, R.id.tvQuarteredTrackTopRight, 7, fw)
                ActionDispatcher.bindFourWayButton(pathView, v6, R.id.tvQuarteredTrackCenter, 8, fw)
                // Radius starts at 10 here, higher than the minimum of 5 used by the other radius
                // sliders in this method.
                v6.bindFloatSeekBar(
                    R.id.tvDpadRadiusDesc, R.id.sbDpadRadius,
                    10f, 50f, fw.radius,
                    FourWaySwipeCallback(fw, pathView, 0),
                )
                // FourWaySwipeBoolCallback indices 0 to 3 cover two-motion, mode, duration and
                // release delay. FourWaySwipeCallback, which gets pathView, covers radius (0) and
                // eight-way (1).
                v6.bindSwitchWithLayout(
                    R.id.b2TrackSwitch, R.id.tvTwoMotionInterval,
                    fw.isTwoMotion,
                    FourWaySwipeBoolCallback(fw, 0),
                )
                v6.bindSwitchWithLayout(
                    R.id.b8TrackSwitch, R.id.tvAllSwipe,
                    fw.isEightWay,
                    FourWaySwipeCallback(fw, pathView, 1),
                )
                v6.bindSpinner(
                    R.id.spin_mode, SwipeMode.entries.toTypedArray(),
                    fw.mode.ordinal,
                    LabelFormatter(v6, 9),
                    FourWaySwipeBoolCallback(fw, 1),
                    TaskLambda(5, fw),
                )
                v6.bindSeekBarWithText(
                    R.id.tvSwipeDuration, R.id.sbDuration,
                    50, 1000, fw.duration,
                    FourWaySwipeBoolCallback(fw, 2),
                )
                // Release delay is a slider from 50 to 1000 here, while Dpad and DpadStick use a
                // text field that allows 0.
                v6.bindSeekBarWithText(
                    R.id.tvDpadDelayTime, R.id.sbDpadDelayTime,
                    50, 1000, fw.releaseDelay,
                    FourWaySwipeBoolCallback(fw, 3),
                )
                v6.bindImageButtonClick(
                    R.id.spinner_help_four_way_swipe,
                    R.string.pinch_appear,
                )
                v6.bindImageButtonClick(
                    R.id.ibCopyDpadConfig,
                    R.string.two_motion_tips,
                )
                ActionDispatcher.bindFourWaySwipe(pathView, fw)
                tvConfigName.text = context.getString(R.string.add_four_way_swipe)
            }
            is Macro -> {
                val v7 = LayoutInflater.from(rootView.context).inflate(R.layout.mapping_macro, flEditor, false)
                flEditor.addView(v7)
                val mac = data
                // Turns a macro that keeps commands only at top level into one with a single
                // state. The commands are copied into a new RotationState and then cleared from
                // the macro, so they exist in exactly one place; clearing first would lose them.
                // In editable mode, merely opening the editor rewrites the caller's mapping this
                // way.
                if ((mac.keyDownCommands.isNotEmpty() || mac.keyUpCommands.isNotEmpty()) &&
                    mac.states.isEmpty()) {
                    // The state name comes from nextStateName, given the current state list, which
                    // is still empty at this point.
                    val rs = RotationState(MappingHelper.nextStateName(v7.context, mac.states))
                    rs.keyDownCommands.addAll(mac.keyDownCommands)
                    rs.keyUpCommands.addAll(mac.keyUpCommands)
                    mac.states.add(rs)
                    mac.keyDownCommands.clear()
                    mac.keyUpCommands.clear()
                }
                // Guarantees at least one state from here on, so a macro with no commands at all
                // still shows one empty state.
                if (mac.states.isEmpty()) {
                    mac.states.add(RotationState(MappingHelper.nextStateName(v7.context, mac.states)))
                }
                v7.bindShortcutButton(mac, true)
                v7.bindDescription(mac)
                v7.bindSwitch(
                    R.id.swSyncPos, mac.isSyncPos,
                    MacroCallback(mac, 0),
                )
                v7.bindShortcutButtonDefaults(
                    shortcutButtonId = R.id.resetShortcutButton,
                    slot = mac.resetShortcut,
                    showToast = true,
                    slotStoragePath = BindingSlot.find(mac, "resetShortcut"),
                    callback = MacroCallback(mac, 1),
                )
                MappingHelper.postUpdateTask(pathView, mac)
                val elv = v7.findViewById<CustomExpandableListView>(R.id.macro_states_list)
                // The adapter gets its own ArrayList holding the same state objects, so adding or
                // removing states through the adapter does not change mac.states by itself.
                // LambdaAction 6 carries mac and pathView into the adapter.
                val adapter = MacroStateAdapter(
                    v7.context,
                    ArrayList(mac.states),
                    LambdaAction(mac, 6, pathView),
                )
                elv.setAdapter(adapter)
                val btnAdd = v7.findViewById<Button>(R.id.add_new_state)
                // The add button's listener receives the adapter, the inflated layout and the list
                // view, with index 5.
                btnAdd.setOnClickListener(ClickDispatcher(adapter, v7, elv, 5))
                val mg = adapter.states
                // Counts the down, up and loop commands across all states and expands the first
                // group only when the total is at most 8. For example, one state with 3 down, 3 up
                // and 2 loop commands opens expanded, while 9 commands leave it collapsed. The
                // size check keeps expandGroup(0) from running on an empty list.
                if (mg.size != 0) {
                    var count = 0
                    for (state in mg) {
                        count += state.keyDownCommands.size
                        count += state.keyUpCommands.size
                        count += state.loopCommands.size
                    }
                    if (count <= 8) elv.expandGroup(0)
                }
                v7.bindImageButtonClick(R.id.imageButton5, R.string.macro_config_desc)
                v7.bindImageButtonClick(R.id.resetShortcutDesc, R.string.reset_macro_desc)
                v7.bindImageButtonClick(R.id.tvSyncPosDesc, R.string.sync_pos_desc)
                tvConfigName.text = context.getString(R.string.info_macro)
            }
            is DpadStick -> {
                val v8 = LayoutInflater.from(rootView.context).inflate(R.layout.mapping_dpad_stick, flEditor, false)
                flEditor.addView(v8)
                val ds = data
                v8.bindShortcutButton(ds, shortcutCheckBase = false)
                // Draws the stick on pathView before the sliders are bound.
                MappingPanelBinder.drawStick(pathView, ds)

                // StickViewCallback, which gets pathView, serves radius (0), radius offset (1) and
                // auto-radius (2). StickCallback indices 0 to 4 serve the shortcut, hold switch,
                // speed, delay and dead zone.
                v8.bindFloatSeekBar(
                    R.id.tvDpadRadiusDesc, R.id.sbDpadRadius,
                    5f, 50f, ds.radius,
                    StickViewCallback(ds, pathView, 0),
                )
                v8.bindSeekBarInt(
                    R.id.tvControllerSpeedDesc, R.id.sbControllerSpeed,
                    30, 120, ds.frequency,
                    StickCallback(ds, 2),
                )
                v8.bindFloatSeekBar(
                    R.id.tvDpadRadiusOffsetDesc, R.id.sbDpadRadiusOffset,
                    -50f, 50f, ds.radiusOffsetValue,
                    StickViewCallback(ds, pathView, 1),
                )
                v8.bindIntEditText(
                    R.id.etDpadDelayTime, 0, 1000, ds.releaseDelay,
                    StickCallback(ds, 3),
                )
                v8.bindSwitchWithLayout(
                    R.id.sSwitchAutoDpadRadius,
                    R.id.llAutoDpadRadius,
                    ds.enableRadiusChange,
                    StickViewCallback(ds, pathView, 2),
                )
                // These switches map to fields by the code, not by their id names: the
                // positive_rotation switch shows reverseX, auto_rotation shows reverseY and
                // mSwitchDeadZone shows switchXY, using StickCheckedListener 0, 1 and 2. Each
                // switch is checked before its listener is set, so the initial state is not
                // reported as a change.
                v8.findViewById<SwitchCompat>(R.id.sw_panel_joystick_positive_rotation)?.also { sw ->
                    sw.setChecked(ds.reverseX)
                    sw.setOnCheckedChangeListener(StickCheckedListener(ds, 0))
                }
                v8.findViewById<SwitchCompat>(R.id.panel_joystick_auto_rotation)?.also { sw ->
                    sw.setChecked(ds.reverseY)
                    sw.setOnCheckedChangeListener(StickCheckedListener(ds, 1))
                }
                v8.findViewById<SwitchCompat>(R.id.mSwitchDeadZone)?.also { sw ->
                    sw.setChecked(ds.switchXY)
                    sw.setOnCheckedChangeListener(StickCheckedListener(ds, 2))
                }
                // The dead zone is shown multiplied by 100 on a slider from 0.1 to 30, so a stored
                // 0.05 appears as 5.0.
                v8.bindFloatSeekBar(
                    R.id.tvPanelJoystickChange,
                    R.id.sbPanelJoystickChange,
                    0.1f, 30.0f,
                    (ds.deadZone * 100.0f),
                    StickCallback(ds, 4),
                )
                // Uses RangeChangeCallback 2, while MobaDpad uses 3 and Dpad uses its own
                // DpadRangeCallback.
                v8.bindRangeSeekBar(ds.minStepSize, ds.maxStepSize, RangeChangeCallback(2, ds))
                v8.bindDescription(ds)
                v8.bindImageButtonClick(
                    R.id.ibCopyDpadConfig,
                    R.string.copy_config_tips,
                )
                v8.bindShortcutButtonSlot(
                    shortcutButtonId = R.id.shortcutButton,
                    slot = ds.changeRadiusShortcut,
                    showToast = true,
                    checkConflict = false,
                    slotStoragePath = BindingSlot.find(ds, "changeRadiusShortcut"),
                    callback = StickCallback(ds, 0),
                )
                v8.bindSwitch(
                    R.id.sSwitchHoldToChangeDpadRadius, ds.holdToChangeRadius,
                    StickCallback(ds, 1),
                )
                tvConfigName.text = context.getString(R.string.add_direction_keypad_stick)
            }
            is CameraPanStick -> {
                val v9 = LayoutInflater.from(rootView.context).inflate(R.layout.mapping_camera_pan_stick, flEditor, false)
                flEditor.addView(v9)
                // This type, like the free-look stick, moba stick, aiming, free-look, recoil,
                // moba, right-button-move and stick-mouse types, hands the whole inflated view,
                // pathView and data to an ActionDispatcher member. Only the title is set here.
                ActionDispatcher.cameraPanStick.bindConfig(v9, pathView, data)
                tvConfigName.text = context.getString(R.string.add_camera_pan)
            }
            is FreeLookStick -> {
                val v10 = LayoutInflater.from(rootView.context).inflate(R.layout.mapping_free_look_stick, flEditor, false)
                flEditor.addView(v10)
                ActionDispatcher.freeLookStick.bindConfig(v10, pathView, data)
                tvConfigName.text = context.getString(R.string.add_free_look_stick)
            }
            is MobaStick -> {
                val v11 = LayoutInflater.from(rootView.context).inflate(R.layout.mapping_moba_stick, flEditor, false)
                flEditor.addView(v11)
                ActionDispatcher.mobaStick.bindMappingView(v11, pathView, data)
                tvConfigName.text = context.getString(R.string.add_moba_stick)
            }
            is Aiming -> {
                val v12 = LayoutInflater.from(rootView.context).inflate(R.layout.mapping_aiming, flEditor, false)
                flEditor.addView(v12)
                ActionDispatcher.aiming.bindMappingView(v12, pathView, data)
                tvConfigName.text = context.getString(R.string.add_aiming)
            }
            is FreeLook -> {
                val v13 = LayoutInflater.from(rootView.context).inflate(R.layout.mapping_free_look, flEditor, false)
                flEditor.addView(v13)
                ActionDispatcher.freeLook.bindMappingView(v13, pathView, data)
                tvConfigName.text = context.getString(R.string.add_internal_direction_keypad)
            }
            is Recoil -> {
                val v14 = LayoutInflater.from(rootView.context).inflate(R.layout.mapping_recoil, flEditor, false)
                flEditor.addView(v14)
                ActionDispatcher.recoil.bindConfig(v14, pathView, data)
                tvConfigName.text = context.getString(R.string.add_recoil)
            }
            is Moba -> {
                val v15 = LayoutInflater.from(rootView.context).inflate(R.layout.mapping_moba, flEditor, false)
                flEditor.addView(v15)
                ActionDispatcher.moba.bindSettings(v15, pathView, data)
                tvConfigName.text = context.getString(R.string.add_moba_mode)
            }
            is RightButtonMove -> {
                val v16 = LayoutInflater.from(rootView.context).inflate(R.layout.mapping_right_button_move, flEditor, false)
                flEditor.addView(v16)
                ActionDispatcher.rightButtonMove.bindMoveView(v16, pathView, data)
                tvConfigName.text = context.getString(R.string.add_mouse_move_when_right_button_clicked)
            }
            is MobaCancel -> {
                val v17 = LayoutInflater.from(rootView.context).inflate(R.layout.mapping_moba_cancel, flEditor, false)
                flEditor.addView(v17)
                val mc = data
                // Only the shortcut and the description are bound for this type, and its delete
                // button is hidden further down.
                v17.bindShortcutButton(mc, true)
                v17.bindDescription(mc)
                tvConfigName.text = context.getString(R.string.add_moba_cancel)
            }
            is MobaDpad -> {
                val v18 = LayoutInflater.from(rootView.context).inflate(R.layout.mapping_moba_dpad, flEditor, false)
                flEditor.addView(v18)
                val md = data
                // The shortcut slot on imageButton4 neither shows a toast nor checks for
                // conflicts. It is bound before bindMobaDpad draws on pathView.
                v18.bindShortcutButtonSlot(
                    shortcutButtonId = R.id.imageButton4,
                    slot = md.shortcut,
                    showToast = false,
                    checkConflict = false,
                    slotStoragePath = BindingSlot.find(md, "shortcut"),
                    callback = MobaDpadCallback(md, 0),
                )
                ActionDispatcher.bindMobaDpad(pathView, md)
                v18.bindFloatSeekBar(
                    R.id.tvDpadAngleDesc, R.id.sbControllerAngle,
                    15f, 75f, md.angle,
                    MobaDpadViewCallback(md, pathView, 0),
                )
                v18.bindSeekBarInt(
                    R.id.tvControllerSpeedDesc, R.id.sbControllerSpeed,
                    30, 120, md.frequency,
                    MobaDpadCallback(md, 1),
                )
                v18.bindRangeSeekBar(md.minStepSize, md.maxStepSize, RangeChangeCallback(3, md))
                v18.bindFloatSeekBar(
                    R.id.tvDpadRadiusDesc, R.id.sbDpadRadius,
                    5f, 50f, md.radius,
                    MobaDpadViewCallback(md, pathView, 1),
                )
                // Horizontal and vertical offsets are separate sliders, each from -50 to 50. They
                // read offset.x and offset.y and use MobaDpadViewCallback 2 and 3.
                v18.bindFloatSeekBar(
                    R.id.tvDpadHorizontalAxisOffsetDesc, R.id.sbDpadHorizontalAxisOffset,
                    -50f, 50f, md.offset.x,
                    MobaDpadViewCallback(md, pathView, 2),
                )
                v18.bindFloatSeekBar(
                    R.id.tvDpadVerticalAxisOffsetDesc, R.id.sbDpadVerticalAxisOffset,
                    -50f, 50f, md.offset.y,
                    MobaDpadViewCallback(md, pathView, 3),
                )
                v18.bindDescription(md)
                tvConfigName.text = context.getString(R.string.add_moba_directionkey)
            }
            is StickMouse -> {
                val v19 = LayoutInflater.from(rootView.context).inflate(R.layout.mapping_stick_mouse, flEditor, false)
                flEditor.addView(v19)
                ActionDispatcher.stickMouse.bindSettings(v19, pathView, data)
                tvConfigName.text = context.getString(R.string.add_stick_mouse)
            }
            is Info -> {
                val v20 = LayoutInflater.from(rootView.context).inflate(R.layout.mapping_info, flEditor, false)
                flEditor.addView(v20)
                val inf = data
                // The switch is set from showSceneInfo before CheckedListener 2 is attached, so
                // the initial value is not reported.
                v20.findViewById<SwitchCompat>(R.id.cb_game_detection)?.also { sw ->
                    sw.setChecked(inf.showSceneInfo)
                    sw.setOnCheckedChangeListener(CheckedListener(2, inf))
                }
                v20.findViewById<EditText>(R.id.edit_text)?.also { ed ->
                    val description = if (inf.description.equals("{{Empty}}")) {
                        val c = v20.context
                        OverlayHelper.getAimingHint(c)
                    } else {
                        inf.description
                    }
                    ed.setText(description)
                    ed.addTextChangedListener(FieldTextWatcher(2, inf))
                    // Registered against the same float tag that bind checks at its start.
                    InputMethodUtils.initInputMethod(ed, "L6MappingAttributes")
                }
                tvConfigName.text = context.getString(R.string.battle_switch_tips)
            }
        }
        // For every type except Info, the parent of any edit_text found inside flEditor is hidden.
        // When no such field exists, parent is null, the as? cast yields null and nothing changes.
        if (data !is Info) {
            flEditor.findViewById<EditText>(R.id.edit_text)?.parent.let { (it as? View)?.visibility = View.GONE }
        }
        // The back and down buttons use FloatActionClickListener 9 and 10 and are rebound on every
        // bind.
        rootView.findViewById<ImageButton>(R.id.ib_backward)?.setOnClickListener(FloatActionClickListener(9))
        rootView.findViewById<Button>(R.id.bt_down)?.setOnClickListener(FloatActionClickListener(10))
        // The icon reflects data.isShow at bind time: eye_1 when shown and eye_2 when hidden. The
        // listener receives both data and the button.
        rootView.findViewById<ImageButton>(R.id.ibMappingVisibility)?.let { visBtn ->
            visBtn.setImageResource(if (data.isShow) R.drawable.eye_1 else R.drawable.eye_2)
            visBtn.setOnClickListener(ClickDispatchListener(data, 5, visBtn))
        }
        // Receives both mapping and data. In read-only mode these are different objects, the
        // original and the copy being edited; in editable mode they are the same one.
        rootView.findViewById<Button>(R.id.btnShowOverlay)?.let { showBtn ->
            showBtn.setOnClickListener(
                ShowOverlayClickListener(context, rootView, showBtn, mapping, data, isReadOnly)
            )
        }
        // Hidden for read-only editors and for Info mappings, but the click listener is attached
        // either way. The listener is given mapping, not the copy.
        rootView.findViewById<ImageButton>(R.id.iblcil)?.let { cilBtn ->
            if (isReadOnly || mapping is Info) cilBtn.visibility = View.GONE
            cilBtn.setOnClickListener(ClickDispatchListener(rootView, 6, mapping))
        }
        val ibDelMapping = rootView.findViewById<ImageButton>(R.id.ibDelMapping)
        // Matches on mapping rather than data. The six listed types never show the delete button,
        // and every other type shows it only when the editor is editable.
        when (mapping) {
            is Aiming, is CameraPanStick, is StickMouse, is RightButtonMove, is MobaCancel, is Recoil -> ibDelMapping?.visibility =
                View.GONE
            else -> ibDelMapping?.visibility =
                if (isReadOnly) View.GONE else View.VISIBLE
        }
        // The delete listener is attached even when the button is hidden, and it receives data,
        // which is the copy in read-only mode.
        ibDelMapping?.setOnClickListener(ActionClickListener2(1, data))
    }
}
