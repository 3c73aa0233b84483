// Stand-in for Play services measurement's internal flag (not served): a named value that reads its default.
package app.control;

public class BooleanFlag {
    public final String name;
    public final Object defaultValue;

    public BooleanFlag(String name, Object defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public Object get(Object override) {
        return override != null ? override : defaultValue;
    }
}
