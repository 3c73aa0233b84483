/*
 * Validates and applies a new hideL6Shortcut for the GlobalConfig held here. The old value is
 * taken out of the config while the KeymapContainer from Analytics checks the candidate. A valid
 * shortcut is stored, and the keymap overlay is shown again with the config. An invalid one
 * restores the old value and shows its translated name on the shortcut button again. It also shows
 * the validation message as a snackbar on the L6KeymapContainer float when that float exists.
 */
package app.overlay;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.permission.AppExecutors;
import app.permission.SupportToolsKt;
import app.tls.Analytics;

import com.google.android.material.button.MaterialButton;
import com.tortavio.base.mapping.GlobalConfig;
import com.tortavio.base.mapping.MappingValidResult;
import com.tortavio.base.mapping.Shortcut;
import com.lzf.easyfloat.EasyFloat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.concurrent.ExecutorService;

public final class HideL6ShortcutCallback extends Lambda implements Function1 {
    public final GlobalConfig config;
    public final View view;
    public HideL6ShortcutCallback(GlobalConfig config, View view) {
        super(1);
        this.config = config;
        this.view = view;
    }

    @Override
    public Object invoke(Object p0) {
        Shortcut shortcut = (Shortcut)p0;
        GlobalConfig config = this.config;
        Shortcut previous = config.hideL6Shortcut;
        // The field holds an empty Shortcut during validation, so the value being replaced is not
        // in the config while validateShortcut runs.
        config.hideL6Shortcut = new Shortcut();
        Object companion = KeymapContainer.Companion;
        KeymapContainer keymapContainer = Analytics.getKeymapContainer();
        MappingValidResult result = keymapContainer.validateShortcut(shortcut);
        if (result.isVaild()) {
            config.hideL6Shortcut = shortcut;
            KeymapOverlayLauncher.showKeymapOverlay(config);
        } else {
            View view = this.view;
            TextView textView = (MaterialButton)view.findViewById(2131296735);
            if (textView != null) {
                Integer cachedApiLevel = DisplayCompat.cachedApiLevel;
                Context context = view.getContext();
                String showName = previous.getShowName();
                String translated = OverlayHelper.translateKeyNames(context,showName);
                // The button goes back to the previous shortcut's name, because the rejected
                // shortcut is never stored.
                textView.setText(translated);
            }
            config.hideL6Shortcut = previous;
            View floatView = EasyFloat.Companion.getFloatView("L6KeymapContainer");
            if (floatView != null) {
                ExecutorService executor = AppExecutors.executor;
                String message = result.getResultMessage();
                SupportToolsKt.showSnackbar(floatView, message);
            }
        }
        return Unit.INSTANCE;
    }
}
