/*
 * Downloads RSS articles through RssParser and publishes them to a LiveData list, with error
 * messages sent to a separate snackbar LiveData. Each fetch runs as a coroutine under
 * viewModelJob, rewrites every article's pubDate into a "yyyy MM dd" string and, for the first two
 * variants, strips HTML from the title. Any exception in a fetch sets the snackbar message and
 * publishes an empty list.
 */
package com.solmera.hawkeye.football

import android.text.Html
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class RssViewModel : ViewModel() {
    /**
     * Parent of every fetch coroutine, so cancelling it in onCleared stops unfinished fetches once
     * the ViewModel is discarded.
     */
    private val viewModelJob = Job()
    private val coroutineScope = CoroutineScope(Dispatchers.Main + viewModelJob)
    private val _snackbar = MutableLiveData<String?>()
    val snackbar: LiveData<String?>
        get() = _snackbar
    /**
     * Resetting to null after display keeps a message from being shown again, so observers should
     * ignore null.
     */
    fun onSnackbarShowed() {
        _snackbar.value = null
    }
    private lateinit var articleListLive: MutableLiveData<List<Article>>

    /**
     * Created lazily on first read. setArticleList writes straight to the backing field, so this
     * getter must be read before any fetch finishes.
     */
    val articleList: MutableLiveData<List<Article>>
        get() {
            if (!::articleListLive.isInitialized) {
                articleListLive = MutableLiveData()
            }
            return articleListLive
        }

    /**
     * postValue hands the list to observers on the main thread. If several posts happen before
     * delivery, only the last one is kept.
     */
    private fun setArticleList(listArticles: List<Article>) {
        articleListLive.postValue(listArticles)
    }

    override fun onCleared() {
        super.onCleared()
        viewModelJob.cancel()
    }

    fun fetchFeed(url: String) {
        coroutineScope.launch(Dispatchers.Main) {
            try {
                val pullParser = RssParser()
                val listArticle = pullParser.getArticles(url)
                // A null pubDate makes the !! throw. The catch then discards the whole feed and
                // publishes an empty list.
                for (article in listArticle) {
                    // Set format for pubdate
                    article.pubDate = pubDateToDateTime(article.pubDate!!)
                    // Remove encoding from title
                    article.title = Html.fromHtml(article.title).toString()
                }
                setArticleList(listArticle)
            } catch (e: Exception) {
                e.printStackTrace()
                _snackbar.value = "An error has occurred. Please retry"
                setArticleList(ArrayList())
            }
        }
    }

    fun fetchFeed2(url: String, url2: String) {
        coroutineScope.launch(Dispatchers.Main) {
            try {
                val pullParser = RssParser()
                val listArticle = pullParser.getArticles(url)
                // Appends the second feed's articles to the first feed's list, which means
                // getArticles must return a mutable list.
                listArticle.addAll(pullParser.getArticles(url2))
                for (article in listArticle) {
                    // Set format for pubdate
                    article.pubDate = pubDateToDateTime(article.pubDate!!)
                    // Remove encoding from title
                    article.title = Html.fromHtml(article.title).toString()
                }
                // Dates are now zero-padded "yyyy MM dd" strings, so sorting them as text is
                // newest first. Any "Bad Date" entries sort ahead of all digit-led dates.
                if (listArticle.size > 1){
                    listArticle.sortByDescending { it.pubDate }
                }
                setArticleList(listArticle)
            } catch (e: Exception) {
                e.printStackTrace()
                _snackbar.value = "An error has occurred. Please retry"
                setArticleList(ArrayList())
            }
        }
    }


    fun fetchFeed3(url: String) {
        coroutineScope.launch(Dispatchers.Main) {
            try {
                val pullParser = RssParser()
                // Only the dates are reformatted here, and titles are kept as returned.
                val listArticle = pullParser.getArticles2(url)
                for (article in listArticle) {
                    // Set format for pubdate
                    article.pubDate = pubDateToDateTime2(article.pubDate!!)
                }
                setArticleList(listArticle)
            } catch (e: Exception) {
                e.printStackTrace()
                _snackbar.value = "An error has occurred. Please retry"
                setArticleList(ArrayList())
            }
        }
    }

    // Set article publication date format
    fun pubDateToDateTime(strDate: String): String {
        // Tries the "EEE, d MMM yyyy HH:mm:ss Z" form first, then "EEE, MMM d, yyyy - HH:mm". Both
        // are read with English day and month names. The output is formatted in the device's
        // default time zone, so the printed day can differ from the source. If neither pattern
        // parses, it returns "Bad Date".
        return try {
            val patternAlt = "EEE, d MMM yyyy HH:mm:ss Z"
            val patternAlt2 = "EEE, MMM d, yyyy - HH:mm"

            val newPatternAlt2 = "yyyy MM dd"
            try {
                val readFormatAlt = SimpleDateFormat(patternAlt, Locale.ENGLISH)
                val date = readFormatAlt.parse(strDate)
                val outputFormat = SimpleDateFormat(newPatternAlt2, Locale.getDefault())
                outputFormat.format(date)
            } catch (e: ParseException) {
                val readFormatAlt2 = SimpleDateFormat(patternAlt2, Locale.ENGLISH)
                val date = readFormatAlt2.parse(strDate)
                val outputFormat = SimpleDateFormat(newPatternAlt2, Locale.getDefault())
                outputFormat.format(date)
            }
        } catch (e: ParseException) {
            "Bad Date"
        }
    }


    // Set article publication date format
    fun pubDateToDateTime2(strDate: String): String {
        // Keeps the first ten characters, the yyyy-MM-dd prefix, and drops any time part. Input
        // shorter than ten characters throws outside the ParseException catch, which fetchFeed3
        // reports through the snackbar.
        val newStr = strDate.substring(0, 10)
        return try {
            val patternAlt = "yyyy-MM-dd"
            val newPatternAlt2 = "yyyy MM dd"
            val readFormatAlt = SimpleDateFormat(patternAlt, Locale.ENGLISH)
            val date = readFormatAlt.parse(newStr)
            val outputFormat = SimpleDateFormat(newPatternAlt2, Locale.getDefault())
            outputFormat.format(date)
        } catch (e: ParseException) {
            "Bad Date"
        }
    }

}
