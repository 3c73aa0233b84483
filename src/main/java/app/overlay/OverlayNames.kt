/*
 * Gives existing overlay classes the names their Kotlin callers use, as type aliases. It also adds
 * read-only extension properties that expose FullRefreshRenderState fields under the renderer's
 * names. Nothing here holds state or adds behavior; each alias or property resolves directly to
 * its target.
 */
package app.overlay

// Other names under which the overlay's Kotlin callers reach existing classes.

/** The scenes of the current mapping file (currentScene()/create()). */
typealias BaseActivity = SceneManager

/** Labels of enum values for spinners and dropdowns. */
typealias LabelFormatter = ConnectionHolder

/** Registers the keymap container's build callback. */
typealias KeymapContainerCallback = KeymapRegisterCallback

/** A tap-profile label of the label container. */
typealias RenderStateHolderEntry = TapProfileLabel

/** The picker button of a position field (MultiActionClickListener kind 0). */
typealias PositionPickClickListener = MultiActionClickListener

/** The mode labels of a binding. */
typealias ShortcutLabel = BindingLabels

/** Registers the create result of the "L6Confirmation" float. */
typealias RegisterFloatCallback = FloatRegisterCallback

/**
 * A second name for the same registrar as RegisterFloatCallback; both resolve to
 * FloatRegisterCallback.
 */
typealias ConfirmationFloatCallback = FloatRegisterCallback

/** Registers the shortcut reader's binder. */
typealias ShortcutReaderCallback = ShortcutFloatRegistrar

/** What a keymap rendering depends on, under the names the renderer reads. */
typealias RenderSignatureState = FullRefreshRenderState

/**
 * Each getter reads the field again on every access, so none of these keeps a cached value.
 */
val FullRefreshRenderState.scene get() = activeScene
val FullRefreshRenderState.labelsHidden get() = hideL6
val FullRefreshRenderState.labelAlpha get() = labelOpacity
val FullRefreshRenderState.sizeOffset get() = mapperSizeOffset
val FullRefreshRenderState.textSizeOffset get() = mapperTextSizeOffset
val FullRefreshRenderState.stickSize get() = largeMapperSize
val FullRefreshRenderState.keySize get() = smallMapperSize
