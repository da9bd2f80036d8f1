// Stand-in for the Firebase Realtime Database client, used only to run the app here.
package com.google.firebase.database

import android.os.Handler
import android.os.Looper
import java.io.File
import org.json.JSONObject

open class Query internal constructor(internal val path: List<String>) {

    fun orderByKey(): Query = Query(path)

    fun addChildEventListener(listener: ChildEventListener): ChildEventListener {
        deliver(ChildEventListener::class.java, listener, listener::onCancelled) { snapshot ->
            var previous: String? = null
            for (child in snapshot.children) {
                listener.onChildAdded(child, previous)
                previous = child.key
            }
        }
        return listener
    }

    fun addValueEventListener(listener: ValueEventListener): ValueEventListener {
        deliver(ValueEventListener::class.java, listener, listener::onCancelled) { snapshot ->
            listener.onDataChange(snapshot)
        }
        return listener
    }

    fun removeEventListener(listener: ChildEventListener) {
        unregister(ChildEventListener::class.java to listener)
    }

    fun removeEventListener(listener: ValueEventListener) {
        unregister(ValueEventListener::class.java to listener)
    }

    // Reads the file now and hands the result to the listener later on the main thread, unless
    // the listener has been removed from this path by then. The kind is kept with the listener
    // because one object may listen both ways (FirebaseUI's array does).
    private fun deliver(
        kind: Class<*>,
        listener: Any,
        onCancelled: (DatabaseError) -> Unit,
        onData: (DataSnapshot) -> Unit
    ) {
        val entry = kind to listener
        synchronized(active) { active.getOrPut(path) { mutableListOf() }.add(entry) }
        val result: Any = try {
            DataSnapshot(path, nodeAt(loadRoot(), path))
        } catch (e: Exception) {
            DatabaseError("Cannot read the database file: $e")
        }
        Handler(Looper.getMainLooper()).post {
            val stillActive = synchronized(active) { active[path]?.contains(entry) == true }
            if (stillActive) {
                if (result is DataSnapshot) onData(result) else onCancelled(result as DatabaseError)
            }
        }
    }

    private fun unregister(entry: Pair<Class<*>, Any>) {
        synchronized(active) { active[path]?.removeAll { it == entry } }
    }

    private companion object {
        // Active listeners per path, shared by every Query and reference on that path.
        val active = HashMap<List<String>, MutableList<Pair<Class<*>, Any>>>()

        fun loadRoot(): Any {
            val file = File(System.getProperty("database") ?: "stubs/database.json")
            return JSONObject(file.readText())
        }

        fun nodeAt(root: Any?, path: List<String>): Any? =
            path.fold(root) { node, key -> childNode(node, key) }
    }
}
