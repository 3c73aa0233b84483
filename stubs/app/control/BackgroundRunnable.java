// Stand-in for a Play services measurement internal Runnable (not served) that registers a trigger on its target client.
package app.control;

public class BackgroundRunnable implements Runnable {
    public final int kind;
    public Object target;

    public BackgroundRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
