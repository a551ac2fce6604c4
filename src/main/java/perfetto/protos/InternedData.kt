/*
 * Holds a proto2 message whose only known field is a repeated list of EventName under tag 2, with
 * sizing, encoding and decoding done by the companion ADAPTER. Decoding appends each tag-2 entry
 * in the order it arrives and hands the list to the constructor, while any other tag is kept as
 * unknownFields and written back on encode. equals, hashCode, toString and copy all work from the
 * list and unknownFields. Redaction uses copy to redact each EventName and drop the unknown
 * fields.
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

public class InternedData(
  event_names: List<EventName> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<InternedData, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
      tag = 2,
      adapter = "perfetto.protos.EventName#ADAPTER",
      label = WireField.Label.REPEATED,
      schemaIndex = 0
  )
  /**
   * immutableCopyOf gives the property an unmodifiable copy of the argument, so a caller who later
   * changes the list passed in does not change this message.
   */
  public val event_names: List<EventName> = immutableCopyOf("event_names", event_names)

  @Deprecated(
    message = "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin",
    level = DeprecationLevel.ERROR
  )
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is InternedData) return false
    if (unknownFields != other.unknownFields) return false
    if (event_names != other.event_names) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // A List hash depends on element order and on each EventName's hashCode, so the same names
      // in another order give a different hash, just as they compare unequal.
      result = result * 37 + event_names.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty list prints nothing, so a message with no names prints InternedData{};
    // unknownFields never show up in the text.
    if (event_names.isNotEmpty()) result +=
        """event_names=$event_names"""
    return result.joinToString(prefix = "InternedData{", separator = ", ", postfix = "}")
  }

  public fun copy(
    event_names: List<EventName> = this.event_names,
    unknownFields: ByteString = this.unknownFields
  ): InternedData = InternedData(event_names, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<InternedData> = object : ProtoAdapter<InternedData>(
      FieldEncoding.LENGTH_DELIMITED, 
      InternedData::class, 
      "type.googleapis.com/perfetto.protos.InternedData", 
      Syntax.PROTO_2, 
      null, 
      "perfetto_trace.proto"
    ) {
      public override fun encodedSize(`value`: InternedData): Int {
        var size = value.unknownFields.size
        // asRepeated sizes every element with its own tag 2 and length prefix, so three entries
        // add three tagged entries' worth of bytes and an empty list adds 0.
        size += EventName.ADAPTER.asRepeated().encodedSizeWithTag(2, value.event_names)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: InternedData) {
        EventName.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.event_names)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: InternedData) {
        writer.writeBytes(value.unknownFields)
        // unknownFields are written first into the reverse buffer so they land after the list in
        // the finished bytes, the same order the forward encode produces.
        EventName.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.event_names)
      }

      public override fun decode(reader: ProtoReader): InternedData {
        // Every occurrence of tag 2 appends one element, so the entries keep their wire order and
        // duplicates are kept.
        val event_names = mutableListOf<EventName>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            2 -> event_names.add(EventName.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return InternedData(
          event_names = event_names,
          unknownFields = unknownFields
        )
      }

      // redactElements applies EventName's redact to each element in turn, so the list keeps its
      // length and order.
      public override fun redact(`value`: InternedData): InternedData = value.copy(
        event_names = value.event_names.redactElements(EventName.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
