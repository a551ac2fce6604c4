/*
 * Holds a Java heap-dump configuration as an immutable proto2 message and turns it into wire bytes
 * and back through the ADAPTER in its companion object. Repeated fields become read-only lists,
 * while scalar and nested fields stay nullable, so an absent value is distinct from zero or false.
 * Tags the decoder does not recognise are gathered into unknownFields and written back out on
 * encode. The nested ContinuousDumpConfig has its own adapter, which the outer adapter calls for
 * tag 3 when sizing, encoding, decoding and redacting. equals, hashCode and copy cover every field
 * plus unknownFields.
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
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * The four list parameters are plain constructor parameters; the matching properties declared in
 * the class body wrap them with immutableCopyOf. min_anonymous_memory_kb is a uint32 held in a
 * signed Int, so wire values above 2147483647 read as negative.
 */
class JavaHprofConfig(
  process_cmdline: List<String> = emptyList(),
  pid: List<Long> = emptyList(),
  target_installed_by: List<String> = emptyList(),
  @field:WireField(
    tag = 3,
    adapter = "perfetto.protos.JavaHprofConfig${'$'}ContinuousDumpConfig#ADAPTER",
    schemaIndex = 3
  )
  val continuous_dump_config: ContinuousDumpConfig? = null,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    schemaIndex = 4
  )
  val min_anonymous_memory_kb: Int? = null,
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    schemaIndex = 5
  )
  val dump_smaps: Boolean? = null,
  ignored_types: List<String> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<JavaHprofConfig, Nothing>(ADAPTER, unknownFields) {

  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.REPEATED,
    schemaIndex = 0
  )
  val process_cmdline: List<String> = immutableCopyOf("process_cmdline", process_cmdline)

  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#UINT64",
    label = WireField.Label.REPEATED,
    schemaIndex = 1
  )
  /**
   * Declared as uint64 but held as a signed Long, so a process id above 9223372036854775807 on the
   * wire appears negative here.
   */
  val pid: List<Long> = immutableCopyOf("pid", pid)

  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.REPEATED,
    schemaIndex = 2
  )
  /**
   * Tag 7 has schemaIndex 2, so the forward encoder writes it between pid and tag 3, not in tag
   * order.
   */
  val target_installed_by: List<String> = immutableCopyOf("target_installed_by", target_installed_by)

  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.REPEATED,
    schemaIndex = 6
  )
  val ignored_types: List<String> = immutableCopyOf("ignored_types", ignored_types)

  /**
   * Two optional uint32 millisecond values; a null field is left out of the encoding entirely
   * rather than written as zero.
   */
  class ContinuousDumpConfig(
    @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      schemaIndex = 0
    )
    val dump_phase_ms: Int? = null,
    @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      schemaIndex = 1
    )
    val dump_interval_ms: Int? = null,
    unknownFields: ByteString = ByteString.EMPTY
  ) : Message<ContinuousDumpConfig, Nothing>(ADAPTER, unknownFields) {

    // Always throws AssertionError, so callers must use copy to derive a changed instance.
    @Deprecated("Builders are only available in a javaInterop build")
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    // unknownFields take part in the comparison, so two configs with the same timing values but
    // different unknown bytes are not equal.
    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is ContinuousDumpConfig) return false
      if (unknownFields != other.unknownFields) return false
      if (dump_phase_ms != other.dump_phase_ms) return false
      if (dump_interval_ms != other.dump_interval_ms) return false
      return true
    }

    // The hash is cached in super.hashCode, with 0 meaning not yet computed. With unknown-field
    // hash h, phase 10 and interval 20, the result is (h*37+10)*37+20. A hash that truly comes out
    // as 0 is recomputed on every call.
    override fun hashCode(): Int {
      var result = super.hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + (dump_phase_ms?.hashCode() ?: 0)
        result = result * 37 + (dump_interval_ms?.hashCode() ?: 0)
        super.hashCode = result
      }
      return result
    }

    // Null fields and unknownFields are left out: only phase 5 set gives
    // ContinuousDumpConfig{dump_phase_ms=5}, and nothing set gives ContinuousDumpConfig{}.
    override fun toString(): String {
      val result = mutableListOf<String>()
      if (dump_phase_ms != null) result += """dump_phase_ms=$dump_phase_ms"""
      if (dump_interval_ms != null) result += """dump_interval_ms=$dump_interval_ms"""
      return result.joinToString(prefix = "ContinuousDumpConfig{", separator = ", ", postfix = "}")
    }

    // Each argument defaults to the current value, and passing null explicitly clears that field.
    fun copy(
      dump_phase_ms: Int? = this.dump_phase_ms,
      dump_interval_ms: Int? = this.dump_interval_ms,
      unknownFields: ByteString = this.unknownFields
    ): ContinuousDumpConfig = ContinuousDumpConfig(dump_phase_ms, dump_interval_ms, unknownFields)

    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<ContinuousDumpConfig> = object :
          ProtoAdapter<ContinuousDumpConfig>(
        FieldEncoding.LENGTH_DELIMITED,
        ContinuousDumpConfig::class,
        "type.googleapis.com/perfetto.protos.JavaHprofConfig.ContinuousDumpConfig",
        Syntax.PROTO_2,
        null,
        "perfetto_config.proto"
      ) {
        // A null field adds no bytes. dump_phase_ms = 100 adds 2: one tag byte plus a one-byte
        // varint, since 100 is below 128.
        override fun encodedSize(value: ContinuousDumpConfig): Int {
          var size = value.unknownFields.size
          size += UINT32.encodedSizeWithTag(1, value.dump_phase_ms)
          size += UINT32.encodedSizeWithTag(2, value.dump_interval_ms)
          return size
        }

        // Writes tag 1, then tag 2, then the preserved unknown bytes last.
        override fun encode(writer: ProtoWriter, value: ContinuousDumpConfig) {
          UINT32.encodeWithTag(writer, 1, value.dump_phase_ms)
          UINT32.encodeWithTag(writer, 2, value.dump_interval_ms)
          writer.writeBytes(value.unknownFields)
        }

        // The reverse writer fills its buffer from the end, so the steps run backwards to produce
        // the same byte order as the forward encoder.
        override fun encode(writer: ReverseProtoWriter, value: ContinuousDumpConfig) {
          writer.writeBytes(value.unknownFields)
          UINT32.encodeWithTag(writer, 2, value.dump_interval_ms)
          UINT32.encodeWithTag(writer, 1, value.dump_phase_ms)
        }

        // If tag 1 or 2 appears more than once, the later value overwrites the earlier one. Any
        // other tag is read by readUnknownField and ends up in the ByteString that forEachTag
        // returns.
        override fun decode(reader: ProtoReader): ContinuousDumpConfig {
          var dump_phase_ms: Int? = null
          var dump_interval_ms: Int? = null
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> dump_phase_ms = UINT32.decode(reader)
              2 -> dump_interval_ms = UINT32.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          return ContinuousDumpConfig(
            dump_phase_ms = dump_phase_ms,
            dump_interval_ms = dump_interval_ms,
            unknownFields = unknownFields
          )
        }

        // Keeps both timing values and drops only the unknown bytes.
        override fun redact(value: ContinuousDumpConfig): ContinuousDumpConfig = value.copy(
          unknownFields = ByteString.EMPTY
        )
      }

      private const val serialVersionUID: Long = 0L
    }
  }

  @Deprecated("Builders are only available in a javaInterop build")
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Lists are compared element by element in order, so pid [1, 2] and [2, 1] make two configs
   * unequal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is JavaHprofConfig) return false
    if (unknownFields != other.unknownFields) return false
    if (process_cmdline != other.process_cmdline) return false
    if (pid != other.pid) return false
    if (target_installed_by != other.target_installed_by) return false
    if (continuous_dump_config != other.continuous_dump_config) return false
    if (min_anonymous_memory_kb != other.min_anonymous_memory_kb) return false
    if (dump_smaps != other.dump_smaps) return false
    if (ignored_types != other.ignored_types) return false
    return true
  }

  /**
   * Uses the same cache-on-nonzero scheme as the nested class. Null contributes 0, the same as an
   * Int of 0, so min_anonymous_memory_kb = 0 and null hash alike, yet equals still tells them
   * apart.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + process_cmdline.hashCode()
      result = result * 37 + pid.hashCode()
      result = result * 37 + target_installed_by.hashCode()
      result = result * 37 + (continuous_dump_config?.hashCode() ?: 0)
      result = result * 37 + (min_anonymous_memory_kb?.hashCode() ?: 0)
      result = result * 37 + (dump_smaps?.hashCode() ?: 0)
      result = result * 37 + ignored_types.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * Empty lists and null fields are omitted, as are unknownFields. The three string lists pass
   * through sanitize; pid is printed as the list itself.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (process_cmdline.isNotEmpty()) result += """process_cmdline=${sanitize(process_cmdline)}"""
    if (pid.isNotEmpty()) result += """pid=$pid"""
    if (target_installed_by.isNotEmpty()) result +=
        """target_installed_by=${sanitize(target_installed_by)}"""
    if (continuous_dump_config != null) result +=
        """continuous_dump_config=$continuous_dump_config"""
    if (min_anonymous_memory_kb != null) result +=
        """min_anonymous_memory_kb=$min_anonymous_memory_kb"""
    if (dump_smaps != null) result += """dump_smaps=$dump_smaps"""
    if (ignored_types.isNotEmpty()) result += """ignored_types=${sanitize(ignored_types)}"""
    return result.joinToString(prefix = "JavaHprofConfig{", separator = ", ", postfix = "}")
  }

  /**
   * The lists passed here go through the constructor again and are wrapped by immutableCopyOf
   * there.
   */
  fun copy(
    process_cmdline: List<String> = this.process_cmdline,
    pid: List<Long> = this.pid,
    target_installed_by: List<String> = this.target_installed_by,
    continuous_dump_config: ContinuousDumpConfig? = this.continuous_dump_config,
    min_anonymous_memory_kb: Int? = this.min_anonymous_memory_kb,
    dump_smaps: Boolean? = this.dump_smaps,
    ignored_types: List<String> = this.ignored_types,
    unknownFields: ByteString = this.unknownFields
  ): JavaHprofConfig = JavaHprofConfig(process_cmdline, pid, target_installed_by,
      continuous_dump_config, min_anonymous_memory_kb, dump_smaps, ignored_types, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<JavaHprofConfig> = object : ProtoAdapter<JavaHprofConfig>(
      FieldEncoding.LENGTH_DELIMITED,
      JavaHprofConfig::class,
      "type.googleapis.com/perfetto.protos.JavaHprofConfig",
      Syntax.PROTO_2,
      null,
      "perfetto_config.proto"
    ) {
      // The repeated fields use asRepeated, not a packed form, so every element carries its own
      // tag. For example, pid [1, 300] costs 5 bytes: a tag byte plus one varint byte for 1, and a
      // tag byte plus two varint bytes for 300. The size for tag 3 includes the nested message's
      // length prefix.
      override fun encodedSize(value: JavaHprofConfig): Int {
        var size = value.unknownFields.size
        size += STRING.asRepeated().encodedSizeWithTag(1, value.process_cmdline)
        size += UINT64.asRepeated().encodedSizeWithTag(2, value.pid)
        size += STRING.asRepeated().encodedSizeWithTag(7, value.target_installed_by)
        size += ContinuousDumpConfig.ADAPTER.encodedSizeWithTag(3, value.continuous_dump_config)
        size += UINT32.encodedSizeWithTag(4, value.min_anonymous_memory_kb)
        size += BOOL.encodedSizeWithTag(5, value.dump_smaps)
        size += STRING.asRepeated().encodedSizeWithTag(6, value.ignored_types)
        return size
      }

      // Fields are written in declaration order (1, 2, 7, 3, 4, 5, 6) and unknown bytes last; a
      // decoder reads tags in any order, so this does not affect round trips.
      override fun encode(writer: ProtoWriter, value: JavaHprofConfig) {
        STRING.asRepeated().encodeWithTag(writer, 1, value.process_cmdline)
        UINT64.asRepeated().encodeWithTag(writer, 2, value.pid)
        STRING.asRepeated().encodeWithTag(writer, 7, value.target_installed_by)
        ContinuousDumpConfig.ADAPTER.encodeWithTag(writer, 3, value.continuous_dump_config)
        UINT32.encodeWithTag(writer, 4, value.min_anonymous_memory_kb)
        BOOL.encodeWithTag(writer, 5, value.dump_smaps)
        STRING.asRepeated().encodeWithTag(writer, 6, value.ignored_types)
        writer.writeBytes(value.unknownFields)
      }

      // This is the exact reverse of the forward encoder, so both writers emit identical bytes for
      // the same value.
      override fun encode(writer: ReverseProtoWriter, value: JavaHprofConfig) {
        writer.writeBytes(value.unknownFields)
        STRING.asRepeated().encodeWithTag(writer, 6, value.ignored_types)
        BOOL.encodeWithTag(writer, 5, value.dump_smaps)
        UINT32.encodeWithTag(writer, 4, value.min_anonymous_memory_kb)
        ContinuousDumpConfig.ADAPTER.encodeWithTag(writer, 3, value.continuous_dump_config)
        STRING.asRepeated().encodeWithTag(writer, 7, value.target_installed_by)
        UINT64.asRepeated().encodeWithTag(writer, 2, value.pid)
        STRING.asRepeated().encodeWithTag(writer, 1, value.process_cmdline)
      }

      // Repeated tags are appended in arrival order. For scalar tags the last occurrence wins. A
      // second tag-3 record replaces the earlier nested config instead of merging into it.
      override fun decode(reader: ProtoReader): JavaHprofConfig {
        val process_cmdline = mutableListOf<String>()
        val pid = mutableListOf<Long>()
        val target_installed_by = mutableListOf<String>()
        var continuous_dump_config: ContinuousDumpConfig? = null
        var min_anonymous_memory_kb: Int? = null
        var dump_smaps: Boolean? = null
        val ignored_types = mutableListOf<String>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> process_cmdline.add(STRING.decode(reader))
            2 -> pid.add(UINT64.decode(reader))
            7 -> target_installed_by.add(STRING.decode(reader))
            3 -> continuous_dump_config = ContinuousDumpConfig.ADAPTER.decode(reader)
            4 -> min_anonymous_memory_kb = UINT32.decode(reader)
            5 -> dump_smaps = BOOL.decode(reader)
            6 -> ignored_types.add(STRING.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return JavaHprofConfig(
          process_cmdline = process_cmdline,
          pid = pid,
          target_installed_by = target_installed_by,
          continuous_dump_config = continuous_dump_config,
          min_anonymous_memory_kb = min_anonymous_memory_kb,
          dump_smaps = dump_smaps,
          ignored_types = ignored_types,
          unknownFields = unknownFields
        )
      }

      // Redacts the nested config through its own adapter and clears unknownFields at both levels;
      // the lists and scalars are kept as they are.
      override fun redact(value: JavaHprofConfig): JavaHprofConfig = value.copy(
        continuous_dump_config = value.continuous_dump_config?.let
            { ContinuousDumpConfig.ADAPTER.redact(it) },
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
