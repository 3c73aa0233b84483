/*
 * Kotlin extensions that let screen code reach static helpers through an instance or companion
 * receiver. Most forwarders ignore their receiver, so any instance gives the same result. Only two
 * extensions act on their receiver: addMappingFiles swaps the adapter's list, and reload redraws
 * the canvas.
 */
package com.bravora.master

import android.app.Activity
import android.content.Context
import app.permission.CommonUtils
import app.permission.SupportToolsKt
import com.tortavio.base.mapping.MappingConfigData
import com.tortavio.master.MappingManager
import java.util.concurrent.ExecutorService

// The screens' Kotlin files call some static helpers through an instance (the executor the toast
// belongs to, the MappingManager instance). These forward those calls to the static members.

fun ExecutorService.showDeveloperOptionsPrompt(activity: Activity) = SupportToolsKt.showDeveloperOptionsPrompt(activity)

fun ExecutorService.showDeveloperOptionsHelp(activity: Activity) = SupportToolsKt.showDeveloperOptionsHelp(activity)

fun ExecutorService.showToastById(context: Context, resId: Int) = SupportToolsKt.showToastById(context, resId)

fun MappingManager.saveUserMapping(keymap: String, dto: MappingConfigData): Boolean = MappingManager.saveUserMapping(keymap, dto)

fun MappingManager.backupName(keymap: String): String = MappingManager.backupName(keymap)

fun MappingManager.setKeepAliveFlag() = MappingManager.setKeepAliveFlag()

fun MappingManager.activateKeymap(keymap: String, userKeymap: String): Boolean = MappingManager.activateKeymap(keymap, userKeymap)

/** Whether the device is set to mainland China (the portal picks the tutorial link by it). */
fun CommonUtils.Companion.isCnRegion(): Boolean = CommonUtils.isChineseLocale()

/** Adds the next page of cloud mappings to the list shown and redraws it. */
fun app.mapping.ui.MappingAdapter.addMappingFiles(files: List<*>) {
    // A new list is built from the old entries plus the new page and then assigned, so the
    // adapter's list is replaced whole rather than appended to in place; an empty page still
    // causes a full redraw.
    val all = ArrayList<Any?>(mappingFiles)
    all.addAll(files)
    mappingFiles = all
    notifyDataSetChanged()
}

/** The key map canvas as the settings screen reaches it (after the mapping profile was reset). */
val app.overlay.KeymapContainer.Companion.current: app.overlay.KeymapContainer
    get() = app.overlay.KeymapContainer.instance

/** Draws the key map canvas again from the current mappings. */
fun app.overlay.KeymapContainer.reload() {
    // The fixed tag is passed as it stands to refreshFloat on this canvas.
    refreshFloat("L6KeymapContainer")
}
