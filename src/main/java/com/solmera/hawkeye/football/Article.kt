package com.solmera.hawkeye.football

/**
 * One news item, as CoreXMLParser (RSS) and MyCoreXMLParser (Atom) fill it in. Every field stays
 * null until its tag is read.
 */
class Article {
    var title: String? = null
    var link: String? = null
    var description: String? = null
    var content: String? = null
    var image: String? = null
    var pubDate: String? = null
    var author: String? = null
    var guid: String? = null
    private val categories = mutableListOf<String>()

    fun addCategory(category: String) {
        categories.add(category)
    }
}
