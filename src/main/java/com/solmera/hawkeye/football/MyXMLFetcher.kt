/*
 * Delegates to MyCoreXMLFetcher.fetchMyXML with the stored url as a Callable, returning its
 * string.
 */
package com.solmera.hawkeye.football

import java.util.concurrent.Callable

class MyXMLFetcher(private val url: String) : Callable<String> {
    @Throws(Exception::class)
    override fun call(): String {
        return MyCoreXMLFetcher.fetchMyXML(url)
    }
}
