/*
 * TLS provider that waits to choose a real provider until the detector recognises a socket, then
 * reuses that one provider for every later socket. Until then it reports no protocol and
 * configures nothing, even though isSupported is always true.
 */
package tls.conscrypt

import javax.net.ssl.SSLSocket

class LazyTlsProvider(@JvmField val detector: TlsDetector) : TlsProvider {
    @JvmField
    var delegate: TlsProvider? = null

    override fun isSupported(): Boolean {
        return true
    }

    override fun isConscrypt(socket: SSLSocket): Boolean {
        return detector.isConscrypt(socket)
    }

    override fun getApplicationProtocol(socket: SSLSocket): String? {
        return findDelegate(socket)?.getApplicationProtocol(socket)
    }

    override fun configureTls(socket: SSLSocket, protocol: String?, protocols: List<*>) {
        val provider: TlsProvider? = findDelegate(socket)
        if (provider != null) {
            provider.configureTls(socket, protocol, protocols)
        }
    }

    // Creates the real provider once a matching socket is seen.
    @Synchronized
    fun findDelegate(socket: SSLSocket): TlsProvider? {
        // Once set, delegate is returned even for sockets the detector would reject.
        if (delegate == null && detector.isConscrypt(socket)) {
            delegate = detector.createProvider(socket)
        }
        return delegate
    }
}
