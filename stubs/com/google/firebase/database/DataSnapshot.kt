// Stand-in for the Firebase Realtime Database client, used only to run the app here.
package com.google.firebase.database

import org.json.JSONObject

class DataSnapshot internal constructor(
    private val path: List<String>,
    private val node: Any?
) {

    val key: String?
        get() = ref.key

    val ref: DatabaseReference
        get() = DatabaseReference(path)

    val children: Iterable<DataSnapshot>
        get() = childKeys(node).map { DataSnapshot(path + it, childNode(node, it)) }

    // The leaf value, or for an object node a map of child key to child value.
    val value: Any?
        get() = if (node is JSONObject) {
            children.associateTo(LinkedHashMap()) { it.key!! to it.value }
        } else {
            node
        }

    fun <T> getValue(valueType: Class<T>): T? {
        val data = node ?: return null
        if (valueType == String::class.java || data !is JSONObject) {
            return valueType.cast(if (valueType == String::class.java) data.toString() else data)
        }
        val model = valueType.getDeclaredConstructor().newInstance()
        for (child in children) {
            val name = child.key!!
            val setter = valueType.methods.firstOrNull {
                it.name == "set" + name.replaceFirstChar { c -> c.uppercaseChar() } &&
                    it.parameterTypes.size == 1
            } ?: continue
            setter.invoke(model, child.getValue(setter.parameterTypes[0]))
        }
        return model
    }
}

// Keys that are integers come first in numeric order, then the rest in string order.
internal val keyOrder = Comparator<String> { a, b ->
    val x = a.toIntOrNull()?.takeIf { it.toString() == a }
    val y = b.toIntOrNull()?.takeIf { it.toString() == b }
    when {
        x != null && y != null -> x.compareTo(y)
        x != null -> -1
        y != null -> 1
        else -> a.compareTo(b)
    }
}

internal fun childKeys(node: Any?): List<String> =
    (node as? JSONObject)?.keys()?.asSequence()?.filter { childNode(node, it) != null }?.sortedWith(keyOrder)?.toList()
        ?: emptyList()

internal fun childNode(node: Any?, key: String): Any? {
    val child = (node as? JSONObject)?.opt(key)
    return if (child == null || child == JSONObject.NULL) null else child
}
