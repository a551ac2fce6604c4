/*
 * Holds the options for periodic system statistics sampling as an immutable proto2 message with
 * four optional uint32 periods and three repeated counter lists, and converts it to and from the
 * protobuf wire format through the companion ADAPTER. Instances compare, hash and print by field
 * value, and copy() builds a changed instance rather than mutating one. Decoding reads tags in any
 * order into local variables and then calls the constructor, which freezes the lists. Encoding
 * writes tags 1 to 7 in ascending order followed by unknown fields, or produces the same bytes
 * backwards through the reverse writer. Unrecognised tags and enum numbers are kept as unknown
 * fields, so re-encoding reproduces them.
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
import com.squareup.wire.internal.immutableCopyOf
import okio.ByteString

/**
 * The uint32 period fields are held in a Kotlin Int, so a wire value of 2^31 or more reads back as
 * a negative number. A null period means the field was absent and is omitted on encode.
 */
class SysStatsConfig(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        schemaIndex = 0
    )
    val meminfo_period_ms: Int? = null,
    meminfo_counters: List<MeminfoCounters> = emptyList(),
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        schemaIndex = 2
    )
    val vmstat_period_ms: Int? = null,
    vmstat_counters: List<VmstatCounters> = emptyList(),
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        schemaIndex = 4
    )
    val stat_period_ms: Int? = null,
    stat_counters: List<StatCounters> = emptyList(),
    @field:WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        schemaIndex = 6
    )
    val devfreq_period_ms: Int? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<SysStatsConfig, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
        tag = 2,
        adapter = "perfetto.protos.MeminfoCounters#ADAPTER",
        label = WireField.Label.REPEATED,
        schemaIndex = 1
    )
    /**
     * immutableCopyOf takes a read-only copy, so later changes to the caller's list cannot alter
     * this message, including the mutable list built in decode. The name string labels the field
     * in any error the copy raises.
     */
    val meminfo_counters: List<MeminfoCounters> = immutableCopyOf("meminfo_counters", meminfo_counters)

    @field:WireField(
        tag = 4,
        adapter = "perfetto.protos.VmstatCounters#ADAPTER",
        label = WireField.Label.REPEATED,
        schemaIndex = 3
    )
    /**
     * Same copy rule as meminfo_counters; an empty list means the field is absent, and nothing is
     * written for tag 4.
     */
    val vmstat_counters: List<VmstatCounters> = immutableCopyOf("vmstat_counters", vmstat_counters)

    @field:WireField(
        tag = 6,
        adapter = "perfetto.protos.SysStatsConfig${'$'}StatCounters#ADAPTER",
        label = WireField.Label.REPEATED,
        schemaIndex = 5
    )
    /**
     * Holds this message's own nested StatCounters enum, which is decoded under tag 6 through
     * StatCounters.ADAPTER.
     */
    val stat_counters: List<StatCounters> = immutableCopyOf("stat_counters", stat_counters)

    @Deprecated(message = "Builders are deprecated and only available in a javaInterop build;" +
        " see https://square.github.io/wire/wire_compiler/#kotlin")
    /**
     * Always throws AssertionError, so callers must use copy() or the constructor to derive a
     * changed message.
     */
    override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is SysStatsConfig) return false
        // Unknown fields take part in equality, so two messages with the same known values but
        // different preserved unknown bytes are not equal.
        if (unknownFields != other.unknownFields) return false
        if (meminfo_period_ms != other.meminfo_period_ms) return false
        // Lists compare element by element in order, so the same counters in a different order
        // make the messages unequal.
        if (meminfo_counters != other.meminfo_counters) return false
        if (vmstat_period_ms != other.vmstat_period_ms) return false
        if (vmstat_counters != other.vmstat_counters) return false
        if (stat_period_ms != other.stat_period_ms) return false
        if (stat_counters != other.stat_counters) return false
        if (devfreq_period_ms != other.devfreq_period_ms) return false
        return true
    }

    override fun hashCode(): Int {
        // The inherited hashCode field caches the result, with 0 meaning not yet computed. A
        // message whose hash really is 0 is recomputed on every call, which only costs time
        // because the fields cannot change.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Each step multiplies the running value by 37 and adds the next field's hash, with an
            // absent period contributing 0, so every field in declaration order affects the
            // result.
            result = result * 37 + (meminfo_period_ms?.hashCode() ?: 0)
            result = result * 37 + meminfo_counters.hashCode()
            result = result * 37 + (vmstat_period_ms?.hashCode() ?: 0)
            result = result * 37 + vmstat_counters.hashCode()
            result = result * 37 + (stat_period_ms?.hashCode() ?: 0)
            result = result * 37 + stat_counters.hashCode()
            result = result * 37 + (devfreq_period_ms?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        // Only set fields are listed, and unknown fields are never printed. A message with just
        // stat_period_ms 1000 prints as SysStatsConfig{stat_period_ms=1000}, and an empty one
        // prints as SysStatsConfig{}.
        val result = mutableListOf<String>()
        if (meminfo_period_ms != null) result += """meminfo_period_ms=$meminfo_period_ms"""
        if (meminfo_counters.isNotEmpty()) result += """meminfo_counters=$meminfo_counters"""
        if (vmstat_period_ms != null) result += """vmstat_period_ms=$vmstat_period_ms"""
        if (vmstat_counters.isNotEmpty()) result += """vmstat_counters=$vmstat_counters"""
        if (stat_period_ms != null) result += """stat_period_ms=$stat_period_ms"""
        if (stat_counters.isNotEmpty()) result += """stat_counters=$stat_counters"""
        if (devfreq_period_ms != null) result += """devfreq_period_ms=$devfreq_period_ms"""
        return result.joinToString(prefix = "SysStatsConfig{", separator = ", ", postfix = "}")
    }

    /**
     * Every parameter defaults to the current value, so copy(stat_period_ms = 500) changes one
     * field and keeps the rest, including unknownFields. Any list passed in goes through the
     * constructor and is copied again.
     */
    fun copy(
        meminfo_period_ms: Int? = this.meminfo_period_ms,
        meminfo_counters: List<MeminfoCounters> = this.meminfo_counters,
        vmstat_period_ms: Int? = this.vmstat_period_ms,
        vmstat_counters: List<VmstatCounters> = this.vmstat_counters,
        stat_period_ms: Int? = this.stat_period_ms,
        stat_counters: List<StatCounters> = this.stat_counters,
        devfreq_period_ms: Int? = this.devfreq_period_ms,
        unknownFields: ByteString = this.unknownFields
    ): SysStatsConfig = SysStatsConfig(meminfo_period_ms, meminfo_counters, vmstat_period_ms,
        vmstat_counters, stat_period_ms, stat_counters, devfreq_period_ms, unknownFields)

    /**
     * Values 0 to 4 are the only known numbers. Any other number read from the wire has no
     * constant here and is kept by decode as an unknown field.
     */
    enum class StatCounters(
        override val value: Int
    ) : WireEnum {
        STAT_UNSPECIFIED(0),

        STAT_CPU_TIMES(1),

        STAT_IRQ_COUNTS(2),

        STAT_SOFTIRQ_COUNTS(3),

        STAT_FORK_COUNT(4);

        companion object {
            /**
             * Maps wire numbers to constants through fromValue below and passes STAT_UNSPECIFIED
             * as the enum's identity value.
             */
            @JvmField
            val ADAPTER: ProtoAdapter<StatCounters> = object : EnumAdapter<StatCounters>(
                StatCounters::class,
                Syntax.PROTO_2,
                STAT_UNSPECIFIED
            ) {
                override fun fromValue(`value`: Int): StatCounters? = StatCounters.fromValue(value)
            }

            /**
             * Returns null rather than throwing for numbers outside 0 to 4. The enum adapter turns
             * that null into the EnumConstantNotFoundException that SysStatsConfig's decode
             * catches.
             */
            @JvmStatic
            fun fromValue(`value`: Int): StatCounters? = when (value) {
                0 -> STAT_UNSPECIFIED
                1 -> STAT_CPU_TIMES
                2 -> STAT_IRQ_COUNTS
                3 -> STAT_SOFTIRQ_COUNTS
                4 -> STAT_FORK_COUNT
                else -> null
            }
        }
    }

    companion object {
        /**
         * Reads and writes the message as a length-delimited field when it is nested, and records
         * the proto2 syntax, the type URL and the source .proto file name.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<SysStatsConfig> = object : ProtoAdapter<SysStatsConfig>(
            FieldEncoding.LENGTH_DELIMITED,
            SysStatsConfig::class,
            "type.googleapis.com/perfetto.protos.SysStatsConfig",
            Syntax.PROTO_2,
            null,
            "perfetto_config.proto"
        ) {
            override fun encodedSize(value: SysStatsConfig): Int {
                // Starts from the raw unknown-field bytes and adds each tag's size. A null period
                // or an empty list adds 0, so the total matches exactly what encode writes.
                var size = value.unknownFields.size
                size += ProtoAdapter.UINT32.encodedSizeWithTag(1, value.meminfo_period_ms)
                size += MeminfoCounters.ADAPTER.asRepeated().encodedSizeWithTag(2,
                        value.meminfo_counters)
                size += ProtoAdapter.UINT32.encodedSizeWithTag(3, value.vmstat_period_ms)
                size += VmstatCounters.ADAPTER.asRepeated().encodedSizeWithTag(4,
                        value.vmstat_counters)
                size += ProtoAdapter.UINT32.encodedSizeWithTag(5, value.stat_period_ms)
                size += StatCounters.ADAPTER.asRepeated().encodedSizeWithTag(6,
                        value.stat_counters)
                size += ProtoAdapter.UINT32.encodedSizeWithTag(7, value.devfreq_period_ms)
                return size
            }

            override fun encode(writer: ProtoWriter, value: SysStatsConfig) {
                // Writes tags in ascending order from 1 to 7, skipping null periods and empty
                // lists, and appends the preserved unknown fields last.
                ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.meminfo_period_ms)
                MeminfoCounters.ADAPTER.asRepeated().encodeWithTag(writer, 2,
                        value.meminfo_counters)
                ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.vmstat_period_ms)
                VmstatCounters.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.vmstat_counters)
                ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.stat_period_ms)
                StatCounters.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.stat_counters)
                ProtoAdapter.UINT32.encodeWithTag(writer, 7, value.devfreq_period_ms)
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: SysStatsConfig) {
                // ReverseProtoWriter fills its buffer from the end, so the calls run opposite to
                // the forward encode: unknown fields first, then tag 7 down to tag 1. This yields
                // the same byte sequence.
                writer.writeBytes(value.unknownFields)
                ProtoAdapter.UINT32.encodeWithTag(writer, 7, value.devfreq_period_ms)
                StatCounters.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.stat_counters)
                ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.stat_period_ms)
                VmstatCounters.ADAPTER.asRepeated().encodeWithTag(writer, 4,
                        value.vmstat_counters)
                ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.vmstat_period_ms)
                MeminfoCounters.ADAPTER.asRepeated().encodeWithTag(writer, 2,
                        value.meminfo_counters)
                ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.meminfo_period_ms)
            }

            override fun decode(reader: ProtoReader): SysStatsConfig {
                // Absent scalars stay null and absent repeated fields stay empty lists, so a
                // zero-length input decodes to a message with every field unset.
                var meminfo_period_ms: Int? = null
                var vmstat_period_ms: Int? = null
                var stat_period_ms: Int? = null
                var devfreq_period_ms: Int? = null
                val meminfo_counters = mutableListOf<MeminfoCounters>()
                val vmstat_counters = mutableListOf<VmstatCounters>()
                val stat_counters = mutableListOf<SysStatsConfig.StatCounters>()
                // forEachTag visits each field in wire order. It returns the bytes collected by
                // readUnknownField and addUnknownField, which become the message's unknownFields.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // If a scalar tag appears more than once, each occurrence overwrites the
                        // earlier value, so the last one wins.
                        1 -> meminfo_period_ms = ProtoAdapter.UINT32.decode(reader)
                        // tryDecode appends a recognised counter to the list. An unrecognised
                        // number throws, and the catch records it as a varint unknown field under
                        // the same tag so it survives re-encoding.
                        2 -> try {
                            MeminfoCounters.ADAPTER.tryDecode(reader, meminfo_counters)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        3 -> vmstat_period_ms = ProtoAdapter.UINT32.decode(reader)
                        4 -> try {
                            VmstatCounters.ADAPTER.tryDecode(reader, vmstat_counters)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        5 -> stat_period_ms = ProtoAdapter.UINT32.decode(reader)
                        // For example, a tag 6 value of 9 has no StatCounters constant. It is
                        // added as unknown varint field 6 with value 9 and does not appear in
                        // stat_counters.
                        6 -> try {
                            SysStatsConfig.StatCounters.ADAPTER.tryDecode(reader, stat_counters)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        7 -> devfreq_period_ms = ProtoAdapter.UINT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // The constructor copies the decoder's mutable working lists into read-only ones,
                // so the result shares no mutable state with this method.
                return SysStatsConfig(
                    meminfo_period_ms = meminfo_period_ms,
                    meminfo_counters = meminfo_counters,
                    vmstat_period_ms = vmstat_period_ms,
                    vmstat_counters = vmstat_counters,
                    stat_period_ms = stat_period_ms,
                    stat_counters = stat_counters,
                    devfreq_period_ms = devfreq_period_ms,
                    unknownFields = unknownFields
                )
            }

            // Only the unknown fields are dropped. No field here is marked redacted, so every
            // known value, including the lists, is kept unchanged.
            override fun redact(`value`: SysStatsConfig): SysStatsConfig = value.copy(
              unknownFields = ByteString.EMPTY
            )
        }

        /**
         * Fixes the Java serialization version for this Message subclass.
         */
        private const val serialVersionUID: Long = 0L
    }
}
