// Stand-in for a Play services measurement internal type (not served) that only selects a TaskRunnable constructor.
package app.control;

public final class ServiceEvent {
}
