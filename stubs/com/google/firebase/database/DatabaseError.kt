// Stand-in for the Firebase Realtime Database client, used only to run the app here.
package com.google.firebase.database

class DatabaseError internal constructor(val message: String) {

    fun toException(): DatabaseException = DatabaseException(message)
}

class DatabaseException(message: String) : RuntimeException(message)
