/*
 * Builds the floating keymap overlay: one view per key mapping in a main container, plus matching
 * labels, mode badges and a crosshair in a separate label container. showKeymapContainer opens or
 * updates the full-screen float, and refreshKeymap rebuilds both containers from the current
 * scene. createLayoutConfig reads the size and opacity settings once, and addMappingView then uses
 * them for every mapping. Both containers are found through the float tags "L6KeymapContainer" and
 * "L6LabelContainer". RenderStateHolder is shared state: it holds the last render signature, the
 * Recoil label id and a per-shortcut cache for multi-profile taps, and it is cleared on each
 * rebuild.
 */
package app.overlay

import app.tls.Analytics
import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.tortavio.base.mapping.ActiveMode
import com.tortavio.base.mapping.BindingPolicy
import com.tortavio.base.mapping.BindingSlot
import com.tortavio.base.mapping.MappingData
import com.tortavio.base.mapping.MappingType
import com.tortavio.base.mapping.SceneData
import com.tortavio.base.mapping.Shortcut
import com.tortavio.base.mapping.SingleKeyMappingData
import com.tortavio.base.mapping.TriggerType
import com.tortavio.base.mapping.key.Aiming
import com.tortavio.base.mapping.key.FourWaySwipe
import com.tortavio.base.mapping.key.FreeLook
import com.tortavio.base.mapping.key.FreeLookStick
import com.tortavio.base.mapping.key.Info
import com.tortavio.base.mapping.key.Macro
import com.tortavio.base.mapping.key.Moba
import com.tortavio.base.mapping.key.MobaCancel
import com.tortavio.base.mapping.key.MobaStick
import com.tortavio.base.mapping.key.Recoil
import com.tortavio.base.mapping.key.SimpleSwipe
import com.tortavio.base.mapping.key.StickMouse
import com.tortavio.base.mapping.key.Swipe
import com.tortavio.base.mapping.key.Tap
import com.tortavio.base.mapping.key.TapMode
import com.tortavio.base.mapping.key.ZoomIo
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.ShowPattern
import java.io.File
import kotlin.jvm.internal.Ref
import app.log.AppLogger
import lorbedex.LorbeDex

object KeymapOverlays {
    /** The trigger types the key backgrounds are drawn for, on the model's constants. */
    private object TriggerType {
        val Sync = com.tortavio.base.mapping.TriggerType.Sync
        /**
         * Hold and Sync name the same model constant, so a comparison against either one matches
         * the same trigger.
         */
        val Hold = com.tortavio.base.mapping.TriggerType.Sync
        /**
         * Inside this object, an unqualified TriggerType resolves to this nested object rather
         * than the import. So Switch means the model's Short and DoubleTap means its Long.
         */
        val Switch = com.tortavio.base.mapping.TriggerType.Short
        val DoubleTap = com.tortavio.base.mapping.TriggerType.Long
    }

    /** The tap modes the key backgrounds are drawn for, on the model's constants. */
    private object TapMode {
        val Sync = com.tortavio.base.mapping.key.TapMode.Sync
        val SingleTap = com.tortavio.base.mapping.key.TapMode.Single
        /**
         * DoubleTap and RapidTap name the same Interval constant, so a when branch listing both
         * matches Interval once.
         */
        val DoubleTap = com.tortavio.base.mapping.key.TapMode.Interval
        val RapidTap = com.tortavio.base.mapping.key.TapMode.Interval
        val Hold = com.tortavio.base.mapping.key.TapMode.Long
    }

    /**
     * Draws a small badge centred on the top-right corner of parentView when the mapping has
     * exactly one binding slot whose effective mode is not Always; otherwise it returns early. For
     * a 16 dp badge the corner offset is 8 dp in each direction. The badge is added to parent,
     * which may differ from the container that holds parentView.
     */
    fun addModeBadge(context: ContextWrapper, mapping: MappingData, parent: FrameLayout, parentView: View) {
        val slot = BindingPolicy.singleBinding(mapping)
        val mode = slot?.let { BindingPolicy.effective(it) }?.takeIf { it != ActiveMode.Always } ?: return
        
        val badgeSize = OverlayHelper.dpToPx(context, 16)
        val badge = ImageView(context)
        badge.setImageResource(BindingLabels.iconFor(mode))
        badge.contentDescription = BindingLabels.modeName(context, mode)
        badge.layoutParams = FrameLayout.LayoutParams(badgeSize, badgeSize)
        
        // The right edge comes from layoutParams.width, so parentView must already have a fixed
        // pixel width, not a match or wrap constant.
        val right = parentView.x + parentView.layoutParams.width.toFloat()
        val half = badgeSize / 2f
        badge.x = right - half
        badge.y = parentView.y - half
        badge.elevation = OverlayHelper.dpToPx(context, 2).toFloat()
        // The badge copies the parent's alpha, so a faded label also gets a faded badge.
        badge.alpha = parentView.alpha
        
        parent.addView(badge)
    }

