// Stand-in for Play services measurement internal flags (not served; an optimizer's name): each reads its default, false.
package com.google.android.gms.internal.measurement;

public final class Q3_2 {
    public static final Q3_2 a = new Q3_2();
    public static final Q3_2 b = new Q3_2();

    public Object a() {
        return Boolean.FALSE;
    }
}
