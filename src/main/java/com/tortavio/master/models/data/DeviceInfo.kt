package com.tortavio.master.models.data

// 设备信息数据类
data class DeviceInfo(
    val mf: String,             // 制造商
    val bd: String,             // 品牌
    val md: String,             // 型号
    val uuid: String,           // 设备唯一标识
    val cpu: String,            // CPU信息
    val cpuType: Int,           // CPU类型
    val mem: Long,              // 内存大小
    val lan: String,            // 语言
    val vc: Int,                // 应用版本号
    val vn: String,             // 应用版本名称
    val adver: String,          // 安卓版本
    val apilv: Int,             // API等级
    val rom: String,            // ROM信息
    val w: Int,                 // 屏幕宽度
    val h: Int,                 // 屏幕高度
    val dpi: Int,               // 屏幕密度（DPI）
    val ch: String              // 渠道号
)
