package com.tortavio.master.models.data

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so InitData() builds with no arguments and holds the fallback
 * values. adConfig and the three lists default to null rather than empty, so readers must handle
 * null. check is the only property with no SerializedName key.
 */
data class InitData(
    @SerializedName("enable_google_login") val enableGoogleLogin: Boolean = true,
    @SerializedName("enable_force_update") val enableForceUpdate: Boolean = false,
    @SerializedName("sn_mall") val snMall: String = "https://api.appsite.example/l/sn_mall/",
    @SerializedName("sn_trial_mall") val snTrialMall: String = "https://api.appsite.example/l/sn_trial_mall/",
    @SerializedName("sn_month_mall") val snMonthMall: String = "https://api.appsite.example/l/sn_month_mall/",
    @SerializedName("ad_config") val adConfig: GlobalAdConfig? = null,
    @SerializedName("newest_version") val newestVersion: String = "0.4.1220",
    @SerializedName("qg_config") val qGroupConfig: QGroupConfig = QGroupConfig(),
    @SerializedName("video_tutorial") val videoTutorial: VideoTutorialConfig = VideoTutorialConfig(),
    @SerializedName("faq") val faqConfig: FaqConfig = FaqConfig(),
    @SerializedName("externals") val externals: List<String>? = null,
    @SerializedName("no_label_app_names") val noLabelAppNames: List<String>? = null,
    @SerializedName("no_label_package_names") val noLabelPackageNames: List<String>? = null,
    @SerializedName("discord_group_link") val discordGroupLink: String = "https://discord.gg/ExampleInvite",
    @SerializedName("tg_group_link") val tgGroupLink: String = "https://t.me/example_group",
    @SerializedName("whatsapp_group_link") val whatsappGroupLink: String = "https://chat.whatsapp.com/ExampleInviteCode",
    @SerializedName("show_discord_group") val showDiscordGroup: Boolean = true,
    @SerializedName("show_telegram_group") val showTelegramGroup: Boolean = true,
    @SerializedName("show_whatsapp_group") val showWhatsAppGroup: Boolean = false,
    @SerializedName("show_qq_group") val showQQGroup: Boolean = true,
    val check: Boolean = false,
)
