/*
 * Holds four repeated string fields, disabled and enabled categories and disabled and enabled
 * tags, as an immutable proto2 message, and converts it to and from wire bytes. ADAPTER.decode
 * collects each occurrence of tags 1 to 4 into its list and keeps any other tag as raw unknown
 * bytes. Both encode paths write the lists in tag order, followed by those bytes. The hash is
 * cached in the base Message after its first computation, and copy is how a changed instance is
 * made.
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
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

/**
 * Category and tag filters for track events.
 */
public class TrackEventConfig(
  disabled_categories: List<String> = emptyList(),
  enabled_categories: List<String> = emptyList(),
  disabled_tags: List<String> = emptyList(),
  enabled_tags: List<String> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<TrackEventConfig, Nothing>(ADAPTER, unknownFields) {
  /**
   * Strings cannot be packed, so each element is written as its own tag-1 field with a key and a
   * length prefix; tags 2 to 4 follow the same layout.
   */
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.REPEATED,
    schemaIndex = 0,
  )
  public val disabled_categories: List<String> = immutableCopyOf("disabled_categories",
      disabled_categories)

  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.REPEATED,
    schemaIndex = 1,
  )
  public val enabled_categories: List<String> = immutableCopyOf("enabled_categories",
      enabled_categories)

  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.REPEATED,
    schemaIndex = 2,
  )
  public val disabled_tags: List<String> = immutableCopyOf("disabled_tags", disabled_tags)

  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.REPEATED,
    schemaIndex = 3,
  )
  public val enabled_tags: List<String> = immutableCopyOf("enabled_tags", enabled_tags)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Always throws an AssertionError, so code that needs a modified config must call copy instead.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public fun copy(
    disabled_categories: List<String> = this.disabled_categories,
    enabled_categories: List<String> = this.enabled_categories,
    disabled_tags: List<String> = this.disabled_tags,
    enabled_tags: List<String> = this.enabled_tags,
    unknownFields: ByteString = this.unknownFields,
  ): TrackEventConfig = TrackEventConfig(disabled_categories, enabled_categories, disabled_tags, enabled_tags,
      unknownFields)

  /**
   * Unknown fields count toward equality, so two configs with equal lists but different unparsed
   * bytes differ; each list is compared element by element, in order.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TrackEventConfig) return false
    if (unknownFields != other.unknownFields) return false
    if (disabled_categories != other.disabled_categories) return false
    if (enabled_categories != other.enabled_categories) return false
    if (disabled_tags != other.disabled_tags) return false
    if (enabled_tags != other.enabled_tags) return false
    return true
  }

  public override fun hashCode(): Int {
    // A stored 0 means not yet computed, so a message whose real hash is 0 recomputes it on each
    // call; multiplying by 37 before each add makes the result depend on which list holds which
    // strings.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + disabled_categories.hashCode()
      result = result * 37 + enabled_categories.hashCode()
      result = result * 37 + disabled_tags.hashCode()
      result = result * 37 + enabled_tags.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    // Empty lists are skipped, so a config with all four lists empty prints as TrackEventConfig{}.
    val result = mutableListOf<String>()
    if (disabled_categories.isNotEmpty()) result += """disabled_categories=${sanitize(disabled_categories)}"""
    if (enabled_categories.isNotEmpty()) result += """enabled_categories=${sanitize(enabled_categories)}"""
    if (disabled_tags.isNotEmpty()) result += """disabled_tags=${sanitize(disabled_tags)}"""
    if (enabled_tags.isNotEmpty()) result += """enabled_tags=${sanitize(enabled_tags)}"""
    return result.joinToString(prefix = "TrackEventConfig{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<TrackEventConfig> = object :
        ProtoAdapter<TrackEventConfig>(
      FieldEncoding.LENGTH_DELIMITED, 
      TrackEventConfig::class, 
      "type.googleapis.com/perfetto.protos.TrackEventConfig", 
      PROTO_2, 
      null, 
      "perfetto_config.proto"
    ) {
      public override fun encodedSize(`value`: TrackEventConfig): Int {
        // Starts from the raw unknown bytes and adds each list's size; an empty list adds 0, and
        // the single string "ab" under tag 1 adds 3 bytes: key, length, then two UTF-8 bytes.
        var size = value.unknownFields.size
        size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.disabled_categories)
        size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.enabled_categories)
        size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(3, value.disabled_tags)
        size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(4, value.enabled_tags)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: TrackEventConfig): Unit {
        // Unknown fields go after the known ones, so unparsed data survives a decode and
        // re-encode, though it is placed after tags 1 to 4.
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.disabled_categories)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.enabled_categories)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 3, value.disabled_tags)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 4, value.enabled_tags)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: TrackEventConfig): Unit {
        // The reverse writer fills from the end, so these steps run opposite to the forward encode
        // to produce the same byte order, with known fields first and unknown bytes last.
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 4, value.enabled_tags)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 3, value.disabled_tags)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.enabled_categories)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.disabled_categories)
      }

      public override fun decode(reader: ProtoReader): TrackEventConfig {
        // Absent tags leave a list empty; repeated occurrences, even interleaved with other tags,
        // append in the order they appear.
        val disabled_categories = mutableListOf<String>()
        val enabled_categories = mutableListOf<String>()
        val disabled_tags = mutableListOf<String>()
        val enabled_tags = mutableListOf<String>()
        // forEachTag reads until the message ends and returns the bytes readUnknownField kept for
        // every tag besides 1 to 4.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> disabled_categories.add(ProtoAdapter.STRING.decode(reader))
            2 -> enabled_categories.add(ProtoAdapter.STRING.decode(reader))
            3 -> disabled_tags.add(ProtoAdapter.STRING.decode(reader))
            4 -> enabled_tags.add(ProtoAdapter.STRING.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return TrackEventConfig(
          disabled_categories = disabled_categories,
          enabled_categories = enabled_categories,
          disabled_tags = disabled_tags,
          enabled_tags = enabled_tags,
          unknownFields = unknownFields
        )
      }

      // No field here is marked redacted, so only the unknown bytes are dropped and all four lists
      // stay.
      public override fun redact(`value`: TrackEventConfig): TrackEventConfig = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
