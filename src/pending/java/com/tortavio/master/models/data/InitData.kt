package com.tortavio.master.models.data

import P2.b_2

/**
 * Every property has a default, so InitData() builds with no arguments and holds the fallback
 * values. adConfig and the three lists default to null rather than empty, so readers must handle
 * null. check is the only property with no b_2 key.
 */
data class InitData(
    @b_2("enable_google_login") val enableGoogleLogin: Boolean = true,
    @b_2("enable_force_update") val enableForceUpdate: Boolean = false,
    @b_2("sn_mall") val snMall: String = "https://api.appsite.example/l/sn_mall/",
    @b_2("sn_trial_mall") val snTrialMall: String = "https://api.appsite.example/l/sn_trial_mall/",
    @b_2("sn_month_mall") val snMonthMall: String = "https://api.appsite.example/l/sn_month_mall/",
    @b_2("ad_config") val adConfig: GlobalAdConfig? = null,
    @b_2("newest_version") val newestVersion: String = "0.4.1220",
    @b_2("qg_config") val qGroupConfig: QGroupConfig = QGroupConfig(),
    @b_2("video_tutorial") val videoTutorial: VideoTutorialConfig = VideoTutorialConfig(),
    @b_2("faq") val faqConfig: FaqConfig = FaqConfig(),
    @b_2("externals") val externals: List<String>? = null,
    @b_2("no_label_app_names") val noLabelAppNames: List<String>? = null,
    @b_2("no_label_package_names") val noLabelPackageNames: List<String>? = null,
    @b_2("discord_group_link") val discordGroupLink: String = "https://discord.gg/ExampleInvite",
    @b_2("tg_group_link") val tgGroupLink: String = "https://t.me/example_group",
    @b_2("whatsapp_group_link") val whatsappGroupLink: String = "https://chat.whatsapp.com/ExampleInviteCode",
    @b_2("show_discord_group") val showDiscordGroup: Boolean = true,
    @b_2("show_telegram_group") val showTelegramGroup: Boolean = true,
    @b_2("show_whatsapp_group") val showWhatsAppGroup: Boolean = false,
    @b_2("show_qq_group") val showQQGroup: Boolean = true,
    val check: Boolean = false,
)
