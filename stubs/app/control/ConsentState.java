// Stand-in for Play services measurement's internal consent state (not served): nothing is granted here.
package app.control;

public class ConsentState {
    public static ConsentState fromSetting(int source, String setting) {
        return new ConsentState();
    }

    public boolean isGranted(ConsentType type) {
        return false;
    }
}
