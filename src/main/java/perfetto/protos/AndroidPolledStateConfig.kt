/*
 * Holds the polling interval for the Android polled-state data source as an immutable proto2
 * message with one optional field. The companion ADAPTER sizes, encodes and decodes it. Any tags
 * other than 1 are carried through in unknownFields, so they survive a decode and re-encode. The
 * message class adds value equality, a cached hash, a compact toString and copy-based updates.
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
 * Configuration for the Android polled state data source.
 */
class AndroidPolledStateConfig(
  /**
   * Polling interval in milliseconds.
   */
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    schemaIndex = 0,
  )
  val poll_ms: Int? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<AndroidPolledStateConfig, Nothing>(ADAPTER, unknownFields) {
  /**
   * This is the only supported way to change the interval. Omitted arguments keep this instance's
   * values.
   */
  fun copy(poll_ms: Int? = this.poll_ms, unknownFields: ByteString = this.unknownFields):
      AndroidPolledStateConfig = AndroidPolledStateConfig(poll_ms, unknownFields)

  /**
   * Two configs are equal only when both the interval and the preserved unknown bytes match.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is AndroidPolledStateConfig) return false
    if (unknownFields != other.unknownFields) return false
    if (poll_ms != other.poll_ms) return false
    return true
  }

  /**
   * The hash is cached in the inherited hashCode field, where 0 means "not yet computed". The
   * result is unknownFields' hash * 37 plus the interval's hash, with a null interval counting as
   * 0.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (poll_ms?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  /**
   * A null interval is omitted, so a default instance prints as AndroidPolledStateConfig{}.
   */
  override fun toString(): String = buildList {
    if (poll_ms != null) add("poll_ms=$poll_ms")
  }.joinToString(prefix = "AndroidPolledStateConfig{", separator = ", ", postfix = "}")

  @Deprecated(
    message = "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin",
    level = DeprecationLevel.ERROR,
  )
  /**
   * This always throws, so copy must be used instead.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<AndroidPolledStateConfig> = object : ProtoAdapter<AndroidPolledStateConfig>(
      FieldEncoding.LENGTH_DELIMITED, 
      AndroidPolledStateConfig::class, 
      "type.googleapis.com/perfetto.protos.AndroidPolledStateConfig", 
      Syntax.PROTO_2, 
      null, 
      "perfetto_config.proto"
    ) {
      // A null poll_ms adds nothing, so an empty config's size equals the length of its unknown
      // bytes.
      override fun encodedSize(value: AndroidPolledStateConfig): Int {
        var size = value.unknownFields.size
        size += ProtoAdapter.UINT32.encodedSizeWithTag(1, value.poll_ms)
        return size
      }

      // The interval is written first and the unknown bytes follow.
      override fun encode(writer: ProtoWriter, value: AndroidPolledStateConfig) {
        ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.poll_ms)
        writer.writeBytes(value.unknownFields)
      }

      // A reverse writer fills its output from the end, so the unknown bytes are written first to
      // land after the interval, giving the same layout as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: AndroidPolledStateConfig) {
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.poll_ms)
      }

      // If tag 1 appears more than once, the last value read wins. If it never appears, poll_ms
      // stays null.
      override fun decode(reader: ProtoReader): AndroidPolledStateConfig {
        var poll_ms: Int? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> poll_ms = ProtoAdapter.UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return AndroidPolledStateConfig(
          poll_ms = poll_ms,
          unknownFields = unknownFields
        )
      }

      // Only unknownFields is cleared. The polling interval is kept.
      override fun redact(value: AndroidPolledStateConfig): AndroidPolledStateConfig =
          value.copy(unknownFields = ByteString.EMPTY)
    }

    private const val serialVersionUID: Long = 0L
  }
}
