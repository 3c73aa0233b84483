// Stand-in for a Play services measurement internal flag (not served; an optimizer's name): it reads its default, false.
package com.google.android.gms.internal.measurement;

public final class V3_2 {
    public static final V3_2 a = new V3_2();

    public Object a() {
        return Boolean.FALSE;
    }
}
