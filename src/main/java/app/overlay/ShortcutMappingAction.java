/*
 * A two-argument callback that captures the host context and the tapped screen point in pixels.
 * When called with the read shortcut and type, it builds the mapping, converts the point to a
 * percentage position, attaches the shortcut and adds the mapping to the current scene. Single-key
 * mappings go through KeymapOverlays; others are appended and the container is redrawn. At the end
 * the config is saved under the keymap container's label.
 */
package app.overlay;

import android.content.ContextWrapper;

import app.macro.ui.MappingType2;
import com.tortavio.base.mapping.MappingData;
import com.tortavio.base.mapping.SceneData;
import com.tortavio.base.mapping.Shortcut;
import com.tortavio.base.mapping.SingleKeyMappingData;
import com.tortavio.base.mapping.key.CameraPanStick;
import com.tortavio.base.mapping.key.DpadStick;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * The shortcut reader opened by a tap on the keymap canvas finished: a mapping of the read type
 * with the read shortcut is placed at the tapped point, drawn and saved.
 */
public final class ShortcutMappingAction extends Lambda implements Function2 {
    public final ContextWrapper context;
    public final float x;
    public final float y;

    public ShortcutMappingAction(ContextWrapper context, float x, float y) {
        super(2);
        this.context = context;
        this.x = x;
        this.y = y;
    }

    @Override
    public Object invoke(Object shortcutArg, Object typeArg) {
        Shortcut shortcut = (Shortcut) shortcutArg;
        SceneData scene = SceneManager.getCurrentScene();
        // A null or invalid shortcut, or no selected scene, leaves everything unchanged.
        if (shortcut == null || !shortcut.isValid() || scene == null) {
            return Unit.INSTANCE;
        }
        // A missing or unexpected type argument falls back to Tap.
        MappingType2 type = typeArg instanceof MappingType2 ? (MappingType2) typeArg : MappingType2.Tap;
        MappingData mapping = type.newMapping();
        mapping.position = OverlayHelper.pixelsToPercent(context, x, y);
        KeymapContainer container = KeymapContainer.getInstance();
        if (mapping instanceof SingleKeyMappingData) {
            ((SingleKeyMappingData) mapping).shortcut = shortcut;
            mapping.updateShortcuts();
            KeymapOverlays.addKeyMapping(scene, context, (SingleKeyMappingData) mapping);
        } else {
            // Only the two stick types take the shortcut; any other multi-key type gets none here.
            if (mapping instanceof DpadStick) {
                ((DpadStick) mapping).shortcut = shortcut;
            } else if (mapping instanceof CameraPanStick) {
                ((CameraPanStick) mapping).shortcut = shortcut;
            }
            mapping.updateShortcuts();
            scene.mappings.add(mapping);
            // The whole scene list is passed so the container redraws with the new mapping
            // included.
            container.setMappings(scene.mappings);
        }
        container.persistConfig("L6KeymapContainer");
        return Unit.INSTANCE;
    }
}
