package com.solmera.hawkeye.football

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Fetches a feed and parses it through the coroutine engines. A failure in either step is thrown
 * to the caller.
 */
class RssParser {
    // RSS feeds
    suspend fun getArticles(url: String): MutableList<Article> = coroutineScope {
        val xml = async { CoroutineEngine.fetchXML(url) }
        CoroutineEngine.parseXML(xml).toMutableList()
    }

    // Atom feeds
    suspend fun getArticles2(url: String): MutableList<Article> = coroutineScope {
        val xml = async { MyCoroutineEngine.fetchMyXML(url) }
        MyCoroutineEngine.parseMyXML(xml).toMutableList()
    }
}
