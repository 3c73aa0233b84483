/*
 * A Runnable that calls MappingManager.refreshInstalledApps with the stored context, and logs any
 * Exception instead of letting it end the thread running it.
 */
package apps;

import android.content.Context;

import app.bridge2.BridgeClientHandler;
import app.log.AppLogger;

import com.tortavio.master.MappingManager;

/**
 * Run on the bridge worker after the server reported "appInfoUpdated" (kind 26): the installed
 * apps and the mapping apps are read again (MappingManager.refreshInstalledApps). The flag is
 * passed on by the caller and not used here.
 */
public final class AppInfoTask implements Runnable {
    public final int kind;
    public final BridgeClientHandler handler;
    public final Context context;
    public final boolean flag;

    public AppInfoTask(int kind, BridgeClientHandler handler, Context context, boolean flag) {
        this.kind = kind;
        this.handler = handler;
        this.context = context;
        this.flag = flag;
    }

    @Override
    public final void run() {
        try {
            MappingManager.refreshInstalledApps(this.context);
        } catch (Exception e) {
            AppLogger.error("appInfoUpdated: refresh of the installed apps failed", e);
        }
    }
}
