/*
 * Models a trace event with repeated categories, a name given either as an interned id or as a
 * string, an optional slice begin/end type and a track id, and converts it to and from the
 * protobuf wire format. The companion ADAPTER does all encoding and decoding. Every message is
 * built through the constructor, which copies the category list and allows at most one of the two
 * name fields to be set. Decoding collects fields into locals and then constructs the message,
 * keeping unrecognised bytes as unknown fields so that re-encoding writes them back.
 */
package perfetto.protos

import com.squareup.wire.EnumAdapter
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import com.squareup.wire.WireField
import com.squareup.wire.`internal`.countNonNull
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

/**
 * Both UINT64 fields are held as signed Long, so wire values above Long.MAX_VALUE read back as
 * negative numbers.
 */
class TrackEvent(
    categories: List<String> = emptyList(),
    @field:WireField(
        tag = 10,
        adapter = "com.squareup.wire.ProtoAdapter#UINT64",
        oneofName = "name_field",
        schemaIndex = 1
    )
    public val name_iid: Long? = null,
    @field:WireField(
        tag = 23,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        oneofName = "name_field",
        schemaIndex = 2
    )
    public val name: String? = null,
    @field:WireField(
        tag = 9,
        adapter = "perfetto.protos.TrackEvent${'$'}Type#ADAPTER",
        schemaIndex = 3
    )
    public val type: Type? = null,
    @field:WireField(
        tag = 11,
        adapter = "com.squareup.wire.ProtoAdapter#UINT64",
        schemaIndex = 4
    )
    public val track_uuid: Long? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<TrackEvent, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(tag = 22, adapter = "com.squareup.wire.ProtoAdapter#STRING", label =
            WireField.Label.REPEATED, schemaIndex = 0)
    /**
     * Stored as an immutable copy, so later changes to the list passed in do not alter the
     * message.
     */
    public val categories: List<String> = immutableCopyOf("categories", categories)

    init {
        // Enforces the name_field oneof: setting both name_iid and name throws
        // IllegalArgumentException here, whether the values come from a caller, from copy or from
        // decode.
        require(countNonNull(name_iid, name) <= 1) {
            "At most one of name_iid, name may be non-null"
        }
    }

    public enum class Type(
        override val value: Int
    ) : WireEnum {
        TYPE_SLICE_BEGIN(1),
        TYPE_SLICE_END(2);

        public companion object {
            @JvmField
            public val ADAPTER: ProtoAdapter<Type> = object :
                    EnumAdapter<Type>(Type::class, Syntax.PROTO_2, null) {
                override fun fromValue(value: Int): Type? = Type.fromValue(value)
            }

            @JvmStatic
            public fun fromValue(value: Int): Type? = when (value) {
                1 -> TYPE_SLICE_BEGIN
                2 -> TYPE_SLICE_END
                else -> null
            }
        }
    }

    public companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        public val ADAPTER: ProtoAdapter<TrackEvent> = object :
                ProtoAdapter<TrackEvent>(
            FieldEncoding.LENGTH_DELIMITED,
            TrackEvent::class,
            "type.googleapis.com/perfetto.protos.TrackEvent",
            Syntax.PROTO_2,
            null,
            "perfetto_trace.proto"
        ) {
            // Sums each field's tagged size; null fields and an empty category list add nothing,
            // and the raw unknown bytes are counted at their length.
            override fun encodedSize(`value`: TrackEvent): Int =
                    ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(22, value.categories) +
                    ProtoAdapter.UINT64.encodedSizeWithTag(10, value.name_iid) +
                    ProtoAdapter.STRING.encodedSizeWithTag(23, value.name) +
                    Type.ADAPTER.encodedSizeWithTag(9, value.type) +
                    ProtoAdapter.UINT64.encodedSizeWithTag(11, value.track_uuid) + value.unknownFields.size

            // Writes fields in the order 22, 9, 11, 10, 23 and then the unknown bytes, so an
            // encoded event is not sorted by tag.
            override fun `encode`(writer: ProtoWriter, value: TrackEvent) {
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 22, value.categories)
                Type.ADAPTER.encodeWithTag(writer, 9, value.type)
                ProtoAdapter.UINT64.encodeWithTag(writer, 11, value.track_uuid)
                ProtoAdapter.UINT64.encodeWithTag(writer, 10, value.name_iid)
                ProtoAdapter.STRING.encodeWithTag(writer, 23, value.name)
                writer.writeBytes(value.unknownFields)
            }

            // A reverse writer fills its buffer from the end, so these calls run in the opposite
            // order to the forward encode and both give the same byte layout.
            override fun `encode`(writer: ReverseProtoWriter, value: TrackEvent) {
                writer.writeBytes(value.unknownFields)
                ProtoAdapter.STRING.encodeWithTag(writer, 23, value.name)
                ProtoAdapter.UINT64.encodeWithTag(writer, 10, value.name_iid)
                ProtoAdapter.UINT64.encodeWithTag(writer, 11, value.track_uuid)
                Type.ADAPTER.encodeWithTag(writer, 9, value.type)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 22, value.categories)
            }

            // Reads tags until nextTag returns -1; a repeated tag for a single field keeps the
            // last value, and tag 22 appends each occurrence in input order.
            @Suppress("LongMethod")
            override fun decode(reader: ProtoReader): TrackEvent {
                var name_iid: Long? = null
                var name: String? = null
                var type: Type? = null
                var track_uuid: Long? = null
                val categories = mutableListOf<String>()
                val token = reader.beginMessage()
                while (true) {
                    val tag = reader.nextTag()
                    if (tag == -1) break
                    when (tag) {
                        10 -> name_iid = ProtoAdapter.UINT64.decode(reader)
                        23 -> name = ProtoAdapter.STRING.decode(reader)
                        // A type number with no constant, say 3, is not dropped: it is stored as
                        // an unknown varint under tag 9, so type stays null but the 3 is written
                        // back on re-encode.
                        9 -> try {
                            type = Type.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        11 -> track_uuid = ProtoAdapter.UINT64.decode(reader)
                        22 -> categories.add(ProtoAdapter.STRING.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                // If the input carried both tag 10 and tag 23, the init check throws here instead
                // of returning a message.
                return TrackEvent(
                    name_iid = name_iid,
                    name = name,
                    type = type,
                    track_uuid = track_uuid,
                    categories = categories,
                    unknownFields = reader.endMessageAndGetUnknownFields(token)
                )
            }

            // Only unknown fields are stripped; all known fields are kept as they are.
            override fun redact(`value`: TrackEvent): TrackEvent = value.copy(unknownFields = ByteString.EMPTY)
        }
    }

    /**
     * Calling this throws AssertionError; make new values with the constructor or copy instead.
     */
    @Deprecated(message = "Builders are not available")
    public override fun newBuilder(): Nothing = throw AssertionError(
            "Builders are deprecated and only available in a javaInterop build; see " +
            "https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Unknown fields take part in the comparison, so two events with equal known fields but
     * different unrecognised bytes are not equal.
     */
    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TrackEvent) return false
        if (unknownFields != other.unknownFields) return false
        if (categories != other.categories) return false
        if (name_iid != other.name_iid) return false
        if (name != other.name) return false
        if (type != other.type) return false
        if (track_uuid != other.track_uuid) return false
        return true
    }

    public override fun hashCode(): Int {
        // The hash is cached in the base class field, with 0 meaning not yet computed; each field
        // is folded in by multiplying the running value by 37 and adding its hash, with nulls
        // counting as 0.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + categories.hashCode()
            result = result * 37 + (name_iid?.hashCode() ?: 0)
            result = result * 37 + (name?.hashCode() ?: 0)
            result = result * 37 + (type?.hashCode() ?: 0)
            result = result * 37 + (track_uuid?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    public override fun toString(): String {
        val result = mutableListOf<String>()
        // Only set fields are listed, so an event with type TYPE_SLICE_BEGIN and track_uuid 5
        // prints as TrackEvent{type=TYPE_SLICE_BEGIN, track_uuid=5}; unknown fields are not shown.
        if (categories.isNotEmpty()) result += """categories=${sanitize(categories)}"""
        if (name_iid != null) result += """name_iid=$name_iid"""
        if (name != null) result += """name=${sanitize(name)}"""
        if (type != null) result += """type=$type"""
        if (track_uuid != null) result += """track_uuid=$track_uuid"""
        return result.joinToString(prefix = "TrackEvent{", separator = ", ", postfix = "}")
    }

    /**
     * Goes through the constructor, so the list is copied again and the oneof check reruns:
     * copy(name = "x") on an event with name_iid set throws unless name_iid = null is passed too.
     */
    public fun copy(
        categories: List<String> = this.categories,
        name_iid: Long? = this.name_iid,
        name: String? = this.name,
        type: Type? = this.type,
        track_uuid: Long? = this.track_uuid,
        unknownFields: ByteString = this.unknownFields
    ): TrackEvent = TrackEvent(
        name_iid = name_iid,
        name = name,
        type = type,
        track_uuid = track_uuid,
        categories = categories,
        unknownFields = unknownFields
    )
}
