/*
 * Pairs an iid, carried as a protobuf uint64, with a string name, and keeps any unrecognised
 * bytes. The companion ADAPTER sizes, writes and reads tags 1 and 2, then the unknown bytes.
 * Equality, hashing, toString and copy work over those two fields plus unknownFields.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * An entry to map between an integer ID and an event name.
 */
class EventName(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#UINT64",
    schemaIndex = 0
  )
  val iid: Long? = null,

  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 1
  )
  val name: String? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<EventName, Nothing>(ADAPTER, unknownFields) {
  /**
   * Equal only when the unknown bytes and both fields match; a null field equals only another null
   * field.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is EventName) return false
    if (unknownFields != other.unknownFields) return false
    if (iid != other.iid) return false
    if (name != other.name) return false
    return true
  }

  /**
   * Null fields contribute 0, so with both fields null the result is unknownFields.hashCode()
   * times 1369 (37 × 37), with Int overflow wrapping. A stored value of 0 means not yet computed.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + iid.hashCode()
      result = result * 37 + name.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * Only non-null fields are listed; the name is passed through sanitize first.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (iid != null) result += """iid=$iid"""
    if (name != null) result += """name=${sanitize(name)}"""
    return result.joinToString(prefix = "EventName{", separator = ", ", postfix = "}")
  }

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Fields that are not passed keep their current values; passing null clears one.
   */
  fun copy(
    iid: Long? = this.iid,
    name: String? = this.name,
    unknownFields: ByteString = this.unknownFields
  ): EventName = EventName(iid, name, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<EventName> = object : ProtoAdapter<EventName>(
      FieldEncoding.LENGTH_DELIMITED,
      EventName::class,
      "type.googleapis.com/perfetto.protos.EventName",
      Syntax.PROTO_2,
      null,
      "perfetto_trace.proto"
    ) {
      // iid is a Long written as an unsigned varint, so a negative Long stands for a value above
      // Long.MAX_VALUE and takes the full ten-byte varint length.
      override fun encodedSize(value: EventName): Int {
        var size = value.unknownFields.size
        size += ProtoAdapter.UINT64.encodedSizeWithTag(1, value.iid)
        size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.name)
        return size
      }

      override fun encode(writer: ProtoWriter, value: EventName) {
        ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.iid)
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer builds the output from the end, so tag 2 is written before tag 1 to
      // give the same bytes as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: EventName) {
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name)
        ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.iid)
      }

      // A repeated tag overwrites the earlier value. Tags other than 1 and 2 are kept as unknown
      // bytes and attached through the token taken from beginMessage.
      override fun decode(reader: ProtoReader): EventName {
        var iid: Long? = null
        var name: String? = null
        val token = reader.beginMessage()
        while (true) {
          when (val tag = reader.nextTag()) {
            -1 -> break
            1 -> iid = ProtoAdapter.UINT64.decode(reader)
            2 -> name = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return EventName(
          iid = iid,
          name = name,
          unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
      }

      // Neither field is treated as sensitive, so redaction only drops the unknown bytes.
      override fun redact(value: EventName): EventName = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
