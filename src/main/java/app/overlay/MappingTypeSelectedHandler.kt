/*
 * Wraps a selection callback so that, after passing on the chosen mapping type, it closes the
 * float window tagged "L6ChangeMappingType".
 */
package app.overlay

import app.macro.ui.MappingType2
import com.lzf.easyfloat.EasyFloat

class MappingTypeSelectedHandler(
    private val onSelected: (MappingType2) -> Unit,
) : (MappingType2) -> Unit {
    override fun invoke(mappingItemType: MappingType2) {
        onSelected(mappingItemType)
        EasyFloat.dismiss("L6ChangeMappingType", false)
    }
}
