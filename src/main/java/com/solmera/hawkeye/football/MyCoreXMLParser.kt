package com.solmera.hawkeye.football

import java.io.StringReader
import java.util.ArrayList

import org.jsoup.Jsoup
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory

object MyCoreXMLParser {

	// Turns an Atom feed string into Articles, keeping at most the first 8 entries.

	fun parseMyXML(xml: String): List<Article> {

		// Creates an ArrayList<Article> object which will contain the parsed articles
		val listOfArticles = ArrayList<Article>()

		//Article class containing title, URL and description of the feed

		var article = Article()

		// Return a new XmlPullParserFactory instance
		val factory = XmlPullParserFactory.newInstance()
		// Tag names are matched exactly as written, so prefixed names never match the checks
		// below.
		factory.isNamespaceAware = false

		//Creates a parser which provides methods for parsing the incoming XML data and returns a new instance of a pull parser
		val parser = factory.newPullParser()

		//Sets the input data
		parser.setInput(StringReader(xml))

		// Various variables that will hold to data depending on which tag has been parsed.
		var img = ""
		var title = ""
		var description = ""
		var pubDate = ""
		var link = ""
		var author = ""

		// Both finished articles and closed item tags are counted. The loop stops at 8, so at most
		// 8 articles are returned.
		var counter = 0
		// Keeps track of whether the parser is inside an entry tag
		var inEntry = false

		//Holds the integer value of XmlPullParser parser.eventType
		var eventType = parser.eventType

		// Indicates that the end of the document has been reached and no further events are available.
		while (eventType != XmlPullParser.END_DOCUMENT) {

			// Indicates start of a tag
			if (eventType == XmlPullParser.START_TAG) {
				// Fields are recorded only inside an entry, so feed-level title and link are
				// skipped.
				if (parser.name.equals("entry", true)) {
					inEntry = true
				} else if (parser.name.equals("title", true)) {
					if (inEntry) {
						// A 70-character title keeps its first 63 characters.
						title = parser.nextText()
								// Replace odd HTML characters
								.replace("&#x2019;", "'")
								.replace("&#8216;", "'")
								.replace("&#8217;", "'")
								// Trim off leading and trailing whitespaces
								.trim { it <= ' ' }
								// Limit the title to 63 characters
								.let { if (it.length > 63) it.substring(0, 63) else it }
					}
				}
				// Grab the article URL
				else if (parser.name.equals("link", true)) {
					if (inEntry) {
						link = parser.nextText().trim { it <= ' ' }
					}
				} else if (parser.name.equals("id", true)) {
					if (inEntry) {
						// When an id follows a link in the same entry, the id replaces it.
						link = parser.nextText().trim { it <= ' ' }
					}
				} else if (parser.name.equals("author", true)) {
					if (inEntry) {
						// moves the parser on to the next event
						parser.nextTag()
						// The text is read from the author's first child element, not from the
						// author tag itself.
						author = parser.nextText().trim { it <= ' ' }
					}
				} else if (parser.name.equals("content", true)) {
					if (inEntry) {
						var content = parser.nextText().trim { it <= ' ' }
						// Take the first image of the article, then strip all images from the content
						try {
							// The first image src is kept and every image is removed. If parsing
							// throws, the image is cleared and the description keeps its old
							// value.
							val document = Jsoup.parse(content)
							for (img_tag in document.getElementsByTag("img")) {
								img = img_tag.attr("src")
								break
							}
							document.select("img").remove()
							content = document.toString()
							description = content
						} catch (e: Exception) {
							img = ""
						}
					}
				} else if (parser.name.equals("updated", true)) {
					if (inEntry) {
						// An empty updated element leaves the date unchanged.
						if (parser.next() == XmlPullParser.TEXT) {
							pubDate = parser.text.trim { it <= ' ' }
						}
					}
				}
			} else if (eventType == XmlPullParser.END_TAG && parser.name.equals("item", true)) {
				// keeps track of the numbers of tags parsed depending on the limit required in the news feed
				counter++
				// Item tag parsed so reset to false to repeat the loop
				inEntry = false
			} else if (eventType == XmlPullParser.END_TAG && parser.name.equals("entry", true)) {
				// An entry that ended without an author leaves none of its fields to the next one.
				title = ""
				link = ""
				description = ""
				img = ""
				pubDate = ""
			}

			// A parsed author completes the current article
			if (author.isNotEmpty()) {
				// keeps track of the numbers of tags parsed
				counter++
				// sets the parsed information into the article
				article.title = title
				article.link = link
				article.description = description
				article.image = img
				article.pubDate = pubDate
				article.author = author
				//add article list
				listOfArticles.add(article)
				//re-initialize article
				article = Article()
				// The fields are cleared so no value carries over into the next entry.
				title = ""
				link = ""
				description = ""
				img = ""
				pubDate = ""
				author = ""
				// Tags after the author in the same entry are ignored until the next entry starts.
				inEntry = false
			}
			// Only display 8 articles per feed
			if (counter >= 8) break

			eventType = parser.next()
		}

		// An entry with no author never completes, so it is never added.
		return listOfArticles
	}
}
