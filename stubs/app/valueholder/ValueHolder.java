// Stand-in for a one-field holder that library internals share (OkHttp's task backend, GMS's client connection).
package app.valueholder;

public class ValueHolder {
    public Object value;
}
