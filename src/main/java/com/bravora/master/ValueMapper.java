/*
 * Function whose behaviour depends on kind: 0 ignores its argument and returns a new empty
 * ArrayList, 1 turns an Integer into its decimal string, and any other kind converts its argument
 * to InputDeviceData through ConfigMapper.deviceDataMapper.
 */
package com.bravora.master;

import com.tortavio.master.models.data.InputDeviceData;

import java.util.ArrayList;
import java.util.function.Function;

public final class ValueMapper implements Function<Object, Object> {
    public final int kind;

    public ValueMapper(int i) {
        this.kind = i;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                // The argument is cast but never used; a non-String argument still throws
                // ClassCastException.
                String str = (String) obj;
                return new ArrayList();
            case 1:
                // Resolves to String.valueOf(Object), so a null Integer gives the text "null", and
                // 42 gives "42".
                return String.valueOf((Integer) obj);
            default:
                int i = PortalActivity.initMarker;
                // Whatever deviceDataMapper returns must be an InputDeviceData, or the cast
                // throws.
                return (InputDeviceData) ConfigMapper.deviceDataMapper.invoke(obj);
        }
    }
}
