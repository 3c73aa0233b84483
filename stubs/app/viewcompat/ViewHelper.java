// Stand-in for the package-private animator map of AndroidX ViewCompat.
package app.viewcompat;

import java.util.WeakHashMap;

public final class ViewHelper {
    public static WeakHashMap animatorMap;
}
