/*
 * Acts as a one-argument function whose behaviour is fixed by its mode. The shared
 * timestampSelector returns an ApplicationExitInfo's timestamp as a Long, while hexFormatter and
 * hexFormatter2 both turn a Number into two lowercase hex digits of its low byte.
 */
package app.permission;

import android.app.ApplicationExitInfo;

import java.util.Arrays;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ExitInfoSelector extends Lambda implements Function1 {
    public static final ExitInfoSelector timestampSelector = new ExitInfoSelector(1, 0);
    public static final ExitInfoSelector hexFormatter = new ExitInfoSelector(1, 1);
    public static final ExitInfoSelector hexFormatter2 = new ExitInfoSelector(1, 2);
    public final int $tmp;

    public ExitInfoSelector(int arity, int mode) {
        super(arity);
        this.$tmp = mode;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.$tmp) {
            case 0:
                ApplicationExitInfo applicationExitInfo = (ApplicationExitInfo) obj;
                return Long.valueOf(applicationExitInfo.getTimestamp());
            case 1:
                // byteValue keeps the low 8 bits, and %02x prints a negative Byte as unsigned, so
                // 255 gives ff and 300 gives 2c.
                return String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(((Number) obj).byteValue())}, 1));
            default:
                return String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(((Number) obj).byteValue())}, 1));
        }
    }
}
