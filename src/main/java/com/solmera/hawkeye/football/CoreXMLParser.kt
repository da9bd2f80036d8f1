/*
 * Turns an RSS-style XML string into at most 12 Article objects with a pull parser. The loop walks
 * parser events and sets insideItem at each item start tag. While inside an item, the text or
 * attributes of known child tags are copied into the current Article. At the item's end tag, an
 * article still missing an image gets one from getImageUrl, which scrapes the linked page; the
 * article is then stored and a fresh one begun. Repeated tags overwrite earlier values, except
 * categories, which accumulate.
 */
package com.solmera.hawkeye.football

import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory
import java.io.IOException
import java.io.StringReader

object CoreXMLParser {
    @Throws(
        XmlPullParserException::class,
        IOException::class
    )
    fun parseXML(xml: String): List<Article> {
        val feed: MutableList<Article> = mutableListOf<Article>()
        var currentArticle = Article()
        // True only between an item's start and end tags, so channel-level title, link and
        // description are ignored.
        var insideItem = false

        // Counts finished items; it is checked after every event.
        var artCount = 0

        val factory = XmlPullParserFactory.newInstance()
        // With namespaces off, prefixed names such as dc:creator reach the code whole and match
        // the literal strings below.
        factory.isNamespaceAware = false
        var xpp = factory.newPullParser()
        xpp.setInput(StringReader(xml))

        var eventType = xpp.eventType
        while( eventType != XmlPullParser.END_DOCUMENT ) {
            if (eventType == XmlPullParser.START_TAG) {
                if (xpp.name.equals("item", ignoreCase = true)) {
                    insideItem = true
                }
                else if (xpp.name.equals("title", ignoreCase = true)) {
                    if (insideItem) {
                        // nextText returns the element's text and leaves the parser on its end
                        // tag, which the next() at the loop end steps past.
                        currentArticle.title = xpp.nextText().trim()
                    }
                }
                else if (xpp.name.equals("link", ignoreCase = true)) {
                    if (insideItem) {
                        currentArticle.link = xpp.nextText().trim()
                    }
                }
                else if ((xpp.name.equals("dc:creator", ignoreCase = true)) || (xpp.name.equals("author", ignoreCase = true))) {
                    if (insideItem) {
                        currentArticle.author = xpp.nextText().trim()
                    }
                }
                else if (xpp.name.equals("category", ignoreCase = true)) {
                    if (insideItem) {
                        // Each category tag adds one entry instead of replacing the last.
                        currentArticle.addCategory(xpp.nextText().trim())
                    }
                }
                else if (xpp.name.equals("media:thumbnail", ignoreCase = true)) {
                    if (insideItem) {
                        // Null when the tag has no url attribute.
                        currentArticle.image = xpp.getAttributeValue(null, "url")
                    }
                }
                else if (xpp.name.equals("enclosure", ignoreCase = true)) {
                    if (insideItem) {
                        var encType : String? = xpp.getAttributeValue(null, "type")
                        if (encType != null) {
                            // Only image enclosures count, e.g. type image/jpeg; a later image tag
                            // overwrites an earlier one.
                            if (encType.contains("image/")) {
                                currentArticle.image = xpp.getAttributeValue(null, "url")
                            }
                        }
                    }
                }
                else if (xpp.name.equals("description", ignoreCase = true)) {
                    if (insideItem) {
                        currentArticle.description = xpp.nextText().trim()
                    }
                }
                else if (xpp.name.equals("content:encoded", ignoreCase = true)) {
                    if (insideItem) {
                        currentArticle.content = xpp.nextText().trim()
                    }
                }
                else if (xpp.name.equals("pubDate", ignoreCase = true)) {
                    if (insideItem) {
                        // An empty pubDate yields END_TAG here, leaving pubDate unchanged.
                        eventType = xpp.next()
                        if (eventType == XmlPullParser.TEXT) {
                            currentArticle.pubDate= xpp.text.trim()
                        }
                        // the parser has already advanced and eventType holds its event, so skip
                        // the trailing next()
                        continue
                    }
                }
                else if (xpp.name.equals("time", ignoreCase = true)) {
                    if (insideItem) {
                        // Unlike the other fields, this value is stored untrimmed.
                        currentArticle.pubDate= xpp.nextText()
                    }
                }
                else if (xpp.name.equals("guid", ignoreCase = true)) {
                    if (insideItem) {
                        currentArticle.guid = xpp.nextText().trim()
                    }
                }

            } else if (eventType == XmlPullParser.END_TAG && xpp.name.equals("item", ignoreCase = true)) {
                // This needs the item's link, and an item without one keeps no image; the page
                // fetch runs on the calling thread.
                if (currentArticle.image == null) {
                    currentArticle.image = currentArticle.link?.let { getImageUrl(it) }
                }

                feed.add(currentArticle)
                // A fresh Article keeps the next item's fields from mixing with this one.
                currentArticle = Article()

                insideItem = false
                artCount++
            }

            // After the 12th item's end tag the loop stops, and the rest of the XML is not read.
            if (artCount >= 12){
                break
            }

            eventType = xpp.next()

        }

        return feed
    }

    // if an item has no image, get one from the article page
    private fun getImageUrl(url: String): String {
        var img: String
        var imgset = ""
        try {
            // The 5 s fetch is inside the try, so a page that fails to load gives "" and the rest
            // of the feed is kept.
            val doc: Document = Jsoup.connect(url).timeout(5000).get()
            // Looks for source elements, as found inside picture tags.
            val sources = doc.getElementsByTag("source")
            // Only the first source element is used, and the address of the first candidate in its
            // srcset is returned.
            for (source in sources) {
                // For example, srcset "a.jpg 480w, b.jpg 800w" splits to "a.jpg 480w", trims, then
                // cuts at the space to give "a.jpg"; an entry with no space is returned whole.
                imgset = source.attr("srcset").split(",")[0].trim().substringBefore(" ")
                break
            }
            // Falls back to the img inside div.main-image; if either element is missing, !! throws
            // and the catch returns an empty string.
            if (imgset.equals("")) {
                val main = doc.selectFirst("div.main-image")
                val mainImg = main!!.selectFirst("img")
                img = mainImg!!.attr("src")
            } else {
                img = imgset
            }
        } catch (e: Exception) {
            // Every failure yields an empty string rather than null, so the article's image is no
            // longer null.
            img = ""
        }
        return img
    }
}
