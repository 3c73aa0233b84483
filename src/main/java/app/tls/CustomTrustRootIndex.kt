/*
 * Adapts an X509TrustManager to OkHttp's TrustRootIndex by reflectively calling a supplied lookup
 * method on it. That method returns a TrustAnchor, whose trusted certificate is handed back.
 */
package app.tls

import okhttp3.internal.tls.TrustRootIndex
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.security.cert.TrustAnchor
import java.security.cert.X509Certificate
import javax.net.ssl.X509TrustManager

data class CustomTrustRootIndex(
    val trustManager: X509TrustManager?,
    val findByIssuerAndSignatureMethod: Method?
) : TrustRootIndex {
    /**
     * A null method or a null anchor gives null, and an exception thrown inside the invoked method
     * also maps to null. An access failure becomes an AssertionError.
     */
    override fun findByIssuerAndSignature(x509Certificate: X509Certificate): X509Certificate? {
        try {
            val invoke =
                findByIssuerAndSignatureMethod?.invoke(trustManager, x509Certificate) as TrustAnchor?
            return invoke?.trustedCert
        } catch (e: IllegalAccessException) {
            throw AssertionError("unable to get issues and signature", e)
        } catch (e: InvocationTargetException) {
            return null
        }
    }
}
