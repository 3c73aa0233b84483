// Stand-in for a Play services measurement internal flag supplier (not served; an optimizer's name): b hands out the flag set.
package com.google.android.gms.internal.measurement;

public final class O3_2 {
    public static final O3_2 b = new O3_2();

    public Object get() {
        return this;
    }
}
