// Stand-in for a library event type that a callback merged into MappingPanelBinder receives.
package app.event;

public class Event {
}