    /**
     * Returns without adding anything when there is no scene, no crosshair or the crosshair is
     * hidden.
     */
    fun addCrosshair(context: ContextWrapper, parent: FrameLayout, scene: SceneData?) {
        val crosshair = scene?.crosshair
        if (crosshair == null || !crosshair.isVisible) return
        
        val (px, py) = OverlayHelper.percentToPixelsOf(context, crosshair.position)
        val x = px.toFloat()
        val y = py.toFloat()
        // The size grows 4 dp per offset step from a 24 dp base. For example, offset 2 gives
        // 2*4+24 = 32 dp, and the view is then centred on the crosshair position.
        val crosshairSize = OverlayHelper.dpToPx(context, OverlayHelper.getCrosshairSizeOffset(context) * 4 + 24)
        
        val view = ImageView(context)
        view.setImageResource(2131230988)
        view.layoutParams = FrameLayout.LayoutParams(crosshairSize, crosshairSize, Gravity.TOP or Gravity.LEFT)
        view.x = x - (crosshairSize / 2)
        view.y = y - (crosshairSize / 2)
        // Opacity starts at 0.75 and adds 0.05 per offset step, so offset 1 gives 0.8 and offset
        // -3 gives 0.6.
        view.alpha = 0.75f + (OverlayHelper.getCrosshairOpacityOffset(context) * 0.05f)
        
        val str = LorbeDex.getStringValue(context, "crosshairPath")
        // With no custom path, the built-in image set above stays. Otherwise Glide loads the file
        // into the view and replaces it.
        if (str != null) {
            val file = File(str)
            val reqBuilder = Glide.with(context)
            val req = reqBuilder.load(file)
            // Path, modification time and size make a changed image bypass the cache
            val sign = "${file.absolutePath}:${file.lastModified()}:${file.length()}"
            req.signature(ObjectKey(sign)).into(view)
        }
        parent.addView(view)
    }

    /**
     * Collects every display setting the overlay needs into one RenderSignatureState, so that each
     * addMappingView call and the render signature see the same values. Each offset is cached in a
     * DisplayCompat field after its first non-null read. A missing preference leaves the field
     * null, so it is read again on the next call, and the value used is 0.
     */
    fun createLayoutConfig(context: ContextWrapper): RenderSignatureState {
        val scene = SceneManager.getCurrentScene()
        val sizeOffset = DisplayCompat.cachedApiLevel ?: run {
            val `val` = LorbeDex.INSTANCE.getIntOrNull(context, 0, "mapperSizeOffset")
            if (`val` != null) DisplayCompat.cachedApiLevel = `val`
            `val`
        } ?: 0
        
        val hideL6 = OverlayHelper.isL6Hidden(context)
        val labelAlpha = OverlayHelper.getLabelOpacity(context)
        val textSizeOffset = DisplayCompat.cachedDisplayType ?: run {
            val `val` = LorbeDex.INSTANCE.getIntOrNull(context, 0, "mapperTextSizeOffset")
            if (`val` != null) DisplayCompat.cachedDisplayType = `val`
            `val`
        } ?: 0
        
        val labelTextSizeOffset = DisplayCompat.cachedSlotC ?: run {
            val `val` = LorbeDex.INSTANCE.getIntOrNull(context, 0, "labelTextSizeOffset")
            if (`val` != null) DisplayCompat.cachedSlotC = `val`
            `val`
        } ?: 0
        
        // Sticks and keys grow 3 dp per size step. Offset 2 gives a stick of 78 dp and a key of 54
        // dp; offset 0 gives 72 and 48.
        val stickSize = sizeOffset * 3 + 72
        val keySize = sizeOffset * 3 + 48
        
        return RenderSignatureState(
            scene,
            hideL6,
            labelAlpha,
            sizeOffset,
            textSizeOffset,
            labelTextSizeOffset,
            stickSize,
            keySize,
            scene?.hideInfo ?: false
        )
    }

