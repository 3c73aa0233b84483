/*
 * Sends a resolution's size and DPI over the bridge client, then sends an exit command.
 */
package app.mapping

import app.bridge2.BridgeClientHandler
import com.tortavio.master.models.data.Resolution
import kotlinx.coroutines.delay

internal suspend fun ApplyResolutionCoroutine(resolution: Resolution) {
    BridgeClientHandler.getInstance().sendResolution(resolution.width, resolution.height)
    BridgeClientHandler.getInstance().sendDpi(resolution.dpi)
    // The exit command goes out only after a 500 ms pause.
    delay(500)
    BridgeClientHandler.getInstance().sendCommand("exit")
}
