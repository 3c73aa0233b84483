/*
 * Tests whether an ApplicationExitInfo records an ANR later than two cutoffs, returning a boxed
 * Boolean so the instance can serve as a Kotlin one-argument predicate.
 */
package app.permission;

import android.app.ApplicationExitInfo;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AnrExitFilter extends Lambda implements Function1 {
    public final long afterTimestamp;
    public final long sinceTimestamp;

    public AnrExitFilter(long afterTimestamp, long sinceTimestamp) {
        super(1);
        this.afterTimestamp = afterTimestamp;
        this.sinceTimestamp = sinceTimestamp;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast throws for any argument that is not an ApplicationExitInfo. The two cutoffs
        // differ: a timestamp equal to afterTimestamp fails, while one equal to sinceTimestamp
        // passes.
        ApplicationExitInfo applicationExitInfo = (ApplicationExitInfo) obj;
        // Reason 6 is ApplicationExitInfo.REASON_ANR.
        return Boolean.valueOf(applicationExitInfo.getReason() == 6 && applicationExitInfo.getTimestamp() > this.afterTimestamp && applicationExitInfo.getTimestamp() >= this.sinceTimestamp);
    }
}
