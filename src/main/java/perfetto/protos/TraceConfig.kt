/*
 * Models a proto2 tracing configuration as immutable Wire messages: TraceConfig at the root,
 * nested message classes for its sub-records, and WireEnum types for closed sets of numbers. Each
 * message keeps its fields as read-only properties and has a companion ProtoAdapter that sizes,
 * writes, reads and redacts it. TraceConfig.ADAPTER drives the whole tree by handing each nested
 * value to that class's own ADAPTER. Decoding builds every child before its parent's constructor
 * runs. Tags and enum numbers a class does not know are kept as raw bytes in unknownFields and
 * written back on encode. Changes go through copy, which returns a new instance.
 */
package perfetto.protos

import com.squareup.wire.EnumAdapter
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoAdapter.EnumConstantNotFoundException
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_2
import com.squareup.wire.WireEnum
import com.squareup.wire.WireField
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Root message. A null scalar or nested message means the field is absent and produces no bytes,
 * and an empty repeated list likewise writes nothing. unknownFields and ADAPTER are passed to the
 * Message base class, which keeps the unknown bytes and uses the adapter when the instance encodes
 * itself.
 */
public class TraceConfig(
    buffers: List<BufferConfig> = emptyList(),
    data_sources: List<DataSource> = emptyList(),
    builtin_data_sources: BuiltinDataSource? = null,
    duration_ms: Int? = null,
    enable_extra_guardrails: Boolean? = null,
    lockdown_mode: LockdownModeOperation? = null,
    producers: List<ProducerConfig> = emptyList(),
    statsd_metadata: StatsdMetadata? = null,
    write_into_file: Boolean? = null,
    output_path: String? = null,
    file_write_period_ms: Int? = null,
    max_file_size_bytes: Long? = null,
    guardrail_overrides: GuardrailOverrides? = null,
    deferred_start: Boolean? = null,
    flush_period_ms: Int? = null,
    flush_timeout_ms: Int? = null,
    data_source_stop_timeout_ms: Int? = null,
    notify_traceur: Boolean? = null,
    bugreport_score: Int? = null,
    trigger_config: TriggerConfig? = null,
    activate_triggers: List<String> = emptyList(),
    incremental_state_config: IncrementalStateConfig? = null,
    allow_user_build_tracing: Boolean? = null,
    unique_session_name: String? = null,
    compression_type: CompressionType? = null,
    statsd_logging: StatsdLogging? = null,
    trace_uuid_msb: Long? = null,
    trace_uuid_lsb: Long? = null,
    trace_filter: TraceFilter? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<TraceConfig, Nothing>(ADAPTER, unknownFields) {
  /**
   * Repeated message field. Each BufferConfig goes on the wire as its own tag-1 record, so three
   * buffers give three tag-1 entries in list order. In the adapter string, ${'$'} yields a literal
   * dollar sign, which forms the JVM binary name of the nested class that Wire's reflective code
   * resolves.
   */
  @field:WireField(
    tag = 1,
    adapter = "perfetto.protos.TraceConfig${'$'}BufferConfig#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 0,
  )
  /**
   * Repeated fields are never null. Absent input and the default both give an empty list, and the
   * constructor stores the list through immutableCopyOf rather than assigning the argument
   * directly.
   */
  public val buffers: List<BufferConfig> = immutableCopyOf("buffers", buffers)

  @field:WireField(
    tag = 2,
    adapter = "perfetto.protos.TraceConfig${'$'}DataSource#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 1,
  )
  public val data_sources: List<DataSource> = immutableCopyOf("data_sources", data_sources)

  /**
   * This field has tag 20 but schemaIndex 2, so every size and write path handles it third,
   * between tags 2 and 3, because those paths follow declaration order, not tag order. Tags above
   * 15 need a two-byte key. An empty BuiltinDataSource therefore costs 3 bytes here: the key 20
   * shl 3 or 2 = 162 takes two varint bytes and the zero length takes one more.
   */
  @field:WireField(
    tag = 20,
    adapter = "perfetto.protos.TraceConfig${'$'}BuiltinDataSource#ADAPTER",
    schemaIndex = 2,
  )
  public val builtin_data_sources: BuiltinDataSource? = builtin_data_sources

  /**
   * UINT32 is held in a signed Int with the bits unchanged. A wire value of 3,000,000,000 reads
   * back as -1,294,967,296, and writing that Int restores 3,000,000,000 on the wire. The other
   * UINT32 fields below, such as flush_period_ms, behave the same way, so arithmetic on them has
   * to treat the value as unsigned, for example via toUInt().
   */
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    schemaIndex = 3,
  )
  public val duration_ms: Int? = duration_ms

  /**
   * Nullable Boolean: only null omits tag 4. A false value is still written as a key plus a zero
   * byte, so false and absent differ on the wire, in equals and in toString.
   */
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    schemaIndex = 4,
  )
  public val enable_extra_guardrails: Boolean? = enable_extra_guardrails

  /**
   * Enum field. decode sets it only for numbers that LockdownModeOperation.fromValue accepts. Any
   * other number leaves it null and is kept in unknownFields under tag 5 instead.
   */
  @field:WireField(
    tag = 5,
    adapter = "perfetto.protos.TraceConfig${'$'}LockdownModeOperation#ADAPTER",
    schemaIndex = 5,
  )
  public val lockdown_mode: LockdownModeOperation? = lockdown_mode

  /**
   * Repeated ProducerConfig records under tag 6, kept in the order they were read or passed in.
   */
  @field:WireField(
    tag = 6,
    adapter = "perfetto.protos.TraceConfig${'$'}ProducerConfig#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 6,
  )
  public val producers: List<ProducerConfig> = immutableCopyOf("producers", producers)

  /**
   * Single nested message. When tag 7 appears more than once in the input, decode keeps only the
   * last record rather than merging them.
   */
  @field:WireField(
    tag = 7,
    adapter = "perfetto.protos.TraceConfig${'$'}StatsdMetadata#ADAPTER",
    schemaIndex = 7,
  )
  public val statsd_metadata: StatsdMetadata? = statsd_metadata

  @field:WireField(
    tag = 8,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    schemaIndex = 8,
  )
  public val write_into_file: Boolean? = write_into_file

  /**
   * This field has tag 29 with schemaIndex 9, so writes place it right after write_into_file (tag
   * 8) and before tag 9. Its key, 29 shl 3 or 2 = 234, takes two bytes. toString prints the value
   * through sanitize.
   */
  @field:WireField(
    tag = 29,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 9,
  )
  public val output_path: String? = output_path

  @field:WireField(
    tag = 9,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    schemaIndex = 10,
  )
  public val file_write_period_ms: Int? = file_write_period_ms

  /**
   * UINT64 is held in a signed Long. Wire values of 2^63 and above read back negative, with 2^63
   * itself becoming Long.MIN_VALUE, and such values take a full 10-byte varint.
   */
  @field:WireField(
    tag = 10,
    adapter = "com.squareup.wire.ProtoAdapter#UINT64",
    schemaIndex = 11,
  )
  public val max_file_size_bytes: Long? = max_file_size_bytes

  @field:WireField(
    tag = 11,
    adapter = "perfetto.protos.TraceConfig${'$'}GuardrailOverrides#ADAPTER",
    schemaIndex = 12,
  )
  public val guardrail_overrides: GuardrailOverrides? = guardrail_overrides

  @field:WireField(
    tag = 12,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    schemaIndex = 13,
  )
  public val deferred_start: Boolean? = deferred_start

  @field:WireField(
    tag = 13,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    schemaIndex = 14,
  )
  public val flush_period_ms: Int? = flush_period_ms

  @field:WireField(
    tag = 14,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    schemaIndex = 15,
  )
  public val flush_timeout_ms: Int? = flush_timeout_ms

  /**
   * This field has tag 23 with schemaIndex 16, so it is written after flush_timeout_ms (tag 14)
   * and before notify_traceur (tag 16), which keeps the write order out of tag order.
   */
  @field:WireField(
    tag = 23,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    schemaIndex = 16,
  )
  public val data_source_stop_timeout_ms: Int? = data_source_stop_timeout_ms

  @field:WireField(
    tag = 16,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    schemaIndex = 17,
  )
  public val notify_traceur: Boolean? = notify_traceur

  /**
   * Signed INT32, unlike the neighbouring UINT32 fields, so a negative value is sign-extended to a
   * 10-byte varint. With the two-byte key for tag 30 (30 shl 3 = 240), -1 costs 12 bytes while 5
   * costs 3.
   */
  @field:WireField(
    tag = 30,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    schemaIndex = 18,
  )
  public val bugreport_score: Int? = bugreport_score

  @field:WireField(
    tag = 17,
    adapter = "perfetto.protos.TraceConfig${'$'}TriggerConfig#ADAPTER",
    schemaIndex = 19,
  )
  public val trigger_config: TriggerConfig? = trigger_config

  /**
   * Repeated strings. Each element becomes its own tag-18 record, and decode appends every tag-18
   * record it meets, so duplicates survive a decode and re-encode.
   */
  @field:WireField(
    tag = 18,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.REPEATED,
    schemaIndex = 20,
  )
  public val activate_triggers: List<String> = immutableCopyOf("activate_triggers",
      activate_triggers)

  @field:WireField(
    tag = 21,
    adapter = "perfetto.protos.TraceConfig${'$'}IncrementalStateConfig#ADAPTER",
    schemaIndex = 21,
  )
  public val incremental_state_config: IncrementalStateConfig? = incremental_state_config

  /**
   * Tag 19 comes after tag 21 in write order because its schemaIndex of 22 follows
   * incremental_state_config's 21.
   */
  @field:WireField(
    tag = 19,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    schemaIndex = 22,
  )
  public val allow_user_build_tracing: Boolean? = allow_user_build_tracing

  /**
   * The string is sized in UTF-8 bytes, and toString prints it through sanitize.
   */
  @field:WireField(
    tag = 22,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 23,
  )
  public val unique_session_name: String? = unique_session_name

  /**
   * Enum with only two known numbers, 0 and 1. A decoded 2 or higher is not stored here; it is
   * saved in unknownFields under tag 24.
   */
  @field:WireField(
    tag = 24,
    adapter = "perfetto.protos.TraceConfig${'$'}CompressionType#ADAPTER",
    schemaIndex = 24,
  )
  public val compression_type: CompressionType? = compression_type

  /**
   * Tag 31 is written before the tag-27 and tag-28 fields because of its schemaIndex of 25.
   * Unknown numbers are kept as tag-31 unknown varints.
   */
  @field:WireField(
    tag = 31,
    adapter = "perfetto.protos.TraceConfig${'$'}StatsdLogging#ADAPTER",
    schemaIndex = 25,
  )
  public val statsd_logging: StatsdLogging? = statsd_logging

  /**
   * Signed INT64, so a negative value always costs a 10-byte varint. The key 27 shl 3 = 216 also
   * needs two bytes, so a negative value here adds 12 bytes.
   */
  @field:WireField(
    tag = 27,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    schemaIndex = 26,
  )
  public val trace_uuid_msb: Long? = trace_uuid_msb

  @field:WireField(
    tag = 28,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    schemaIndex = 27,
  )
  public val trace_uuid_lsb: Long? = trace_uuid_lsb

  /**
   * Highest tag in the class. Its key, 32 shl 3 or 2 = 258, takes two bytes, and it is the last
   * declared field written before unknownFields.
   */
  @field:WireField(
    tag = 32,
    adapter = "perfetto.protos.TraceConfig${'$'}TraceFilter#ADAPTER",
    schemaIndex = 28,
  )
  public val trace_filter: TraceFilter? = trace_filter

  /**
   * Always throws AssertionError. The builder type parameter is Nothing, so instances come only
   * from the constructor, copy or ADAPTER.decode.
   */
  @Deprecated(message = "Shouldn't be used in Kotlin")
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Checks run in this order: identity shortcut, type check, unknownFields, then each field in
   * declaration order, stopping at the first difference. Two configs that decode to the same known
   * fields but carry different unknown bytes are therefore not equal. Lists compare element by
   * element through the nested classes' own equals.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TraceConfig) return false
    if (unknownFields != other.unknownFields) return false
    if (buffers != other.buffers) return false
    if (data_sources != other.data_sources) return false
    if (builtin_data_sources != other.builtin_data_sources) return false
    if (duration_ms != other.duration_ms) return false
    if (enable_extra_guardrails != other.enable_extra_guardrails) return false
    if (lockdown_mode != other.lockdown_mode) return false
    if (producers != other.producers) return false
    if (statsd_metadata != other.statsd_metadata) return false
    if (write_into_file != other.write_into_file) return false
    if (output_path != other.output_path) return false
    if (file_write_period_ms != other.file_write_period_ms) return false
    if (max_file_size_bytes != other.max_file_size_bytes) return false
    if (guardrail_overrides != other.guardrail_overrides) return false
    if (deferred_start != other.deferred_start) return false
    if (flush_period_ms != other.flush_period_ms) return false
    if (flush_timeout_ms != other.flush_timeout_ms) return false
    if (data_source_stop_timeout_ms != other.data_source_stop_timeout_ms) return false
    if (notify_traceur != other.notify_traceur) return false
    if (bugreport_score != other.bugreport_score) return false
    if (trigger_config != other.trigger_config) return false
    if (activate_triggers != other.activate_triggers) return false
    if (incremental_state_config != other.incremental_state_config) return false
    if (allow_user_build_tracing != other.allow_user_build_tracing) return false
    if (unique_session_name != other.unique_session_name) return false
    if (compression_type != other.compression_type) return false
    if (statsd_logging != other.statsd_logging) return false
    if (trace_uuid_msb != other.trace_uuid_msb) return false
    if (trace_uuid_lsb != other.trace_uuid_lsb) return false
    if (trace_filter != other.trace_filter) return false
    return true
  }

  /**
   * Caches the result in the hashCode slot inherited from Message, where 0 means "not yet
   * computed". A hash that genuinely works out to 0 is therefore rebuilt on every call, which
   * costs time but gives the same answer.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      // Each step computes result * 37 + the field's hash, with silent Int overflow, and null
      // fields add 0 through Kotlin's nullable hashCode. The fields hashed must match the fields
      // equals compares, or equal objects could hash differently.
      result = unknownFields.hashCode()
      result = result * 37 + buffers.hashCode()
      result = result * 37 + data_sources.hashCode()
      result = result * 37 + builtin_data_sources.hashCode()
      result = result * 37 + duration_ms.hashCode()
      result = result * 37 + enable_extra_guardrails.hashCode()
      result = result * 37 + lockdown_mode.hashCode()
      result = result * 37 + producers.hashCode()
      result = result * 37 + statsd_metadata.hashCode()
      result = result * 37 + write_into_file.hashCode()
      result = result * 37 + output_path.hashCode()
      result = result * 37 + file_write_period_ms.hashCode()
      result = result * 37 + max_file_size_bytes.hashCode()
      result = result * 37 + guardrail_overrides.hashCode()
      result = result * 37 + deferred_start.hashCode()
      result = result * 37 + flush_period_ms.hashCode()
      result = result * 37 + flush_timeout_ms.hashCode()
      result = result * 37 + data_source_stop_timeout_ms.hashCode()
      result = result * 37 + notify_traceur.hashCode()
      result = result * 37 + bugreport_score.hashCode()
      result = result * 37 + trigger_config.hashCode()
      result = result * 37 + activate_triggers.hashCode()
      result = result * 37 + incremental_state_config.hashCode()
      result = result * 37 + allow_user_build_tracing.hashCode()
      result = result * 37 + unique_session_name.hashCode()
      result = result * 37 + compression_type.hashCode()
      result = result * 37 + statsd_logging.hashCode()
      result = result * 37 + trace_uuid_msb.hashCode()
      result = result * 37 + trace_uuid_lsb.hashCode()
      result = result * 37 + trace_filter.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * Lists only fields that are set, meaning non-null values and non-empty lists, in declaration
   * order. A default TraceConfig prints TraceConfig{}. One with duration_ms = 1000 and a single
   * BufferConfig(size_kb = 1024) prints TraceConfig{buffers=[BufferConfig{size_kb=1024}],
   * duration_ms=1000}, because nested messages print through their own toString. Strings go
   * through sanitize, and unknownFields never appear.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (buffers.isNotEmpty()) result += """buffers=$buffers"""
    if (data_sources.isNotEmpty()) result += """data_sources=$data_sources"""
    if (builtin_data_sources != null) result += """builtin_data_sources=$builtin_data_sources"""
    if (duration_ms != null) result += """duration_ms=$duration_ms"""
    if (enable_extra_guardrails != null) result +=
        """enable_extra_guardrails=$enable_extra_guardrails"""
    if (lockdown_mode != null) result += """lockdown_mode=$lockdown_mode"""
    if (producers.isNotEmpty()) result += """producers=$producers"""
    if (statsd_metadata != null) result += """statsd_metadata=$statsd_metadata"""
    if (write_into_file != null) result += """write_into_file=$write_into_file"""
    if (output_path != null) result += """output_path=${sanitize(output_path)}"""
    if (file_write_period_ms != null) result += """file_write_period_ms=$file_write_period_ms"""
    if (max_file_size_bytes != null) result += """max_file_size_bytes=$max_file_size_bytes"""
    if (guardrail_overrides != null) result += """guardrail_overrides=$guardrail_overrides"""
    if (deferred_start != null) result += """deferred_start=$deferred_start"""
    if (flush_period_ms != null) result += """flush_period_ms=$flush_period_ms"""
    if (flush_timeout_ms != null) result += """flush_timeout_ms=$flush_timeout_ms"""
    if (data_source_stop_timeout_ms != null) result +=
        """data_source_stop_timeout_ms=$data_source_stop_timeout_ms"""
    if (notify_traceur != null) result += """notify_traceur=$notify_traceur"""
    if (bugreport_score != null) result += """bugreport_score=$bugreport_score"""
    if (trigger_config != null) result += """trigger_config=$trigger_config"""
    if (activate_triggers.isNotEmpty()) result += """activate_triggers=${sanitize(activate_triggers)}"""
    if (incremental_state_config != null) result +=
        """incremental_state_config=$incremental_state_config"""
    if (allow_user_build_tracing != null) result +=
        """allow_user_build_tracing=$allow_user_build_tracing"""
    if (unique_session_name != null) result +=
        """unique_session_name=${sanitize(unique_session_name)}"""
    if (compression_type != null) result += """compression_type=$compression_type"""
    if (statsd_logging != null) result += """statsd_logging=$statsd_logging"""
    if (trace_uuid_msb != null) result += """trace_uuid_msb=$trace_uuid_msb"""
    if (trace_uuid_lsb != null) result += """trace_uuid_lsb=$trace_uuid_lsb"""
    if (trace_filter != null) result += """trace_filter=$trace_filter"""
    return result.joinToString(prefix="TraceConfig{", separator=", ", postfix="}")
  }

  /**
   * Returns a new TraceConfig from the primary constructor. Any argument left out keeps this
   * instance's value, including unknownFields. copy(duration_ms = null) removes just that field,
   * and copy(unknownFields = ByteString.EMPTY) is the form redact uses to drop unknown bytes.
   */
  public fun copy(
    buffers: List<BufferConfig> = this.buffers,
    data_sources: List<DataSource> = this.data_sources,
    builtin_data_sources: BuiltinDataSource? = this.builtin_data_sources,
    duration_ms: Int? = this.duration_ms,
    enable_extra_guardrails: Boolean? = this.enable_extra_guardrails,
    lockdown_mode: LockdownModeOperation? = this.lockdown_mode,
    producers: List<ProducerConfig> = this.producers,
    statsd_metadata: StatsdMetadata? = this.statsd_metadata,
    write_into_file: Boolean? = this.write_into_file,
    output_path: String? = this.output_path,
    file_write_period_ms: Int? = this.file_write_period_ms,
    max_file_size_bytes: Long? = this.max_file_size_bytes,
    guardrail_overrides: GuardrailOverrides? = this.guardrail_overrides,
    deferred_start: Boolean? = this.deferred_start,
    flush_period_ms: Int? = this.flush_period_ms,
    flush_timeout_ms: Int? = this.flush_timeout_ms,
    data_source_stop_timeout_ms: Int? = this.data_source_stop_timeout_ms,
    notify_traceur: Boolean? = this.notify_traceur,
    bugreport_score: Int? = this.bugreport_score,
    trigger_config: TriggerConfig? = this.trigger_config,
    activate_triggers: List<String> = this.activate_triggers,
    incremental_state_config: IncrementalStateConfig? = this.incremental_state_config,
    allow_user_build_tracing: Boolean? = this.allow_user_build_tracing,
    unique_session_name: String? = this.unique_session_name,
    compression_type: CompressionType? = this.compression_type,
    statsd_logging: StatsdLogging? = this.statsd_logging,
    trace_uuid_msb: Long? = this.trace_uuid_msb,
    trace_uuid_lsb: Long? = this.trace_uuid_lsb,
    trace_filter: TraceFilter? = this.trace_filter,
    unknownFields: ByteString = this.unknownFields,
  ): TraceConfig = TraceConfig(buffers, data_sources, builtin_data_sources, duration_ms,
      enable_extra_guardrails, lockdown_mode, producers, statsd_metadata, write_into_file,
      output_path, file_write_period_ms, max_file_size_bytes, guardrail_overrides, deferred_start,
      flush_period_ms, flush_timeout_ms, data_source_stop_timeout_ms, notify_traceur,
      bugreport_score, trigger_config, activate_triggers, incremental_state_config,
      allow_user_build_tracing, unique_session_name, compression_type, statsd_logging,
      trace_uuid_msb, trace_uuid_lsb, trace_filter, unknownFields)

  /**
   * Closed set of lockdown operation numbers. Each constant exposes its wire number through
   * WireEnum's value.
   */
  public enum class LockdownModeOperation(
    override val value: Int,
  ) : WireEnum {
    LOCKDOWN_UNCHANGED(0),
    LOCKDOWN_CLEAR(1),
    LOCKDOWN_SET(2),
    ;

    public companion object {
      /**
       * EnumAdapter reads and writes the varint and calls fromValue on decode. When fromValue
       * returns null, it throws EnumConstantNotFoundException carrying the number it read, and the
       * message decoders below catch that exception. LOCKDOWN_UNCHANGED (0) is passed as the
       * adapter's identity value.
       */
      @JvmField
      public val ADAPTER: ProtoAdapter<LockdownModeOperation> = object :
          EnumAdapter<LockdownModeOperation>(LockdownModeOperation::class, PROTO_2,
          LockdownModeOperation.LOCKDOWN_UNCHANGED) {
        override fun fromValue(value: Int): LockdownModeOperation? = LockdownModeOperation.fromValue(value)
      }

      @JvmStatic
      public fun fromValue(value: Int): LockdownModeOperation? = when (value) {
        0 -> LOCKDOWN_UNCHANGED
        1 -> LOCKDOWN_CLEAR
        2 -> LOCKDOWN_SET
        else -> null
      }
    }
  }

  /**
   * Only 0 and 1 are known. fromValue(2) is null, so a 2 read under tag 24 ends up in
   * TraceConfig.unknownFields rather than in compression_type.
   */
  public enum class CompressionType(
    override val value: Int,
  ) : WireEnum {
    COMPRESSION_TYPE_UNSPECIFIED(0),
    COMPRESSION_TYPE_DEFLATE(1),
    ;

    public companion object {
      @JvmField
      public val ADAPTER: ProtoAdapter<CompressionType> = object :
          EnumAdapter<CompressionType>(CompressionType::class, PROTO_2,
          CompressionType.COMPRESSION_TYPE_UNSPECIFIED) {
        override fun fromValue(value: Int): CompressionType? = CompressionType.fromValue(value)
      }

      @JvmStatic
      public fun fromValue(value: Int): CompressionType? = when (value) {
        0 -> COMPRESSION_TYPE_UNSPECIFIED
        1 -> COMPRESSION_TYPE_DEFLATE
        else -> null
      }
    }
  }

  /**
   * Known numbers are 0 to 2. An unknown number read under tag 31 is kept as an unknown varint and
   * written back after every declared field when the config is encoded again.
   */
  public enum class StatsdLogging(
    override val value: Int,
  ) : WireEnum {
    STATSD_LOGGING_UNSPECIFIED(0),
    STATSD_LOGGING_ENABLED(1),
    STATSD_LOGGING_DISABLED(2),
    ;

    public companion object {
      @JvmField
      public val ADAPTER: ProtoAdapter<StatsdLogging> = object :
          EnumAdapter<StatsdLogging>(StatsdLogging::class, PROTO_2,
          StatsdLogging.STATSD_LOGGING_UNSPECIFIED) {
        override fun fromValue(value: Int): StatsdLogging? = StatsdLogging.fromValue(value)
      }

      @JvmStatic
      public fun fromValue(value: Int): StatsdLogging? = when (value) {
        0 -> STATSD_LOGGING_UNSPECIFIED
        1 -> STATSD_LOGGING_ENABLED
        2 -> STATSD_LOGGING_DISABLED
        else -> null
      }
    }
  }

  /**
   * Nested message with five nullable Booleans, one UINT32 and one BuiltinClock enum from this
   * package. Any field left null adds nothing to the encoded size.
   */
  public class BuiltinDataSource(
    disable_clock_snapshotting: Boolean? = null,
    disable_trace_config: Boolean? = null,
    disable_system_info: Boolean? = null,
    disable_service_events: Boolean? = null,
    primary_trace_clock: BuiltinClock? = null,
    snapshot_interval_ms: Int? = null,
    prefer_suspend_clock_for_snapshot: Boolean? = null,
    unknownFields: ByteString = ByteString.EMPTY,
  ) : Message<BuiltinDataSource, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      schemaIndex = 0,
    )
    public val disable_clock_snapshotting: Boolean? = disable_clock_snapshotting

    @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      schemaIndex = 1,
    )
    public val disable_trace_config: Boolean? = disable_trace_config

    @field:WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      schemaIndex = 2,
    )
    public val disable_system_info: Boolean? = disable_system_info

    @field:WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      schemaIndex = 3,
    )
    public val disable_service_events: Boolean? = disable_service_events

    /**
     * Enum from BuiltinClock, outside this class. Numbers its adapter rejects are kept under tag 5
     * in unknownFields by decode.
     */
    @field:WireField(
      tag = 5,
      adapter = "perfetto.protos.BuiltinClock#ADAPTER",
      schemaIndex = 4,
    )
    public val primary_trace_clock: BuiltinClock? = primary_trace_clock

    /**
     * UINT32 held in an Int, with the same unsigned reading as the root's millisecond fields.
     */
    @field:WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      schemaIndex = 5,
    )
    public val snapshot_interval_ms: Int? = snapshot_interval_ms

    @field:WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      schemaIndex = 6,
    )
    public val prefer_suspend_clock_for_snapshot: Boolean? = prefer_suspend_clock_for_snapshot

    @Deprecated(message = "Shouldn't be used in Kotlin")
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is BuiltinDataSource) return false
      if (unknownFields != other.unknownFields) return false
      if (disable_clock_snapshotting != other.disable_clock_snapshotting) return false
      if (disable_trace_config != other.disable_trace_config) return false
      if (disable_system_info != other.disable_system_info) return false
      if (disable_service_events != other.disable_service_events) return false
      if (primary_trace_clock != other.primary_trace_clock) return false
      if (snapshot_interval_ms != other.snapshot_interval_ms) return false
      if (prefer_suspend_clock_for_snapshot != other.prefer_suspend_clock_for_snapshot) return false
      return true
    }

    override fun hashCode(): Int {
      var result = hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + disable_clock_snapshotting.hashCode()
        result = result * 37 + disable_trace_config.hashCode()
        result = result * 37 + disable_system_info.hashCode()
        result = result * 37 + disable_service_events.hashCode()
        result = result * 37 + primary_trace_clock.hashCode()
        result = result * 37 + snapshot_interval_ms.hashCode()
        result = result * 37 + prefer_suspend_clock_for_snapshot.hashCode()
        hashCode = result
      }
      return result
    }

    override fun toString(): String {
      val result = mutableListOf<String>()
      if (disable_clock_snapshotting != null) result +=
          """disable_clock_snapshotting=$disable_clock_snapshotting"""
      if (disable_trace_config != null) result += """disable_trace_config=$disable_trace_config"""
      if (disable_system_info != null) result += """disable_system_info=$disable_system_info"""
      if (disable_service_events != null) result +=
          """disable_service_events=$disable_service_events"""
      if (primary_trace_clock != null) result += """primary_trace_clock=$primary_trace_clock"""
      if (snapshot_interval_ms != null) result += """snapshot_interval_ms=$snapshot_interval_ms"""
      if (prefer_suspend_clock_for_snapshot != null) result +=
          """prefer_suspend_clock_for_snapshot=$prefer_suspend_clock_for_snapshot"""
      return result.joinToString(prefix="BuiltinDataSource{", separator=", ", postfix="}")
    }

    public fun copy(
      disable_clock_snapshotting: Boolean? = this.disable_clock_snapshotting,
      disable_trace_config: Boolean? = this.disable_trace_config,
      disable_system_info: Boolean? = this.disable_system_info,
      disable_service_events: Boolean? = this.disable_service_events,
      primary_trace_clock: BuiltinClock? = this.primary_trace_clock,
      snapshot_interval_ms: Int? = this.snapshot_interval_ms,
      prefer_suspend_clock_for_snapshot: Boolean? = this.prefer_suspend_clock_for_snapshot,
      unknownFields: ByteString = this.unknownFields,
    ): BuiltinDataSource = BuiltinDataSource(disable_clock_snapshotting, disable_trace_config,
        disable_system_info, disable_service_events, primary_trace_clock, snapshot_interval_ms,
        prefer_suspend_clock_for_snapshot, unknownFields)

    public companion object {
      // Adapter arguments, in order: messages travel as length-delimited records; the string is
      // the type URL Wire uses to identify this message, for example when packing it into an Any;
      // PROTO_2 selects proto2 rules; identity is null because a message has no identity value;
      // the last argument names the schema file.
      @JvmField
      public val ADAPTER: ProtoAdapter<BuiltinDataSource> = object :
          ProtoAdapter<BuiltinDataSource>(
        FieldEncoding.LENGTH_DELIMITED, 
        BuiltinDataSource::class, 
        "type.googleapis.com/perfetto.protos.TraceConfig.BuiltinDataSource", 
        PROTO_2, 
        null, 
        "perfetto_config.proto"
      ) {
        // Starts from the raw unknownFields length and adds each field's key-plus-value size, with
        // null fields adding 0. For example, disable_trace_config = true and snapshot_interval_ms
        // = 200 give 2 + 3 = 5 bytes, because 200 is at least 128 and needs a two-byte varint.
        override fun encodedSize(`value`: BuiltinDataSource): Int {
          var size = value.unknownFields.size
          size += ProtoAdapter.BOOL.encodedSizeWithTag(1, value.disable_clock_snapshotting)
          size += ProtoAdapter.BOOL.encodedSizeWithTag(2, value.disable_trace_config)
          size += ProtoAdapter.BOOL.encodedSizeWithTag(3, value.disable_system_info)
          size += ProtoAdapter.BOOL.encodedSizeWithTag(4, value.disable_service_events)
          size += BuiltinClock.ADAPTER.encodedSizeWithTag(5, value.primary_trace_clock)
          size += ProtoAdapter.UINT32.encodedSizeWithTag(6, value.snapshot_interval_ms)
          size += ProtoAdapter.BOOL.encodedSizeWithTag(7, value.prefer_suspend_clock_for_snapshot)
          return size
        }

        // Forward path: fields are written in declaration order, then unknownFields are appended
        // last. When this message is nested, the enclosing adapter writes the length prefix from
        // encodedSize before calling here. Both methods must therefore cover exactly the same
        // fields, or the prefix will not match the bytes.
        override fun encode(writer: ProtoWriter, `value`: BuiltinDataSource) {
          ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.disable_clock_snapshotting)
          ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.disable_trace_config)
          ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.disable_system_info)
          ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.disable_service_events)
          BuiltinClock.ADAPTER.encodeWithTag(writer, 5, value.primary_trace_clock)
          ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.snapshot_interval_ms)
          ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.prefer_suspend_clock_for_snapshot)
          writer.writeBytes(value.unknownFields)
        }

        // A ReverseProtoWriter fills its buffer from the end, so these calls run in the exact
        // opposite order of the forward encode. unknownFields written first here end up last, and
        // tag 1 written last ends up first. Both paths therefore emit the same bytes, and a nested
        // message's length prefix can be written after its content without an encodedSize pass.
        override fun encode(writer: ReverseProtoWriter, `value`: BuiltinDataSource) {
          writer.writeBytes(value.unknownFields)
          ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.prefer_suspend_clock_for_snapshot)
          ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.snapshot_interval_ms)
          BuiltinClock.ADAPTER.encodeWithTag(writer, 5, value.primary_trace_clock)
          ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.disable_service_events)
          ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.disable_system_info)
          ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.disable_trace_config)
          ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.disable_clock_snapshotting)
        }

        // Every field starts as null. forEachTag reads one tag at a time, the when dispatches on
        // it, and a tag seen twice overwrites the earlier value. Tags with no branch go to
        // readUnknownField, and forEachTag returns all kept unknown bytes once the message's bytes
        // are used up.
        override fun decode(reader: ProtoReader): BuiltinDataSource {
          var disable_clock_snapshotting: Boolean? = null
          var disable_trace_config: Boolean? = null
          var disable_system_info: Boolean? = null
          var disable_service_events: Boolean? = null
          var primary_trace_clock: BuiltinClock? = null
          var snapshot_interval_ms: Int? = null
          var prefer_suspend_clock_for_snapshot: Boolean? = null
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> disable_clock_snapshotting = ProtoAdapter.BOOL.decode(reader)
              2 -> disable_trace_config = ProtoAdapter.BOOL.decode(reader)
              3 -> disable_system_info = ProtoAdapter.BOOL.decode(reader)
              4 -> disable_service_events = ProtoAdapter.BOOL.decode(reader)
              // The enum adapter has already consumed the varint when it throws. The catch records
              // that number under tag 5 as a varint unknown field and leaves primary_trace_clock
              // null, and re-encoding writes the number back after the known fields.
              5 -> try {
                primary_trace_clock = BuiltinClock.ADAPTER.decode(reader)
              } catch (e: EnumConstantNotFoundException) {
                reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
              }
              6 -> snapshot_interval_ms = ProtoAdapter.UINT32.decode(reader)
              7 -> prefer_suspend_clock_for_snapshot = ProtoAdapter.BOOL.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          return BuiltinDataSource(
            disable_clock_snapshotting = disable_clock_snapshotting,
            disable_trace_config = disable_trace_config,
            disable_system_info = disable_system_info,
            disable_service_events = disable_service_events,
            primary_trace_clock = primary_trace_clock,
            snapshot_interval_ms = snapshot_interval_ms,
            prefer_suspend_clock_for_snapshot = prefer_suspend_clock_for_snapshot,
            unknownFields = unknownFields
          )
        }

        // Clears only unknownFields. This class has no nested message fields, so every declared
        // value is copied unchanged.
        override fun redact(`value`: BuiltinDataSource): BuiltinDataSource =
            value.copy(unknownFields = ByteString.EMPTY)
      }

      // Fixed serialization version for Java serialization of this class. Each message class below
      // declares the same value.
      private const val serialVersionUID: Long = 0L
    }
  }

  /**
   * Wraps an optional DataSourceConfig, a message defined elsewhere in the package, together with
   * two optional lists of producer name strings.
   */
  public class DataSource(
    config: DataSourceConfig? = null,
    producer_name_filter: List<String> = emptyList(),
    producer_name_regex_filter: List<String> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY,
  ) : Message<DataSource, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
      tag = 1,
      adapter = "perfetto.protos.DataSourceConfig#ADAPTER",
      schemaIndex = 0,
    )
    public val config: DataSourceConfig? = config

    /**
     * Repeated strings under tag 2. toString prints the whole list through sanitize.
     */
    @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED,
      schemaIndex = 1,
    )
    public val producer_name_filter: List<String> = immutableCopyOf("producer_name_filter",
        producer_name_filter)

    /**
     * Same shape as producer_name_filter but under tag 3. decode keeps the two lists apart by tag
     * even when their records are interleaved.
     */
    @field:WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED,
      schemaIndex = 2,
    )
    public val producer_name_regex_filter: List<String> =
        immutableCopyOf("producer_name_regex_filter", producer_name_regex_filter)

    @Deprecated(message = "Shouldn't be used in Kotlin")
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is DataSource) return false
      if (unknownFields != other.unknownFields) return false
      if (config != other.config) return false
      if (producer_name_filter != other.producer_name_filter) return false
      if (producer_name_regex_filter != other.producer_name_regex_filter) return false
      return true
    }

    override fun hashCode(): Int {
      var result = hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + config.hashCode()
        result = result * 37 + producer_name_filter.hashCode()
        result = result * 37 + producer_name_regex_filter.hashCode()
        hashCode = result
      }
      return result
    }

    override fun toString(): String {
      val result = mutableListOf<String>()
      if (config != null) result += """config=$config"""
      if (producer_name_filter.isNotEmpty()) result += """producer_name_filter=${sanitize(producer_name_filter)}"""
      if (producer_name_regex_filter.isNotEmpty()) result += """producer_name_regex_filter=${sanitize(producer_name_regex_filter)}"""
      return result.joinToString(prefix="DataSource{", separator=", ", postfix="}")
    }

    public fun copy(
      config: DataSourceConfig? = this.config,
      producer_name_filter: List<String> = this.producer_name_filter,
      producer_name_regex_filter: List<String> = this.producer_name_regex_filter,
      unknownFields: ByteString = this.unknownFields,
    ): DataSource = DataSource(config, producer_name_filter, producer_name_regex_filter,
        unknownFields)

    public companion object {
      @JvmField
      public val ADAPTER: ProtoAdapter<DataSource> = object : ProtoAdapter<DataSource>(
        FieldEncoding.LENGTH_DELIMITED, 
        DataSource::class, 
        "type.googleapis.com/perfetto.protos.TraceConfig.DataSource", 
        PROTO_2, 
        null, 
        "perfetto_config.proto"
      ) {
        // asRepeated sizes each list element with its own key, and an empty list adds 0. Two
        // filter names "ab" and "c" cost (1 + 1 + 2) + (1 + 1 + 1) = 7 bytes, counting key, length
        // and content for each.
        override fun encodedSize(`value`: DataSource): Int {
          var size = value.unknownFields.size
          size += DataSourceConfig.ADAPTER.encodedSizeWithTag(1, value.config)
          size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.producer_name_filter)
          size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(3,
              value.producer_name_regex_filter)
          return size
        }

        override fun encode(writer: ProtoWriter, `value`: DataSource) {
          DataSourceConfig.ADAPTER.encodeWithTag(writer, 1, value.config)
          ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.producer_name_filter)
          ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 3,
              value.producer_name_regex_filter)
          writer.writeBytes(value.unknownFields)
        }

        override fun encode(writer: ReverseProtoWriter, `value`: DataSource) {
          writer.writeBytes(value.unknownFields)
          ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 3,
              value.producer_name_regex_filter)
          ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.producer_name_filter)
          DataSourceConfig.ADAPTER.encodeWithTag(writer, 1, value.config)
        }

        // Repeated tags append in arrival order. Records tagged 2, 3, 2 give two filter entries
        // and one regex entry, while config keeps only the last tag-1 record. The mutable lists
        // are handed to the constructor, which stores them through immutableCopyOf.
        override fun decode(reader: ProtoReader): DataSource {
          var config: DataSourceConfig? = null
          val producer_name_filter = mutableListOf<String>()
          val producer_name_regex_filter = mutableListOf<String>()
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> config = DataSourceConfig.ADAPTER.decode(reader)
              2 -> producer_name_filter.add(ProtoAdapter.STRING.decode(reader))
              3 -> producer_name_regex_filter.add(ProtoAdapter.STRING.decode(reader))
              else -> reader.readUnknownField(tag)
            }
          }
          return DataSource(
            config = config,
            producer_name_filter = producer_name_filter,
            producer_name_regex_filter = producer_name_regex_filter,
            unknownFields = unknownFields
          )
        }

        // config is the only nested message, so it is redacted through DataSourceConfig.ADAPTER
        // when present. A null config stays null through the ?. operator, and both string lists
        // are kept as they are.
        override fun redact(`value`: DataSource): DataSource = value.copy(
          config = value.config?.let(DataSourceConfig.ADAPTER::redact),
          unknownFields = ByteString.EMPTY
        )
      }

      private const val serialVersionUID: Long = 0L
    }
  }

  /**
   * Buffer settings with tags 1 and 4 only. Records under tag 2 or 3 have no branch in decode and
   * land in unknownFields.
   */
  public class BufferConfig(
    size_kb: Int? = null,
    fill_policy: FillPolicy? = null,
    unknownFields: ByteString = ByteString.EMPTY,
  ) : Message<BufferConfig, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      schemaIndex = 0,
    )
    public val size_kb: Int? = size_kb

    /**
     * Tag 4 with schemaIndex 1. The adapter string joins three class names with literal dollar
     * signs because FillPolicy is nested two levels deep.
     */
    @field:WireField(
      tag = 4,
      adapter = "perfetto.protos.TraceConfig${'$'}BufferConfig${'$'}FillPolicy#ADAPTER",
      schemaIndex = 1,
    )
    public val fill_policy: FillPolicy? = fill_policy

    @Deprecated(message = "Shouldn't be used in Kotlin")
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is BufferConfig) return false
      if (unknownFields != other.unknownFields) return false
      if (size_kb != other.size_kb) return false
      if (fill_policy != other.fill_policy) return false
      return true
    }

    override fun hashCode(): Int {
      var result = hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + size_kb.hashCode()
        result = result * 37 + fill_policy.hashCode()
        hashCode = result
      }
      return result
    }

    override fun toString(): String {
      val result = mutableListOf<String>()
      if (size_kb != null) result += """size_kb=$size_kb"""
      if (fill_policy != null) result += """fill_policy=$fill_policy"""
      return result.joinToString(prefix="BufferConfig{", separator=", ", postfix="}")
    }

    public fun copy(
      size_kb: Int? = this.size_kb,
      fill_policy: FillPolicy? = this.fill_policy,
      unknownFields: ByteString = this.unknownFields,
    ): BufferConfig = BufferConfig(size_kb, fill_policy, unknownFields)

    /**
     * Numbers 0 to 2 are known. Other numbers make fromValue return null, and BufferConfig's
     * decoder then keeps them as tag-4 unknown varints.
     */
    public enum class FillPolicy(
      override val value: Int,
    ) : WireEnum {
      UNSPECIFIED(0),
      RING_BUFFER(1),
      DISCARD(2),
      ;

      public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<FillPolicy> = object :
            EnumAdapter<FillPolicy>(FillPolicy::class, PROTO_2, FillPolicy.UNSPECIFIED) {
          override fun fromValue(value: Int): FillPolicy? = FillPolicy.fromValue(value)
        }

        @JvmStatic
        public fun fromValue(value: Int): FillPolicy? = when (value) {
          0 -> UNSPECIFIED
          1 -> RING_BUFFER
          2 -> DISCARD
          else -> null
        }
      }
    }

    public companion object {
      @JvmField
      public val ADAPTER: ProtoAdapter<BufferConfig> = object : ProtoAdapter<BufferConfig>(
        FieldEncoding.LENGTH_DELIMITED, 
        BufferConfig::class, 
        "type.googleapis.com/perfetto.protos.TraceConfig.BufferConfig", 
        PROTO_2, 
        null, 
        "perfetto_config.proto"
      ) {
        // Example: size_kb = 1024 and fill_policy = RING_BUFFER. Tag 1 costs 1 key byte plus 2
        // bytes for 1024 (11 bits), and tag 4 costs 1 key byte plus 1 byte for the value 1, for a
        // total of 5. As one entry of TraceConfig.buffers, it becomes 7 bytes with a key byte and
        // a length byte in front.
        override fun encodedSize(`value`: BufferConfig): Int {
          var size = value.unknownFields.size
          size += ProtoAdapter.UINT32.encodedSizeWithTag(1, value.size_kb)
          size += FillPolicy.ADAPTER.encodedSizeWithTag(4, value.fill_policy)
          return size
        }

        override fun encode(writer: ProtoWriter, `value`: BufferConfig) {
          ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.size_kb)
          FillPolicy.ADAPTER.encodeWithTag(writer, 4, value.fill_policy)
          writer.writeBytes(value.unknownFields)
        }

        override fun encode(writer: ReverseProtoWriter, `value`: BufferConfig) {
          writer.writeBytes(value.unknownFields)
          FillPolicy.ADAPTER.encodeWithTag(writer, 4, value.fill_policy)
          ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.size_kb)
        }

        // A fill value of 5 is unknown to FillPolicy.fromValue, so fill_policy stays null and the
        // 5 is saved under tag 4. Encoding the result writes size_kb first and then those saved
        // bytes at the end, after the declared fields.
        override fun decode(reader: ProtoReader): BufferConfig {
          var size_kb: Int? = null
          var fill_policy: FillPolicy? = null
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> size_kb = ProtoAdapter.UINT32.decode(reader)
              4 -> try {
                fill_policy = FillPolicy.ADAPTER.decode(reader)
              } catch (e: EnumConstantNotFoundException) {
                reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
              }
              else -> reader.readUnknownField(tag)
            }
          }
          return BufferConfig(
            size_kb = size_kb,
            fill_policy = fill_policy,
            unknownFields = unknownFields
          )
        }

        // Both fields are scalars, so only unknownFields is cleared.
        override fun redact(`value`: BufferConfig): BufferConfig = value.copy(unknownFields =
            ByteString.EMPTY)
      }

      private const val serialVersionUID: Long = 0L
    }
  }

  /**
   * Single-field message holding one optional UINT32.
   */
  public class IncrementalStateConfig(
    clear_period_ms: Int? = null,
    unknownFields: ByteString = ByteString.EMPTY,
  ) : Message<IncrementalStateConfig, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      schemaIndex = 0,
    )
    public val clear_period_ms: Int? = clear_period_ms

    @Deprecated(message = "Shouldn't be used in Kotlin")
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is IncrementalStateConfig) return false
      if (unknownFields != other.unknownFields) return false
      if (clear_period_ms != other.clear_period_ms) return false
      return true
    }

    override fun hashCode(): Int {
      var result = hashCode
      if (result == 0) {
        // Example of the hashing step: if unknownFields hashes to U and clear_period_ms = 5, the
        // result is U * 37 + 5. With clear_period_ms null, it is U * 37.
        result = unknownFields.hashCode()
        result = result * 37 + clear_period_ms.hashCode()
        hashCode = result
      }
      return result
    }

    override fun toString(): String {
      val result = mutableListOf<String>()
      if (clear_period_ms != null) result += """clear_period_ms=$clear_period_ms"""
      return result.joinToString(prefix="IncrementalStateConfig{", separator=", ", postfix="}")
    }

    public fun copy(clear_period_ms: Int? = this.clear_period_ms, unknownFields: ByteString =
        this.unknownFields): IncrementalStateConfig = IncrementalStateConfig(clear_period_ms,
        unknownFields)

    public companion object {
      @JvmField
      public val ADAPTER: ProtoAdapter<IncrementalStateConfig> = object :
          ProtoAdapter<IncrementalStateConfig>(
        FieldEncoding.LENGTH_DELIMITED, 
        IncrementalStateConfig::class, 
        "type.googleapis.com/perfetto.protos.TraceConfig.IncrementalStateConfig", 
        PROTO_2, 
        null, 
        "perfetto_config.proto"
      ) {
        // A set value of 0 still costs 2 bytes, the key and a zero varint. Only null costs
        // nothing.
        override fun encodedSize(`value`: IncrementalStateConfig): Int {
          var size = value.unknownFields.size
          size += ProtoAdapter.UINT32.encodedSizeWithTag(1, value.clear_period_ms)
          return size
        }

        override fun encode(writer: ProtoWriter, `value`: IncrementalStateConfig) {
          ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.clear_period_ms)
          writer.writeBytes(value.unknownFields)
        }

        override fun encode(writer: ReverseProtoWriter, `value`: IncrementalStateConfig) {
          writer.writeBytes(value.unknownFields)
          ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.clear_period_ms)
        }

        override fun decode(reader: ProtoReader): IncrementalStateConfig {
          var clear_period_ms: Int? = null
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> clear_period_ms = ProtoAdapter.UINT32.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          return IncrementalStateConfig(
            clear_period_ms = clear_period_ms,
            unknownFields = unknownFields
          )
        }

        override fun redact(`value`: IncrementalStateConfig): IncrementalStateConfig =
            value.copy(unknownFields = ByteString.EMPTY)
      }

      private const val serialVersionUID: Long = 0L
    }
  }

  /**
   * Producer settings: an optional name string and two optional UINT32 sizes.
   */
  public class ProducerConfig(
    producer_name: String? = null,
    shm_size_kb: Int? = null,
    page_size_kb: Int? = null,
    unknownFields: ByteString = ByteString.EMPTY,
  ) : Message<ProducerConfig, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      schemaIndex = 0,
    )
    public val producer_name: String? = producer_name

    @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      schemaIndex = 1,
    )
    public val shm_size_kb: Int? = shm_size_kb

    @field:WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      schemaIndex = 2,
    )
    public val page_size_kb: Int? = page_size_kb

    @Deprecated(message = "Shouldn't be used in Kotlin")
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is ProducerConfig) return false
      if (unknownFields != other.unknownFields) return false
      if (producer_name != other.producer_name) return false
      if (shm_size_kb != other.shm_size_kb) return false
      if (page_size_kb != other.page_size_kb) return false
      return true
    }

    override fun hashCode(): Int {
      var result = hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + producer_name.hashCode()
        result = result * 37 + shm_size_kb.hashCode()
        result = result * 37 + page_size_kb.hashCode()
        hashCode = result
      }
      return result
    }

    override fun toString(): String {
      val result = mutableListOf<String>()
      if (producer_name != null) result += """producer_name=${sanitize(producer_name)}"""
      if (shm_size_kb != null) result += """shm_size_kb=$shm_size_kb"""
      if (page_size_kb != null) result += """page_size_kb=$page_size_kb"""
      return result.joinToString(prefix="ProducerConfig{", separator=", ", postfix="}")
    }

    public fun copy(
      producer_name: String? = this.producer_name,
      shm_size_kb: Int? = this.shm_size_kb,
      page_size_kb: Int? = this.page_size_kb,
      unknownFields: ByteString = this.unknownFields,
    ): ProducerConfig = ProducerConfig(producer_name, shm_size_kb, page_size_kb, unknownFields)

    public companion object {
      @JvmField
      public val ADAPTER: ProtoAdapter<ProducerConfig> = object : ProtoAdapter<ProducerConfig>(
        FieldEncoding.LENGTH_DELIMITED, 
        ProducerConfig::class, 
        "type.googleapis.com/perfetto.protos.TraceConfig.ProducerConfig", 
        PROTO_2, 
        null, 
        "perfetto_config.proto"
      ) {
        // Strings are sized in UTF-8 bytes, not characters. A name of "é" adds 1 key byte, 1
        // length byte and 2 content bytes, 4 in all.
        override fun encodedSize(`value`: ProducerConfig): Int {
          var size = value.unknownFields.size
          size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.producer_name)
          size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.shm_size_kb)
          size += ProtoAdapter.UINT32.encodedSizeWithTag(3, value.page_size_kb)
          return size
        }

        override fun encode(writer: ProtoWriter, `value`: ProducerConfig) {
          ProtoAdapter.STRING.encodeWithTag(writer, 1, value.producer_name)
          ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.shm_size_kb)
          ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.page_size_kb)
          writer.writeBytes(value.unknownFields)
        }

        override fun encode(writer: ReverseProtoWriter, `value`: ProducerConfig) {
          writer.writeBytes(value.unknownFields)
          ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.page_size_kb)
          ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.shm_size_kb)
          ProtoAdapter.STRING.encodeWithTag(writer, 1, value.producer_name)
        }

        override fun decode(reader: ProtoReader): ProducerConfig {
          var producer_name: String? = null
          var shm_size_kb: Int? = null
          var page_size_kb: Int? = null
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> producer_name = ProtoAdapter.STRING.decode(reader)
              2 -> shm_size_kb = ProtoAdapter.UINT32.decode(reader)
              3 -> page_size_kb = ProtoAdapter.UINT32.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          return ProducerConfig(
            producer_name = producer_name,
            shm_size_kb = shm_size_kb,
            page_size_kb = page_size_kb,
            unknownFields = unknownFields
          )
        }

        // All three fields are scalars or strings, so only unknownFields is cleared and
        // producer_name is kept.
        override fun redact(`value`: ProducerConfig): ProducerConfig = value.copy(unknownFields =
            ByteString.EMPTY)
      }

      private const val serialVersionUID: Long = 0L
    }
  }

  /**
   * Three optional INT64 values and one optional INT32.
   */
  public class StatsdMetadata(
    triggering_alert_id: Long? = null,
    triggering_config_uid: Int? = null,
    triggering_config_id: Long? = null,
    triggering_subscription_id: Long? = null,
    unknownFields: ByteString = ByteString.EMPTY,
  ) : Message<StatsdMetadata, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      schemaIndex = 0,
    )
    public val triggering_alert_id: Long? = triggering_alert_id

    @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      schemaIndex = 1,
    )
    public val triggering_config_uid: Int? = triggering_config_uid

    @field:WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      schemaIndex = 2,
    )
    public val triggering_config_id: Long? = triggering_config_id

    @field:WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      schemaIndex = 3,
    )
    public val triggering_subscription_id: Long? = triggering_subscription_id

    @Deprecated(message = "Shouldn't be used in Kotlin")
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is StatsdMetadata) return false
      if (unknownFields != other.unknownFields) return false
      if (triggering_alert_id != other.triggering_alert_id) return false
      if (triggering_config_uid != other.triggering_config_uid) return false
      if (triggering_config_id != other.triggering_config_id) return false
      if (triggering_subscription_id != other.triggering_subscription_id) return false
      return true
    }

    override fun hashCode(): Int {
      var result = hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + triggering_alert_id.hashCode()
        result = result * 37 + triggering_config_uid.hashCode()
        result = result * 37 + triggering_config_id.hashCode()
        result = result * 37 + triggering_subscription_id.hashCode()
        hashCode = result
      }
      return result
    }

    override fun toString(): String {
      val result = mutableListOf<String>()
      if (triggering_alert_id != null) result += """triggering_alert_id=$triggering_alert_id"""
      if (triggering_config_uid != null) result += """triggering_config_uid=$triggering_config_uid"""
      if (triggering_config_id != null) result += """triggering_config_id=$triggering_config_id"""
      if (triggering_subscription_id != null) result +=
          """triggering_subscription_id=$triggering_subscription_id"""
      return result.joinToString(prefix="StatsdMetadata{", separator=", ", postfix="}")
    }

    public fun copy(
      triggering_alert_id: Long? = this.triggering_alert_id,
      triggering_config_uid: Int? = this.triggering_config_uid,
      triggering_config_id: Long? = this.triggering_config_id,
      triggering_subscription_id: Long? = this.triggering_subscription_id,
      unknownFields: ByteString = this.unknownFields,
    ): StatsdMetadata = StatsdMetadata(triggering_alert_id, triggering_config_uid,
        triggering_config_id, triggering_subscription_id, unknownFields)

    public companion object {
      @JvmField
      public val ADAPTER: ProtoAdapter<StatsdMetadata> = object : ProtoAdapter<StatsdMetadata>(
        FieldEncoding.LENGTH_DELIMITED, 
        StatsdMetadata::class, 
        "type.googleapis.com/perfetto.protos.TraceConfig.StatsdMetadata", 
        PROTO_2, 
        null, 
        "perfetto_config.proto"
      ) {
        // All four fields are signed, so a negative value costs a 10-byte varint after its
        // one-byte key. triggering_alert_id = -1 alone gives 11 bytes. triggering_config_uid = -1
        // also gives 11, because INT32 negatives are sign-extended to 64 bits.
        override fun encodedSize(`value`: StatsdMetadata): Int {
          var size = value.unknownFields.size
          size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.triggering_alert_id)
          size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.triggering_config_uid)
          size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.triggering_config_id)
          size += ProtoAdapter.INT64.encodedSizeWithTag(4, value.triggering_subscription_id)
          return size
        }

        override fun encode(writer: ProtoWriter, `value`: StatsdMetadata) {
          ProtoAdapter.INT64.encodeWithTag(writer, 1, value.triggering_alert_id)
          ProtoAdapter.INT32.encodeWithTag(writer, 2, value.triggering_config_uid)
          ProtoAdapter.INT64.encodeWithTag(writer, 3, value.triggering_config_id)
          ProtoAdapter.INT64.encodeWithTag(writer, 4, value.triggering_subscription_id)
          writer.writeBytes(value.unknownFields)
        }

        override fun encode(writer: ReverseProtoWriter, `value`: StatsdMetadata) {
          writer.writeBytes(value.unknownFields)
          ProtoAdapter.INT64.encodeWithTag(writer, 4, value.triggering_subscription_id)
          ProtoAdapter.INT64.encodeWithTag(writer, 3, value.triggering_config_id)
          ProtoAdapter.INT32.encodeWithTag(writer, 2, value.triggering_config_uid)
          ProtoAdapter.INT64.encodeWithTag(writer, 1, value.triggering_alert_id)
        }

        override fun decode(reader: ProtoReader): StatsdMetadata {
          var triggering_alert_id: Long? = null
          var triggering_config_uid: Int? = null
          var triggering_config_id: Long? = null
          var triggering_subscription_id: Long? = null
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> triggering_alert_id = ProtoAdapter.INT64.decode(reader)
              2 -> triggering_config_uid = ProtoAdapter.INT32.decode(reader)
              3 -> triggering_config_id = ProtoAdapter.INT64.decode(reader)
              4 -> triggering_subscription_id = ProtoAdapter.INT64.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          return StatsdMetadata(
            triggering_alert_id = triggering_alert_id,
            triggering_config_uid = triggering_config_uid,
            triggering_config_id = triggering_config_id,
            triggering_subscription_id = triggering_subscription_id,
            unknownFields = unknownFields
          )
        }

        override fun redact(`value`: StatsdMetadata): StatsdMetadata = value.copy(unknownFields =
            ByteString.EMPTY)
      }

      private const val serialVersionUID: Long = 0L
    }
  }

  /**
   * Holds one optional UINT64.
   */
  public class GuardrailOverrides(
    max_upload_per_day_bytes: Long? = null,
    unknownFields: ByteString = ByteString.EMPTY,
  ) : Message<GuardrailOverrides, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      schemaIndex = 0,
    )
    public val max_upload_per_day_bytes: Long? = max_upload_per_day_bytes

    @Deprecated(message = "Shouldn't be used in Kotlin")
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is GuardrailOverrides) return false
      if (unknownFields != other.unknownFields) return false
      if (max_upload_per_day_bytes != other.max_upload_per_day_bytes) return false
      return true
    }

    override fun hashCode(): Int {
      var result = hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + max_upload_per_day_bytes.hashCode()
        hashCode = result
      }
      return result
    }

    override fun toString(): String {
      val result = mutableListOf<String>()
      if (max_upload_per_day_bytes != null) result +=
          """max_upload_per_day_bytes=$max_upload_per_day_bytes"""
      return result.joinToString(prefix="GuardrailOverrides{", separator=", ", postfix="}")
    }

    public fun copy(max_upload_per_day_bytes: Long? = this.max_upload_per_day_bytes, unknownFields:
        ByteString = this.unknownFields): GuardrailOverrides = GuardrailOverrides(max_upload_per_day_bytes,
        unknownFields)

    public companion object {
      @JvmField
      public val ADAPTER: ProtoAdapter<GuardrailOverrides> = object :
          ProtoAdapter<GuardrailOverrides>(
        FieldEncoding.LENGTH_DELIMITED, 
        GuardrailOverrides::class, 
        "type.googleapis.com/perfetto.protos.TraceConfig.GuardrailOverrides", 
        PROTO_2, 
        null, 
        "perfetto_config.proto"
      ) {
        // A value of 0 costs 2 bytes. Long.MIN_VALUE, which is 2^63 read as unsigned, needs all 10
        // varint bytes, so 11 bytes with the key.
        override fun encodedSize(`value`: GuardrailOverrides): Int {
          var size = value.unknownFields.size
          size += ProtoAdapter.UINT64.encodedSizeWithTag(1, value.max_upload_per_day_bytes)
          return size
        }

        override fun encode(writer: ProtoWriter, `value`: GuardrailOverrides) {
          ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.max_upload_per_day_bytes)
          writer.writeBytes(value.unknownFields)
        }

        override fun encode(writer: ReverseProtoWriter, `value`: GuardrailOverrides) {
          writer.writeBytes(value.unknownFields)
          ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.max_upload_per_day_bytes)
        }

        override fun decode(reader: ProtoReader): GuardrailOverrides {
          var max_upload_per_day_bytes: Long? = null
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> max_upload_per_day_bytes = ProtoAdapter.UINT64.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          return GuardrailOverrides(
            max_upload_per_day_bytes = max_upload_per_day_bytes,
            unknownFields = unknownFields
          )
        }

        override fun redact(`value`: GuardrailOverrides): GuardrailOverrides =
            value.copy(unknownFields = ByteString.EMPTY)
      }

      private const val serialVersionUID: Long = 0L
    }
  }

  /**
   * Wraps one optional byte field.
   */
  public class TraceFilter(
    bytecode: ByteString? = null,
    unknownFields: ByteString = ByteString.EMPTY,
  ) : Message<TraceFilter, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES",
      schemaIndex = 0,
    )
    /**
     * Raw bytes held as an okio ByteString. toString prints it through ByteString's own toString,
     * without sanitize.
     */
    public val bytecode: ByteString? = bytecode

    @Deprecated(message = "Shouldn't be used in Kotlin")
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is TraceFilter) return false
      if (unknownFields != other.unknownFields) return false
      if (bytecode != other.bytecode) return false
      return true
    }

    override fun hashCode(): Int {
      var result = hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + bytecode.hashCode()
        hashCode = result
      }
      return result
    }

    override fun toString(): String {
      val result = mutableListOf<String>()
      if (bytecode != null) result += """bytecode=$bytecode"""
      return result.joinToString(prefix="TraceFilter{", separator=", ", postfix="}")
    }

    public fun copy(bytecode: ByteString? = this.bytecode, unknownFields: ByteString =
        this.unknownFields): TraceFilter = TraceFilter(bytecode, unknownFields)

    public companion object {
      @JvmField
      public val ADAPTER: ProtoAdapter<TraceFilter> = object : ProtoAdapter<TraceFilter>(
        FieldEncoding.LENGTH_DELIMITED, 
        TraceFilter::class, 
        "type.googleapis.com/perfetto.protos.TraceConfig.TraceFilter", 
        PROTO_2, 
        null, 
        "perfetto_config.proto"
      ) {
        // Bytes are length-delimited. A 300-byte bytecode costs 1 key byte, 2 bytes for the length
        // 300 and the 300 content bytes, 303 in all.
        override fun encodedSize(`value`: TraceFilter): Int {
          var size = value.unknownFields.size
          size += ProtoAdapter.BYTES.encodedSizeWithTag(1, value.bytecode)
          return size
        }

        override fun encode(writer: ProtoWriter, `value`: TraceFilter) {
          ProtoAdapter.BYTES.encodeWithTag(writer, 1, value.bytecode)
          writer.writeBytes(value.unknownFields)
        }

        override fun encode(writer: ReverseProtoWriter, `value`: TraceFilter) {
          writer.writeBytes(value.unknownFields)
          ProtoAdapter.BYTES.encodeWithTag(writer, 1, value.bytecode)
        }

        override fun decode(reader: ProtoReader): TraceFilter {
          var bytecode: ByteString? = null
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> bytecode = ProtoAdapter.BYTES.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          return TraceFilter(
            bytecode = bytecode,
            unknownFields = unknownFields
          )
        }

        // Only unknownFields is cleared; bytecode is returned unchanged.
        override fun redact(`value`: TraceFilter): TraceFilter = value.copy(unknownFields =
            ByteString.EMPTY)
      }

      private const val serialVersionUID: Long = 0L
    }
  }

  /**
   * Groups an optional TriggerMode, a list of Trigger records and an optional UINT32.
   */
  public class TriggerConfig(
    trigger_mode: TriggerMode? = null,
    triggers: List<Trigger> = emptyList(),
    trigger_timeout_ms: Int? = null,
    unknownFields: ByteString = ByteString.EMPTY,
  ) : Message<TriggerConfig, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
      tag = 1,
      adapter = "perfetto.protos.TraceConfig${'$'}TriggerConfig${'$'}TriggerMode#ADAPTER",
      schemaIndex = 0,
    )
    public val trigger_mode: TriggerMode? = trigger_mode

    @field:WireField(
      tag = 2,
      adapter = "perfetto.protos.TraceConfig${'$'}TriggerConfig${'$'}Trigger#ADAPTER",
      label = WireField.Label.REPEATED,
      schemaIndex = 1,
    )
    /**
     * Repeated nested messages under tag 2, each Trigger sized and written by Trigger.ADAPTER.
     */
    public val triggers: List<Trigger> = immutableCopyOf("triggers", triggers)

    @field:WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      schemaIndex = 2,
    )
    public val trigger_timeout_ms: Int? = trigger_timeout_ms

    @Deprecated(message = "Shouldn't be used in Kotlin")
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is TriggerConfig) return false
      if (unknownFields != other.unknownFields) return false
      if (trigger_mode != other.trigger_mode) return false
      if (triggers != other.triggers) return false
      if (trigger_timeout_ms != other.trigger_timeout_ms) return false
      return true
    }

    override fun hashCode(): Int {
      var result = hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + trigger_mode.hashCode()
        result = result * 37 + triggers.hashCode()
        result = result * 37 + trigger_timeout_ms.hashCode()
        hashCode = result
      }
      return result
    }

    override fun toString(): String {
      val result = mutableListOf<String>()
      if (trigger_mode != null) result += """trigger_mode=$trigger_mode"""
      if (triggers.isNotEmpty()) result += """triggers=$triggers"""
      if (trigger_timeout_ms != null) result += """trigger_timeout_ms=$trigger_timeout_ms"""
      return result.joinToString(prefix="TriggerConfig{", separator=", ", postfix="}")
    }

    public fun copy(
      trigger_mode: TriggerMode? = this.trigger_mode,
      triggers: List<Trigger> = this.triggers,
      trigger_timeout_ms: Int? = this.trigger_timeout_ms,
      unknownFields: ByteString = this.unknownFields,
    ): TriggerConfig = TriggerConfig(trigger_mode, triggers, trigger_timeout_ms, unknownFields)

    /**
     * Numbers 0 to 2 are known. TriggerConfig's decoder keeps any other number under tag 1 in
     * unknownFields.
     */
    public enum class TriggerMode(
      override val value: Int,
    ) : WireEnum {
      UNSPECIFIED(0),
      START_TRACING(1),
      STOP_TRACING(2),
      ;

      public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<TriggerMode> = object :
            EnumAdapter<TriggerMode>(TriggerMode::class, PROTO_2, TriggerMode.UNSPECIFIED) {
          override fun fromValue(value: Int): TriggerMode? = TriggerMode.fromValue(value)
        }

        @JvmStatic
        public fun fromValue(value: Int): TriggerMode? = when (value) {
          0 -> UNSPECIFIED
          1 -> START_TRACING
          2 -> STOP_TRACING
          else -> null
        }
      }
    }

    /**
     * One trigger entry: two optional strings, two optional UINT32 values and an optional double.
     */
    public class Trigger(
      name: String? = null,
      producer_name_regex: String? = null,
      stop_delay_ms: Int? = null,
      max_per_24_h: Int? = null,
      skip_probability: Double? = null,
      unknownFields: ByteString = ByteString.EMPTY,
    ) : Message<Trigger, Nothing>(ADAPTER, unknownFields) {
      @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 0,
      )
      public val name: String? = name

      @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 1,
      )
      public val producer_name_regex: String? = producer_name_regex

      @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        schemaIndex = 2,
      )
      public val stop_delay_ms: Int? = stop_delay_ms

      @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        schemaIndex = 3,
      )
      public val max_per_24_h: Int? = max_per_24_h

      /**
       * DOUBLE is fixed-width, so any value set here costs 9 bytes: one key byte for tag 5 with
       * wire type 1 (5 shl 3 or 1 = 41) plus 8 value bytes.
       */
      @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#DOUBLE",
        schemaIndex = 4,
      )
      public val skip_probability: Double? = skip_probability

      @Deprecated(message = "Shouldn't be used in Kotlin")
      override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

      override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Trigger) return false
        if (unknownFields != other.unknownFields) return false
        if (name != other.name) return false
        if (producer_name_regex != other.producer_name_regex) return false
        if (stop_delay_ms != other.stop_delay_ms) return false
        if (max_per_24_h != other.max_per_24_h) return false
        if (skip_probability != other.skip_probability) return false
        return true
      }

      override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
          result = unknownFields.hashCode()
          result = result * 37 + name.hashCode()
          result = result * 37 + producer_name_regex.hashCode()
          result = result * 37 + stop_delay_ms.hashCode()
          result = result * 37 + max_per_24_h.hashCode()
          result = result * 37 + skip_probability.hashCode()
          hashCode = result
        }
        return result
      }

      /**
       * name and producer_name_regex go through sanitize, while the integers and the double print
       * as they are.
       */
      override fun toString(): String {
        val result = mutableListOf<String>()
        if (name != null) result += """name=${sanitize(name)}"""
        if (producer_name_regex != null) result +=
            """producer_name_regex=${sanitize(producer_name_regex)}"""
        if (stop_delay_ms != null) result += """stop_delay_ms=$stop_delay_ms"""
        if (max_per_24_h != null) result += """max_per_24_h=$max_per_24_h"""
        if (skip_probability != null) result += """skip_probability=$skip_probability"""
        return result.joinToString(prefix="Trigger{", separator=", ", postfix="}")
      }

      public fun copy(
        name: String? = this.name,
        producer_name_regex: String? = this.producer_name_regex,
        stop_delay_ms: Int? = this.stop_delay_ms,
        max_per_24_h: Int? = this.max_per_24_h,
        skip_probability: Double? = this.skip_probability,
        unknownFields: ByteString = this.unknownFields,
      ): Trigger = Trigger(name, producer_name_regex, stop_delay_ms, max_per_24_h,
          skip_probability, unknownFields)

      public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<Trigger> = object : ProtoAdapter<Trigger>(
          FieldEncoding.LENGTH_DELIMITED, 
          Trigger::class, 
          "type.googleapis.com/perfetto.protos.TraceConfig.TriggerConfig.Trigger", 
          PROTO_2, 
          null, 
          "perfetto_config.proto"
        ) {
          // Example: name = "a", stop_delay_ms = 1000 and skip_probability = 0.5 add 3 + 3 + 9 =
          // 15 bytes. The string takes key, length and one content byte, and 1000 needs a two-byte
          // varint after its key.
          override fun encodedSize(`value`: Trigger): Int {
            var size = value.unknownFields.size
            size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.name)
            size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.producer_name_regex)
            size += ProtoAdapter.UINT32.encodedSizeWithTag(3, value.stop_delay_ms)
            size += ProtoAdapter.UINT32.encodedSizeWithTag(4, value.max_per_24_h)
            size += ProtoAdapter.DOUBLE.encodedSizeWithTag(5, value.skip_probability)
            return size
          }

          override fun encode(writer: ProtoWriter, `value`: Trigger) {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name)
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.producer_name_regex)
            ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.stop_delay_ms)
            ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.max_per_24_h)
            ProtoAdapter.DOUBLE.encodeWithTag(writer, 5, value.skip_probability)
            writer.writeBytes(value.unknownFields)
          }

          override fun encode(writer: ReverseProtoWriter, `value`: Trigger) {
            writer.writeBytes(value.unknownFields)
            ProtoAdapter.DOUBLE.encodeWithTag(writer, 5, value.skip_probability)
            ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.max_per_24_h)
            ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.stop_delay_ms)
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.producer_name_regex)
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name)
          }

          override fun decode(reader: ProtoReader): Trigger {
            var name: String? = null
            var producer_name_regex: String? = null
            var stop_delay_ms: Int? = null
            var max_per_24_h: Int? = null
            var skip_probability: Double? = null
            val unknownFields = reader.forEachTag { tag ->
              when (tag) {
                1 -> name = ProtoAdapter.STRING.decode(reader)
                2 -> producer_name_regex = ProtoAdapter.STRING.decode(reader)
                3 -> stop_delay_ms = ProtoAdapter.UINT32.decode(reader)
                4 -> max_per_24_h = ProtoAdapter.UINT32.decode(reader)
                5 -> skip_probability = ProtoAdapter.DOUBLE.decode(reader)
                else -> reader.readUnknownField(tag)
              }
            }
            return Trigger(
              name = name,
              producer_name_regex = producer_name_regex,
              stop_delay_ms = stop_delay_ms,
              max_per_24_h = max_per_24_h,
              skip_probability = skip_probability,
              unknownFields = unknownFields
            )
          }

          // Every field is a scalar or string, so only unknownFields is cleared.
          override fun redact(`value`: Trigger): Trigger = value.copy(unknownFields =
              ByteString.EMPTY)
        }

        private const val serialVersionUID: Long = 0L
      }
    }

    public companion object {
      @JvmField
      public val ADAPTER: ProtoAdapter<TriggerConfig> = object : ProtoAdapter<TriggerConfig>(
        FieldEncoding.LENGTH_DELIMITED, 
        TriggerConfig::class, 
        "type.googleapis.com/perfetto.protos.TraceConfig.TriggerConfig", 
        PROTO_2, 
        null, 
        "perfetto_config.proto"
      ) {
        override fun encodedSize(`value`: TriggerConfig): Int {
          var size = value.unknownFields.size
          size += TriggerMode.ADAPTER.encodedSizeWithTag(1, value.trigger_mode)
          size += Trigger.ADAPTER.asRepeated().encodedSizeWithTag(2, value.triggers)
          size += ProtoAdapter.UINT32.encodedSizeWithTag(3, value.trigger_timeout_ms)
          return size
        }

        // Tag 2 is written through asRepeated as one length-delimited Trigger record per element,
        // each prefixed with its own size.
        override fun encode(writer: ProtoWriter, `value`: TriggerConfig) {
          TriggerMode.ADAPTER.encodeWithTag(writer, 1, value.trigger_mode)
          Trigger.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.triggers)
          ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.trigger_timeout_ms)
          writer.writeBytes(value.unknownFields)
        }

        override fun encode(writer: ReverseProtoWriter, `value`: TriggerConfig) {
          writer.writeBytes(value.unknownFields)
          ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.trigger_timeout_ms)
          Trigger.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.triggers)
          TriggerMode.ADAPTER.encodeWithTag(writer, 1, value.trigger_mode)
        }

        // A mode number of 3 is unknown to TriggerMode.fromValue, so trigger_mode stays null and 3
        // is kept under tag 1. triggers are appended in arrival order, and trigger_timeout_ms
        // keeps the last value read.
        override fun decode(reader: ProtoReader): TriggerConfig {
          var trigger_mode: TriggerMode? = null
          val triggers = mutableListOf<Trigger>()
          var trigger_timeout_ms: Int? = null
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> try {
                trigger_mode = TriggerMode.ADAPTER.decode(reader)
              } catch (e: EnumConstantNotFoundException) {
                reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
              }
              2 -> triggers.add(Trigger.ADAPTER.decode(reader))
              3 -> trigger_timeout_ms = ProtoAdapter.UINT32.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          return TriggerConfig(
            trigger_mode = trigger_mode,
            triggers = triggers,
            trigger_timeout_ms = trigger_timeout_ms,
            unknownFields = unknownFields
          )
        }

        // Each Trigger in the list is redacted through Trigger.ADAPTER via redactElements.
        // trigger_mode and trigger_timeout_ms are kept, and this level's unknown bytes are
        // cleared.
        override fun redact(`value`: TriggerConfig): TriggerConfig = value.copy(
          triggers = value.triggers.redactElements(Trigger.ADAPTER),
          unknownFields = ByteString.EMPTY
        )
      }

      private const val serialVersionUID: Long = 0L
    }
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<TraceConfig> = object : ProtoAdapter<TraceConfig>(
      FieldEncoding.LENGTH_DELIMITED, 
      TraceConfig::class, 
      "type.googleapis.com/perfetto.protos.TraceConfig", 
      PROTO_2, 
      null, 
      "perfetto_config.proto"
    ) {
      // Adds the unknown bytes and every one of the 29 fields. Nested messages recurse into their
      // own encodedSize, and asRepeated adds one keyed record per list element. For example, a
      // config with only buffers = [BufferConfig(1024, RING_BUFFER)] is 7 bytes: the inner 5, plus
      // one length byte and one key byte for tag 1.
      override fun encodedSize(`value`: TraceConfig): Int {
        var size = value.unknownFields.size
        size += BufferConfig.ADAPTER.asRepeated().encodedSizeWithTag(1, value.buffers)
        size += DataSource.ADAPTER.asRepeated().encodedSizeWithTag(2, value.data_sources)
        size += BuiltinDataSource.ADAPTER.encodedSizeWithTag(20, value.builtin_data_sources)
        size += ProtoAdapter.UINT32.encodedSizeWithTag(3, value.duration_ms)
        size += ProtoAdapter.BOOL.encodedSizeWithTag(4, value.enable_extra_guardrails)
        size += LockdownModeOperation.ADAPTER.encodedSizeWithTag(5, value.lockdown_mode)
        size += ProducerConfig.ADAPTER.asRepeated().encodedSizeWithTag(6, value.producers)
        size += StatsdMetadata.ADAPTER.encodedSizeWithTag(7, value.statsd_metadata)
        size += ProtoAdapter.BOOL.encodedSizeWithTag(8, value.write_into_file)
        size += ProtoAdapter.STRING.encodedSizeWithTag(29, value.output_path)
        size += ProtoAdapter.UINT32.encodedSizeWithTag(9, value.file_write_period_ms)
        size += ProtoAdapter.UINT64.encodedSizeWithTag(10, value.max_file_size_bytes)
        size += GuardrailOverrides.ADAPTER.encodedSizeWithTag(11, value.guardrail_overrides)
        size += ProtoAdapter.BOOL.encodedSizeWithTag(12, value.deferred_start)
        size += ProtoAdapter.UINT32.encodedSizeWithTag(13, value.flush_period_ms)
        size += ProtoAdapter.UINT32.encodedSizeWithTag(14, value.flush_timeout_ms)
        size += ProtoAdapter.UINT32.encodedSizeWithTag(23, value.data_source_stop_timeout_ms)
        size += ProtoAdapter.BOOL.encodedSizeWithTag(16, value.notify_traceur)
        size += ProtoAdapter.INT32.encodedSizeWithTag(30, value.bugreport_score)
        size += TriggerConfig.ADAPTER.encodedSizeWithTag(17, value.trigger_config)
        size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(18, value.activate_triggers)
        size += IncrementalStateConfig.ADAPTER.encodedSizeWithTag(21,
            value.incremental_state_config)
        size += ProtoAdapter.BOOL.encodedSizeWithTag(19, value.allow_user_build_tracing)
        size += ProtoAdapter.STRING.encodedSizeWithTag(22, value.unique_session_name)
        size += CompressionType.ADAPTER.encodedSizeWithTag(24, value.compression_type)
        size += StatsdLogging.ADAPTER.encodedSizeWithTag(31, value.statsd_logging)
        size += ProtoAdapter.INT64.encodedSizeWithTag(27, value.trace_uuid_msb)
        size += ProtoAdapter.INT64.encodedSizeWithTag(28, value.trace_uuid_lsb)
        size += TraceFilter.ADAPTER.encodedSizeWithTag(32, value.trace_filter)
        return size
      }

      // Writes in schemaIndex order, so tags come out as 1, 2, 20, 3, and on through 8, 29, 9,
      // ending with 31, 27, 28, 32. decode accepts any order, and unknownFields always go last.
      override fun encode(writer: ProtoWriter, `value`: TraceConfig) {
        BufferConfig.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.buffers)
        DataSource.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.data_sources)
        BuiltinDataSource.ADAPTER.encodeWithTag(writer, 20, value.builtin_data_sources)
        ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.duration_ms)
        ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.enable_extra_guardrails)
        LockdownModeOperation.ADAPTER.encodeWithTag(writer, 5, value.lockdown_mode)
        ProducerConfig.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.producers)
        StatsdMetadata.ADAPTER.encodeWithTag(writer, 7, value.statsd_metadata)
        ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.write_into_file)
        ProtoAdapter.STRING.encodeWithTag(writer, 29, value.output_path)
        ProtoAdapter.UINT32.encodeWithTag(writer, 9, value.file_write_period_ms)
        ProtoAdapter.UINT64.encodeWithTag(writer, 10, value.max_file_size_bytes)
        GuardrailOverrides.ADAPTER.encodeWithTag(writer, 11, value.guardrail_overrides)
        ProtoAdapter.BOOL.encodeWithTag(writer, 12, value.deferred_start)
        ProtoAdapter.UINT32.encodeWithTag(writer, 13, value.flush_period_ms)
        ProtoAdapter.UINT32.encodeWithTag(writer, 14, value.flush_timeout_ms)
        ProtoAdapter.UINT32.encodeWithTag(writer, 23, value.data_source_stop_timeout_ms)
        ProtoAdapter.BOOL.encodeWithTag(writer, 16, value.notify_traceur)
        ProtoAdapter.INT32.encodeWithTag(writer, 30, value.bugreport_score)
        TriggerConfig.ADAPTER.encodeWithTag(writer, 17, value.trigger_config)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 18, value.activate_triggers)
        IncrementalStateConfig.ADAPTER.encodeWithTag(writer, 21, value.incremental_state_config)
        ProtoAdapter.BOOL.encodeWithTag(writer, 19, value.allow_user_build_tracing)
        ProtoAdapter.STRING.encodeWithTag(writer, 22, value.unique_session_name)
        CompressionType.ADAPTER.encodeWithTag(writer, 24, value.compression_type)
        StatsdLogging.ADAPTER.encodeWithTag(writer, 31, value.statsd_logging)
        ProtoAdapter.INT64.encodeWithTag(writer, 27, value.trace_uuid_msb)
        ProtoAdapter.INT64.encodeWithTag(writer, 28, value.trace_uuid_lsb)
        TraceFilter.ADAPTER.encodeWithTag(writer, 32, value.trace_filter)
        writer.writeBytes(value.unknownFields)
      }

      // Mirror of the forward encode, last field first. A field added later has to go in at the
      // matching mirrored position so both writers keep producing the same bytes.
      override fun encode(writer: ReverseProtoWriter, `value`: TraceConfig) {
        writer.writeBytes(value.unknownFields)
        TraceFilter.ADAPTER.encodeWithTag(writer, 32, value.trace_filter)
        ProtoAdapter.INT64.encodeWithTag(writer, 28, value.trace_uuid_lsb)
        ProtoAdapter.INT64.encodeWithTag(writer, 27, value.trace_uuid_msb)
        StatsdLogging.ADAPTER.encodeWithTag(writer, 31, value.statsd_logging)
        CompressionType.ADAPTER.encodeWithTag(writer, 24, value.compression_type)
        ProtoAdapter.STRING.encodeWithTag(writer, 22, value.unique_session_name)
        ProtoAdapter.BOOL.encodeWithTag(writer, 19, value.allow_user_build_tracing)
        IncrementalStateConfig.ADAPTER.encodeWithTag(writer, 21, value.incremental_state_config)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 18, value.activate_triggers)
        TriggerConfig.ADAPTER.encodeWithTag(writer, 17, value.trigger_config)
        ProtoAdapter.INT32.encodeWithTag(writer, 30, value.bugreport_score)
        ProtoAdapter.BOOL.encodeWithTag(writer, 16, value.notify_traceur)
        ProtoAdapter.UINT32.encodeWithTag(writer, 23, value.data_source_stop_timeout_ms)
        ProtoAdapter.UINT32.encodeWithTag(writer, 14, value.flush_timeout_ms)
        ProtoAdapter.UINT32.encodeWithTag(writer, 13, value.flush_period_ms)
        ProtoAdapter.BOOL.encodeWithTag(writer, 12, value.deferred_start)
        GuardrailOverrides.ADAPTER.encodeWithTag(writer, 11, value.guardrail_overrides)
        ProtoAdapter.UINT64.encodeWithTag(writer, 10, value.max_file_size_bytes)
        ProtoAdapter.UINT32.encodeWithTag(writer, 9, value.file_write_period_ms)
        ProtoAdapter.STRING.encodeWithTag(writer, 29, value.output_path)
        ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.write_into_file)
        StatsdMetadata.ADAPTER.encodeWithTag(writer, 7, value.statsd_metadata)
        ProducerConfig.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.producers)
        LockdownModeOperation.ADAPTER.encodeWithTag(writer, 5, value.lockdown_mode)
        ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.enable_extra_guardrails)
        ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.duration_ms)
        BuiltinDataSource.ADAPTER.encodeWithTag(writer, 20, value.builtin_data_sources)
        DataSource.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.data_sources)
        BufferConfig.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.buffers)
      }

      // The lists collect every occurrence of tags 1, 2, 6 and 18, and each other field keeps the
      // last value read. Tags 15, 25 and 26 have no branch, so records with those tags, like any
      // tag above 32, are kept in unknownFields.
      override fun decode(reader: ProtoReader): TraceConfig {
        val buffers = mutableListOf<BufferConfig>()
        val data_sources = mutableListOf<DataSource>()
        var builtin_data_sources: BuiltinDataSource? = null
        var duration_ms: Int? = null
        var enable_extra_guardrails: Boolean? = null
        var lockdown_mode: LockdownModeOperation? = null
        val producers = mutableListOf<ProducerConfig>()
        var statsd_metadata: StatsdMetadata? = null
        var write_into_file: Boolean? = null
        var output_path: String? = null
        var file_write_period_ms: Int? = null
        var max_file_size_bytes: Long? = null
        var guardrail_overrides: GuardrailOverrides? = null
        var deferred_start: Boolean? = null
        var flush_period_ms: Int? = null
        var flush_timeout_ms: Int? = null
        var data_source_stop_timeout_ms: Int? = null
        var notify_traceur: Boolean? = null
        var bugreport_score: Int? = null
        var trigger_config: TriggerConfig? = null
        val activate_triggers = mutableListOf<String>()
        var incremental_state_config: IncrementalStateConfig? = null
        var allow_user_build_tracing: Boolean? = null
        var unique_session_name: String? = null
        var compression_type: CompressionType? = null
        var statsd_logging: StatsdLogging? = null
        var trace_uuid_msb: Long? = null
        var trace_uuid_lsb: Long? = null
        var trace_filter: TraceFilter? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> buffers.add(BufferConfig.ADAPTER.decode(reader))
            2 -> data_sources.add(DataSource.ADAPTER.decode(reader))
            3 -> duration_ms = ProtoAdapter.UINT32.decode(reader)
            4 -> enable_extra_guardrails = ProtoAdapter.BOOL.decode(reader)
            // Example: a lockdown number of 7 makes the enum adapter throw. The catch keeps 7
            // under tag 5 as a varint, lockdown_mode stays null, and re-encoding writes those
            // bytes after trace_filter.
            5 -> try {
              lockdown_mode = LockdownModeOperation.ADAPTER.decode(reader)
            } catch (e: EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            6 -> producers.add(ProducerConfig.ADAPTER.decode(reader))
            7 -> statsd_metadata = StatsdMetadata.ADAPTER.decode(reader)
            8 -> write_into_file = ProtoAdapter.BOOL.decode(reader)
            9 -> file_write_period_ms = ProtoAdapter.UINT32.decode(reader)
            10 -> max_file_size_bytes = ProtoAdapter.UINT64.decode(reader)
            11 -> guardrail_overrides = GuardrailOverrides.ADAPTER.decode(reader)
            12 -> deferred_start = ProtoAdapter.BOOL.decode(reader)
            13 -> flush_period_ms = ProtoAdapter.UINT32.decode(reader)
            14 -> flush_timeout_ms = ProtoAdapter.UINT32.decode(reader)
            16 -> notify_traceur = ProtoAdapter.BOOL.decode(reader)
            17 -> trigger_config = TriggerConfig.ADAPTER.decode(reader)
            18 -> activate_triggers.add(ProtoAdapter.STRING.decode(reader))
            19 -> allow_user_build_tracing = ProtoAdapter.BOOL.decode(reader)
            20 -> builtin_data_sources = BuiltinDataSource.ADAPTER.decode(reader)
            21 -> incremental_state_config = IncrementalStateConfig.ADAPTER.decode(reader)
            22 -> unique_session_name = ProtoAdapter.STRING.decode(reader)
            23 -> data_source_stop_timeout_ms = ProtoAdapter.UINT32.decode(reader)
            24 -> try {
              compression_type = CompressionType.ADAPTER.decode(reader)
            } catch (e: EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            27 -> trace_uuid_msb = ProtoAdapter.INT64.decode(reader)
            28 -> trace_uuid_lsb = ProtoAdapter.INT64.decode(reader)
            29 -> output_path = ProtoAdapter.STRING.decode(reader)
            30 -> bugreport_score = ProtoAdapter.INT32.decode(reader)
            31 -> try {
              statsd_logging = StatsdLogging.ADAPTER.decode(reader)
            } catch (e: EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            32 -> trace_filter = TraceFilter.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return TraceConfig(
          buffers = buffers,
          data_sources = data_sources,
          builtin_data_sources = builtin_data_sources,
          duration_ms = duration_ms,
          enable_extra_guardrails = enable_extra_guardrails,
          lockdown_mode = lockdown_mode,
          producers = producers,
          statsd_metadata = statsd_metadata,
          write_into_file = write_into_file,
          output_path = output_path,
          file_write_period_ms = file_write_period_ms,
          max_file_size_bytes = max_file_size_bytes,
          guardrail_overrides = guardrail_overrides,
          deferred_start = deferred_start,
          flush_period_ms = flush_period_ms,
          flush_timeout_ms = flush_timeout_ms,
          data_source_stop_timeout_ms = data_source_stop_timeout_ms,
          notify_traceur = notify_traceur,
          bugreport_score = bugreport_score,
          trigger_config = trigger_config,
          activate_triggers = activate_triggers,
          incremental_state_config = incremental_state_config,
          allow_user_build_tracing = allow_user_build_tracing,
          unique_session_name = unique_session_name,
          compression_type = compression_type,
          statsd_logging = statsd_logging,
          trace_uuid_msb = trace_uuid_msb,
          trace_uuid_lsb = trace_uuid_lsb,
          trace_filter = trace_filter,
          unknownFields = unknownFields
        )
      }

      // Recurses into every message-typed field. Each list element is redacted through
      // redactElements, and each present single message through the ?. operator, which leaves null
      // as null. Scalars, enums, output_path, unique_session_name and activate_triggers are kept
      // unchanged, and at this level only the root's unknownFields is emptied.
      override fun redact(`value`: TraceConfig): TraceConfig = value.copy(
        buffers = value.buffers.redactElements(BufferConfig.ADAPTER),
        data_sources = value.data_sources.redactElements(DataSource.ADAPTER),
        builtin_data_sources = value.builtin_data_sources?.let(BuiltinDataSource.ADAPTER::redact),
        producers = value.producers.redactElements(ProducerConfig.ADAPTER),
        statsd_metadata = value.statsd_metadata?.let(StatsdMetadata.ADAPTER::redact),
        guardrail_overrides = value.guardrail_overrides?.let(GuardrailOverrides.ADAPTER::redact),
        trigger_config = value.trigger_config?.let(TriggerConfig.ADAPTER::redact),
        incremental_state_config =
            value.incremental_state_config?.let(IncrementalStateConfig.ADAPTER::redact),
        trace_filter = value.trace_filter?.let(TraceFilter.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Serialization version for the root class, matching the value in every nested message class.
     */
    private const val serialVersionUID: Long = 0L
  }
}
