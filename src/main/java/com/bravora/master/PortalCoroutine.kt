package com.bravora.master

import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

/**
 * Suspends until ClearOfflineDevicesCoroutine completes in the context Dispatchers.IO supplies.
 */
suspend fun portalCoroutine() {
    withContext(Dispatchers.IO) { (ClearOfflineDevicesCoroutine(2, null) as Function2<Any?, Any?, Any?>).invoke(this, null) }
}
