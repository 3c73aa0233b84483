/*
 * Builds lookup tables that turn enum constants into small case numbers. Each array is indexed by
 * a constant's ordinal and holds a 1-based number, so a switch over the table stays correct even
 * if the enum's constants are reordered. Slots with no assignment keep 0, which matches no case.
 * All tables are filled once in the static initializer, before any read of the fields.
 */
package app.overlay;

import com.tortavio.base.mapping.MappingType;
import com.tortavio.base.mapping.TriggerType;
import com.tortavio.base.mapping.key.TapMode;

public abstract class SwitchMaps {
    /**
     * One slot per TriggerType constant: Sync maps to 1, Short to 2, Long to 3, and any other
     * constant to 0.
     */
    public static final int[] $SwitchMap$com$lwj6$base$mapping$TriggerType;
    /**
     * One slot per TapMode constant: Interval 1, Single 2, SingleOnDown 3, Long 4, and any other
     * constant 0.
     */
    public static final int[] $SwitchMap$com$lwj6$base$mapping$key$TapMode;

    static {
        // Sized from TriggerType.values(), so every ordinal has a slot and unlisted constants read
        // 0.
        int[] triggerTypeMap = new int[TriggerType.values().length];
        // Each assignment has its own catch, so a constant missing from the enum at run time
        // leaves its slot at 0 instead of failing class initialization. For example, if Short were
        // gone, Sync and Long would still map to 1 and 3.
        try {
            triggerTypeMap[TriggerType.Sync.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            triggerTypeMap[TriggerType.Short.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            triggerTypeMap[TriggerType.Long.ordinal()] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        // Assigned once the table is filled, and the field is final, so this reference never
        // changes after class initialization.
        $SwitchMap$com$lwj6$base$mapping$TriggerType = triggerTypeMap;
        // Sized from TapMode.values(), so a TapMode with more constants gets more zero slots
        // rather than an out-of-range write.
        int[] tapModeMap = new int[TapMode.values().length];
        try {
            tapModeMap[TapMode.Interval.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            tapModeMap[TapMode.Single.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            tapModeMap[TapMode.SingleOnDown.ordinal()] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            tapModeMap[TapMode.Long.ordinal()] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        $SwitchMap$com$lwj6$base$mapping$key$TapMode = tapModeMap;
        // Filled by fixed position rather than by ordinal. Slots 0 to 19 hold 1 to 20, slot 21
        // holds 21, slot 20 holds 22, and slots 22 to 29 hold 23 to 30.
        int[] mappingTypeMap = new int[MappingType.values().length];
        // These writes use literal indexes and only NoSuchFieldError is caught, so class
        // initialization needs MappingType to have at least 30 constants. With fewer, the first
        // out-of-range write throws ArrayIndexOutOfBoundsException and initialization fails.
        try {
            mappingTypeMap[0] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            MappingType tap = MappingType.Tap;
            mappingTypeMap[1] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            MappingType tap = MappingType.Tap;
            mappingTypeMap[2] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            MappingType tap = MappingType.Tap;
            mappingTypeMap[3] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            MappingType tap = MappingType.Tap;
            mappingTypeMap[4] = 5;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            MappingType tap = MappingType.Tap;
            mappingTypeMap[5] = 6;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            MappingType tap = MappingType.Tap;
            mappingTypeMap[6] = 7;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            MappingType tap = MappingType.Tap;
            mappingTypeMap[7] = 8;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            MappingType tap = MappingType.Tap;
            mappingTypeMap[8] = 9;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            MappingType tap = MappingType.Tap;
            mappingTypeMap[9] = 10;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            MappingType tap = MappingType.Tap;
            mappingTypeMap[10] = 11;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            MappingType tap = MappingType.Tap;
            mappingTypeMap[11] = 12;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            MappingType tap = MappingType.Tap;
            mappingTypeMap[12] = 13;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            MappingType tap = MappingType.Tap;
            mappingTypeMap[13] = 14;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            MappingType tap = MappingType.Tap;
            mappingTypeMap[14] = 15;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            MappingType tap = MappingType.Tap;
            mappingTypeMap[15] = 16;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            MappingType tap = MappingType.Tap;
            mappingTypeMap[16] = 17;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            MappingType tap = MappingType.Tap;
            mappingTypeMap[17] = 18;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            MappingType tap = MappingType.Tap;
            mappingTypeMap[18] = 19;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            MappingType tap = MappingType.Tap;
            mappingTypeMap[19] = 20;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        // Slot 21 is written before slot 20 and receives 21, while slot 20 receives 22. This pair
        // departs from the pattern elsewhere of slot n holding n + 1.
        try {
            MappingType tap = MappingType.Tap;
            mappingTypeMap[21] = 21;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            MappingType tap = MappingType.Tap;
            mappingTypeMap[20] = 22;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            MappingType tap = MappingType.Tap;
            mappingTypeMap[22] = 23;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            MappingType tap = MappingType.Tap;
            mappingTypeMap[23] = 24;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            MappingType tap = MappingType.Tap;
            mappingTypeMap[24] = 25;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            MappingType tap = MappingType.Tap;
            mappingTypeMap[25] = 26;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            MappingType tap = MappingType.Tap;
            mappingTypeMap[26] = 27;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            MappingType tap = MappingType.Tap;
            mappingTypeMap[27] = 28;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            MappingType tap = MappingType.Tap;
            mappingTypeMap[28] = 29;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            MappingType tap = MappingType.Tap;
            mappingTypeMap[29] = 30;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
    }
}
