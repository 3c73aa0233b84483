// Stand-in for a library check interface merged into MappingHelper: whether a text is invalid.
package app.listener;

public interface ResultProvider {
    boolean isInvalid(CharSequence text);
}
