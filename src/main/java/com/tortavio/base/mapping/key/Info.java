/*
 * Holds a keymap text label; the constructor puts the placeholder text into description, so a new
 * label starts with the default hint.
 */
package com.tortavio.base.mapping.key;

import com.tortavio.base.mapping.MappingData;
import com.tortavio.base.mapping.MappingType;

/**
 * A text label shown on the keymap (the description; "{{Empty}}" shows the default hint). It has
 * no key and is stored on its scene rather than among the mappings.
 */
public class Info extends MappingData {
    public boolean showSceneInfo = false;

    public Info() {
        mappingType = MappingType.Info;
        description = "{{Empty}}";
    }

    /**
     * No key to check.
     */
    @Override
    public boolean updateShortcuts() {
        // Shortcuts are still collected as for other mappings, but the result is always true
        // because there is no key that could be unset.
        collectShortcuts();
        return true;
    }
}
