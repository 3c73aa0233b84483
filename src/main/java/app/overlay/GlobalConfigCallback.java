/*
 * Fills in a default polling rate on the captured config in place. An unset rate becomes Hz500,
 * and a rate that is already set is left alone.
 */
package app.overlay;

import com.tortavio.base.mapping.GlobalConfig;
import com.tortavio.base.mapping.PollingRateLimit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** The polling-rate spinner selected nothing: kind 0 keeps the config's rate, Hz500 when unset. */
public final class GlobalConfigCallback extends Lambda<Unit> implements Function0<Unit> {
    public final int kind;
    public final GlobalConfig config;

    public GlobalConfigCallback(int kind, GlobalConfig config) {
        super(0);
        this.kind = kind;
        this.config = config;
    }

    @Override
    public Unit invoke() {
        if (config.pollingRateLimit == null) {
            config.pollingRateLimit = PollingRateLimit.Hz500;
        }
        return Unit.INSTANCE;
    }
}
