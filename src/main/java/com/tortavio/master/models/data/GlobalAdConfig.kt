package com.tortavio.master.models.data

/**
 * Every property has a default, so GlobalAdConfig() is the fallback: ads disabled, 60 s of honey
 * time and no spots, priorities or SDK settings. Java reads enable through isEnable().
 */
data class GlobalAdConfig(
    @get:JvmName("isEnable")
    val enable: Boolean = false,
    val globalCoolDownTime: Long = 0L,
    val honeyTime: Long = 60000L,
    val adSpots: Map<String, AdSpot> = emptyMap(),
    val adTypePriority: Map<AdType, List<AdSource>> = emptyMap(),
    val sdkConfigs: List<AdSdkConfig> = emptyList()
)
