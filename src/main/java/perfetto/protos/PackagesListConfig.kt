/*
 * Holds a proto2 message with one repeated string field plus any bytes from fields this class does
 * not recognise, so they survive a round trip. The companion ADAPTER sizes, encodes, decodes and
 * redacts instances. Encoding has two paths: a forward writer and a reverse writer that fills its
 * buffer back to front. Instances are immutable, and copy is the way to derive a changed message.
 * The hash is computed lazily and cached in a field inherited from Message.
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
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

public class PackagesListConfig(
  package_name_filter: List<String> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<PackagesListConfig, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.REPEATED,
    schemaIndex = 0
  )
  /**
   * This is tag 1 and repeated, so each list element is written as its own tag-1 string record.
   */
  public val package_name_filter: List<String> =
      immutableCopyOf("package_name_filter", package_name_filter)

  public fun copy(
    package_name_filter: List<String> = this.package_name_filter,
    unknownFields: ByteString = this.unknownFields
  ): PackagesListConfig = PackagesListConfig(package_name_filter, unknownFields)

  /**
   * Unknown bytes take part in equality, so two messages with equal filters but different
   * unrecognised fields are not equal.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PackagesListConfig) return false
    if (unknownFields != other.unknownFields) return false
    if (package_name_filter != other.package_name_filter) return false
    return true
  }

  /**
   * The cache uses 0 to mean "not yet computed", so a message whose real hash is 0 recomputes it
   * on every call. With an unknownFields hash u and a list hash l, the result is u*37+l.
   */
  public override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + package_name_filter.hashCode()
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty list is left out, so an empty message prints as PackagesListConfig{}.
    if (package_name_filter.isNotEmpty()) result += """package_name_filter=${sanitize(package_name_filter)}"""
    return result.joinToString(prefix = "PackagesListConfig{", separator = ", ", postfix = "}")
  }

  @Deprecated(
    message = "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin",
    level = DeprecationLevel.ERROR
  )
  /**
   * Always throws, so callers must use copy or the constructor instead.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    public val ADAPTER: ProtoAdapter<PackagesListConfig> = object : ProtoAdapter<PackagesListConfig>(
      FieldEncoding.LENGTH_DELIMITED, 
      PackagesListConfig::class, 
      "type.googleapis.com/perfetto.protos.PackagesListConfig", 
      Syntax.PROTO_2, 
      null, 
      "perfetto_config.proto"
    ) {
      // Must count exactly what encode writes: the unknown bytes plus every tag-1 string.
      public override fun encodedSize(`value`: PackagesListConfig): Int {
        var size = value.unknownFields.size
        size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.package_name_filter)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: PackagesListConfig) {
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.package_name_filter)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer builds output from the end, so it writes the unknown bytes first. This
      // produces the same byte order as the forward path, with the strings before the unknown
      // bytes.
      public override fun encode(writer: ReverseProtoWriter, `value`: PackagesListConfig) {
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.package_name_filter)
      }

      // Reads tags until nextTag returns -1. Each tag-1 record appends one string, so repeated
      // entries keep their wire order. Every other tag is captured between beginMessage and
      // endMessageAndGetUnknownFields, and those two calls must stay paired.
      public override fun decode(reader: ProtoReader): PackagesListConfig {
        val package_name_filter = mutableListOf<String>()
        val unknownFields = reader.beginMessage()
        while (true) {
          val tag = reader.nextTag()
          when (tag) {
            -1 -> break
            1 -> package_name_filter.add(ProtoAdapter.STRING.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return PackagesListConfig(
          package_name_filter = package_name_filter,
          unknownFields = reader.endMessageAndGetUnknownFields(unknownFields)
        )
      }

      // Redaction clears only the unknown bytes and keeps the filter strings as they are.
      public override fun redact(`value`: PackagesListConfig): PackagesListConfig = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
