/*
 * A subclass of CallbackAdapter with only the kind constructor, so its target is always null.
 */
package app.ui;

/** The sign-up screen's name for CallbackAdapter (kind 17: its root padded by the system bars). */
public final class ComponentFactory extends CallbackAdapter {
    public ComponentFactory(int kind) {
        super(kind);
    }
}
