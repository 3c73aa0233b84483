// Stand-in for Play services measurement's internal scheduler owner (not served) that a BaseTask is made with.
package app.control;

public interface ConfirmDialogListener {
}
