package app.overlay

import android.view.View
import app.bridge2.BridgeClientHandler
import app.log.PanelState
import app.tls.Analytics
import java.io.File
import java.util.HashMap
import kotlinx.coroutines.delay

/**
 * Pushes a pending mapping update to the bridge and re-activates the current
 * scene, then optionally sends the float show state.
 */
suspend fun mappingSyncCoroutine(
    keyMapView: KeymapContainer,
    callerView: View,
    enableKeyPointSelect: Boolean
) {
    // pending is cleared only after both commands are sent. If the file exists or the coroutine is
    // cancelled during the delay, pending stays true for a later call.
    if (keyMapView.pending) {

        // getExternalFilesDir can return null; File then resolves the name on its own.
        val externalDir = callerView.context.getExternalFilesDir(null)
        val configFile = File(externalDir, "." + "l6".reversed())

        // When this file exists, no bridge commands are sent.
        if (!configFile.exists()) {
            // Send the mapping config update, then re-activate the current scene
            val bridge = BridgeClientHandler.instance
            val updateCommand = HashMap<String, Any?>()
            updateCommand["command"] = "mappingConfigUpdate"
            updateCommand["packageName"] = keyMapView.packageName
            bridge.sendBridgeCommand(bridge.jsonParser.toJson(updateCommand))

            // Brief delay before the scene switch
            delay(100)
            val name = SceneManager.sceneName

            val activateCommand = HashMap<String, Any?>()
            activateCommand["command"] = "activateScene"
            activateCommand["sceneName"] = name
            BridgeClientHandler.instance.sendBridgeCommand(BridgeClientHandler.instance.jsonParser.toJson(activateCommand))

            keyMapView.pending = false
        }
    }

    // The show state is recorded and sent whether or not a mapping update was pending.
    if (enableKeyPointSelect) {
        val context = callerView.context
        val showState = PanelState.Show

        Analytics.record(context, "float", "show_state", showState.toString())
        BridgeClientHandler.instance.sendFloatShowState(showState)
    }
}
