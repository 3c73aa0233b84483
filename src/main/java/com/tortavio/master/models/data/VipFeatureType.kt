/*
 * Membership-gated features as constants; inserting one anywhere but the end shifts every later
 * ordinal that the switch maps read.
 */
package com.tortavio.master.models.data

/**
 * Features that need membership. The order is relied on by switch maps over ordinal().
 */
enum class VipFeatureType {
    AD_FREE,
    HYBRID_MODE,
    MULTI_SCENES,
    FREE_LOOK_STICK,
    FREE_LOOK,
    MOBA_CANCEL,
    MOBA_DPAD,
    SWIPE,
    SIMPLE_SWIPE,
    ZOOM_IO,
    FOUR_WAY_SWIPE,
    STICK_MOUSE,
    RECOIL,
    MACRO,
    MOBA_STICK,
    MOBA
}
