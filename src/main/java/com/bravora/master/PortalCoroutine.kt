package com.bravora.master

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

/**
 * Suspends until ClearOfflineDevicesCoroutine completes in the context Dispatchers.IO supplies.
 */
suspend fun portalCoroutine() {
    withContext(Dispatchers.IO, ClearOfflineDevicesCoroutine(2, null) as suspend CoroutineScope.() -> Unit)
}
