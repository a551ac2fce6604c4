/*
 * Maps the JSON null literal to and from the JsonNull object and accepts only JSON encoders and
 * decoders. Its descriptor is of ENUM kind and carries JsonNull's serial name.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.json

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.asJsonDecoder
import kotlinx.serialization.json.asJsonEncoder
import kotlinx.serialization.json.internal.JsonDecodingException

@OptIn(InternalSerializationApi::class)
public object JsonNullSerializer : KSerializer<JsonNull> {
    override val descriptor: SerialDescriptor = buildSerialDescriptor("kotlinx.serialization.json.JsonNull", SerialKind.ENUM)

    override fun deserialize(decoder: Decoder): JsonNull {
        decoder.asJsonDecoder()
        // A false not-null mark means the next token is null, and decodeNull consumes it. Any
        // other token falls through to the exception.
        if (!decoder.decodeNotNullMark()) {
            decoder.decodeNull()
            return JsonNull
        }

        throw JsonDecodingException("Expected 'null' literal")
    }

    override fun serialize(encoder: Encoder, value: JsonNull) {
        // Fails for a non-JSON encoder before anything is written.
        encoder.asJsonEncoder()
        encoder.encodeNull()
    }
}
