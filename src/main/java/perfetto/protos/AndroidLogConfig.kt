/*
 * Holds the logcat collection settings (which buffers, a minimum priority and tag filters) as an
 * immutable proto2 message and converts it to and from protobuf bytes. The companion ADAPTER does
 * all sizing, encoding and decoding. The class supplies value equality, a cached hash, a compact
 * toString and copy-based updates. Decoding gathers fields into local lists and variables and
 * builds one instance at the end, so an instance never changes after construction. Bytes for tags
 * the adapter does not handle are kept in unknownFields and written back out on encode.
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

/**
 * Configuration for collecting Android log (`logcat`) records.
 */
class AndroidLogConfig(
  log_ids: List<AndroidLogId> = emptyList(),
  /**
   * Minimum priority of the collected records.
   */
  @field:WireField(
    tag = 3,
    adapter = "perfetto.protos.AndroidLogPriority#ADAPTER",
    schemaIndex = 1,
  )
  val min_prio: AndroidLogPriority? = null,
  filter_tags: List<String> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<AndroidLogConfig, Nothing>(ADAPTER, unknownFields) {
  /**
   * logcat buffer(s) to collect data from.
   */
  @field:WireField(
    tag = 1,
    adapter = "perfetto.protos.AndroidLogId#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 0,
  )
  /**
   * The constructor argument is run through immutableCopyOf, labelled "log_ids", and only the
   * result is exposed. Callers receive the result of that call rather than their own list.
   */
  val log_ids: List<AndroidLogId> = immutableCopyOf("log_ids", log_ids)

  /**
   * Log tags used for filtering.
   */
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.REPEATED,
    schemaIndex = 2,
  )
  /**
   * Built the same way as log_ids, with the label "filter_tags".
   */
  val filter_tags: List<String> = immutableCopyOf("filter_tags", filter_tags)

  /**
   * This is the only supported way to derive a changed config. Omitted arguments keep this
   * instance's values, including its unknown bytes.
   */
  fun copy(
    log_ids: List<AndroidLogId> = this.log_ids,
    min_prio: AndroidLogPriority? = this.min_prio,
    filter_tags: List<String> = this.filter_tags,
    unknownFields: ByteString = this.unknownFields,
  ): AndroidLogConfig = AndroidLogConfig(log_ids, min_prio, filter_tags, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is AndroidLogConfig) return false
    // unknownFields is compared too, so two configs with equal known fields but different
    // preserved bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (log_ids != other.log_ids) return false
    if (min_prio != other.min_prio) return false
    if (filter_tags != other.filter_tags) return false
    return true
  }

  /**
   * The hash is computed once and stored in the inherited hashCode field, with 0 meaning "not yet
   * computed". Each field folds in as result * 37 + fieldHash, and a null priority counts as 0.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + log_ids.hashCode()
      result = result * 37 + (min_prio?.hashCode() ?: 0)
      result = result * 37 + filter_tags.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * Empty lists and a null priority are left out, so a default instance prints as
   * AndroidLogConfig{}.
   */
  override fun toString(): String = buildList {
    if (log_ids.isNotEmpty()) add("log_ids=$log_ids")
    if (min_prio != null) add("min_prio=$min_prio")
    if (filter_tags.isNotEmpty()) add("filter_tags=${sanitize(filter_tags)}")
  }.joinToString(prefix = "AndroidLogConfig{", separator = ", ", postfix = "}")

  @Deprecated(
    message = "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin",
    level = DeprecationLevel.ERROR,
  )
  /**
   * This always throws, so callers must use copy to change a config.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<AndroidLogConfig> = object : ProtoAdapter<AndroidLogConfig>(
      FieldEncoding.LENGTH_DELIMITED, 
      AndroidLogConfig::class, 
      "type.googleapis.com/perfetto.protos.AndroidLogConfig", 
      Syntax.PROTO_2, 
      null, 
      "perfetto_config.proto"
    ) {
      // A null priority and empty lists add nothing, so a default instance's size is just the size
      // of its unknown bytes.
      override fun encodedSize(value: AndroidLogConfig): Int {
        var size = value.unknownFields.size
        size += AndroidLogId.ADAPTER.asRepeated().encodedSizeWithTag(1, value.log_ids)
        size += AndroidLogPriority.ADAPTER.encodedSizeWithTag(3, value.min_prio)
        size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(4, value.filter_tags)
        return size
      }

      // Fields are written in tag order 1, 3, 4, followed by the preserved unknown bytes.
      override fun encode(writer: ProtoWriter, value: AndroidLogConfig) {
        AndroidLogId.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.log_ids)
        AndroidLogPriority.ADAPTER.encodeWithTag(writer, 3, value.min_prio)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 4, value.filter_tags)
        writer.writeBytes(value.unknownFields)
      }

      // A ReverseProtoWriter fills its output from the end, so the steps run in the opposite order
      // of the forward encode to yield the same byte layout.
      override fun encode(writer: ReverseProtoWriter, value: AndroidLogConfig) {
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 4, value.filter_tags)
        AndroidLogPriority.ADAPTER.encodeWithTag(writer, 3, value.min_prio)
        AndroidLogId.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.log_ids)
      }

      // Each occurrence of tag 1 or 4 appends to its list. For tag 3, the last value read
      // overwrites any earlier one.
      override fun decode(reader: ProtoReader): AndroidLogConfig {
        var log_ids = mutableListOf<AndroidLogId>()
        var min_prio: AndroidLogPriority? = null
        val filter_tags = mutableListOf<String>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A buffer number that AndroidLogId cannot map is not dropped. It is stored as a
            // varint unknown field, so re-encoding keeps it.
            1 -> try {
              AndroidLogId.ADAPTER.tryDecode(reader, log_ids)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            // An unrecognised priority number is handled the same way. min_prio then stays at its
            // earlier value, or null if none was read.
            3 -> try { min_prio = AndroidLogPriority.ADAPTER.decode(reader) }
            catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            4 -> filter_tags += ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return AndroidLogConfig(
          log_ids = log_ids,
          min_prio = min_prio,
          filter_tags = filter_tags,
          unknownFields = unknownFields
        )
      }

      // Only the unknown bytes are cleared. Buffers, priority and tags are kept as they are.
      override fun redact(value: AndroidLogConfig): AndroidLogConfig = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
