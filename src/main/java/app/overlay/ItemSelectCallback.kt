/*
 * One function serves two jobs, chosen by kind. For kind 0, an item that is a MappingType2 yields
 * a new mapping placed at 50, 50, which opens in the attributes editor as new, and the empty
 * string is returned. Any other item is ignored. Every other kind turns the item into its label:
 * feature types and scenes go through OverlayHelper, and anything else goes through toString.
 */
package app.overlay

import android.content.Context
import app.macro.ui.MappingType2
import com.tortavio.base.mapping.PositionData
import com.tortavio.base.mapping.SceneData
import com.tortavio.master.models.data.VipFeatureType

/**
 * kind 0: an entry of the add-key panel was picked; a new mapping of that type opens in the
 * attributes editor at the centre of the screen. kinds 1 and 2: the label of a scene or a member
 * feature in a joined list.
 */
class ItemSelectCallback(private val context: Context, private val kind: Int) : kotlin.jvm.internal.Lambda<CharSequence>(1), (Any?) -> CharSequence {
    override fun invoke(item: Any?): CharSequence {
        if (kind == 0) {
            (item as? MappingType2)?.let { type ->
                val mapping = type.newMapping()
                mapping.position = PositionData(50f, 50f)
                MappingViewBinder.showAttributesFloat(mapping, true)
            }
            return ""
        }
        return when (item) {
            is VipFeatureType -> OverlayHelper.getFeatureName(context, item)
            is SceneData -> OverlayHelper.formatSceneName(context, item.sceneName)
            else -> item.toString()
        }
    }
}
