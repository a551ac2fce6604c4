/*
 * Wraps one optional unsigned 64-bit field, track_uuid under tag 11, as an immutable proto2
 * message. ADAPTER writes it and any unrecognized fields to wire bytes and reads them back, and
 * hashCode caches its result in the base Message.
 */
package perfetto.protos

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_2
import com.squareup.wire.WireField
import okio.ByteString

/**
 * A null track_uuid means the field was absent; UINT64 is held in a signed Long, so values above
 * Long.MAX_VALUE read as negative.
 */
public class TrackEventDefaults(
  @field:WireField(
    tag = 11,
    adapter = "com.squareup.wire.ProtoAdapter#UINT64",
    schemaIndex = 0,
  )
  public val track_uuid: Long? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<TrackEventDefaults, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public fun copy(track_uuid: Long? = this.track_uuid, unknownFields: ByteString =
      this.unknownFields): TrackEventDefaults = TrackEventDefaults(track_uuid, unknownFields)

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TrackEventDefaults) return false
    if (unknownFields != other.unknownFields) return false
    if (track_uuid != other.track_uuid) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // A null track_uuid adds 0; with unknown-fields hash h and track_uuid 5, the result is h *
      // 37 + 5, cached unless that sum is 0.
      result = result * 37 + (track_uuid?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (track_uuid != null) result += """track_uuid=$track_uuid"""
    return result.joinToString(prefix = "TrackEventDefaults{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<TrackEventDefaults> = object : ProtoAdapter<TrackEventDefaults>(
      FieldEncoding.LENGTH_DELIMITED, 
      TrackEventDefaults::class, 
      "type.googleapis.com/perfetto.protos.TrackEventDefaults", 
      PROTO_2, 
      null, 
      "perfetto_trace.proto"
    ) {
      public override fun encodedSize(`value`: TrackEventDefaults): Int {
        var size = value.unknownFields.size
        // A null track_uuid adds 0 bytes; 5 adds 2 (key byte 88 for tag 11 as a varint, then 5),
        // and 300 adds 3 because its varint needs two bytes.
        size += ProtoAdapter.UINT64.encodedSizeWithTag(11, value.track_uuid)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: TrackEventDefaults): Unit {
        ProtoAdapter.UINT64.encodeWithTag(writer, 11, value.track_uuid)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: TrackEventDefaults): Unit {
        // Written first because the reverse writer builds from the end, which leaves the unknown
        // bytes after tag 11.
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.UINT64.encodeWithTag(writer, 11, value.track_uuid)
      }

      public override fun decode(reader: ProtoReader): TrackEventDefaults {
        // Stays null when tag 11 never appears; if it appears more than once, the last value wins.
        var track_uuid: Long? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            11 -> track_uuid = ProtoAdapter.UINT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return TrackEventDefaults(
          track_uuid = track_uuid,
          unknownFields = unknownFields
        )
      }

      // Only unknown bytes are cleared; track_uuid is kept.
      public override fun redact(`value`: TrackEventDefaults): TrackEventDefaults = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
