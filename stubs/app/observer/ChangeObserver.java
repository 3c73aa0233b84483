// Stand-in for a library consumer interface merged into MappingPanelBinder: takes a value.
package app.observer;

public interface ChangeObserver {
    void accept(Object value);
}
