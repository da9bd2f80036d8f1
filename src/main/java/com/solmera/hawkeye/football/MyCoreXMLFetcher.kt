package com.solmera.hawkeye.football

import java.io.IOException

/**
 * Fetches the Atom feed, in the same way as CoreXMLFetcher.
 */
object MyCoreXMLFetcher {
    @Throws(IOException::class)
    fun fetchMyXML(url: String): String {
        return CoreXMLFetcher.fetchXML(url)
    }
}
