package app.bridge2;

import android.view.View;
import android.widget.TextView;

import app.log.AppLogger;
import app.log.PanelState;
import app.overlay.KeymapContainer;
import app.overlay.BindingEntry;
import app.overlay.FloatBarManager;
import app.overlay.KeymapOverlayLauncher;
import app.overlay.OverlayHelper;
import app.overlay.SceneManager;
import app.tls.Analytics;

import com.bravora.master.R;
import com.lzf.easyfloat.EasyFloat;
import com.tortavio.base.mapping.SceneData;
import com.tortavio.base.mapping.Shortcut;
import com.tortavio.master.MappingManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * UI-thread steps of the bridge events that carry a value: 0 the server switched the scene (a
 * String), 1 the server read a shortcut for the open shortcut reader (a Shortcut), 2 the result
 * of the server's check (a boolean[1], already answered), 3 the float show state (a PanelState).
 */
public final class ValueTask extends Lambda implements Function0 {
    public final int kind;
    public final Object value;

    public ValueTask(int kind, Object value) {
        super(0);
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        KeymapContainer container = Analytics.getInstance();
        switch (this.kind) {
            case 0: {
                SceneManager.setSceneName((String) this.value);
                SceneData scene = SceneManager.getCurrentScene();
                if (scene != null) {
                    container.setMappings(scene.mappings);
                }
                break;
            }
            case 1: {
                Shortcut shortcut = (Shortcut) this.value;
                // Only while the shortcut reader is open; its save button takes the key from here.
                View reader = EasyFloat.Companion.getFloatView("L6ShortcutReader");
                if (reader != null) {
                    reader.setTag(R.id.activation_method_text, shortcut);
                    Object entry = reader.getTag(R.id.TAG_Shortcut);
                    if (entry instanceof BindingEntry) {
                        BindingEntry binding = (BindingEntry) entry;
                        if (binding.shortcut == null) {
                            binding.shortcut = new Shortcut();
                        }
                        binding.shortcut.keyName = shortcut.keyName;
                        binding.shortcut.modifier = shortcut.modifier;
                        binding.shortcut.isSimultaneous = shortcut.isSimultaneous;
                    }
                    TextView text = (TextView) reader.findViewById(R.id.txtShortcut);
                    if (text != null) {
                        text.setText(OverlayHelper.translateKeyNames(reader.getContext(), shortcut.getShowName()));
                    }
                }
                break;
            }
            case 2:
                AppLogger.verbose("check answered pass=" + ((boolean[]) this.value)[0]);
                break;
            default: {
                PanelState state = (PanelState) this.value;
                if (state == PanelState.Show || state == PanelState.Expanded) {
                    if (EasyFloat.Companion.getFloatView("L6Bar") == null) {
                        container.start();
                    } else {
                        FloatBarManager.INSTANCE.refresh(container, false);
                    }
                } else {
                    OverlayHelper.INSTANCE.hideFloats(container.floats);
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
