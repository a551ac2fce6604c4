/*
 * Writes JSON literals so quoted ones stay strings and unquoted ones take the narrowest primitive
 * their text parses to, and reads back any JSON element but rejects those that are not literals.
 * The file-level suppression grants access to library-internal members such as coerceToInlineType
 * and JsonDecodingException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.json

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonLiteral
import kotlinx.serialization.json.asJsonDecoder
import kotlinx.serialization.json.asJsonEncoder
import kotlinx.serialization.json.internal.JsonDecodingException

internal object JsonLiteralSerializer : kotlinx.serialization.KSerializer<JsonLiteral> {
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
        kotlinx.serialization.descriptors.PrimitiveSerialDescriptor("kotlinx.serialization.json.JsonLiteral", kotlinx.serialization.descriptors.PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: JsonLiteral) {
        // The result is discarded; the call only checks that the encoder is a JSON encoder.
        encoder.asJsonEncoder()
        if (value.isString) {
            encoder.encodeString(value.content)
            return
        }
        // A literal carrying an inline descriptor writes its content verbatim through that
        // descriptor.
        val unquoted = value.coerceToInlineType
        if (unquoted != null) {
            encoder.encodeInline(unquoted).encodeString(value.content)
            return
        }
        // Unquoted content keeps its numeric or boolean form where it parses as one
        value.content.toLongOrNull()?.let {
            encoder.encodeLong(it)
            return
        }
        // Text above Long.MAX_VALUE, e.g. "18446744073709551615", fails toLongOrNull but parses
        // here; toLong wraps it to a negative bit pattern that the ULong descriptor marks as
        // unsigned.
        value.content.toULongOrNull()?.let {
            encoder.encodeInline(ULong.serializer().descriptor).encodeLong(it.toLong())
            return
        }
        value.content.toDoubleOrNull()?.let {
            encoder.encodeDouble(it)
            return
        }
        // Only the exact texts "true" and "false" pass the strict parse.
        value.content.toBooleanStrictOrNull()?.let {
            encoder.encodeBoolean(it)
            return
        }
        encoder.encodeString(value.content)
    }

    override fun deserialize(decoder: Decoder): JsonLiteral {
        val element = decoder.asJsonDecoder().decodeJsonElement()
        // Arrays, objects and other non-literal elements fail here.
        return element as? JsonLiteral
            ?: throw JsonDecodingException(-1, "Unexpected JSON element, expected JsonLiteral, had ${element::class}", element.toString())
    }
}
