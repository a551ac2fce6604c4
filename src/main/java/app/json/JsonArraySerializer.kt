/*
 * Serializes JsonArray as a plain list of JsonElement values, delegating both directions to
 * ListSerializer. Each direction first checks that the format is JSON, so other formats fail
 * before any element is touched. The descriptor behaves like the list descriptor but carries
 * JsonArray's serial name.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.json

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SealedSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElementSerializer
import kotlinx.serialization.json.asJsonDecoder
import kotlinx.serialization.json.asJsonEncoder

public object JsonArraySerializer : KSerializer<JsonArray> {

    override val descriptor: SerialDescriptor = JsonArrayDescriptor

    override fun deserialize(decoder: Decoder): JsonArray {
        // The result is discarded. The call is made only so that a non-JSON decoder throws.
        decoder.asJsonDecoder()
        // The decoded element list is wrapped into a JsonArray.
        return JsonArray(ListSerializer(JsonElementSerializer).deserialize(decoder))
    }

    override fun serialize(encoder: Encoder, value: JsonArray) {
        encoder.asJsonEncoder()
        ListSerializer(JsonElementSerializer).serialize(encoder, value)
    }

    // List descriptor of JsonElement that only reports its own serial name
    @OptIn(SealedSerializationApi::class)
    private object JsonArrayDescriptor : SerialDescriptor by ListSerializer(JsonElementSerializer).descriptor {
        /**
         * Only the name is overridden. Kind, element count and element descriptors are delegated
         * to the list descriptor.
         */
        @ExperimentalSerializationApi
        override val serialName: String = "kotlinx.serialization.json.JsonArray"
    }
}
