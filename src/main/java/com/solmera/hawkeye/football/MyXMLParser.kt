/*
 * Delegates to MyCoreXMLParser.parseMyXML with the held xml as a Callable, returning its Article
 * list.
 */
package com.solmera.hawkeye.football

import java.util.concurrent.Callable

class MyXMLParser (var xml: String) : Callable<List<Article>> {
    @Throws(Exception::class)
    override fun call(): List<Article> {
        return MyCoreXMLParser.parseMyXML(xml)
    }
}
