package com.bravora.master;

import java.util.concurrent.CopyOnWriteArrayList;

public final class CallbackRegistry {

    public N3.h_2 changeCallback;
    public Object owner;
    public int priority;
    public final CopyOnWriteArrayList handler = new CopyOnWriteArrayList();
    public boolean enabled;

    /**
     * Owned by an l.k_2 with a caller-chosen priority, and starts enabled.
     */
    public CallbackRegistry(l.k_2 ownerObj, int i) {
        this(true);
        this.priority = i;
        this.owner = ownerObj;
    }

    public CallbackRegistry(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Owned by a k0.G_2, and starts disabled with priority 4.
     */
    public CallbackRegistry(k0.G_2 ownerObj) {
        this(false);
        this.priority = 4;
        this.owner = ownerObj;
    }
}
