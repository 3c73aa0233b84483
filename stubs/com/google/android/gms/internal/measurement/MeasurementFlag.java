// Stand-in for a Play services measurement internal flag (not served): it reads its default, false.
package com.google.android.gms.internal.measurement;

public final class MeasurementFlag {
    public static final MeasurementFlag instance = new MeasurementFlag();

    public Object read() {
        return Boolean.FALSE;
    }
}
