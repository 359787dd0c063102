/*
 * Wraps another SSLSocketFactory so that every socket it creates allows only TLSv1.2. Cipher suite
 * queries are passed through unchanged. Each createSocket overload delegates with the same
 * arguments, casts the result to SSLSocket and overwrites its enabled protocols before returning
 * it.
 */
package com.brabelia.mobilesurveysdk.sync.request.http

import java.io.IOException
import java.net.InetAddress
import java.net.Socket
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

/**
 * Wraps an SSLSocketFactory and enables only TLSv1.2 on the sockets it creates.
 */
class Tls12SocketFactory(private val sslSocketFactory: SSLSocketFactory) : SSLSocketFactory() {

    /**
     * Cipher suites come straight from the wrapped factory; this class only restricts protocols.
     */
    override fun getDefaultCipherSuites(): Array<String> {
        return sslSocketFactory.defaultCipherSuites
    }

    override fun getSupportedCipherSuites(): Array<String> {
        return sslSocketFactory.supportedCipherSuites
    }

    @Throws(IOException::class)
    override fun createSocket(host: String, port: Int): Socket {
        val result = sslSocketFactory.createSocket(host, port) as SSLSocket
        // This replaces the whole enabled list, so any other protocols the wrapped factory enabled
        // are turned off. Per the SSLSocket contract, it throws IllegalArgumentException if
        // TLSv1.2 is unsupported. The cast above throws ClassCastException if the wrapped factory
        // returns a non-SSL socket.
        result.enabledProtocols = arrayOf("TLSv1.2")
        return result
    }

    @Throws(IOException::class)
    override fun createSocket(host: String, port: Int, localHost: InetAddress, localPort: Int): Socket {
        val result = sslSocketFactory.createSocket(host, port, localHost, localPort) as SSLSocket
        result.enabledProtocols = arrayOf("TLSv1.2")
        return result
    }

    @Throws(IOException::class)
    override fun createSocket(s: Socket, host: String, port: Int, autoClose: Boolean): Socket {
        // Layers TLS over the already connected socket s; autoClose decides whether closing the
        // result also closes s.
        val result = sslSocketFactory.createSocket(s, host, port, autoClose) as SSLSocket
        result.enabledProtocols = arrayOf("TLSv1.2")
        return result
    }

    @Throws(IOException::class)
    override fun createSocket(host: InetAddress, port: Int): Socket {
        val result = sslSocketFactory.createSocket(host, port) as SSLSocket
        result.enabledProtocols = arrayOf("TLSv1.2")
        return result
    }

    @Throws(IOException::class)
    override fun createSocket(
        host: InetAddress,
        port: Int,
        local: InetAddress,
        localPort: Int
    ): Socket {
        val result = sslSocketFactory.createSocket(
            host, port, local, localPort
        ) as SSLSocket
        result.enabledProtocols = arrayOf("TLSv1.2")
        return result
    }

}
