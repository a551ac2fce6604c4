/*
 * Converts between JSON text and values through kotlinx.serialization strategies, shaped by a
 * JsonConfiguration and a SerializersModule. The Default companion uses the default configuration
 * and an empty module. Decoding runs a lexer and a streaming decoder over the string. Encoding
 * writes into a string writer whose buffer is released afterwards.
 */
package app.json

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.StringFormat
import kotlinx.serialization.json.internal.DescriptorSchemaCache
import kotlinx.serialization.json.internal.JsonToStringWriter
import kotlinx.serialization.json.internal.StreamingJsonDecoder
import kotlinx.serialization.json.internal.StringJsonLexer
import kotlinx.serialization.json.internal.WriteMode
import kotlinx.serialization.json.internal.encodeByWriter
import kotlinx.serialization.json.internal.readJson
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.modules.SerializersModule

abstract class Json(val configuration: JsonConfiguration, override val serializersModule: SerializersModule) :
    StringFormat {

    companion object Default : Json(JsonConfiguration(), EmptySerializersModule())

    internal val internalState = DescriptorSchemaCache()

    public final override fun <T> decodeFromString(deserializer: DeserializationStrategy<T>, string: String): T {
        val lexer = StringJsonLexer(this, string)
        val input = StreamingJsonDecoder(this, WriteMode.OBJ, lexer, deserializer.descriptor, null)
        val result = input.decodeSerializableValue(deserializer)
        /**
         * Any non-whitespace text left after the first value, as in "1 2", makes decoding fail
         * instead of being ignored.
         */
        lexer.expectEof()
        return result
    }

    public final override fun <T> encodeToString(serializer: SerializationStrategy<T>, value: T): String {
        val composer = JsonToStringWriter()
        return try {
            // Encoder -> Output
            encodeByWriter(this, composer, serializer, value)
            composer.toString()
        } finally {
            // In finally so the writer's buffer is released even when serialization throws.
            composer.release()
        }
    }

    /**
     * Reads from an already parsed JsonElement tree, so no lexer or end-of-input check is
     * involved.
     */
    public fun <T> decodeFromJsonElement(deserializer: DeserializationStrategy<T>, element: JsonElement): T =
        readJson(this, element,
            deserializer)
}