    /**
     * Adds the on-screen view for one mapping to parent and, when labels apply, its text or icon
     * label to labelContainer, both centred on the mapping's percent position. A Tap with profiles
     * also gets an entry in RenderStateHolder.cache. Info mappings are drawn as a wide marquee
     * banner instead of a key.
     */
    fun addMappingView(context: ContextWrapper, mapping: MappingData, parent: FrameLayout, labelContainer: FrameLayout, config: RenderSignatureState) {
        // Info mappings are not drawn as keys, except the scene's own info panel
        if (mapping is Info && mapping !== config.scene?.info) return
        
        val (px, py) = OverlayHelper.percentToPixelsOf(context, mapping.position)
        val x = px.toFloat()
        val y = py.toFloat()
        
        // Stick-like mapping types use the larger stick size, and every other type uses the key
        // size.
        val size = if (mapping.mappingType == MappingType.Dpad || mapping.mappingType == MappingType.MobaDpad || mapping.mappingType == MappingType.DpadStick || mapping.mappingType == MappingType.MobaStick || mapping.mappingType == MappingType.RightButtonMove || mapping.mappingType == MappingType.FourWaySwipe || mapping.mappingType == MappingType.ZoomIo || mapping.mappingType == MappingType.CameraPanStick) {
            config.stickSize
        } else {
            config.keySize
        }
        
        val label = MappingViewBinder.describeMapping(context, mapping)
        val hasProfiles = mapping is Tap && mapping.isMultiProfile && mapping.profiles != null && mapping.profiles.isNotEmpty()
        
        // When the description text equals one of three resource strings, an icon is drawn in
        // place of that text. labels then holds the icon's drawable id, otherwise null.
        val labels = when (label) {
            context.getString(2131886513) -> 2131231065
            context.getString(2131886515) -> 2131231066
            context.getString(2131886516) -> 2131231067
            else -> null
        }
        
        // Each profile label is its trimmed name. An empty name falls back to the tap mode's name,
        // except that a Sync profile falls back to an empty string.
        val pLabels = if (hasProfiles && mapping is Tap) mapping.profiles!!.map { p -> p.name.trim().ifEmpty { if (p.mode == TapMode.Sync) "" else MappingViewBinder.getTapModeName(context, p.mode) } } else emptyList()
        
        val label1 = pLabels.getOrNull(0) ?: ""
        // For a Tap with profiles, the icon is not used as the plain label icon. The profiles
        // branch further down decides between the icon and the text instead.
        val labelIcon = if (hasProfiles && labels != null) null else labels
        
        val tWhite = mapping is Info
        // An Info banner is skipped when the scene hides info, but non-Info mappings are always
        // drawn here.
        if (!tWhite || !config.hideInfo) {
            val textView = TextView(context)
            textView.setPadding(6, 6, 6, 6)
            textView.text = label
            
            // Longer labels get smaller text unless the view is exactly 72 dp. For example, with a
            // 48 dp key, "ABCDEF" (6 chars) gets 10 sp plus the text offset, and "ABCDEFGHI" gets
            // 8 sp.
            var fontSize = config.textSizeOffset + if (tWhite) {
                16f
            } else if (label.length > 8 && size != 72) {
                8f
            } else if (label.length > 5 && size != 72) {
                10f
            } else if (label.length > 3 && size != 72) {
                12f
            } else {
                16f
            }
            
            textView.textSize = fontSize
            textView.tag = mapping
            textView.setTextColor(Color.WHITE)
            
            if (tWhite) {
                // The banner is five times the mapping size wide and 48 dp tall. For example, a 48
                // dp size gives 240 dp by 48 dp, centred by shifting left 120 dp and up 24 dp.
                val of = size * 5
                val bW = OverlayHelper.dpToPx(context, of)
                val bH = OverlayHelper.dpToPx(context, 48)
                textView.layoutParams = FrameLayout.LayoutParams(bW, bH, Gravity.TOP or Gravity.LEFT)
                textView.x = x - OverlayHelper.dpToPx(context, of / 2)
                textView.y = y - OverlayHelper.dpToPx(context, 24)
                // The marquee only scrolls while the view is single-line, selected and focusable,
                // so these settings go together.
                textView.isSingleLine = true
                textView.ellipsize = TextUtils.TruncateAt.MARQUEE
                textView.marqueeRepeatLimit = -1
                textView.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                textView.isSelected = true
                textView.isFocusable = true
                textView.isFocusableInTouchMode = true
                
                val bg1 = GradientDrawable().apply {
                    setColor(Color.parseColor("#88000000"))
                    cornerRadius = 9f
                }
                
                val bg2 = GradientDrawable().apply {
                    setColor(Color.TRANSPARENT)
                    setStroke(2, Color.WHITE)
                    cornerRadius = 8f
                }
                
                // The second layer is inset 2 px so the white outline sits inside the translucent
                // fill.
                val ld = LayerDrawable(arrayOf(bg1, bg2))
                ld.setLayerInset(1, 2, 2, 2, 2)
                textView.background = ld
                
                val padV = OverlayHelper.dpToPx(context, 6)
                textView.setPadding(padV, padV, padV, padV)
                
                textView.post(ViewActionRunnable(textView, 0))
            } else {
                val bW = OverlayHelper.dpToPx(context, size)
                val bH = OverlayHelper.dpToPx(context, size)
                textView.layoutParams = FrameLayout.LayoutParams(bW, bH, Gravity.TOP or Gravity.LEFT)
                textView.x = x - OverlayHelper.dpToPx(context, size / 2)
                textView.y = y - OverlayHelper.dpToPx(context, size / 2)
                
                // A Tap's background follows its resolved mode: Single, Interval and Long each
                // have their own drawable, and any other mode uses the default. The other types
                // pick a background by class, and several of them also by trigger: Short, Long or
                // another trigger.
                val bgId = if (mapping is Tap) {
                    when (resolveTapMode(mapping)) {
                        TapMode.SingleTap -> 2131230959
                        TapMode.DoubleTap, TapMode.RapidTap -> 2131230961
                        TapMode.Hold -> 2131230960
                        else -> 2131230935
                    }
                } else when (mapping) {
                    is Aiming -> when (mapping.shortcut.triggerType) {
                        TriggerType.Switch -> 2131230932
                        TriggerType.DoubleTap -> 2131230931
                        else -> 2131230930
                    }
                    is FreeLook -> 2131230934
                    is Recoil -> when (mapping.shortcut.triggerType) {
                        TriggerType.Switch -> 2131230949
                        TriggerType.DoubleTap -> 2131230948
                        else -> 2131230947
                    }
                    is FreeLookStick -> 2131230934
                    is Moba, is MobaStick -> 2131230942
                    is MobaCancel -> when (mapping.shortcut.triggerType) {
                        TriggerType.Switch -> 2131230945
                        TriggerType.DoubleTap -> 2131230944
                        else -> 2131230943
                    }
                    is StickMouse -> when (mapping.shortcut.triggerType) {
                        TriggerType.Switch -> 2131230955
                        TriggerType.DoubleTap -> 2131230954
                        else -> 2131230953
                    }
                    is Macro -> when (mapping.shortcut.triggerType) {
                        TriggerType.Switch -> 2131230941
                        TriggerType.DoubleTap -> 2131230939
                        else -> 2131230936
                    }
                    is Swipe -> when (mapping.shortcut.triggerType) {
                        TriggerType.Switch -> 2131230958
                        TriggerType.DoubleTap -> 2131230957
                        else -> 2131230956
                    }
                    is SimpleSwipe -> when (mapping.shortcut.triggerType) {
                        TriggerType.Switch -> 2131230952
                        TriggerType.DoubleTap -> 2131230951
                        else -> 2131230950
                    }
                    is FourWaySwipe -> 2131230933
                    is ZoomIo -> 2131230963
                    else -> 2131230935
                }
                textView.setBackgroundResource(bgId)
                textView.gravity = Gravity.CENTER
            }
            
            // Each view gets fresh reference holders, so drag state is never shared between views.
            textView.setOnTouchListener(DraggableTouchListener(Ref.FloatRef(), Ref.FloatRef(), Ref.BooleanRef(), context, 2))
            // The badge is positioned from textView even when the icon copy below is added in its
            // place. Both views share the same position and size.
            addModeBadge(context, mapping, parent, textView)
            
            // When an icon replaces the text, the icon takes the text view's tag, size, position
            // and background. Only the icon is added to parent.
            if (labels != null && !tWhite) {
                val iconView = ImageView(context)
                iconView.setImageResource(labels)
                iconView.scaleType = ImageView.ScaleType.CENTER_INSIDE
                iconView.setPadding(6, 6, 6, 6)
                iconView.tag = textView.tag
                iconView.layoutParams = textView.layoutParams
                iconView.x = textView.x
                iconView.y = textView.y
                iconView.background = textView.background
                
                iconView.setOnTouchListener(DraggableTouchListener(Ref.FloatRef(), Ref.FloatRef(), Ref.BooleanRef(), context, 2))
                parent.addView(iconView)
            } else {
                parent.addView(textView)
            }
        }
        
        if (mapping.isShow) {
            val tHideShortcut = config.labelsHidden
            val tHideLabelAlpha = config.labelAlpha
            
            // A label is drawn when labels are enabled with a positive alpha, and also, regardless
            // of that setting, for Recoil, Info and multi-profile Tap mappings whose isShow is
            // set.
            if (!tHideShortcut && tHideLabelAlpha > 0f ||
                mapping is Recoil && mapping.isShow ||
                tWhite && mapping.isShow ||
                mapping is Tap && mapping.isMultiProfile && mapping.isShow
            ) {
                val statusTextView = TextView(context)
                val hasIcon = labelIcon != null
                val pad = if (hasIcon) 0 else OverlayHelper.dpToPx(context, 3)
                
                val genId = View.generateViewId()
                val id = genId
                
                val txt = when {
                    mapping is Recoil -> {
                        // Records this Recoil label's view id in RenderStateHolder, which
                        // refreshKeymap resets to -1 before each rebuild.
                        RenderStateHolder.activeSceneId = id
                        label
                    }
                    tWhite -> label
                    // A multi-profile Tap shows its description followed by the first profile
                    // label, when that label is not blank.
                    hasProfiles && mapping is Tap -> if (!label1.isBlank()) {
                        "$label $label1"
                    } else {
                        label
                    }
                    else -> label
                }
                
                statusTextView.id = id
                statusTextView.textSize = config.labelTextSizeOffset + 12f
                // A negative alpha setting is clamped to fully transparent.
                statusTextView.alpha = if (tHideLabelAlpha < 0f) 0f else tHideLabelAlpha
                statusTextView.text = txt
                
                if (tWhite) {
                    // The Info label shows only when there is more than one scene. Its text is the
                    // scene description, else the formatted scene name, else the mapping label.
                    statusTextView.visibility = if (SceneManager.scenes.size > 1) View.VISIBLE else View.GONE
                    val currentScene = config.scene
                    val finalLabelStr = if (currentScene != null) {
                        val desc = currentScene.sceneDescription
                        (if (desc != null && desc.isNotEmpty()) desc else OverlayHelper.formatSceneName(context, currentScene.sceneName)) ?: label
                    } else {
                        label
                    }
                    
                    statusTextView.text = finalLabelStr
                    statusTextView.setTextColor(ContextCompat.getColor(context, 2131100393))
                    statusTextView.background = createBorderDrawable(context, 2131100569, getMappingStyle(mapping))
                } else {
                    statusTextView.setTextColor(Color.WHITE)
                    statusTextView.background = if (labelIcon != null) {
                        createCircleDrawable(context, getMappingColor(mapping), getMappingStyle(mapping))
                    } else {
                        createBorderDrawable(context, getMappingColor(mapping), getMappingStyle(mapping))
                    }
                }
                
                // Measuring with both specs at 0 (unspecified) gives the text's natural size,
                // which is then used for the layout params of a text label.
                statusTextView.measure(0, 0)
                val fSize = config.labelTextSizeOffset
                // Icon labels are square, 2 dp per text offset step plus 24 dp. For example,
                // offset 3 gives 30 dp on each side.
                val widthPx = if (labelIcon != null) {
                    OverlayHelper.dpToPx(context, fSize * 2 + 24)
                } else {
                    statusTextView.measuredWidth
                }
                val heightPx = if (labelIcon != null) {
                    OverlayHelper.dpToPx(context, fSize * 2 + 24)
                } else {
                    statusTextView.measuredHeight
                }
                
                // Text labels get three times the 3 dp padding added to their width, and icon
                // labels get none. Either way the label is centred on the mapping position.
                val extraW = if (labelIcon != null) 0 else pad * 3
                statusTextView.layoutParams = FrameLayout.LayoutParams(widthPx + extraW, heightPx, Gravity.TOP or Gravity.LEFT)
                statusTextView.x = x - ((widthPx + extraW) / 2f)
                statusTextView.y = y - (heightPx / 2f)
                statusTextView.gravity = Gravity.CENTER
                
                var finalId = -1
                
                // A plain icon label replaces the text entirely and copies its alpha, background,
                // size and position.
                if (labelIcon != null && !tWhite) {
                    val iconView = ImageView(context)
                    iconView.setImageResource(labelIcon)
                    iconView.scaleType = ImageView.ScaleType.CENTER_INSIDE
                    val paddingV = OverlayHelper.dpToPx(context, 2)
                    iconView.setPadding(paddingV, paddingV, paddingV, paddingV)
                    iconView.alpha = statusTextView.alpha
                    iconView.background = statusTextView.background
                    iconView.layoutParams = statusTextView.layoutParams
                    iconView.x = statusTextView.x
                    iconView.y = statusTextView.y
                    labelContainer.addView(iconView)
                    addModeBadge(context, mapping, labelContainer, iconView)
                    finalId = -1
                } else if (hasProfiles && labels != null && !tWhite) {
                    // The icon stands in for the text while the first profile has no name
                    val isBlank = label1.isBlank()
                    val sz = OverlayHelper.dpToPx(context, fSize * 2 + 24)
                    val iconId = View.generateViewId()
                    finalId = iconId
                    val ic = ImageView(context)
                    ic.id = finalId
                    ic.setImageResource(labels)
                    ic.scaleType = ImageView.ScaleType.CENTER_INSIDE
                    val paddingV = OverlayHelper.dpToPx(context, 2)
                    ic.setPadding(paddingV, paddingV, paddingV, paddingV)
                    ic.alpha = statusTextView.alpha
                    ic.background = createCircleDrawable(context, getMappingColor(mapping), getMappingStyle(mapping))
                    ic.layoutParams = FrameLayout.LayoutParams(sz, sz, Gravity.TOP or Gravity.LEFT)
                    ic.x = x - (sz / 2f)
                    ic.y = y - (sz / 2f)
                    ic.visibility = if (isBlank) View.VISIBLE else View.GONE
                    statusTextView.visibility = if (isBlank) View.GONE else View.VISIBLE
                    labelContainer.addView(statusTextView)
                    labelContainer.addView(ic)
                    addModeBadge(context, mapping, labelContainer, if (isBlank) ic else statusTextView)
                } else {
                    labelContainer.addView(statusTextView)
                    addModeBadge(context, mapping, labelContainer, statusTextView)
                    finalId = -1
                }
                
                // Keyed by the shortcut's string form, the entry keeps the text id, the icon id
                // (-1 when there is none), the description, the profile labels and the centre
                // point.
                if (hasProfiles && mapping is Tap) {
                    RenderStateHolder.cache[mapping.shortcut.toString()] = RenderStateHolderEntry(id, finalId, label, pLabels, x, y)
                }
            }
        }
    }

