/*
 * TLS provider that acts only on Conscrypt sockets, enabling session tickets and offering ALPN
 * protocols. Other sockets are left untouched and report no negotiated protocol. Whether it is
 * supported comes from the shared SupportFlags value.
 */
package tls.conscrypt

import javax.net.ssl.SSLSocket

import org.conscrypt.Conscrypt

import support.ProtocolHelper
import tls.platform.SupportFlags

class ConscryptProvider : TlsProvider {
    override fun isSupported(): Boolean {
        return SupportFlags.supported
    }

    override fun isConscrypt(socket: SSLSocket): Boolean {
        return Conscrypt.isConscrypt(socket)
    }

    /**
     * Null for non-Conscrypt sockets.
     */
    override fun getApplicationProtocol(socket: SSLSocket): String? {
        return if (isConscrypt(socket)) {
            Conscrypt.getApplicationProtocol(socket)
        } else {
            null
        }
    }

    override fun configureTls(socket: SSLSocket, protocol: String?, protocols: List<*>) {
        if (isConscrypt(socket)) {
            Conscrypt.setUseSessionTickets(socket, true)
            Conscrypt.setApplicationProtocols(socket, ProtocolHelper.protocolNames(protocols).toTypedArray())
        }
    }

    companion object {
        /**
         * Shared detector factory, exposed as a static field to Java callers.
         */
        @JvmField
        val factory: ConscryptDetectorFactory = ConscryptDetectorFactory()
    }
}
