/*
 * Carries a list of TrackEventCategory messages as an immutable proto2 message and converts it to
 * and from wire bytes. TrackEventCategory.ADAPTER encodes, sizes, decodes and redacts each
 * element, nested as a length-delimited entry under tag 1, so this adapter only frames and
 * collects them. Tags it does not know are kept as raw unknown bytes and written after the
 * categories.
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
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.redactElements
import okio.ByteString

/**
 * The track event categories available for tracing.
 */
public class TrackEventDescriptor(
  available_categories: List<TrackEventCategory> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<TrackEventDescriptor, Nothing>(ADAPTER, unknownFields) {
  /**
   * Each category becomes its own tag-1 entry holding its encoded bytes, so wire order matches
   * list order.
   */
  @field:WireField(
    tag = 1,
    adapter = "perfetto.protos.TrackEventCategory#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 0,
  )
  public val available_categories: List<TrackEventCategory> =
      immutableCopyOf("available_categories", available_categories)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public fun copy(available_categories: List<TrackEventCategory> = this.available_categories,
      unknownFields: ByteString = this.unknownFields): TrackEventDescriptor =
      TrackEventDescriptor(available_categories, unknownFields)

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TrackEventDescriptor) return false
    if (unknownFields != other.unknownFields) return false
    // Compared element by element through each category's equals, after the unknown bytes, so
    // order matters.
    if (available_categories != other.available_categories) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + available_categories.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // Elements print through their own toString with no sanitize step; an empty list prints
    // TrackEventDescriptor{}.
    if (available_categories.isNotEmpty()) result += """available_categories=$available_categories"""
    return result.joinToString(prefix = "TrackEventDescriptor{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<TrackEventDescriptor> = object :
        ProtoAdapter<TrackEventDescriptor>(
      FieldEncoding.LENGTH_DELIMITED, 
      TrackEventDescriptor::class, 
      "type.googleapis.com/perfetto.protos.TrackEventDescriptor", 
      PROTO_2, 
      null, 
      "perfetto_config.proto"
    ) {
      public override fun encodedSize(`value`: TrackEventDescriptor): Int {
        var size = value.unknownFields.size
        // Per element this adds one key byte, a length varint and the category's own size; a
        // 10-byte category adds 12, and an empty list adds 0.
        size += TrackEventCategory.ADAPTER.asRepeated().encodedSizeWithTag(1,
            value.available_categories)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: TrackEventDescriptor): Unit {
        TrackEventCategory.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.available_categories)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: TrackEventDescriptor): Unit {
        // Unknown bytes go in first since the reverse writer builds from the end.
        writer.writeBytes(value.unknownFields)
        TrackEventCategory.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.available_categories)
      }

      public override fun decode(reader: ProtoReader): TrackEventDescriptor {
        val available_categories = mutableListOf<TrackEventCategory>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each tag-1 occurrence is decoded in full by the category adapter and appended, so an
            // absent tag leaves an empty list.
            1 -> available_categories.add(TrackEventCategory.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return TrackEventDescriptor(
          available_categories = available_categories,
          unknownFields = unknownFields
        )
      }

      // Besides dropping this message's unknown bytes, each category goes through its adapter's
      // redact, whose rules decide what of every category survives.
      public override fun redact(`value`: TrackEventDescriptor): TrackEventDescriptor =
          value.copy(
        available_categories = value.available_categories.redactElements(TrackEventCategory.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
