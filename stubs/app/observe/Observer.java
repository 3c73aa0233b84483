// Stand-in for a library callback interface merged into ConfigBinder (profile-installer style result and start/finish calls).
package app.observe;

import java.io.Serializable;

public interface Observer {
    void onResult(int code, Serializable data);

    void onStart();

    void onFinish();
}
