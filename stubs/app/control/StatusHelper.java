// Stand-in for Play services measurement's internal eligibility check (not served): 0 means not eligible.
package app.control;

public class StatusHelper extends MeasurementComponent {
    public long checkStatus() {
        return 0L;
    }
}
