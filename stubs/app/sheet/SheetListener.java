// Stand-in for a Play services listener type (play-services-base, not served) that a TaskRunnable constructor takes.
package app.sheet;

public interface SheetListener {
}
