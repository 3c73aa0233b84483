// Stand-in for a Play services measurement internal parcelable result (not served) that wraps a value.
package app.control;

public class ResultHolder {
    public final Object value;

    public ResultHolder(Object value) {
        this.value = value;
    }
}
