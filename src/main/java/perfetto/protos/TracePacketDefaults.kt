/*
 * Defines an immutable proto2 message that holds two optional defaults, a clock id and a nested
 * TrackEventDefaults, along with the ProtoAdapter that sizes, writes, reads and redacts it.
 * Decoding walks the tags once, fills local variables and builds the instance at the end. Any tag
 * it does not recognise is kept as raw bytes in unknownFields. Both writers place those raw bytes
 * after the known fields in the final output, so unrecognised data survives a decode followed by
 * an encode. Instances change only through copy, because newBuilder always throws.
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
import okio.ByteString

/**
 * A null field means the tag was absent on the wire. timestamp_clock_id holds an unsigned 32-bit
 * value in a signed Int, so values above Int.MAX_VALUE read as negative.
 */
public class TracePacketDefaults(
  @field:WireField(
    tag = 58,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    schemaIndex = 0,
  )
  public val timestamp_clock_id: Int? = null,
  @field:WireField(
    tag = 11,
    adapter = "perfetto.protos.TrackEventDefaults#ADAPTER",
    schemaIndex = 1,
  )
  public val track_event_defaults: TrackEventDefaults? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<TracePacketDefaults, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws AssertionError; use copy to derive a modified instance.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TracePacketDefaults) return false
    if (unknownFields != other.unknownFields) return false
    if (timestamp_clock_id != other.timestamp_clock_id) return false
    if (track_event_defaults != other.track_event_defaults) return false
    return true
  }

  /**
   * The result is cached in the inherited hashCode field, with 0 meaning not yet computed. A
   * message whose hash really is 0 is therefore recomputed on every call.
   */
  public override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (timestamp_clock_id?.hashCode() ?: 0)
      result = result * 37 + (track_event_defaults?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  public fun copy(
    timestamp_clock_id: Int? = this.timestamp_clock_id,
    track_event_defaults: TrackEventDefaults? = this.track_event_defaults,
    unknownFields: ByteString = this.unknownFields,
  ): TracePacketDefaults = TracePacketDefaults(timestamp_clock_id, track_event_defaults,
      unknownFields)

  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (timestamp_clock_id != null) result += """timestamp_clock_id=$timestamp_clock_id"""
    if (track_event_defaults != null) result +=
        """track_event_defaults=$track_event_defaults"""
    return result.joinToString(prefix = "TracePacketDefaults{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<TracePacketDefaults> = object :
        ProtoAdapter<TracePacketDefaults>(
      FieldEncoding.LENGTH_DELIMITED, 
      TracePacketDefaults::class, 
      "type.googleapis.com/perfetto.protos.TracePacketDefaults", 
      Syntax.PROTO_2, 
      null, 
      "perfetto_trace.proto"
    ) {
      public override fun encodedSize(`value`: TracePacketDefaults): Int {
        var size = value.unknownFields.size
        // A null value adds 0 bytes. Clock id 6 costs 3 bytes: two for the key, because 58 shifted
        // left by 3 is 464 and needs two varint bytes, and one for the value.
        size += ProtoAdapter.UINT32.encodedSizeWithTag(58, value.timestamp_clock_id)
        size += TrackEventDefaults.ADAPTER.encodedSizeWithTag(11, value.track_event_defaults)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: TracePacketDefaults) {
        ProtoAdapter.UINT32.encodeWithTag(writer, 58, value.timestamp_clock_id)
        TrackEventDefaults.ADAPTER.encodeWithTag(writer, 11, value.track_event_defaults)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so these steps run in the opposite order
      // to the forward encode and give the same byte layout.
      public override fun encode(writer: ReverseProtoWriter, `value`: TracePacketDefaults) {
        writer.writeBytes(value.unknownFields)
        TrackEventDefaults.ADAPTER.encodeWithTag(writer, 11, value.track_event_defaults)
        ProtoAdapter.UINT32.encodeWithTag(writer, 58, value.timestamp_clock_id)
      }

      public override fun decode(reader: ProtoReader): TracePacketDefaults {
        var timestamp_clock_id: Int? = null
        var track_event_defaults: TrackEventDefaults? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If a tag repeats, the later value replaces the earlier one; nested defaults are not
            // merged here.
            58 -> timestamp_clock_id = ProtoAdapter.UINT32.decode(reader)
            11 -> track_event_defaults = TrackEventDefaults.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return TracePacketDefaults(
          timestamp_clock_id = timestamp_clock_id,
          track_event_defaults = track_event_defaults,
          unknownFields = unknownFields
        )
      }

      // Strips unknownFields and redacts the nested defaults, while the clock id is kept as is.
      public override fun redact(`value`: TracePacketDefaults): TracePacketDefaults = value.copy(
        track_event_defaults = value.track_event_defaults?.let(TrackEventDefaults.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
