// Stand-in for Play services measurement's internal service logger (not served).
package app.control;

public class ServiceLogger extends EventLog {
}
