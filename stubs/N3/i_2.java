// Stand-in for the name that an optimizer gave kotlin.jvm.internal.Intrinsics in this app's Java code (about 400
// call sites): each member hands on to the real Kotlin runtime, so that those given lines stay as they are.
package N3;

import kotlin.jvm.internal.Intrinsics;

public final class i_2 {
    private i_2() {
    }

    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void b(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void d(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void e(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void j(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
