// Stand-in for a Play services measurement internal flag supplier interface (not served).
package app.flags;

public interface FlagSupplier {
    Object get();
}
