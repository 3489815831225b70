/*
 * Builds TLS settings in which certificate and host checks are left to the platform defaults.
 * getSSLSocketFactory creates an "SSL" context and initializes it with the trust manager array
 * from getTrustManager. That array holds one wrapper that passes every client and server check,
 * and the issuer list, to the default X509 trust manager. getHostnameVerifier hands each host
 * check to HttpsURLConnection's default verifier.
 */
package com.daldatix.lib_net.client

import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.X509Certificate
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * SSL validation Client
 * SSL 验证客户端
 */
object SSLSocketClient {
    private val delegate: SSLSocketFactory? = null

    fun getSSLSocketFactory(): SSLSocketFactory {
        try {
            val sc = SSLContext.getInstance("SSL")
            sc.init(null, getTrustManager(), SecureRandom())
            return sc.getSocketFactory()
        } catch (e: Exception) {
            // Wrapping the checked exceptions from getInstance and init lets callers use the
            // factory without a try block.
            throw RuntimeException(e)
        }
    }

    fun getTrustManager(): Array<TrustManager?> {
        // Certificate checks are handed to the platform's default trust manager
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // A null KeyStore makes the factory load the platform's default trusted certificates.
        factory.init(null as KeyStore?)
        // first throws NoSuchElementException if the factory offers no X509TrustManager.
        val defaultManager = factory.trustManagers.first { it is X509TrustManager } as X509TrustManager
        return arrayOf<TrustManager?>(object : X509TrustManager {
            override fun checkClientTrusted(chain: Array<X509Certificate?>?, authType: String?) {
                defaultManager.checkClientTrusted(chain, authType)
            }

            override fun checkServerTrusted(chain: Array<X509Certificate?>?, authType: String?) {
                defaultManager.checkServerTrusted(chain, authType)
            }

            override fun getAcceptedIssuers(): Array<X509Certificate?> {
                return defaultManager.acceptedIssuers
            }
        })
    }

    fun getHostnameVerifier(): HostnameVerifier {
        // The default verifier is looked up on each verify call, so a later change to it still
        // takes effect.
        val verifier =
            HostnameVerifier { hostname, session ->
                HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
            }

        return verifier
    }
}
