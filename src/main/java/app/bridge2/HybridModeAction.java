/*
 * Callback that reloads the global mapping config, clears its hybrid flag and saves the file when
 * hybrid mode is disabled, and then publishes the config to the shared Analytics instance. Any
 * exception during loading or saving is logged and swallowed, and the callback always returns
 * null.
 */
package app.bridge2;

import app.log.AppLogger;
import app.tls.Analytics;

import com.tortavio.master.MappingManager;
import com.tortavio.base.mapping.GlobalConfig;
import com.tortavio.base.utils.FileUtils;

import kotlin.jvm.functions.Function0;

public final class HybridModeAction implements Function0 {

    public final boolean hybridEnabled;

    public HybridModeAction(boolean hybridEnabled) {
        this.hybridEnabled = hybridEnabled;
    }

    @Override
    public final Object invoke() {
        try {
            MappingManager.getInstance().getClass();
            GlobalConfig globalConfig = MappingManager.loadGlobalConfig();
            // Turn hybrid mode off in the stored config when it is no longer enabled.
            if (!this.hybridEnabled && globalConfig.hybridMode) {
                globalConfig.hybridMode = false;
                MappingManager.getInstance().getClass();
                FileUtils.getInstance().getClass();
                FileUtils.saveGlobalConfig(globalConfig);
            }
            // This runs whether or not anything was saved, so the shared instance gets the freshly
            // loaded config on every call, not only when the flag changes.
            Analytics.getInstance().globalConfig = globalConfig;
        } catch (Exception e) {
            AppLogger.error("handleHybridMode sync global config failed", e);
        }
        return null;
    }
}