    /**
     * Always appends the mapping to the scene. It draws the mapping right away only when the
     * keymap float is showing and both containers are found. When the float is not showing, only
     * an error is logged, and no settings sync is scheduled.
     */
    @JvmStatic
    fun addKeyMapping(scene: SceneData, context: ContextWrapper, mapping: SingleKeyMappingData) {
        scene.mappings.add(mapping)
        
        if (Analytics.container().isFloatShowing("L6KeymapContainer")) {
            Analytics.logEvent(context, "float", "add_tap_done", 1)
            
            val hostContainer = EasyFloat.getFloatView("L6KeymapContainer")
            val mainContainer = hostContainer?.findViewById<FrameLayout>(2131296813)
            if (mainContainer != null) {
                val hostLabel = EasyFloat.getFloatView("L6LabelContainer")
                val labelContainer = hostLabel?.findViewById<FrameLayout>(2131296814)
                if (labelContainer != null) {
                    // A fresh config is built for each addition, so the new view uses the current
                    // size and label settings.
                    val config = createLayoutConfig(context)
                    addMappingView(context, mapping, mainContainer, labelContainer, config)
                }
            }
            
            // Settings sync is scheduled whenever the float is showing, even when a container
            // lookup failed and nothing was drawn.
            OverlayHelper.scheduleSettingsSync(context, Analytics.container().settings)
        } else {
            AppLogger.error("Add mapping key failure")
        }
    }

