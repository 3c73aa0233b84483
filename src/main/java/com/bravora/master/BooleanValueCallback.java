/*
 * Casts a webkit callback result to Boolean and reads the L6App singleton; nothing else follows.
 */
package com.bravora.master;

import android.webkit.ValueCallback;

public final class BooleanValueCallback implements ValueCallback {
    @Override
    public final void onReceiveValue(Object obj) {
        Boolean bool = (Boolean) obj;
        L6App instance = L6App.INSTANCE;
    }
}
