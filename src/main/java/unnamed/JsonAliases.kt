package unnamed

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive

// The JSON types MiscUtils3 works with are Gson's (served): an object of named members, an array
// of elements and a single primitive value. A malformed value is a JsonParseException.
typealias ValueBundle = JsonObject
typealias ValueList = JsonArray
typealias ValueItem = JsonPrimitive
typealias ValueException = JsonParseException

// The accessors under the names MiscUtils3 uses.
val JsonObject.members: Map<String, JsonElement>
    get() = asMap()

fun JsonObject.getArray(key: String): JsonArray = getAsJsonArray(key)

fun JsonObject.getElement(key: String): JsonElement = get(key)

fun JsonObject.putInt(value: Int, key: String) = addProperty(key, value)

val JsonArray.elements: List<JsonElement>
    get() = asList()

fun JsonElement.asDouble(): Double = getAsDouble()

fun JsonElement.asInt(): Int = getAsInt()

fun JsonElement.asLong(): Long = getAsLong()

fun JsonElement.asFloat(): Float = getAsFloat()

fun JsonElement.asBoolean(): Boolean = getAsBoolean()
