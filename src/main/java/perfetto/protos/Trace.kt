/*
 * Holds a trace as a list of TracePacket messages plus the bytes of any unrecognized fields, and
 * converts it to and from the protobuf wire format. The companion ADAPTER does all sizing,
 * encoding, decoding and redaction, and hands each packet to TracePacket.ADAPTER as repeated field
 * 1. Decoding reads tags until the end marker, collects packets in wire order and keeps unknown
 * tags, so encoding the result writes them back. Equality and hashing compare both the packets and
 * the unknown bytes.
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
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import okio.ByteString

class Trace(
    packet: List<TracePacket> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY
) : Message<Trace, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
        tag = 1,
        adapter = "perfetto.protos.TracePacket#ADAPTER",
        label = WireField.Label.REPEATED,
        schemaIndex = 0
    )
    /**
     * Stored through immutableCopyOf under the field name "packet"; equals, hashCode, toString and
     * the adapter all read this property.
     */
    val packet: List<TracePacket> = immutableCopyOf("packet", packet)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Trace) return false
        if (unknownFields != other.unknownFields) return false
        if (packet != other.packet) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is cached in the inherited field, and zero means "not computed yet", so a
        // message whose real hash is 0 recomputes it on every call; e.g. unknown-field hash 5 and
        // packet hash 2 give 5*37+2 = 187.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + packet.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // An empty packet list is left out, so an empty trace prints as "Trace{}".
        if (packet.isNotEmpty()) result += """packet=$packet"""
        return result.joinToString(prefix = "Trace{", separator = ", ", postfix = "}")
    }

    @Deprecated(message = "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    fun copy(
        packet: List<TracePacket> = this.packet,
        unknownFields: ByteString = this.unknownFields
    ): Trace = Trace(packet, unknownFields)

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<Trace> = object : ProtoAdapter<Trace>(
          FieldEncoding.LENGTH_DELIMITED,
          Trace::class,
          "type.googleapis.com/perfetto.protos.Trace",
          Syntax.PROTO_2,
          null,
          "perfetto_trace.proto"
        ) {
            override fun encodedSize(value: Trace): Int {
                var size = value.unknownFields.size
                // An empty packet list adds zero, so an empty trace's size is just its
                // unknown-field byte count.
                size += TracePacket.ADAPTER.asRepeated().encodedSizeWithTag(1, value.packet)
                return size
            }

            override fun encode(writer: ProtoWriter, value: Trace) {
              TracePacket.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.packet)
              // Unknown fields are written after every packet, so they end up at the end of the
              // output.
              writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: Trace) {
              // The reverse writer fills from the end, so writing unknown fields first places them
              // last, matching the forward encode's byte order.
              writer.writeBytes(value.unknownFields)
              TracePacket.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.packet)
            }

            override fun decode(reader: ProtoReader): Trace {
                val packet = mutableListOf<TracePacket>()
                val token = reader.beginMessage()
                while (true) {
                    val tag = reader.nextTag()
                    // -1 marks the end of the message
                    if (tag == -1) break
                    when (tag) {
                        // Each tag-1 entry appends one packet, so repeated and duplicate packets
                        // are all kept in the order they were read.
                        1 -> packet.add(TracePacket.ADAPTER.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                // Returns the bytes of every tag that was skipped by readUnknownField above.
                val unknownFields = reader.endMessageAndGetUnknownFields(token)
                return Trace(
                    packet = packet,
                    unknownFields = unknownFields
                )
            }

            // Redacts each packet through TracePacket.ADAPTER, keeping the list length, and drops
            // all unknown-field bytes.
            override fun redact(`value`: Trace): Trace = value.copy(
              packet = value.packet.redactElements(TracePacket.ADAPTER),
              unknownFields = ByteString.EMPTY
            )
        }
    }
}
