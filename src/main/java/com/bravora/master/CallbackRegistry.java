package com.bravora.master;

import java.util.concurrent.CopyOnWriteArrayList;
import kotlin.jvm.functions.Function0;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

public final class CallbackRegistry {

    public Function0 changeCallback;
    public Object owner;
    public int priority;
    public final CopyOnWriteArrayList handler = new CopyOnWriteArrayList();
    public boolean enabled;

    /**
     * Owned by an AppCompatActivity with a caller-chosen priority, and starts enabled.
     */
    public CallbackRegistry(AppCompatActivity ownerObj, int i) {
        this(true);
        this.priority = i;
        this.owner = ownerObj;
    }

    public CallbackRegistry(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Owned by a FragmentManager, and starts disabled with priority 4.
     */
    public CallbackRegistry(FragmentManager ownerObj) {
        this(false);
        this.priority = 4;
        this.owner = ownerObj;
    }
}
