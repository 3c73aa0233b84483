package app.overlay;

import com.tortavio.base.mapping.GlobalConfig;
import com.tortavio.base.mapping.PollingRateLimit;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Sets one GlobalConfig field chosen by kind: 0 sets mouse sensitivity, 1 sets scroll sensitivity,
 * and any other kind sets the polling rate limit. Every change re-shows the keymap overlay with
 * the config.
 */
public final class ConfigUpdateAction extends Lambda implements Function1 {

    public final int kind;
    public final GlobalConfig config;

    public ConfigUpdateAction(GlobalConfig config, int i) {
        super(1);
        this.kind = i;
        this.config = config;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0: {
                float floatValue = ((Number) value).floatValue();
                GlobalConfig config = this.config;
                config.virtualMouseSensitivity = floatValue;
                KeymapOverlayLauncher.showKeymapOverlay(config);
                return Unit.INSTANCE;
            }
            case 1: {
                float floatValue2 = ((Number) value).floatValue();
                GlobalConfig config2 = this.config;
                config2.scrollSensitivity = floatValue2;
                KeymapOverlayLauncher.showKeymapOverlay(config2);
                return Unit.INSTANCE;
            }
            default: {
                // The value must be a PollingRateLimit, otherwise the cast throws
                // ClassCastException.
                PollingRateLimit PollingRateLimit = (PollingRateLimit) value;
                Intrinsics.checkNotNullParameter(PollingRateLimit, "mode");
                GlobalConfig config3 = this.config;
                config3.pollingRateLimit = PollingRateLimit;
                KeymapOverlayLauncher.showKeymapOverlay(config3);
                return Unit.INSTANCE;
            }
        }
    }
}
