/*
 * Builds a mapping's part of the render signature by joining its class's simple name to its JSON
 * from the shared Gson instance.
 */
package app.overlay

import com.tortavio.base.mapping.MappingData

/** The text of a mapping in the render signature: its type and its JSON. */
object MappingSignatureFormatter : (MappingData) -> CharSequence {
    override fun invoke(mapping: MappingData): CharSequence =
        mapping.javaClass.simpleName + RenderStateHolder.gson.toJson(mapping)
}
