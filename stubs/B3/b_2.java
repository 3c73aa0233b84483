// Stand-in for Kotlin's ListBuilder (kotlin.collections.builders, internal there; an optimizer's name): the members of
// its build step that CommonUtils.finishBuffer touches (e its backing builder, c its size, d_4 read-only, g the empty list).
package B3;

public final class b_2 {
    public static final b_2 g = new b_2();
    public Object e;
    public int c;
    public boolean d_4;

    /** Throws once the list is read-only. */
    public void i() {
        if (d_4) {
            throw new UnsupportedOperationException();
        }
    }
}
