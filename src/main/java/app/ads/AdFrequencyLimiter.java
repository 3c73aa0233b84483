/*
 * Decides whether an ad may be requested now by comparing wall-clock time with timestamps kept in
 * a private SharedPreferences file. A request must pass a global cool-down shared by all spots and
 * then the cool-down of its own spot, whose last time is stored under the spot id.
 */
package app.ads;

import kotlin.jvm.internal.Intrinsics;

import app.log.AppLogger;

import android.content.Context;
import android.content.SharedPreferences;

public final class AdFrequencyLimiter {
    public final String firstActivateTimeKey;
    public final long globalCoolDownMillis;
    public final long honeyTimeMillis;
    public final String lastGlobalAdKey;
    public final SharedPreferences prefs;

    public AdFrequencyLimiter(Context context, long globalCoolDownMillis, long honeyTimeMillis) {
        super();
        this.globalCoolDownMillis = globalCoolDownMillis;
        this.honeyTimeMillis = honeyTimeMillis;
        SharedPreferences sharedPreferences = context.getSharedPreferences("AdFrequencyPrefs", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        this.prefs = sharedPreferences;
        this.firstActivateTimeKey = "firstActivateTime";
        this.lastGlobalAdKey = "lastGlobalAdTime";
        // Stores the first construction time once; later constructions keep it because the key
        // already exists.
        if(!this.prefs.contains("installationTime")) {
            SharedPreferences.Editor editor = this.prefs.edit();
            editor.putLong("installationTime", System.currentTimeMillis());
            editor.apply();
        }
    }

    public final boolean canRequestAd(long coolDownMillis, String adSpotId) {
        Intrinsics.checkNotNullParameter(adSpotId, "adSpotId");
        long timeNow = System.currentTimeMillis();
        long globalElapsed = timeNow - this.prefs.getLong(this.lastGlobalAdKey, 0);
        // Example: cool-down 60000 and last global ad 30000 ms ago gives 30000 < 60000, so the
        // request is refused; the log shows 30000 / 60000 = 0 whole minutes.
        if(globalElapsed < this.globalCoolDownMillis) {
            AppLogger.verbose("AdManager canRequestAd: global check false: " + globalElapsed / 60000);
            return false;
        }

        // A spot with no stored time reads as 0 and passes; one stored 100000 ms ago with a 180000
        // ms cool-down does not.
        return timeNow - this.prefs.getLong(adSpotId, 0) >= coolDownMillis ? true : false;
    }
}
