// Stand-in for AndroidX AppCompat's MenuPresenter.Callback (restricted API): a menu closed, a sub-menu opens.
package connection;

import menu.Listener;

public interface ConnectionListener {
    void onBind(Listener menu, boolean allMenusAreClosing);

    boolean isReady(Listener subMenu);
}
