package app.overlay

import android.view.View
import app.control.ConfigBinder
import app.control.MappingPanelBinder
import com.tortavio.base.mapping.MappingData

/** The attribute panel of a stick or recoil mapping (ConfigBinder's binder). */
fun ConfigBinder.bindConfig(view: View, pathView: View, mapping: MappingData) = x(view, pathView, mapping)

/** The attribute panel of a MOBA or stick-mouse mapping (MappingPanelBinder's binder). */
fun MappingPanelBinder.bindSettings(view: View, pathView: View, mapping: MappingData) = bindPanel(view, pathView, mapping)
