// Stand-in for Play services measurement's internal client component (not served).
package app.control;

public class MeasurementClient extends MeasurementComponent {
}