    /**
     * Builds a rounded label background from two layers. The outer layer is a transparent shape
     * with a 4 px black stroke. The inner layer, inset 2 px, has a translucent dark fill and a 2
     * px stroke in the given color resource. style picks the dash pattern: 1 gives 4/4, 2 gives
     * 8/8 and 3 gives 16/12 px dashes and gaps. Any other value gives dash width 0, which
     * GradientDrawable draws as a solid line.
     */
    fun createBorderDrawable(context: ContextWrapper, color: Int, style: Int): LayerDrawable {
        val finalColor = ContextCompat.getColor(context, color)
        val intervals = when (style) {
            1 -> floatArrayOf(4f, 4f)
            2 -> floatArrayOf(8f, 8f)
            3 -> floatArrayOf(16f, 12f)
            else -> null
        }
        
        val border = GradientDrawable().apply {
            setColor(Color.parseColor("#88000000"))
            cornerRadius = 14f
            setStroke(2, finalColor, intervals?.getOrNull(0) ?: 0f, intervals?.getOrNull(1) ?: 0f)
        }
        
        val background = GradientDrawable().apply {
            setColor(Color.TRANSPARENT)
            cornerRadius = 16f
            setStroke(4, Color.BLACK, intervals?.getOrNull(0) ?: 0f, intervals?.getOrNull(1) ?: 0f)
        }
        
        return LayerDrawable(arrayOf(background, border)).apply {
            setLayerInset(1, 2, 2, 2, 2)
        }
    }

