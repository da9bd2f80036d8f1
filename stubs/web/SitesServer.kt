// Stand-in for the outside web sites the app reads (RSS feeds, score pages), used only by
// tests and the start command: serves saved pages from a folder over http and https on 127.0.0.1.
package web

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLConnection
import java.security.KeyStore
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate

/**
 * Each call to start first stops any running pair of servers, writes every subfolder name of root
 * as a host into the hosts file named by a system property, makes a generated root certificate
 * trusted JVM-wide once, and signs a certificate naming those hosts. Both servers share one daemon
 * thread pool. Unlike real sites, a request's raw query string becomes part of the saved file's
 * name, and only GET is answered.
 */
object SitesServer {
    private val ca: HeldCertificate by lazy {
        HeldCertificate.Builder().certificateAuthority(0).commonName("SitesServer Root CA").build()
    }
    private var trustInstalled = false
    private var servers = listOf<HttpServer>()
    private var executor: ExecutorService? = null

    @Synchronized
    fun start(root: File) {
        stop()
        val hosts = root.listFiles { f -> f.isDirectory }.orEmpty().map { it.name }.sorted()
        System.getProperty("jdk.net.hosts.file")?.let { path ->
            File(path).apply { parentFile?.mkdirs() }.writeText("127.0.0.1 localhost ${hosts.joinToString(" ")}\n")
        }
        installTrust()
        val serverCert = HeldCertificate.Builder()
            .signedBy(ca)
            .commonName("localhost")
            .apply { (hosts + "localhost").forEach { addSubjectAlternativeName(it) } }
            .build()
        val tls = HandshakeCertificates.Builder().heldCertificate(serverCert).build()
        val pool = Executors.newCachedThreadPool { r -> Thread(r, "SitesServer").apply { isDaemon = true } }
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", 80), 50)
        val https = HttpsServer.create(InetSocketAddress("127.0.0.1", 443), 50)
        https.httpsConfigurator = HttpsConfigurator(tls.sslContext())
        for (server in listOf(http, https)) {
            server.executor = pool
            server.createContext("/") { exchange -> exchange.use { serve(root, it) } }
            server.start()
        }
        executor = pool
        servers = listOf(http, https)
    }

    @Synchronized
    fun stop() {
        servers.forEach { it.stop(0) }
        servers = emptyList()
        executor?.shutdownNow()
        executor = null
    }

    private fun serve(root: File, exchange: HttpExchange) {
        exchange.requestBody.readBytes() // drain a POST body, else the next request on the connection stalls
        // The pages are static: they are read with GET, and other methods are refused.
        if (exchange.requestMethod != "GET") {
            exchange.sendResponseHeaders(405, -1)
            return
        }
        val host = (exchange.requestHeaders.getFirst("Host") ?: "localhost").substringBefore(':').lowercase()
        val path = exchange.requestURI.path ?: "/"
        val query = exchange.requestURI.rawQuery
        val relative = when {
            query != null -> "$path?$query"
            path.endsWith("/") -> path + "index.html"
            else -> path
        }
        val file = File(File(root, host), relative.trimStart('/'))
        if (".." in relative.split('/') || !file.isFile) {
            exchange.sendResponseHeaders(404, -1)
            return
        }
        val body = file.readBytes()
        val type = URLConnection.guessContentTypeFromName(file.name.substringBefore('?'))
        exchange.responseHeaders.set("Content-Type", type ?: "text/html; charset=utf-8")
        exchange.sendResponseHeaders(200, if (body.isEmpty()) -1 else body.size.toLong())
        exchange.responseBody.write(body)
    }

    private fun installTrust() {
        if (trustInstalled) return
        val password = "changeit"
        val store = KeyStore.getInstance("PKCS12").apply {
            load(null, null)
            setCertificateEntry("sites-server-ca", ca.certificate)
        }
        val file = File.createTempFile("sites-trust", ".p12").apply { deleteOnExit() }
        file.outputStream().use { store.store(it, password.toCharArray()) }
        System.setProperty("javax.net.ssl.trustStore", file.absolutePath)
        System.setProperty("javax.net.ssl.trustStorePassword", password)
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        val context: SSLContext = HandshakeCertificates.Builder()
            .addTrustedCertificate(ca.certificate).build().sslContext()
        SSLContext.setDefault(context)
        HttpsURLConnection.setDefaultSSLSocketFactory(context.socketFactory)
        trustInstalled = true
    }
}
