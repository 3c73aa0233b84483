// Stand-in for the package-private post-value state of AndroidX LiveData (an optimizer's name): lock a, pending value f, NOT_SET k.
package androidx.lifecycle;

public class B_2 {
    public static final Object k = new Object();
    public final Object a = new Object();
    public volatile Object f = k;

    public void i(Object value) {
    }
}
