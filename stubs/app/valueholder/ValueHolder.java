// Stand-in for the one-field holder of Play services' GoogleApiManager (play-services-base, internal there) that hands
// TaskRunnable 23 its client connection.
package app.valueholder;

public class ValueHolder {
    public Object value;
}