    /**
     * Same layering and dash rules as createBorderDrawable, but both layers are ovals, used for
     * square icon labels so they appear round.
     */
    fun createCircleDrawable(context: ContextWrapper, color: Int, style: Int): LayerDrawable {
        val finalColor = ContextCompat.getColor(context, color)
        val intervals = when (style) {
            1 -> floatArrayOf(4f, 4f)
            2 -> floatArrayOf(8f, 8f)
            3 -> floatArrayOf(16f, 12f)
            else -> null
        }
        
        val border = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(Color.parseColor("#88000000"))
            setStroke(2, finalColor, intervals?.getOrNull(0) ?: 0f, intervals?.getOrNull(1) ?: 0f)
        }
        
        val background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(Color.TRANSPARENT)
            setStroke(4, Color.BLACK, intervals?.getOrNull(0) ?: 0f, intervals?.getOrNull(1) ?: 0f)
        }
        
        return LayerDrawable(arrayOf(background, border)).apply {
            setLayerInset(1, 2, 2, 2, 2)
        }
    }

    /**
     * A multi-profile Tap with at least one profile uses its first profile's mode. Otherwise,
     * including an empty profile list, it uses the Tap's own mode.
     */
    fun resolveTapMode(tap: Tap): com.tortavio.base.mapping.key.TapMode {
        return if (tap.isMultiProfile && tap.profiles != null && tap.profiles.isNotEmpty()) {
            tap.profiles[0].mode
        } else {
            tap.mode
        }
    }

    /**
     * Returns a color resource id, not a color value. Callers resolve it through ContextCompat in
     * the drawable builders.
     */
    fun getMappingColor(mapping: MappingData): Int {
        return when (mapping) {
            is Aiming -> android.R.color.holo_red_light
            is FreeLook, is FreeLookStick -> android.R.color.holo_purple
            is Moba, is MobaStick -> android.R.color.holo_orange_light
            is MobaCancel -> 2131100396
            is Macro -> android.R.color.holo_green_light
            is Swipe -> android.R.color.white
            is SimpleSwipe -> android.R.color.white
            is ZoomIo -> android.R.color.white
            is FourWaySwipe -> android.R.color.white
            is StickMouse -> 2131100368
            else -> 2131100453
        }
    }

    // Dash style of the label border: 0 is solid, 1 to 3 use longer dashes
    fun getMappingStyle(mapping: MappingData): Int {
        // For these types the first shortcut's trigger decides the style. Sync gives solid, Short
        // gives 8 px dashes and Long gives 16 px dashes. Having no shortcut, or any other trigger,
        // gives solid.
        if (mapping is Aiming || mapping is MobaCancel || mapping is Macro || mapping is Swipe || mapping is SimpleSwipe || mapping is StickMouse) {
            val trigger = mapping.shortcuts.firstOrNull()?.triggerType
            return when (trigger) {
                TriggerType.Hold -> 0
                TriggerType.Switch -> 2
                TriggerType.DoubleTap -> 3
                else -> 0
            }
        }
        // A Tap's resolved mode decides the style: Single gives 1, Interval gives 2 and Long gives
        // 3, which are the same modes that choose its key background.
        if (mapping is Tap) {
            return when (resolveTapMode(mapping)) {
                TapMode.SingleTap -> 1
                TapMode.DoubleTap, TapMode.RapidTap -> 2
                TapMode.Hold -> 3
                else -> 0
            }
        }
        return 0
    }

    /**
     * Does nothing without a context or when the container declines this duration. If the keymap
     * float already exists, it is updated in place. Otherwise a new full-screen, non-draggable
     * float without animation is created under the tag that the other methods look up.
     */
    @JvmStatic
    fun showKeymapContainer(container: KeymapContainer, duration: Long) {
        val context = container.context ?: return
        if (!container.shouldShow(duration)) return
        
        if (EasyFloat.getFloatView("L6KeymapContainer") != null) {
            KeymapContainerUpdater.update(container, duration)
        } else {
            EasyFloat.with(context)
                .setLayout(2131492958)
                .setDragEnable(false)
                .setAnimator(null)
                .setShowPattern(ShowPattern.BACKGROUND)
                .setImmersionStatusBar(true)
                .setTag("L6KeymapContainer")
                .setLocation(0, 0)
                .setMatchParent(true, true)
                .registerCallback(KeymapContainerCallback(container, duration, context))
                .show()
        }
    }

    // Bits of flags select default values for the matching arguments
    @JvmStatic
    fun showShortcutReader(
        local: Boolean,
        type: com.tortavio.base.mapping.TriggerType?,
        cancellable: Boolean,
        shortcut: Shortcut?,
        slot: BindingSlot?,
        onDone: ((Shortcut, BindingSlot?) -> Unit)?,
        flags: Int
    ) {
        // Each set bit replaces an argument: 2 turns isSync off, 4 forces the Sync trigger, 16
        // drops the shortcut and 32 drops the slot. For example, flags 20 (4 plus 16) gives isSync
        // true, the Sync trigger, no shortcut and the slot kept.
        val isSync = (flags and 2) == 0
        val actualType = if ((flags and 4) != 0) TriggerType.Sync else type
        val actualShortcut = if ((flags and 16) != 0) null else shortcut
        val actualSlot = if ((flags and 32) != 0) null else slot
        // With bit 64 set, cancellation is deferred only when a slot is left. Otherwise it is
        // always deferred.
        val deferCancellation = if ((flags and 64) != 0) actualSlot != null else true
        
        // Without a context on the container, no reader is shown and onDone is never called.
        val context = Analytics.container().context ?: return
        val handler = ShortcutReaderHandler(7)
        
        EasyFloat.with(context)
            .setLayout(2131492969)
            .setDragEnable(false)
            .setAnimator(null)
            .setImmersionStatusBar(true)
            .setLocation(0, 0)
            .setMatchParent(true, true)
            .setShowPattern(ShowPattern.BACKGROUND)
            .setTag("L6ShortcutReader")
            .registerCallback(
                ShortcutReaderCallback(
                    actualType,
                    actualSlot,
                    actualShortcut,
                    deferCancellation,
                    cancellable,
                    isSync,
                    context,
                    local,
                    handler,
                    onDone
                )
            )
            .show()
    }

    /**
     * Rebuilds both overlay containers from keyMappings, but only when the render signature
     * differs from the last one drawn. It returns silently if there is no context, no float or no
     * container.
     */
    @JvmStatic
    fun refreshKeymap(container: KeymapContainer, keyMappings: List<MappingData>) {
        val context = container.context ?: return
        
        val mainFloat = EasyFloat.getFloatView("L6KeymapContainer") ?: return
        val mainContainer = mainFloat.findViewById<FrameLayout>(2131296813) ?: return
        
        val hostLabel = EasyFloat.getFloatView("L6LabelContainer") ?: return
        val labelContainer = hostLabel.findViewById<FrameLayout>(2131296814) ?: return
        
        val layoutConfig = createLayoutConfig(context)
        
        val size = OverlayHelper.getScreenSize(context)
        // The signature covers container identity, screen size, scene name, description and count,
        // the serialized info and crosshair, every layout setting, the crosshair settings and
        // path, and each mapping's formatted form. A change in any of these forces a rebuild,
        // including a new float window with new containers.
        val signature = RenderSignature(
            System.identityHashCode(mainContainer),
            System.identityHashCode(labelContainer),
            size.width,
            size.height,
            layoutConfig.scene?.sceneName,
            layoutConfig.scene?.sceneDescription,
            SceneManager.scenes.size,
            layoutConfig.scene?.info?.let { RenderStateHolder.gson.toJson(it) } ?: "",
            layoutConfig.scene?.crosshair?.let { RenderStateHolder.gson.toJson(it) } ?: "",
            layoutConfig.labelsHidden,
            layoutConfig.labelAlpha,
            layoutConfig.sizeOffset,
            layoutConfig.textSizeOffset,
            layoutConfig.labelTextSizeOffset,
            layoutConfig.stickSize,
            layoutConfig.keySize,
            layoutConfig.hideInfo,
            OverlayHelper.getCrosshairSizeOffset(context),
            OverlayHelper.getCrosshairOpacityOffset(context),
            LorbeDex.getStringValue(context, "crosshairPath"),
            if (keyMappings.isEmpty()) {
                ""
            } else {
                // The unit separator character joins the formatted mappings, so the boundaries
                // between mappings stay part of the compared string.
                keyMappings.joinToString("\u001f", transform = MappingSignatureFormatter)
            }
        )
        
        // Rebuild only when something that affects the overlay has changed
        if (RenderStateHolder.renderSignature != signature) {
            // suppressLayout is only called on API 29 and above. It holds off layout passes while
            // many views are removed and added.
            val needsSuspend = Build.VERSION.SDK_INT >= 29
            
            if (needsSuspend) {
                mainContainer.suppressLayout(true)
                labelContainer.suppressLayout(true)
            }
            
            try {
                // The label container, the Recoil id and the profile cache are cleared together,
                // so no cache entry points at a removed view.
                labelContainer.removeAllViews()
                RenderStateHolder.activeSceneId = -1
                RenderStateHolder.cache.clear()
                mainContainer.removeAllViews()
                val currentScene = layoutConfig.scene
                // The scene's info panel is drawn first and the crosshair next, both before the
                // key mappings, so keys are stacked above them.
                currentScene?.info?.let {
                    addMappingView(context, it, mainContainer, labelContainer, layoutConfig)
                }
                addCrosshair(context, labelContainer, currentScene)
                
                for (mapping in keyMappings) {
                    addMappingView(context, mapping, mainContainer, labelContainer, layoutConfig)
                }
            } finally {
                // The finally block always restores layout and forces a relayout and redraw, even
                // if adding a view throws.
                if (needsSuspend) {
                    mainContainer.suppressLayout(false)
                    labelContainer.suppressLayout(false)
                }
                mainContainer.requestLayout()
                labelContainer.requestLayout()
                mainContainer.invalidate()
                labelContainer.invalidate()
            }
            
            // The signature is stored only after a rebuild completes. If a rebuild throws, the
            // next call tries again.
            RenderStateHolder.renderSignature = signature
        }
    }

    /**
     * Adds a Tap the same way as any other single-key mapping.
     */
    @JvmStatic
    fun addTap(scene: SceneData, context: ContextWrapper, tap: Tap) = addKeyMapping(scene, context, tap)
}
