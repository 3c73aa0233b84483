/*
 * Holds one of several deferred actions chosen by kind and casts its three untyped arguments to
 * the types that action needs. Kinds 0 to 2 edit mapping objects and their views and return Unit.
 * Kind 3 and higher run OkHttp's internal certificate chain cleaner and return the cleaned chain.
 */
package app.overlay

import com.bravora.master.R
import android.view.View
import android.content.ContextWrapper
import android.widget.LinearLayout
import app.macro.ui.DualButtonViewHolder
import app.macro.ui.MacroCommandAdapter
import app.tap.ui.ActionDispatcher
import com.tortavio.base.mapping.SceneData
import com.tortavio.base.mapping.key.SimpleSwipe
import com.tortavio.base.mapping.key.SwipeDirection
import com.tortavio.base.mapping.key.Tap
import com.tortavio.base.mapping.key.cmd.MacroCommandSwitch
import com.tortavio.base.mapping.key.cmd.VirtualMouseCommand
import java.security.cert.Certificate
import okhttp3.Address
import okhttp3.CertificatePinner
import okhttp3.Handshake
import java.security.cert.X509Certificate

class TaskLambda2(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            // first is the Tap, second the scene and third the context wrapper, all handed to
            // KeymapOverlays.addTap.
            0 -> {
                (first as Tap).let { tap ->
                    KeymapOverlays.addTap(
                        second as SceneData,
                        third as ContextWrapper,
                        tap
                    )
                }
                return Unit
            }
            // Turns the virtual mouse command off, rebinds the view holder to show Off, then
            // notifies the adapter's onChanged listener if one is set.
            1 -> {
                (first as VirtualMouseCommand).type = MacroCommandSwitch.Off
                MacroCommandAdapter.bindSwitch(
                    third as DualButtonViewHolder,
                    MacroCommandSwitch.Off
                )
                (second as MacroCommandAdapter).onChanged?.invoke()
                return Unit
            }
            // Sets the swipe to FixedToFixed and, in the view passed as second, shows the two
            // symmetry rows and hides the free-movement row; the view passed as third is then
            // redrawn through ActionDispatcher.updateSwipe.
            2 -> {
                (first as SimpleSwipe).direction = SwipeDirection.FixedToFixed
                (second as View).let { view ->
                    view.findViewById<LinearLayout>(R.id.llAxialSymmetry)?.visibility =
                        View.VISIBLE
                    view.findViewById<LinearLayout>(R.id.llCentralSymmetry)?.visibility =
                        View.VISIBLE
                    view.findViewById<LinearLayout>(R.id.llFreedomOfMovement)?.visibility =
                        View.GONE
                }
                ActionDispatcher.updateSwipe(
                    third as View,
                    first as SimpleSwipe
                )
                return Unit
            }
            3 -> {
                // third is the hostname; without a cleaner the list is returned as given, and
                // every element must be an X509Certificate or the map throws.
                val chain = second as List<Certificate>
                // certificateChainCleaner is internal to OkHttp and has no public accessor.
                return (@Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER") (first as CertificatePinner).certificateChainCleaner?.clean(
                    chain,
                    third as String
                ) ?: chain).map { it as X509Certificate }
            }
            else -> {
                // Every kind outside 0 to 3 lands here; unlike kind 3, a missing cleaner throws
                // NullPointerException, and the host comes from the address URL.
                @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER") val data = (first as CertificatePinner).certificateChainCleaner!!
                val chain = (second as Handshake).peerCertificates
                return data.clean(
                    chain,
                    (third as Address).url.host
                )
            }
        }
    }
}
