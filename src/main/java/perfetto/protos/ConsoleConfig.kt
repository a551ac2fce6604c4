/*
 * Models a console output configuration with an optional Output target and an optional colour
 * switch, plus a companion codec that reads and writes it in binary protobuf form. decode gathers
 * both fields and any unrecognised tags before constructing the immutable instance. encodedSize,
 * writeFields and writeFieldsReverse walk the same two tags, so the size they predict matches the
 * bytes they write. An Output number the enum does not know is kept among the unknown bytes rather
 * than lost.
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
import okio.ByteString

/**
 * Both fields default to null, meaning absent on the wire; unknownFields keeps the raw bytes of
 * tags this class does not model.
 */
public class ConsoleConfig(
  @field:WireField(
  tag = 1,
  adapter = "perfetto.protos.ConsoleConfig${'$'}Output#ADAPTER",
  schemaIndex = 0
)
public val output: Output? = null,
@field:WireField(
  tag = 2,
  adapter = "com.squareup.wire.ProtoAdapter#BOOL",
  schemaIndex = 1
)
public val enable_colors: Boolean? = null,
unknownFields: ByteString = ByteString.EMPTY
) : Message<ConsoleConfig, Nothing>(ADAPTER, unknownFields) {
  /**
   * Unknown bytes take part in equality, so two configs with the same output and colour setting
   * can still be unequal.
   */
  override fun equals(other: Any?): Boolean = when {
    other === this -> true
    other !is ConsoleConfig -> false
    unknownFields != other.unknownFields -> false
    output != other.output -> false
    enable_colors != other.enable_colors -> false
    else -> true
  }

  override fun hashCode(): Int {
    // 0 marks an uncached hash, so the value is computed once and stored unless it itself comes
    // out as 0.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (output?.hashCode() ?: 0)
      result = result * 37 + (enable_colors?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    // Unset fields are left out; a config with only enable_colors = true prints as
    // ConsoleConfig{enable_colors=true}.
    val result = mutableListOf<String>()
    if (output != null) result += """output=$output"""
    if (enable_colors != null) result += """enable_colors=$enable_colors"""
    return result.joinToString(prefix = "ConsoleConfig{", separator = ", ", postfix = "}")
  }

  /**
   * Omitted parameters keep the current values; passing null clears a field.
   */
  public fun copy(
    output: Output? = this.output,
    enable_colors: Boolean? = this.enable_colors,
    unknownFields: ByteString = this.unknownFields
  ): ConsoleConfig = ConsoleConfig(output, enable_colors, unknownFields)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Always throws; instances are made through the constructor or copy.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see " +
      "https://square.github.io/wire/wire_compiler/#kotlin")

  public enum class Output(
    public override val `value`: Int
  ) : WireEnum {
    OUTPUT_UNSPECIFIED(0),
    OUTPUT_STDOUT(1),
    OUTPUT_STDERR(2),
    ;

    public companion object {
      /**
       * OUTPUT_UNSPECIFIED is the adapter's identity constant; a null from fromValue makes the
       * adapter throw EnumConstantNotFoundException.
       */
      @JvmField
      public val ADAPTER: ProtoAdapter<Output> = object : EnumAdapter<Output>(
        Output::class, 
        Syntax.PROTO_2, 
        OUTPUT_UNSPECIFIED
      ) {
        public override fun fromValue(`value`: Int): Output? = Output.fromValue(value)
      }

      /**
       * Only 0, 1 and 2 map to constants; any other number yields null.
       */
      @JvmStatic
      public fun fromValue(`value`: Int): Output? = when (value) {
        0 -> OUTPUT_UNSPECIFIED
        1 -> OUTPUT_STDOUT
        2 -> OUTPUT_STDERR
        else -> null
      }
    }
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ConsoleConfig> = object : ProtoAdapter<ConsoleConfig>(
      FieldEncoding.LENGTH_DELIMITED, 
      ConsoleConfig::class, 
      "type.googleapis.com/perfetto.protos.ConsoleConfig", 
      Syntax.PROTO_2, 
      null, 
      "perfetto_config.proto"
    ) {
      public override fun encode(writer: ProtoWriter, `value`: ConsoleConfig): Unit {
        writeFields(writer, value)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: ConsoleConfig): Unit {
        writeFieldsReverse(writer, value)
      }

      public override fun encodedSize(`value`: ConsoleConfig): Int {
        var result = value.unknownFields.size
        result += Output.ADAPTER.encodedSizeWithTag(1, value.output)
        result += BOOL.encodedSizeWithTag(2, value.enable_colors)
        return result
      }

      public override fun decode(reader: ProtoReader): ConsoleConfig {
        val token = reader.beginMessage()
        var output: Output? = null
        var enable_colors: Boolean? = null
        while (true) {
          val tag = reader.nextTag()
          // -1 from nextTag ends the loop; a repeated tag overwrites the earlier value, and tags
          // other than 1 and 2 go to the unknown buffer.
          if (tag == -1) break
          when (tag) {
            // If the number has no Output constant, say 5, the exception is caught, 5 is kept as
            // an unknown varint under tag 1, and output stays null.
            1 -> try {
              output = Output.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            2 -> enable_colors = BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return ConsoleConfig(
          output = output,
          enable_colors = enable_colors,
          unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
      }

      // Neither field is redacted, so only the unknown bytes are removed.
      public override fun redact(`value`: ConsoleConfig): ConsoleConfig = value.copy(
        unknownFields = ByteString.EMPTY
      )

      public fun writeFields(writer: ProtoWriter, `value`: ConsoleConfig): Unit {
        Output.ADAPTER.encodeWithTag(writer, 1, value.output)
        BOOL.encodeWithTag(writer, 2, value.enable_colors)
        writer.writeBytes(value.unknownFields)
      }

      public fun writeFieldsReverse(writer: ReverseProtoWriter, `value`: ConsoleConfig): Unit {
        // Reverse of writeFields' order because this writer builds its output from the back; both
        // end up writing the same bytes.
        writer.writeBytes(value.unknownFields)
        BOOL.encodeWithTag(writer, 2, value.enable_colors)
        Output.ADAPTER.encodeWithTag(writer, 1, value.output)
      }
    }

    private const val serialVersionUID: Long = 0L
  }
}
