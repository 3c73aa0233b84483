package com.tortavio.master.models.data

import com.google.gson.annotations.SerializedName

/**
 * VIP state of the signed-in account, as returned inside UserInfo and by shop/activate_sn/.
 * vipExpireDate is in seconds; 0 or less means no expiry date. Every property has a default, so
 * Membership() is the unpaid state.
 */
data class Membership(
    @SerializedName("is_vip")
    val isVip: Boolean = false,
    @SerializedName("is_beta")
    val isBeta: Boolean = false,
    @SerializedName("vip_expire_date")
    val vipExpireDate: Long = 0L,
    @SerializedName("vip_level")
    val vipLevel: Int = 0,
    @SerializedName("max_login_num")
    val maxLoginNum: Int = 1
)
