/*
 * Holds an immutable proto2 message with an optional string under tag 1 and an optional nested
 * ConsoleConfig under tag 100, and turns it into bytes and back through the companion ADAPTER.
 * ADAPTER sizes, encodes and decodes the message, and decoding keeps the bytes of any unrecognized
 * tag as unknownFields so re-encoding writes them back. equals, hashCode and toString all work
 * from the same two fields plus unknownFields. copy makes a changed instance without mutating the
 * original, and redaction uses copy to clear unknownFields and pass the nested config through its
 * own redact.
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

public class InterceptorConfig(
  @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      schemaIndex = 0
  )
  public val name: String? = null,
  @field:WireField(
      tag = 100,
      adapter = "perfetto.protos.ConsoleConfig#ADAPTER",
      schemaIndex = 1
  )
  public val console_config: ConsoleConfig? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<InterceptorConfig, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin",
    level = DeprecationLevel.ERROR
  )
  /**
   * Calling this throws AssertionError, and DeprecationLevel.ERROR makes direct Kotlin calls fail
   * to compile, so instances are built with the constructor or with copy.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is InterceptorConfig) return false
    // unknownFields takes part in equality, so two messages with the same name and console_config
    // but different preserved unrecognized bytes are unequal.
    if (unknownFields != other.unknownFields) return false
    if (name != other.name) return false
    if (console_config != other.console_config) return false
    return true
  }

  public override fun hashCode(): Int {
    // super.hashCode caches the result, with 0 meaning not yet computed; a message whose hash
    // really comes out as 0 is recomputed on every call, giving the same value each time.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // A null field contributes 0, and the running value is multiplied by 37 before each field is
      // added, so the field order affects the result.
      result = result * 37 + (name?.hashCode() ?: 0)
      result = result * 37 + (console_config?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // Null fields are left out, so a message with neither field set prints InterceptorConfig{};
    // the name text passes through sanitize first.
    if (name != null) result += """name=${sanitize(name)}"""
    if (console_config != null) result += """console_config=$console_config"""
    return result.joinToString(prefix = "InterceptorConfig{", separator = ", ", postfix = "}")
  }

  public fun copy(
    name: String? = this.name,
    console_config: ConsoleConfig? = this.console_config,
    unknownFields: ByteString = this.unknownFields
  ): InterceptorConfig = InterceptorConfig(name, console_config, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<InterceptorConfig> = object : ProtoAdapter<InterceptorConfig>(
      FieldEncoding.LENGTH_DELIMITED, 
      InterceptorConfig::class, 
      "type.googleapis.com/perfetto.protos.InterceptorConfig", 
      Syntax.PROTO_2, 
      null, 
      "perfetto_config.proto"
    ) {
      public override fun encodedSize(`value`: InterceptorConfig): Int {
        var size = value.unknownFields.size
        // Absent (null) fields add nothing here, and the total must equal the bytes encode writes,
        // because enclosing messages use it as this message's length prefix.
        size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.name)
        size += ConsoleConfig.ADAPTER.encodedSizeWithTag(100, value.console_config)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: InterceptorConfig) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name)
        ConsoleConfig.ADAPTER.encodeWithTag(writer, 100, value.console_config)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end backwards, so the steps run opposite to
      // the forward encode: unknownFields, then tag 100, then tag 1, which gives the same byte
      // layout.
      public override fun encode(writer: ReverseProtoWriter, `value`: InterceptorConfig) {
        writer.writeBytes(value.unknownFields)
        ConsoleConfig.ADAPTER.encodeWithTag(writer, 100, value.console_config)
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name)
      }

      public override fun decode(reader: ProtoReader): InterceptorConfig {
        var name: String? = null
        var console_config: ConsoleConfig? = null
        // forEachTag runs the block once per field on the wire and returns the bytes collected by
        // readUnknownField; if tag 1 or 100 appears more than once, the last value read wins.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> name = ProtoAdapter.STRING.decode(reader)
            100 -> console_config = ConsoleConfig.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return InterceptorConfig(
          name = name,
          console_config = console_config,
          unknownFields = unknownFields
        )
      }

      // name is kept as is, console_config is redacted by its own adapter only when present, and
      // all unknown fields are dropped.
      public override fun redact(`value`: InterceptorConfig): InterceptorConfig = value.copy(
        console_config = value.console_config?.let(ConsoleConfig.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
