/*
 * Defines the JSON null singleton, whose content is always the text null and which serializes
 * through JsonNullSerializer.
 */
package app.json

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(with = JsonNullSerializer::class)
internal object JsonNull : JsonPrimitive() {

    override val content: String
        get() = "null"

    fun serializer(): KSerializer<JsonNull> = JsonNullSerializer
}
