package app.mapping

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ListDispatchCall(
    private val items: List<Any?>,
) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            // Builds a new GlobalConfigUpdater from items on every run call.
            GlobalConfigUpdater(items).run()
        }
    }
}
