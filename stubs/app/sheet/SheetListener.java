// Stand-in for the second argument of a TaskRunnable constructor that nothing calls (its branch 24 only throws): the
// code shows no member of it and nothing that tells which library type it is, so there is no public type to point at.
package app.sheet;

public interface SheetListener {
}
