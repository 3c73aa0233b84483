// Stand-in for a Play services measurement internal flag supplier (not served): instance hands out the flag set.
package com.google.android.gms.internal.measurement;

public final class MeasurementFlagSupplier {
    public static final MeasurementFlagSupplier instance = new MeasurementFlagSupplier();

    public Object get() {
        return this;
    }
}
