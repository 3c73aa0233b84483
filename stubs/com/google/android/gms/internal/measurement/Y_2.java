// Stand-in for a Play services measurement internal helper (not served; an optimizer's name) that ServicePair holds.
package com.google.android.gms.internal.measurement;

public class Y_2 {
}
