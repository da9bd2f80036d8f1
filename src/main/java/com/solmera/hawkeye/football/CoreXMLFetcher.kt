package com.solmera.hawkeye.football

import java.io.IOException
import java.net.URL

/**
 * Fetches a news feed. It blocks, so callers run it off the main thread.
 */
object CoreXMLFetcher {
    /**
     * The body at this http or https address; a network failure or an error status throws.
     */
    @Throws(IOException::class)
    fun fetchXML(url: String): String {
        return URL(url).readText()
    }
}
