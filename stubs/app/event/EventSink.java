// Stand-in for library callback interfaces merged into MappingHelper and MappingPanelBinder: both calls are ignored unless overridden.
package app.event;

public interface EventSink {
    default void onEvent(Event event) {
    }

    default void onEmpty(Object value) {
    }
}
