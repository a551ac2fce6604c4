/*
 * Holds an optional process-stats configuration as a proto2 message built on the Wire runtime,
 * with six nullable settings plus the raw bytes of any fields it does not recognise. The class
 * supplies value equality, a cached hash, a readable string form and a copy function, so an
 * instance is never modified after it is built. The companion ADAPTER moves instances to and from
 * the protobuf wire format. Decoding collects each known tag into a local variable and then builds
 * one instance. Encoding writes the known tags followed by the preserved unknown bytes, so fields
 * this class does not declare survive a round trip.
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
 * A null property means the field was absent on the wire, which is different from false or 0. The
 * UINT32 fields are held as Kotlin Int, so a wire value above Int.MAX_VALUE reads back as a
 * negative number; for example, 4294967295 becomes -1. Tag 5 has no property here, so a tag-5
 * field goes into unknownFields when decoded.
 */
class ProcessStatsConfig(
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    schemaIndex = 0
  )
  val scan_all_processes_on_start: Boolean? = null,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    schemaIndex = 1
  )
  val record_thread_names: Boolean? = null,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    schemaIndex = 2
  )
  val proc_stats_poll_ms: Int? = null,
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    schemaIndex = 3
  )
  val proc_stats_cache_ttl_ms: Int? = null,
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    schemaIndex = 4
  )
  val record_thread_time_in_state: Boolean? = null,
  @field:WireField(
    tag = 8,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    schemaIndex = 5
  )
  val thread_time_in_state_cache_size: Int? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<ProcessStatsConfig, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message =
        "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin"
  )
  /**
   * Calling this always fails with an AssertionError; use copy to change a value.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * The unknown bytes count toward equality, so two messages with the same six settings but
   * different unrecognised fields are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ProcessStatsConfig) return false
    if (unknownFields != other.unknownFields) return false
    if (scan_all_processes_on_start != other.scan_all_processes_on_start) return false
    if (record_thread_names != other.record_thread_names) return false
    if (proc_stats_poll_ms != other.proc_stats_poll_ms) return false
    if (proc_stats_cache_ttl_ms != other.proc_stats_cache_ttl_ms) return false
    if (record_thread_time_in_state != other.record_thread_time_in_state) return false
    if (thread_time_in_state_cache_size != other.thread_time_in_state_cache_size) return false
    return true
  }

  /**
   * The result is cached in the inherited hashCode field, and 0 stands for "not yet computed". A
   * hash that really comes to 0 is therefore recomputed on every call. Each null field adds 0
   * before the running value is multiplied by 37.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (scan_all_processes_on_start?.hashCode() ?: 0)
      result = result * 37 + (record_thread_names?.hashCode() ?: 0)
      result = result * 37 + (proc_stats_poll_ms?.hashCode() ?: 0)
      result = result * 37 + (proc_stats_cache_ttl_ms?.hashCode() ?: 0)
      result = result * 37 + (record_thread_time_in_state?.hashCode() ?: 0)
      result = result * 37 + (thread_time_in_state_cache_size?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  /**
   * Null fields are left out, and unknownFields is never printed. If only proc_stats_poll_ms is
   * set, to 1000, the result is "ProcessStatsConfig{proc_stats_poll_ms=1000}"; if nothing is set,
   * it is "ProcessStatsConfig{}".
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (scan_all_processes_on_start != null) {
      result += """scan_all_processes_on_start=$scan_all_processes_on_start"""
    }
    if (record_thread_names != null) {
      result += """record_thread_names=$record_thread_names"""
    }
    if (proc_stats_poll_ms != null) {
      result += """proc_stats_poll_ms=$proc_stats_poll_ms"""
    }
    if (proc_stats_cache_ttl_ms != null) {
      result += """proc_stats_cache_ttl_ms=$proc_stats_cache_ttl_ms"""
    }
    if (record_thread_time_in_state != null) {
      result += """record_thread_time_in_state=$record_thread_time_in_state"""
    }
    if (thread_time_in_state_cache_size != null) {
      result += """thread_time_in_state_cache_size=$thread_time_in_state_cache_size"""
    }
    return result.joinToString(prefix = "ProcessStatsConfig{", separator = ", ", postfix = "}")
  }

  /**
   * Each parameter defaults to the current value, so only the named arguments change; passing null
   * explicitly clears that field.
   */
  fun copy(
    scan_all_processes_on_start: Boolean? = this.scan_all_processes_on_start,
    record_thread_names: Boolean? = this.record_thread_names,
    proc_stats_poll_ms: Int? = this.proc_stats_poll_ms,
    proc_stats_cache_ttl_ms: Int? = this.proc_stats_cache_ttl_ms,
    record_thread_time_in_state: Boolean? = this.record_thread_time_in_state,
    thread_time_in_state_cache_size: Int? = this.thread_time_in_state_cache_size,
    unknownFields: ByteString = this.unknownFields
  ): ProcessStatsConfig = ProcessStatsConfig(scan_all_processes_on_start, record_thread_names,
      proc_stats_poll_ms, proc_stats_cache_ttl_ms, record_thread_time_in_state,
      thread_time_in_state_cache_size, unknownFields)

  companion object {
    // This adapter is handed to the Message constructor of every instance. JvmField exposes it to
    // Java as a static field.
    @JvmField
    val ADAPTER: ProtoAdapter<ProcessStatsConfig> = object : ProtoAdapter<ProcessStatsConfig>(
      FieldEncoding.LENGTH_DELIMITED, 
      ProcessStatsConfig::class, 
      "type.googleapis.com/perfetto.protos.ProcessStatsConfig", 
      Syntax.PROTO_2, 
      null, 
      "perfetto_config.proto"
    ) {
      // A null value adds 0 bytes for its tag, so absent fields cost nothing. This sum has to
      // match exactly the bytes that encode writes.
      override fun encodedSize(`value`: ProcessStatsConfig): Int {
        var size = value.unknownFields.size
        size += ProtoAdapter.BOOL.encodedSizeWithTag(2, value.scan_all_processes_on_start)
        size += ProtoAdapter.BOOL.encodedSizeWithTag(3, value.record_thread_names)
        size += ProtoAdapter.UINT32.encodedSizeWithTag(4, value.proc_stats_poll_ms)
        size += ProtoAdapter.UINT32.encodedSizeWithTag(6, value.proc_stats_cache_ttl_ms)
        size += ProtoAdapter.BOOL.encodedSizeWithTag(7, value.record_thread_time_in_state)
        size += ProtoAdapter.UINT32.encodedSizeWithTag(8, value.thread_time_in_state_cache_size)
        return size
      }

      // Fields are written in ascending tag order, and the preserved unknown bytes are appended
      // after them.
      override fun encode(writer: ProtoWriter, `value`: ProcessStatsConfig) {
        ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.scan_all_processes_on_start)
        ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.record_thread_names)
        ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.proc_stats_poll_ms)
        ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.proc_stats_cache_ttl_ms)
        ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.record_thread_time_in_state)
        ProtoAdapter.UINT32.encodeWithTag(writer, 8, value.thread_time_in_state_cache_size)
        writer.writeBytes(value.unknownFields)
      }

      // A reverse writer fills its buffer from the end, so these steps run in the exact opposite
      // order to the forward encoder to give the same final byte layout.
      override fun encode(writer: ReverseProtoWriter, `value`: ProcessStatsConfig) {
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.UINT32.encodeWithTag(writer, 8, value.thread_time_in_state_cache_size)
        ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.record_thread_time_in_state)
        ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.proc_stats_cache_ttl_ms)
        ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.proc_stats_poll_ms)
        ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.record_thread_names)
        ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.scan_all_processes_on_start)
      }

      // Each local starts as null and stays null if its tag never appears. If a tag appears more
      // than once, the later assignment overwrites the earlier one, so the last value wins.
      override fun decode(reader: ProtoReader): ProcessStatsConfig {
        var scan_all_processes_on_start: Boolean? = null
        var record_thread_names: Boolean? = null
        var proc_stats_poll_ms: Int? = null
        var proc_stats_cache_ttl_ms: Int? = null
        var record_thread_time_in_state: Boolean? = null
        var thread_time_in_state_cache_size: Int? = null
        // forEachTag returns whatever readUnknownField stored for tags outside this set; these
        // bytes become the new instance's unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            2 -> scan_all_processes_on_start = ProtoAdapter.BOOL.decode(reader)
            3 -> record_thread_names = ProtoAdapter.BOOL.decode(reader)
            4 -> proc_stats_poll_ms = ProtoAdapter.UINT32.decode(reader)
            6 -> proc_stats_cache_ttl_ms = ProtoAdapter.UINT32.decode(reader)
            7 -> record_thread_time_in_state = ProtoAdapter.BOOL.decode(reader)
            8 -> thread_time_in_state_cache_size = ProtoAdapter.UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return ProcessStatsConfig(
          scan_all_processes_on_start = scan_all_processes_on_start,
          record_thread_names = record_thread_names,
          proc_stats_poll_ms = proc_stats_poll_ms,
          proc_stats_cache_ttl_ms = proc_stats_cache_ttl_ms,
          record_thread_time_in_state = record_thread_time_in_state,
          thread_time_in_state_cache_size = thread_time_in_state_cache_size,
          unknownFields = unknownFields
        )
      }

      // Only the unknown bytes are dropped; all six known settings are kept unchanged.
      override fun redact(`value`: ProcessStatsConfig): ProcessStatsConfig = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    // A fixed serialisation version for Java serialisation of the message.
    private const val serialVersionUID: Long = 0L
  }
}
