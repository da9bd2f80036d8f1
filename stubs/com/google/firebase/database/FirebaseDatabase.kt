// Stand-in for the Firebase Realtime Database client, used only to run the app here.
package com.google.firebase.database

class FirebaseDatabase private constructor() {

    // Kotlin callers use both `.reference` and `.getReference()`; the getter is renamed on the
    // JVM so the property and the function do not clash, and Java sees getReference().
    @get:JvmName("reference")
    val reference: DatabaseReference
        get() = getReference()

    fun getReference(): DatabaseReference = DatabaseReference(emptyList())

    companion object {
        private val instance = FirebaseDatabase()

        @JvmStatic
        fun getInstance(): FirebaseDatabase = instance
    }
}
