package com.solmera.hawkeye.football

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// The class is a singleton that defines the two suspend functions that are used to fetch and parse the XML from each news feed.

object MyCoroutineEngine {

	suspend fun fetchMyXML(url: String): String {
		return withContext(Dispatchers.IO) {
			MyCoreXMLFetcher.fetchMyXML(url)
		}

	}

	/**
	 * The fetch runs while waiting here, and the parse stays off the main thread.
	 */
	suspend fun parseMyXML(xml: Deferred<String>): List<Article> {
		return withContext(Dispatchers.IO) {
			MyCoreXMLParser.parseMyXML(xml.await())

		}

	}

}
