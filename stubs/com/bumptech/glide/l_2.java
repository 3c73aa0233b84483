// Stand-in for the package-private lifecycle field of Glide's RequestManager (an optimizer's name): c adds the manager to it.
package com.bumptech.glide;

public class l_2 {
    public Lifecycle c;

    public interface Lifecycle {
        void j(l_2 manager);
    }
}
