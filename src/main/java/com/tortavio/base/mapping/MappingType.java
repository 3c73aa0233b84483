/*
 * Constant names are written to files and matched exactly by valueOf. Renaming one makes saved
 * mappings of that type read as null; UNKNOWN maps to no class.
 */
package com.tortavio.base.mapping;

/**
 * The kind of a mapping; stored as "mappingType" in the JSON, where MappingSerializer picks the
 * class from it. Each mapping class sets its own constant.
 */
public enum MappingType {
    Tap,
    Aiming,
    FreeLook,
    DpadStick,
    CameraPanStick,
    StickMouse,
    Swipe,
    Recoil,
    Moba,
    MobaStick,
    MobaDpad,
    MobaCancel,
    Macro,
    FreeLookStick,
    ZoomIo,
    SimpleSwipe,
    FourWaySwipe,
    Dpad,
    RightButtonMove,
    Info,
    UNKNOWN
}
