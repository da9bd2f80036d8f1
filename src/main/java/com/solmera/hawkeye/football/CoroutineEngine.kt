/*
 * Runs XML fetching and parsing on the IO dispatcher; parseXML suspends until the given deferred
 * XML string completes, then hands it to the parser.
 */
package com.solmera.hawkeye.football

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object CoroutineEngine {

    suspend fun fetchXML(url: String): String {
        return withContext(Dispatchers.IO) {
            CoreXMLFetcher.fetchXML(url)
        }
    }

    suspend fun parseXML(xml: Deferred<String>): List<Article> {
        return withContext(Dispatchers.IO) {
            CoreXMLParser.parseXML(xml.await())
        }
    }
}
