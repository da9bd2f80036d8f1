/*
 * Callback pair: one receives a parsed Article list, the other an Exception.
 */
package com.solmera.hawkeye.football

interface OnMyTaskCompleted {
    fun onMyTaskCompleted(result: List<Article>)
    fun onMyError(e: Exception)
}
