/*
 * Thin Kotlin wrappers that forward to SupportToolsKt, so Kotlin code can call the toast and
 * snackbar helpers as top-level or extension functions.
 */
@file:JvmName("SupportToolsExt")

package app.permission

import android.content.Context
import android.view.View

// The SupportToolsKt helpers in the forms the Kotlin callers use (top-level and extension funs).

fun showToastById(context: Context, resId: Int) = SupportToolsKt.showToastById(context, resId)

fun Context.showToast(message: String) = SupportToolsKt.showToast(this, message)

fun Context.showToast(resId: Int) = SupportToolsKt.showToastById(this, resId)

fun showSnackbar(view: View, message: String) = SupportToolsKt.showSnackbar(view, message)

/**
 * The extension and the top-level showSnackbar would both become static (View, String) methods of
 * this class, so one of them needs its own JVM name.
 */
@JvmName("showSnackbarOn")
fun View.showSnackbar(message: String) = SupportToolsKt.showSnackbar(this, message)
