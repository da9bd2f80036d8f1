// Stand-in for the Firebase Realtime Database client, used only to run the app here.
package com.google.firebase.database

class DatabaseReference internal constructor(path: List<String>) : Query(path) {

    val key: String?
        get() = path.lastOrNull()

    fun child(pathString: String): DatabaseReference =
        DatabaseReference(path + pathString.split('/').filter { it.isNotEmpty() })

    fun keepSynced(keepSynced: Boolean) {
        // Nothing is cached here, so there is nothing to keep in sync.
    }
}
