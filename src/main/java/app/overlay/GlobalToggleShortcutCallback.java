/*
 * Validates and applies a new global toggle shortcut for the GlobalConfig held here. The old value
 * is taken out of the config while the KeymapContainer from Analytics checks the candidate. A
 * valid shortcut is stored, and the keymap overlay is shown again with the config. An invalid one
 * restores the old value and puts its translated name back on the shortcut button. It also reports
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

public final class GlobalToggleShortcutCallback extends Lambda implements Function1 {
    public final GlobalConfig config;
    public final View view;

    public GlobalToggleShortcutCallback(GlobalConfig config, View view) {
        super(1);
        this.config = config;
        this.view = view;
    }

    @Override
    public Object invoke(Object p0) {
        Shortcut shortcut = (Shortcut)p0;
        GlobalConfig config = this.config;
        Shortcut previous = config.globalToggleShortcut;
        // The field holds an empty Shortcut during validation, so the value being replaced is not
        // in the config while validateShortcut runs.
        config.globalToggleShortcut = new Shortcut();
        Object companion = KeymapContainer.Companion;
        KeymapContainer keymapContainer = Analytics.getKeymapContainer();
        MappingValidResult result = keymapContainer.validateShortcut(shortcut);
        if (result.isVaild()) {
            config.globalToggleShortcut = shortcut;
            KeymapOverlayLauncher.showKeymapOverlay(config);
        } else {
            View view = this.view;
            TextView textView = (MaterialButton)view.findViewById(2131296715);
            if (textView != null) {
                Integer cachedApiLevel = DisplayCompat.cachedApiLevel;
                Context context = view.getContext();
                String showName = previous.getShowName();
                String translated = OverlayHelper.translateKeyNames(context,showName);
                // The button shows the previous shortcut's translated name again, because the
                // rejected shortcut is never stored.
                textView.setText(translated);
            }
            config.globalToggleShortcut = previous;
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
