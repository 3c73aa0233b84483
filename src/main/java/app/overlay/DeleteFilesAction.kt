/*
 * Returns without effect when there is no current scene. The list is cleared before persistConfig
 * so that the written file holds the emptied scene, and setMappings then redraws with no keys.
 */
package app.overlay

/** "Clear shortcuts" of the settings panel: removes every key of the current scene and saves. */
class DeleteFilesAction {
    fun invoke() {
        val scene = SceneManager.getCurrentScene() ?: return
        scene.mappings.clear()
        val container = KeymapContainer.instance
        container.persistConfig("L6Settings")
        container.setMappings(scene.mappings)
    }
}
