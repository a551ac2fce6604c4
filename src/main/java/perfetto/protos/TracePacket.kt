/*
 * A Wire message for one trace packet with no declared fields, so the whole packet body is kept as
 * unknown-field bytes. Decoding collects each tag into them and both encode paths write them back
 * as they are. equals, hashCode and copy look only at these bytes, so packets with the same bytes
 * are equal.
 */
package perfetto.protos

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

/**
 * One packet of a trace. Its fields are carried as unknown fields: decode keeps their
 * bytes, and encode writes them back unchanged.
 */
class TracePacket(
    unknownFields: ByteString = ByteString.EMPTY
) : Message<TracePacket, Nothing>(ADAPTER, unknownFields) {
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TracePacket) return false
        return unknownFields == other.unknownFields
    }

    override fun hashCode(): Int = unknownFields.hashCode()

    /**
     * Prints no field data, whatever the packet holds.
     */
    override fun toString(): String = "TracePacket{}"

    @Deprecated(message = "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    fun copy(unknownFields: ByteString = this.unknownFields): TracePacket = TracePacket(unknownFields)

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<TracePacket> = object : ProtoAdapter<TracePacket>(
          FieldEncoding.LENGTH_DELIMITED,
          TracePacket::class,
          "type.googleapis.com/perfetto.protos.TracePacket",
          Syntax.PROTO_2,
          null,
          "perfetto_trace.proto"
        ) {
            // Equals the stored bytes' length, as they are emitted as they are, with their own
            // tags and no added prefix.
            override fun encodedSize(value: TracePacket): Int = value.unknownFields.size

            override fun encode(writer: ProtoWriter, value: TracePacket) {
              writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: TracePacket) {
              writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): TracePacket {
                // beginMessage and endMessageAndGetUnknownFields share one token; each tag between
                // them is handed to readUnknownField to be stored, until nextTag returns -1 at
                // this packet's end.
                val token = reader.beginMessage()
                while (true) {
                    val tag = reader.nextTag()
                    if (tag == -1) break
                    reader.readUnknownField(tag)
                }
                return TracePacket(unknownFields = reader.endMessageAndGetUnknownFields(token))
            }

            // Clears all bytes, so the redacted packet encodes to nothing and equals
            // TracePacket().
            override fun redact(value: TracePacket): TracePacket = value.copy(
              unknownFields = ByteString.EMPTY
            )
        }
    }
}
