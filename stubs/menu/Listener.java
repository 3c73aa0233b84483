// Stand-in for AndroidX AppCompat's MenuBuilder as its presenter callback receives it (restricted API).
package menu;

public class Listener {
}
