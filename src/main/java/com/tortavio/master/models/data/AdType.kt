/*
 * Ad placement kinds; reordering constants changes which type values() loads first.
 */
package com.tortavio.master.models.data

/**
 * Kinds of ad placement. values() is walked in this order to load every type.
 */
enum class AdType {
    APP_OPEN,
    INTERSTITIAL,
    REWARDED
}
