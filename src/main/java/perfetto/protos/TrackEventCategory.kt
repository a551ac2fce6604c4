/*
 * Models a category entry with an optional name, an optional description and a repeated list of
 * tags, and converts it to and from the protobuf wire format through the companion ADAPTER.
 * Decoding gathers fields into locals and builds the message through the constructor, which copies
 * the tag list. Unrecognised fields are kept as raw bytes and written back when the message is
 * encoded again.
 */
package perfetto.protos

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

/**
 * This message has no oneof and no enum, so any combination of fields, including none, is a valid
 * instance.
 */
class TrackEventCategory(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 0
    )
    public val name: String? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 1
    )
    public val description: String? = null,
    tags: List<String> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY
) : Message<TrackEventCategory, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING", label =
            WireField.Label.REPEATED, schemaIndex = 2)
    /**
     * Held as an immutable copy, so the caller's list can change afterwards without affecting the
     * message.
     */
    public val tags: List<String> = immutableCopyOf("tags", tags)

    public companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        public val ADAPTER: ProtoAdapter<TrackEventCategory> = object :
                ProtoAdapter<TrackEventCategory>(
            FieldEncoding.LENGTH_DELIMITED,
            TrackEventCategory::class,
            "type.googleapis.com/perfetto.protos.TrackEventCategory",
            Syntax.PROTO_2,
            null,
            "perfetto_config.proto"
        ) {
            // Null strings and an empty tag list contribute zero bytes; each tag is counted as its
            // own tagged string entry.
            override fun encodedSize(`value`: TrackEventCategory): Int =
                    ProtoAdapter.STRING.encodedSizeWithTag(1, value.name) +
                    ProtoAdapter.STRING.encodedSizeWithTag(2, value.description) +
                    ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(3, value.tags) + value.unknownFields.size

            // Fields go out in tag order 1, 2, 3, followed by the unknown bytes.
            override fun `encode`(writer: ProtoWriter, value: TrackEventCategory) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name)
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.description)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 3, value.tags)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer prepends, so calling in the opposite order yields the same bytes
            // as the forward encode.
            override fun `encode`(writer: ReverseProtoWriter, value: TrackEventCategory) {
                writer.writeBytes(value.unknownFields)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 3, value.tags)
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.description)
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name)
            }

            // Loops until nextTag returns -1; a name or description seen more than once keeps the
            // last value, and every tag-3 entry is appended in input order, so duplicates are
            // kept.
            override fun decode(reader: ProtoReader): TrackEventCategory {
                var name: String? = null
                var description: String? = null
                val tags = mutableListOf<String>()
                val token = reader.beginMessage()
                while (true) {
                    val tag = reader.nextTag()
                    if (tag == -1) break
                    when (tag) {
                        1 -> name = ProtoAdapter.STRING.decode(reader)
                        2 -> description = ProtoAdapter.STRING.decode(reader)
                        3 -> tags.add(ProtoAdapter.STRING.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                // The unknown bytes collected while reading end up in unknownFields, which equals
                // and hashCode also take into account.
                return TrackEventCategory(
                    name = name,
                    description = description,
                    tags = tags,
                    unknownFields = reader.endMessageAndGetUnknownFields(token)
                )
            }

            // Only unknown fields are removed; the known fields are copied as they are.
            override fun redact(`value`: TrackEventCategory): TrackEventCategory = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }
    }

    /**
     * Throws AssertionError on every call; use the constructor or copy to make changed values.
     */
    @Deprecated(message = "Builders are not available")
    public override fun newBuilder(): Nothing = throw AssertionError(
            "Builders are deprecated and only available in a javaInterop build; see " +
            "https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Compares unknown fields first, then name, description and tags, with tags compared element
     * by element in order.
     */
    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TrackEventCategory) return false
        if (unknownFields != other.unknownFields) return false
        if (name != other.name) return false
        if (description != other.description) return false
        if (tags != other.tags) return false
        return true
    }

    public override fun hashCode(): Int {
        // Computed once and cached in the base class field; a result of exactly 0 looks the same
        // as not cached, so it is recomputed on each call.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (name?.hashCode() ?: 0)
            result = result * 37 + (description?.hashCode() ?: 0)
            result = result * 37 + tags.hashCode()
            super.hashCode = result
        }
        return result
    }

    public override fun toString(): String {
        val result = mutableListOf<String>()
        // Null fields and an empty tag list are left out, so a category with only name "gc" prints
        // as TrackEventCategory{name=gc}.
        if (name != null) result += """name=${sanitize(name)}"""
        if (description != null) result += """description=${sanitize(description)}"""
        if (tags.isNotEmpty()) result += """tags=${sanitize(tags)}"""
        return result.joinToString(prefix = "TrackEventCategory{", separator = ", ", postfix = "}")
    }

    /**
     * Rebuilds through the constructor, so the tag list passed in is copied again and later edits
     * to it do not reach the new message.
     */
    public fun copy(
        name: String? = this.name,
        description: String? = this.description,
        tags: List<String> = this.tags,
        unknownFields: ByteString = this.unknownFields
    ): TrackEventCategory = TrackEventCategory(
        name = name,
        description = description,
        tags = tags,
        unknownFields = unknownFields
    )
}
