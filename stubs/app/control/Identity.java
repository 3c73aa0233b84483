// Stand-in for Play services measurement's internal app identity (not served): no instance id exists here.
package app.control;

public class Identity {
    public String getInstanceId() {
        return null;
    }
}
