/*
 * Marks the shared MOBA cancel point; it adds no fields of its own and only sets the mapping type.
 */
package com.tortavio.base.mapping.key;

import com.tortavio.base.mapping.MappingType;
import com.tortavio.base.mapping.SingleKeyMappingData;

/**
 * The cancel point of MOBA skills: pressing the key while a skill is held drags it here.
 */
public class MobaCancel extends SingleKeyMappingData {

    public MobaCancel() {
        mappingType = MappingType.MobaCancel;
    }
}
