/*
 * Models a configuration message with five optional fields: a trace config string, two boolean
 * switches, a ClientPriority enum and a label filter string. The companion ADAPTER is its binary
 * protobuf codec. decode fills local variables tag by tag and builds one immutable instance at the
 * end. writeFields and writeFieldsReverse must emit the same tags so both writers produce
 * identical bytes. Unrecognised tags, and enum numbers ClientPriority lacks, are kept as raw
 * unknownFields bytes, so a decode followed by an encode preserves them.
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
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

/**
 * Every field defaults to null, so null means the tag was absent on the wire rather than holding a
 * default value; unknownFields holds the raw bytes of tags this class does not model.
 */
public class ChromeConfig(
@field:WireField(
  tag = 1,
  adapter = "com.squareup.wire.ProtoAdapter#STRING",
  schemaIndex = 0
)
public val trace_config: String? = null,
@field:WireField(
  tag = 2,
  adapter = "com.squareup.wire.ProtoAdapter#BOOL",
  schemaIndex = 1
)
public val privacy_filtering_enabled: Boolean? = null,
@field:WireField(
  tag = 3,
  adapter = "com.squareup.wire.ProtoAdapter#BOOL",
  schemaIndex = 2
)
public val convert_to_legacy_json: Boolean? = null,
@field:WireField(
  tag = 4,
  adapter = "perfetto.protos.ChromeConfig${'$'}ClientPriority#ADAPTER",
  schemaIndex = 3
)
public val client_priority: ClientPriority? = null,
@field:WireField(
  tag = 5,
  adapter = "com.squareup.wire.ProtoAdapter#STRING",
  schemaIndex = 4
)
public val json_agent_label_filter: String? = null,
unknownFields: ByteString = ByteString.EMPTY
) : Message<ChromeConfig, Nothing>(ADAPTER, unknownFields) {
  /**
   * Unknown bytes take part in equality, so two instances with the same five fields but different
   * unrecognised tags compare unequal.
   */
  override fun equals(other: Any?): Boolean = when {
    other === this -> true
    other !is ChromeConfig -> false
    unknownFields != other.unknownFields -> false
    trace_config != other.trace_config -> false
    privacy_filtering_enabled != other.privacy_filtering_enabled -> false
    convert_to_legacy_json != other.convert_to_legacy_json -> false
    client_priority != other.client_priority -> false
    json_agent_label_filter != other.json_agent_label_filter -> false
    else -> true
  }

  override fun hashCode(): Int {
    // The hash is cached in the inherited hashCode field with 0 meaning "not yet computed", so a
    // message whose hash is really 0 is recomputed on each call; caching holds because every field
    // is a val.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (trace_config?.hashCode() ?: 0)
      result = result * 37 + (privacy_filtering_enabled?.hashCode() ?: 0)
      result = result * 37 + (convert_to_legacy_json?.hashCode() ?: 0)
      result = result * 37 + (client_priority?.hashCode() ?: 0)
      result = result * 37 + (json_agent_label_filter?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    // Only non-null fields are listed, so an instance with nothing set prints as ChromeConfig{};
    // string fields pass through sanitize while booleans and the enum print as they are.
    val result = mutableListOf<String>()
    if (trace_config != null) result += """trace_config=${sanitize(trace_config)}"""
    if (privacy_filtering_enabled != null) result +=
        """privacy_filtering_enabled=$privacy_filtering_enabled"""
    if (convert_to_legacy_json != null) result +=
        """convert_to_legacy_json=$convert_to_legacy_json"""
    if (client_priority != null) result += """client_priority=$client_priority"""
    if (json_agent_label_filter != null) result +=
        """json_agent_label_filter=${sanitize(json_agent_label_filter)}"""
    return result.joinToString(prefix = "ChromeConfig{", separator = ", ", postfix = "}")
  }

  /**
   * Each parameter defaults to the current value, so callers name only the fields to change;
   * passing null explicitly clears a field.
   */
  public fun copy(
    trace_config: String? = this.trace_config,
    privacy_filtering_enabled: Boolean? = this.privacy_filtering_enabled,
    convert_to_legacy_json: Boolean? = this.convert_to_legacy_json,
    client_priority: ClientPriority? = this.client_priority,
    json_agent_label_filter: String? = this.json_agent_label_filter,
    unknownFields: ByteString = this.unknownFields
  ): ChromeConfig = ChromeConfig(trace_config, privacy_filtering_enabled, convert_to_legacy_json,
      client_priority, json_agent_label_filter, unknownFields)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Hidden from Kotlin callers and always throws AssertionError; instances are built through the
   * constructor or copy instead.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see " +
      "https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Each constant's value is the number written on the wire for it.
   */
  public enum class ClientPriority(
    public override val `value`: Int
  ) : WireEnum {
    UNKNOWN(0),
    BACKGROUND(1),
    USER_INITIATED(2),
    ;

    public companion object {
      /**
       * UNKNOWN is the adapter's identity constant; when fromValue returns null the adapter throws
       * EnumConstantNotFoundException, which decode catches.
       */
      @JvmField
      public val ADAPTER: ProtoAdapter<ClientPriority> = object : EnumAdapter<ClientPriority>(
        ClientPriority::class, 
        Syntax.PROTO_2, 
        UNKNOWN
      ) {
        public override fun fromValue(`value`: Int): ClientPriority? =
            ClientPriority.fromValue(value)
      }

      /**
       * Any number other than 0, 1 or 2, such as 3 or -1, yields null instead of a guessed
       * constant.
       */
      @JvmStatic
      public fun fromValue(`value`: Int): ClientPriority? = when (value) {
        0 -> UNKNOWN
        1 -> BACKGROUND
        2 -> USER_INITIATED
        else -> null
      }
    }
  }

  public companion object {
    /**
     * PROTO_2 syntax is why absent fields decode as null; the type URL names this message when it
     * is packed inside an Any.
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<ChromeConfig> = object : ProtoAdapter<ChromeConfig>(
      FieldEncoding.LENGTH_DELIMITED, 
      ChromeConfig::class, 
      "type.googleapis.com/perfetto.protos.ChromeConfig", 
      Syntax.PROTO_2, 
      null, 
      "perfetto_config.proto"
    ) {
      public override fun encode(writer: ProtoWriter, `value`: ChromeConfig): Unit {
        writeFields(writer, value)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: ChromeConfig): Unit {
        writeFieldsReverse(writer, value)
      }

      public override fun encodedSize(`value`: ChromeConfig): Int {
        // Starts from the unknown bytes and adds each field's tag-plus-value size; a null field
        // counts as 0 bytes, so unset fields cost nothing.
        var result = value.unknownFields.size
        result += STRING.encodedSizeWithTag(1, value.trace_config)
        result += BOOL.encodedSizeWithTag(2, value.privacy_filtering_enabled)
        result += BOOL.encodedSizeWithTag(3, value.convert_to_legacy_json)
        result += ClientPriority.ADAPTER.encodedSizeWithTag(4, value.client_priority)
        result += STRING.encodedSizeWithTag(5, value.json_agent_label_filter)
        return result
      }

      public override fun decode(reader: ProtoReader): ChromeConfig {
        // The token from beginMessage must be handed to endMessageAndGetUnknownFields below, which
        // closes the message and returns the unknown fields gathered in between.
        val token = reader.beginMessage()
        var trace_config: String? = null
        var privacy_filtering_enabled: Boolean? = null
        var convert_to_legacy_json: Boolean? = null
        var client_priority: ClientPriority? = null
        var json_agent_label_filter: String? = null
        // nextTag returns -1 once this message's bytes are used up; a tag seen twice overwrites
        // the earlier value, so the last occurrence wins.
        while (true) {
          val tag = reader.nextTag()
          if (tag == -1) break
          // Tags other than 1 to 5 are read into the unknown-field buffer rather than dropped.
          when (tag) {
            1 -> trace_config = STRING.decode(reader)
            2 -> privacy_filtering_enabled = BOOL.decode(reader)
            3 -> convert_to_legacy_json = BOOL.decode(reader)
            // An enum number with no constant, say 7, makes the adapter throw; 7 is then stored as
            // an unknown varint under tag 4 and client_priority stays null, so re-encoding still
            // writes it.
            4 -> try {
              client_priority = ClientPriority.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            5 -> json_agent_label_filter = STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return ChromeConfig(
          trace_config = trace_config,
          privacy_filtering_enabled = privacy_filtering_enabled,
          convert_to_legacy_json = convert_to_legacy_json,
          client_priority = client_priority,
          json_agent_label_filter = json_agent_label_filter,
          unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
      }

      // No field is marked for redaction, so all five values survive and only the unknown bytes
      // are dropped.
      public override fun redact(`value`: ChromeConfig): ChromeConfig = value.copy(
        unknownFields = ByteString.EMPTY
      )

      // Tags go out in ascending order with the unknown bytes last; a null field writes nothing.
      public fun writeFields(writer: ProtoWriter, `value`: ChromeConfig): Unit {
        STRING.encodeWithTag(writer, 1, value.trace_config)
        BOOL.encodeWithTag(writer, 2, value.privacy_filtering_enabled)
        BOOL.encodeWithTag(writer, 3, value.convert_to_legacy_json)
        ClientPriority.ADAPTER.encodeWithTag(writer, 4, value.client_priority)
        STRING.encodeWithTag(writer, 5, value.json_agent_label_filter)
        writer.writeBytes(value.unknownFields)
      }

      public fun writeFieldsReverse(writer: ReverseProtoWriter, `value`: ChromeConfig): Unit {
        // Exact mirror of writeFields, unknown bytes first and tags descending, because this
        // writer places each piece in front of the previous one; changing the order in one
        // function without the other makes the two encoders disagree.
        writer.writeBytes(value.unknownFields)
        STRING.encodeWithTag(writer, 5, value.json_agent_label_filter)
        ClientPriority.ADAPTER.encodeWithTag(writer, 4, value.client_priority)
        BOOL.encodeWithTag(writer, 3, value.convert_to_legacy_json)
        BOOL.encodeWithTag(writer, 2, value.privacy_filtering_enabled)
        STRING.encodeWithTag(writer, 1, value.trace_config)
      }
    }

    private const val serialVersionUID: Long = 0L
  }
}
