/*
 * Holds a perf sampling configuration as three immutable protobuf messages: PerfEventConfig, its
 * nested CallstackSampling, and the Scope that CallstackSampling embeds. Each message has a
 * ProtoAdapter in its companion that does all wire-format work. Encoding starts at
 * PerfEventConfig.ADAPTER, which sizes or writes each field under its tag and hands tag 16 to
 * CallstackSampling.ADAPTER, which hands tag 1 to Scope.ADAPTER; decoding walks the same chain and
 * rebuilds each message through its constructor. Unrecognized tags are kept as raw bytes in
 * unknownFields and written back after the known fields, so a decode and re-encode keeps them.
 * Instances are never changed in place: copy builds a new instance, and redact returns a copy with
 * unknownFields emptied at each level of this file.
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
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.sanitize
import okio.ByteString
import perfetto.protos.PerfEvents.Timebase

/**
 * Scalar and message fields are nullable, with null meaning absent, so an unset field stays
 * distinct from one set to 0 or false, and only set ones are written. Repeated fields are plain
 * constructor parameters that become properties in the body. Declaration order follows schemaIndex
 * 0 to 16 rather than tag numbers, and encode, equals, hashCode, toString and copy all keep that
 * order. Tags 1 through 18 are handled except 14, so a tag 14 entry, like any other unlisted tag,
 * ends up in unknownFields.
 */
public class PerfEventConfig(
    @field:WireField(
        tag = 15,
        adapter = "perfetto.protos.PerfEvents${'$'}Timebase#ADAPTER",
        schemaIndex = 0
    )
    public val timebase: PerfEvents.Timebase? = null,
    @field:WireField(
        tag = 16,
        adapter =
                "perfetto.protos.PerfEventConfig${'$'}CallstackSampling#ADAPTER",
        schemaIndex = 1
    )
    public val callstack_sampling: CallstackSampling? = null,
    @field:WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        schemaIndex = 2
    )
    public val ring_buffer_read_period_ms: Int? = null,
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        schemaIndex = 3
    )
    public val ring_buffer_pages: Int? = null,
    @field:WireField(
        tag = 17,
        adapter = "com.squareup.wire.ProtoAdapter#UINT64",
        schemaIndex = 4
    )
    public val max_enqueued_footprint_kb: Long? = null,
    @field:WireField(
        tag = 13,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        schemaIndex = 5
    )
    public val max_daemon_memory_kb: Int? = null,
    @field:WireField(
        tag = 9,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        schemaIndex = 6
    )
    public val remote_descriptor_timeout_ms: Int? = null,
    @field:WireField(
        tag = 10,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        schemaIndex = 7
    )
    public val unwind_state_clear_period_ms: Int? = null,
    target_installed_by: List<String> = emptyList(),
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        schemaIndex = 9
    )
    public val all_cpus: Boolean? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        schemaIndex = 10
    )
    public val sampling_frequency: Int? = null,
    @field:WireField(
        tag = 12,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        schemaIndex = 11
    )
    public val kernel_frames: Boolean? = null,
    target_pid: List<Int> = emptyList(),
    target_cmdline: List<String> = emptyList(),
    exclude_pid: List<Int> = emptyList(),
    exclude_cmdline: List<String> = emptyList(),
    @field:WireField(
        tag = 11,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        schemaIndex = 16
    )
    public val additional_cmdline_count: Int? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<PerfEventConfig, Nothing>(ADAPTER, unknownFields) {
    // Repeated string under tag 18; schemaIndex 8 places it between unwind_state_clear_period_ms
    // and all_cpus in every member that walks the fields.
    @field:WireField(
        tag = 18,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.REPEATED,
        schemaIndex = 8
    )
    // The property shadows the constructor parameter of the same name, and immutableCopyOf
    // receives the field name so that any error it raises names this field. Decode passes a
    // MutableList here, while the property is exposed as a read-only List.
    public val target_installed_by: List<String> = immutableCopyOf("target_installed_by",
            target_installed_by)

    // INT32 is signed, unlike the UINT32 scalars, so negative process ids keep their sign. The
    // adapter uses asRepeated, which writes one tagged entry per element rather than a packed
    // block.
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.REPEATED,
        schemaIndex = 12
    )
    // Duplicates and order are kept as given, and equals compares element by element, so
    // target_pid [1, 2] and [2, 1] make unequal configs.
    public val target_pid: List<Int> = immutableCopyOf("target_pid", target_pid)

    // Tag 5 shares its number with the Scope field exclude_cmdline's neighbour target_cmdline only
    // by coincidence of layout; inside Scope the same field name uses tag 2, so the two messages'
    // bytes are not interchangeable.
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.REPEATED,
        schemaIndex = 13
    )
    // String entries; toString passes this list through sanitize, which the two integer lists
    // skip.
    public val target_cmdline: List<String> = immutableCopyOf("target_cmdline", target_cmdline)

    // Tag 6, signed like target_pid; each excluded id is written as its own tagged varint.
    @field:WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.REPEATED,
        schemaIndex = 14
    )
    // Held as a read-only List, like the other repeated fields, so equality and the cached hash
    // stay valid for the instance's lifetime.
    public val exclude_pid: List<Int> = immutableCopyOf("exclude_pid", exclude_pid)

    // Tag 7, the last repeated field in schema order; additional_cmdline_count follows it at
    // schemaIndex 16.
    @field:WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.REPEATED,
        schemaIndex = 15
    )
    // An empty list means no entry at all on the wire: encodedSizeWithTag adds 0 bytes and encode
    // writes nothing for it.
    public val exclude_cmdline: List<String> = immutableCopyOf("exclude_cmdline", exclude_cmdline)

    // Hidden from Kotlin callers, and the method always throws AssertionError; copy is the way to
    // derive a changed instance.
    @Deprecated(
        message =
                "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    public override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    // Compares unknownFields first, then every field in schema order, and returns false at the
    // first difference. Two configs with the same known fields but different retained unknown
    // bytes are therefore unequal. Null equals only null, so an absent ring_buffer_pages differs
    // from one set to 0.
    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        // Any other class, including Scope or CallstackSampling, is never equal, even when field
        // values match.
        if (other !is PerfEventConfig) return false
        if (unknownFields != other.unknownFields) return false
        if (timebase != other.timebase) return false
        // Delegates to CallstackSampling.equals, which in turn compares the nested Scope, so
        // differences at any depth make the configs unequal.
        if (callstack_sampling != other.callstack_sampling) return false
        if (ring_buffer_read_period_ms !=
                        other.ring_buffer_read_period_ms
        ) return false
        if (ring_buffer_pages != other.ring_buffer_pages) return false
        if (max_enqueued_footprint_kb !=
                        other.max_enqueued_footprint_kb
        ) return false
        if (max_daemon_memory_kb != other.max_daemon_memory_kb) return false
        if (remote_descriptor_timeout_ms !=
                        other.remote_descriptor_timeout_ms
        ) return false
        if (unwind_state_clear_period_ms !=
                        other.unwind_state_clear_period_ms
        ) return false
        // List equality checks size and then elements in order.
        if (target_installed_by != other.target_installed_by) return false
        if (all_cpus != other.all_cpus) return false
        if (sampling_frequency != other.sampling_frequency) return false
        if (kernel_frames != other.kernel_frames) return false
        if (target_pid != other.target_pid) return false
        if (target_cmdline != other.target_cmdline) return false
        if (exclude_pid != other.exclude_pid) return false
        if (exclude_cmdline != other.exclude_cmdline) return false
        if (additional_cmdline_count != other.additional_cmdline_count) return false
        return true
    }

    // Caches the result in the inherited hashCode field, where 0 means not yet computed. A
    // combination that truly hashes to 0 is recomputed on every call and gives the same answer
    // each time.
    public override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            // The fold starts from the unknownFields hash h, then for each of the 17 fields
            // multiplies by 37 and adds that field's hash, using 0 for null. For example, with
            // timebase null the first step gives h*37. Arithmetic wraps on Int overflow.
            result = unknownFields.hashCode()
            result = result * 37 + (timebase?.hashCode() ?: 0)
            result = result * 37 + (callstack_sampling?.hashCode() ?: 0)
            result = result * 37 +
                        (ring_buffer_read_period_ms?.hashCode() ?: 0)
            result = result * 37 + (ring_buffer_pages?.hashCode() ?: 0)
            result = result * 37 +
                        (max_enqueued_footprint_kb?.hashCode() ?: 0)
            result = result * 37 + (max_daemon_memory_kb?.hashCode() ?: 0)
            result = result * 37 +
                        (remote_descriptor_timeout_ms?.hashCode() ?: 0)
            result = result * 37 +
                        (unwind_state_clear_period_ms?.hashCode() ?: 0)
            // An empty list adds its List hash, which is 1 under the List contract, not 0, so
            // empty and absent do not look alike here.
            result = result * 37 + target_installed_by.hashCode()
            result = result * 37 + (all_cpus?.hashCode() ?: 0)
            result = result * 37 + (sampling_frequency?.hashCode() ?: 0)
            result = result * 37 + (kernel_frames?.hashCode() ?: 0)
            result = result * 37 + target_pid.hashCode()
            result = result * 37 + target_cmdline.hashCode()
            result = result * 37 + exclude_pid.hashCode()
            result = result * 37 + exclude_cmdline.hashCode()
            result = result * 37 +
                        (additional_cmdline_count?.hashCode() ?: 0)
            // Storing the value lets later calls skip the fold; it stays correct because every
            // property is a val.
            hashCode = result
        }
        return result
    }

    // Lists only present fields: null scalars and empty lists are skipped, and unknownFields are
    // never shown. For example, all_cpus = true with target_pid = [1, 2] prints
    // PerfEventConfig{all_cpus=true, target_pid=[1, 2]}, and a config with nothing set prints
    // PerfEventConfig{}.
    public override fun toString(): String {
        val result = mutableListOf<String>()
        // Nested messages use their own toString, so CallstackSampling and its Scope appear inline
        // in braces.
        if (timebase != null) result += "timebase=$timebase"
        if (callstack_sampling != null)
            result += "callstack_sampling=$callstack_sampling"
        if (ring_buffer_read_period_ms != null)
            result +=
                    "ring_buffer_read_period_ms=$ring_buffer_read_period_ms"
        if (ring_buffer_pages != null) result +=
                "ring_buffer_pages=$ring_buffer_pages"
        if (max_enqueued_footprint_kb != null)
            result +=
                    "max_enqueued_footprint_kb=$max_enqueued_footprint_kb"
        if (max_daemon_memory_kb != null) result +=
                "max_daemon_memory_kb=$max_daemon_memory_kb"
        if (remote_descriptor_timeout_ms != null)
            result +=
                    "remote_descriptor_timeout_ms=$remote_descriptor_timeout_ms"
        if (unwind_state_clear_period_ms != null)
            result +=
                    "unwind_state_clear_period_ms=$unwind_state_clear_period_ms"
        // String lists go through sanitize before printing; target_pid and exclude_pid are printed
        // in List's own bracket format.
        if (target_installed_by.isNotEmpty()) result +=
                "target_installed_by=${sanitize(target_installed_by)}"
        if (all_cpus != null) result += "all_cpus=$all_cpus"
        if (sampling_frequency != null) result +=
                "sampling_frequency=$sampling_frequency"
        if (kernel_frames != null) result +=
                "kernel_frames=$kernel_frames"
        if (target_pid.isNotEmpty()) result +=
                "target_pid=$target_pid"
        if (target_cmdline.isNotEmpty()) result +=
                "target_cmdline=${sanitize(target_cmdline)}"
        if (exclude_pid.isNotEmpty()) result += "exclude_pid=$exclude_pid"
        if (exclude_cmdline.isNotEmpty()) result +=
                "exclude_cmdline=${sanitize(exclude_cmdline)}"
        if (additional_cmdline_count != null) result +=
                "additional_cmdline_count=$additional_cmdline_count"
        // joinToString on an empty list still yields the prefix and postfix, giving the
        // empty-braces form.
        return result.joinToString(
            prefix = "PerfEventConfig{",
            separator = ", ",
            postfix = "}"
        )
    }

    // Each parameter defaults to the current value, so copy(all_cpus = false) changes only that
    // field, and passing null clears a scalar. The result is built through the constructor again,
    // so supplied lists pass through immutableCopyOf and the new instance begins with an
    // uncomputed hash. unknownFields carry over unless overridden, which is how redact drops them.
    public fun copy(
        timebase: PerfEvents.Timebase? = this.timebase,
        callstack_sampling: CallstackSampling? = this.callstack_sampling,
        ring_buffer_read_period_ms: Int? =
                this.ring_buffer_read_period_ms,
        ring_buffer_pages: Int? = this.ring_buffer_pages,
        max_enqueued_footprint_kb: Long? =
                this.max_enqueued_footprint_kb,
        max_daemon_memory_kb: Int? = this.max_daemon_memory_kb,
        remote_descriptor_timeout_ms: Int? =
                this.remote_descriptor_timeout_ms,
        unwind_state_clear_period_ms: Int? =
                this.unwind_state_clear_period_ms,
        target_installed_by: List<String> =
                this.target_installed_by,
        all_cpus: Boolean? = this.all_cpus,
        sampling_frequency: Int? = this.sampling_frequency,
        kernel_frames: Boolean? = this.kernel_frames,
        target_pid: List<Int> = this.target_pid,
        target_cmdline: List<String> = this.target_cmdline,
        exclude_pid: List<Int> = this.exclude_pid,
        exclude_cmdline: List<String> = this.exclude_cmdline,
        additional_cmdline_count: Int? =
                this.additional_cmdline_count,
        unknownFields: ByteString = this.unknownFields
    ): PerfEventConfig = PerfEventConfig(
        timebase = timebase,
        callstack_sampling = callstack_sampling,
        ring_buffer_read_period_ms = ring_buffer_read_period_ms,
        ring_buffer_pages = ring_buffer_pages,
        max_enqueued_footprint_kb = max_enqueued_footprint_kb,
        max_daemon_memory_kb = max_daemon_memory_kb,
        remote_descriptor_timeout_ms = remote_descriptor_timeout_ms,
        unwind_state_clear_period_ms = unwind_state_clear_period_ms,
        target_installed_by = target_installed_by,
        all_cpus = all_cpus,
        sampling_frequency = sampling_frequency,
        kernel_frames = kernel_frames,
        target_pid = target_pid,
        target_cmdline = target_cmdline,
        exclude_pid = exclude_pid,
        exclude_cmdline = exclude_cmdline,
        additional_cmdline_count = additional_cmdline_count,
        unknownFields = unknownFields
    )

    // A process filter with the same five fields as the tail of PerfEventConfig, but with its own
    // tags 1 to 5, whereas the top-level copies use tags 4, 5, 6, 7 and 11. Within this file it is
    // used only as CallstackSampling.scope, where it is written as a length-delimited submessage
    // under tag 1.
    public class Scope(
        target_pid: List<Int> = emptyList(),
        target_cmdline: List<String> = emptyList(),
        exclude_pid: List<Int> = emptyList(),
        exclude_cmdline: List<String> = emptyList(),
        @field:WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            schemaIndex = 4
        )
        public val additional_cmdline_count: Int? = null,
        unknownFields: ByteString = ByteString.EMPTY
    ) : Message<Scope, Nothing>(ADAPTER, unknownFields) {
        // Tag 1 here, not 4 as in the outer message; decoding Scope bytes as PerfEventConfig would
        // route these values to different fields.
        @field:WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REPEATED,
            schemaIndex = 0
        )
        // Same pattern as the outer lists: the body property replaces the constructor parameter
        // after immutableCopyOf.
        public val target_pid: List<Int> = immutableCopyOf("target_pid", target_pid)

        @field:WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REPEATED,
            schemaIndex = 1
        )
        // Tag 2 strings; printed through sanitize in toString.
        public val target_cmdline: List<String> = immutableCopyOf("target_cmdline", target_cmdline)

        @field:WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REPEATED,
            schemaIndex = 2
        )
        // Tag 3 signed ids, kept in the order they were given or decoded.
        public val exclude_pid: List<Int> = immutableCopyOf("exclude_pid", exclude_pid)

        @field:WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REPEATED,
            schemaIndex = 3
        )
        // Tag 4 strings; the adapter writes one tagged length-prefixed entry per element.
        public val exclude_cmdline: List<String> = immutableCopyOf("exclude_cmdline",
                exclude_cmdline)

        // Hidden from Kotlin, and the method always throws; use copy to derive a changed Scope.
        @Deprecated(
            message = "Shouldn't be used in Kotlin",
            level = DeprecationLevel.HIDDEN
        )
        public override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

        // Same rule as the outer equals: unknownFields first, then each field in schema order, and
        // any difference returns false.
        public override fun equals(other: Any?): Boolean {
            if (other === this) return true
            if (other !is Scope) return false
            if (unknownFields != other.unknownFields) return false
            if (target_pid != other.target_pid) return false
            if (target_cmdline != other.target_cmdline) return false
            if (exclude_pid != other.exclude_pid) return false
            if (exclude_cmdline != other.exclude_cmdline) return false
            if (additional_cmdline_count != other.additional_cmdline_count) return false
            return true
        }

        // Cached like the outer hash. With every list empty and the count null, the steps give
        // ((((h*37+1)*37+1)*37+1)*37+1)*37, because each empty List hashes to 1 and the null count
        // adds 0.
        public override fun hashCode(): Int {
            var result = hashCode
            if (result == 0) {
                result = unknownFields.hashCode()
                result = result * 37 + target_pid.hashCode()
                result = result * 37 + target_cmdline.hashCode()
                result = result * 37 + exclude_pid.hashCode()
                result = result * 37 + exclude_cmdline.hashCode()
                result = result * 37 + (additional_cmdline_count?.hashCode() ?: 0)
                hashCode = result
            }
            return result
        }

        // Prints only non-empty lists and a non-null count. For example,
        // Scope(additional_cmdline_count = 3) prints Scope{additional_cmdline_count=3}.
        public override fun toString(): String {
            val result = mutableListOf<String>()
            if (target_pid.isNotEmpty()) result += "target_pid=$target_pid"
            if (target_cmdline.isNotEmpty()) result +=
                    "target_cmdline=${sanitize(target_cmdline)}"
            if (exclude_pid.isNotEmpty()) result += "exclude_pid=$exclude_pid"
            if (exclude_cmdline.isNotEmpty()) result +=
                    "exclude_cmdline=${sanitize(exclude_cmdline)}"
            if (additional_cmdline_count != null) result +=
                    "additional_cmdline_count=$additional_cmdline_count"
            return result.joinToString(prefix = "Scope{", separator = ", ", postfix = "}")
        }

        // Defaults keep each current value; CallstackSampling's redact relies on this to clear
        // only unknownFields.
        public fun copy(
            target_pid: List<Int> = this.target_pid,
            target_cmdline: List<String> = this.target_cmdline,
            exclude_pid: List<Int> = this.exclude_pid,
            exclude_cmdline: List<String> = this.exclude_cmdline,
            additional_cmdline_count: Int? = this.additional_cmdline_count,
            unknownFields: ByteString = this.unknownFields
        ): Scope = Scope(
            target_pid = target_pid,
            target_cmdline = target_cmdline,
            exclude_pid = exclude_pid,
            exclude_cmdline = exclude_cmdline,
            additional_cmdline_count = additional_cmdline_count,
            unknownFields = unknownFields
        )

        // LENGTH_DELIMITED because a Scope is carried as a length-prefixed submessage. The type
        // URL, proto2 syntax and source file name are metadata held by the adapter.
        public companion object {
            @JvmField
            public val ADAPTER: ProtoAdapter<Scope> = object : ProtoAdapter<Scope>(
                FieldEncoding.LENGTH_DELIMITED,
                Scope::class,
                "type.googleapis.com/perfetto.protos.PerfEventConfig.Scope",
                PROTO_2,
                null,
                "perfetto_config.proto"
            ) {
                // Must count exactly the bytes that encode writes: unknownFields as stored, plus
                // each field with its key, where null scalars and empty lists add 0. For example,
                // additional_cmdline_count = 3 alone adds 2 bytes: 1 for the tag 5 varint key (5*8
                // = 40, under 128) and 1 for the value 3.
                public override fun encodedSize(`value`: Scope): Int {
                    var size = value.unknownFields.size
                    size += ProtoAdapter.INT32.asRepeated().encodedSizeWithTag(1,
                            value.target_pid)
                    size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2,
                            value.target_cmdline)
                    size += ProtoAdapter.INT32.asRepeated().encodedSizeWithTag(3,
                            value.exclude_pid)
                    size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(4,
                            value.exclude_cmdline)
                    size += ProtoAdapter.UINT32.encodedSizeWithTag(5,
                            value.additional_cmdline_count)
                    return size
                }

                // Writes tags 1 to 5 in order and then appends unknownFields, so retained unknown
                // entries always follow the known ones when re-encoded.
                public override fun encode(writer: ProtoWriter, `value`: Scope): Unit {
                    ProtoAdapter.INT32.asRepeated().encodeWithTag(writer, 1, value.target_pid)
                    ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.target_cmdline)
                    ProtoAdapter.INT32.asRepeated().encodeWithTag(writer, 3, value.exclude_pid)
                    ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 4,
                            value.exclude_cmdline)
                    ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.additional_cmdline_count)
                    writer.writeBytes(value.unknownFields)
                }

                // ReverseProtoWriter fills its buffer from the end, so the calls run in the
                // opposite order of the forward encode and the resulting bytes are identical. Keep
                // the two methods mirrored whenever a field is added or moved.
                public override fun encode(writer: ReverseProtoWriter, `value`: Scope): Unit {
                    writer.writeBytes(value.unknownFields)
                    ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.additional_cmdline_count)
                    ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 4,
                            value.exclude_cmdline)
                    ProtoAdapter.INT32.asRepeated().encodeWithTag(writer, 3, value.exclude_pid)
                    ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2,
                            value.target_cmdline)
                    ProtoAdapter.INT32.asRepeated().encodeWithTag(writer, 1, value.target_pid)
                }

                // Starts from empty lists and a null count, and forEachTag hands each tag to the
                // when. Repeated tags append in arrival order, while a repeated tag 5 keeps the
                // last value. For example, input tags 1, 1, 5 with values 10, 20, 7 yield
                // target_pid [10, 20] and additional_cmdline_count 7.
                public override fun decode(reader: ProtoReader): Scope {
                    var target_pid = mutableListOf<Int>()
                    var target_cmdline = mutableListOf<String>()
                    var exclude_pid = mutableListOf<Int>()
                    var exclude_cmdline = mutableListOf<String>()
                    var additional_cmdline_count: Int? = null
                    // Tags outside 1 to 5 are consumed by readUnknownField, and forEachTag returns
                    // their raw bytes, which become the new message's unknownFields.
                    val unknownFields = reader.forEachTag { tag ->
                        when (tag) {
                            1 -> target_pid.add(ProtoAdapter.INT32.decode(reader))
                            2 -> target_cmdline.add(ProtoAdapter.STRING.decode(reader))
                            3 -> exclude_pid.add(ProtoAdapter.INT32.decode(reader))
                            4 -> exclude_cmdline.add(ProtoAdapter.STRING.decode(reader))
                            // UINT32 is read into a signed Int, so values above Int.MAX_VALUE come
                            // back negative; for example, 4294967295 reads as -1.
                            5 -> additional_cmdline_count = ProtoAdapter.UINT32.decode(reader)
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    return Scope(
                        target_pid = target_pid,
                        target_cmdline = target_cmdline,
                        exclude_pid = exclude_pid,
                        exclude_cmdline = exclude_cmdline,
                        additional_cmdline_count = additional_cmdline_count,
                        unknownFields = unknownFields
                    )
                }

                // No Scope field is marked for redaction, so only unknownFields are dropped, and
                // all lists and the count stay as they are.
                public override fun redact(`value`: Scope): Scope = value.copy(
                    unknownFields = ByteString.EMPTY
                )
            }

            // Fixed serial version for Java serialization of Scope instances.
            private const val serialVersionUID: Long = 0L
        }
    }

    // Pairs an optional Scope (tag 1) with its own kernel_frames flag (tag 2), which is separate
    // from the outer kernel_frames at tag 12. Both fields are nullable, so unset and false are
    // distinct.
    public class CallstackSampling(
        @field:WireField(
            tag = 1,
            adapter =
                    "perfetto.protos.PerfEventConfig${'$'}Scope#ADAPTER",
            schemaIndex = 0
        )
        public val scope: Scope? = null,
        @field:WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            schemaIndex = 1
        )
        public val kernel_frames: Boolean? = null,
        unknownFields: ByteString = ByteString.EMPTY
    ) : Message<CallstackSampling, Nothing>(ADAPTER, unknownFields) {
        /**
         * Hidden from Kotlin, and the method always throws; copy replaces it.
         */
        @Deprecated(
            message = "Shouldn't be used in Kotlin",
            level = DeprecationLevel.HIDDEN
        )
        public override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

        /**
         * The scope comparison goes through Scope.equals, so unknownFields inside the nested Scope
         * also affect equality.
         */
        public override fun equals(other: Any?): Boolean {
            if (other === this) return true
            if (other !is CallstackSampling) return false
            if (unknownFields != other.unknownFields) return false
            if (scope != other.scope) return false
            if (kernel_frames != other.kernel_frames) return false
            return true
        }

        /**
         * The nested Scope contributes its own cached hash, computed once per Scope instance.
         */
        public override fun hashCode(): Int {
            var result = hashCode
            if (result == 0) {
                result = unknownFields.hashCode()
                result = result * 37 + (scope?.hashCode() ?: 0)
                result = result * 37 + (kernel_frames?.hashCode() ?: 0)
                hashCode = result
            }
            return result
        }

        /**
         * The nested Scope prints through its own toString; for example, scope with target_pid [7]
         * and kernel_frames true prints CallstackSampling{scope=Scope{target_pid=[7]},
         * kernel_frames=true}.
         */
        public override fun toString(): String {
            val result = mutableListOf<String>()
            if (scope != null) result += "scope=$scope"
            if (kernel_frames != null) result += "kernel_frames=$kernel_frames"
            return result.joinToString(prefix = "CallstackSampling{", separator = ", ",
                    postfix =
                    "}")
        }

        /**
         * Passing scope = null removes the filter, while the default keeps the existing Scope
         * instance.
         */
        public fun copy(
            scope: Scope? = this.scope,
            kernel_frames: Boolean? = this.kernel_frames,
            unknownFields: ByteString = this.unknownFields
        ): CallstackSampling = CallstackSampling(
            scope = scope,
            kernel_frames = kernel_frames,
            unknownFields = unknownFields
        )

        /**
         * Same metadata pattern as Scope's adapter; PerfEventConfig.ADAPTER calls this one for tag
         * 16.
         */
        public companion object {
            @JvmField
            public val ADAPTER: ProtoAdapter<CallstackSampling> = object : ProtoAdapter<CallstackSampling>(
                FieldEncoding.LENGTH_DELIMITED,
                CallstackSampling::class,
                "type.googleapis.com/perfetto.protos.PerfEventConfig.CallstackSampling",
                PROTO_2,
                null,
                "perfetto_config.proto"
            ) {
                // Scope.ADAPTER.encodedSizeWithTag counts the key, the length prefix and the
                // Scope's own encodedSize, so any change in Scope's fields also changes this
                // total. A null scope adds 0.
                public override fun encodedSize(`value`: CallstackSampling): Int {
                    var size = value.unknownFields.size
                    size += Scope.ADAPTER.encodedSizeWithTag(1, value.scope)
                    size += ProtoAdapter.BOOL.encodedSizeWithTag(2, value.kernel_frames)
                    return size
                }

                // Writes scope, then the flag, then the retained unknown bytes.
                public override fun encode(writer: ProtoWriter, `value`: CallstackSampling): Unit {
                    Scope.ADAPTER.encodeWithTag(writer, 1, value.scope)
                    ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.kernel_frames)
                    writer.writeBytes(value.unknownFields)
                }

                // Mirror of the forward encode for a back-to-front buffer: unknownFields go first
                // so that they end up last.
                public override fun encode(writer: ReverseProtoWriter, `value`: CallstackSampling):
                        Unit {
                    writer.writeBytes(value.unknownFields)
                    ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.kernel_frames)
                    Scope.ADAPTER.encodeWithTag(writer, 1, value.scope)
                }

                // A second tag 1 replaces the earlier Scope rather than merging with it, since the
                // branch simply assigns.
                public override fun decode(reader: ProtoReader): CallstackSampling {
                    var scope: Scope? = null
                    var kernel_frames: Boolean? = null
                    val unknownFields = reader.forEachTag { tag ->
                        when (tag) {
                            1 -> scope = Scope.ADAPTER.decode(reader)
                            2 -> kernel_frames = ProtoAdapter.BOOL.decode(reader)
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    return CallstackSampling(
                        scope = scope,
                        kernel_frames = kernel_frames,
                        unknownFields = unknownFields
                    )
                }

                // Redacts the nested Scope through Scope.ADAPTER, which drops its unknownFields,
                // and clears this level's own; a null scope stays null through ?.let.
                public override fun redact(`value`: CallstackSampling): CallstackSampling =
                        value.copy(
                    scope =
                    value.scope?.let(Scope.ADAPTER::redact),
                    unknownFields = ByteString.EMPTY
                )
            }

            // Fixed serial version for Java serialization of CallstackSampling instances.
            private const val serialVersionUID: Long = 0L
        }
    }

    // Holds the top-level adapter, which is the entry point for reading and writing a whole
    // PerfEventConfig.
    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<PerfEventConfig> = object : ProtoAdapter<PerfEventConfig>(
            FieldEncoding.LENGTH_DELIMITED,
            PerfEventConfig::class,
            "type.googleapis.com/perfetto.protos.PerfEventConfig",
            PROTO_2,
            null,
            "perfetto_config.proto"
        ) {
            // Uses the same sum-of-fields rule as the nested adapters. For example,
            // ring_buffer_pages = 256 costs 3 bytes: 1 key byte for tag 3 plus 2 varint bytes,
            // since 256 needs 9 bits. Tags 16 to 18 need 2-byte keys, because 16*8 = 128.
            public override fun encodedSize(`value`: PerfEventConfig): Int {
                var size = value.unknownFields.size
                size += Timebase.ADAPTER.encodedSizeWithTag(15, value.timebase)
                size += CallstackSampling.ADAPTER.encodedSizeWithTag(16, value.callstack_sampling)
                size += ProtoAdapter.UINT32.encodedSizeWithTag(8,
                        value.ring_buffer_read_period_ms)
                size += ProtoAdapter.UINT32.encodedSizeWithTag(3, value.ring_buffer_pages)
                // UINT64 sizes the Long as unsigned, so a negative value costs the full 10 varint
                // bytes.
                size += ProtoAdapter.UINT64.encodedSizeWithTag(17,
                        value.max_enqueued_footprint_kb)
                size += ProtoAdapter.UINT32.encodedSizeWithTag(13, value.max_daemon_memory_kb)
                size += ProtoAdapter.UINT32.encodedSizeWithTag(9,
                        value.remote_descriptor_timeout_ms)
                size += ProtoAdapter.UINT32.encodedSizeWithTag(10,
                        value.unwind_state_clear_period_ms)
                size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(18,
                        value.target_installed_by)
                size += ProtoAdapter.BOOL.encodedSizeWithTag(1, value.all_cpus)
                size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.sampling_frequency)
                size += ProtoAdapter.BOOL.encodedSizeWithTag(12, value.kernel_frames)
                size += ProtoAdapter.INT32.asRepeated().encodedSizeWithTag(4,
                        value.target_pid)
                size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(5,
                        value.target_cmdline)
                size += ProtoAdapter.INT32.asRepeated().encodedSizeWithTag(6,
                        value.exclude_pid)
                size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(7,
                        value.exclude_cmdline)
                size += ProtoAdapter.UINT32.encodedSizeWithTag(11,
                        value.additional_cmdline_count)
                return size
            }

            // Writes fields in schema order rather than tag order, so tag 15 comes first on the
            // wire. Decode here matches entries by tag, not position, and the reverse encoder must
            // mirror this sequence to produce the same bytes.
            public override fun encode(writer: ProtoWriter, `value`: PerfEventConfig): Unit {
                Timebase.ADAPTER.encodeWithTag(writer, 15, value.timebase)
                CallstackSampling.ADAPTER.encodeWithTag(writer, 16, value.callstack_sampling)
                ProtoAdapter.UINT32.encodeWithTag(writer, 8, value.ring_buffer_read_period_ms)
                ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.ring_buffer_pages)
                ProtoAdapter.UINT64.encodeWithTag(writer, 17, value.max_enqueued_footprint_kb)
                ProtoAdapter.UINT32.encodeWithTag(writer, 13, value.max_daemon_memory_kb)
                ProtoAdapter.UINT32.encodeWithTag(writer, 9, value.remote_descriptor_timeout_ms)
                ProtoAdapter.UINT32.encodeWithTag(writer, 10, value.unwind_state_clear_period_ms)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 18,
                        value.target_installed_by)
                ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.all_cpus)
                ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.sampling_frequency)
                ProtoAdapter.BOOL.encodeWithTag(writer, 12, value.kernel_frames)
                ProtoAdapter.INT32.asRepeated().encodeWithTag(writer, 4, value.target_pid)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 5, value.target_cmdline)
                ProtoAdapter.INT32.asRepeated().encodeWithTag(writer, 6, value.exclude_pid)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 7, value.exclude_cmdline)
                ProtoAdapter.UINT32.encodeWithTag(writer, 11, value.additional_cmdline_count)
                // Unknown bytes come last, after every known field, matching the nested adapters.
                writer.writeBytes(value.unknownFields)
            }

            // Calls run from additional_cmdline_count back to timebase because ReverseProtoWriter
            // prepends; swapping any two lines would change the byte order relative to the forward
            // encode.
            public override fun encode(writer: ReverseProtoWriter, `value`: PerfEventConfig):
                    Unit {
                writer.writeBytes(value.unknownFields)
                ProtoAdapter.UINT32.encodeWithTag(writer, 11, value.additional_cmdline_count)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 7, value.exclude_cmdline)
                ProtoAdapter.INT32.asRepeated().encodeWithTag(writer, 6, value.exclude_pid)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 5, value.target_cmdline)
                ProtoAdapter.INT32.asRepeated().encodeWithTag(writer, 4, value.target_pid)
                ProtoAdapter.BOOL.encodeWithTag(writer, 12, value.kernel_frames)
                ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.sampling_frequency)
                ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.all_cpus)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 18,
                        value.target_installed_by)
                ProtoAdapter.UINT32.encodeWithTag(writer, 10, value.unwind_state_clear_period_ms)
                ProtoAdapter.UINT32.encodeWithTag(writer, 9, value.remote_descriptor_timeout_ms)
                ProtoAdapter.UINT32.encodeWithTag(writer, 13, value.max_daemon_memory_kb)
                ProtoAdapter.UINT64.encodeWithTag(writer, 17, value.max_enqueued_footprint_kb)
                ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.ring_buffer_pages)
                ProtoAdapter.UINT32.encodeWithTag(writer, 8, value.ring_buffer_read_period_ms)
                CallstackSampling.ADAPTER.encodeWithTag(writer, 16, value.callstack_sampling)
                Timebase.ADAPTER.encodeWithTag(writer, 15, value.timebase)
            }

            // Each local mirrors one field, starting null or empty, and is filled as tags arrive
            // in any order; after the loop, all of them go through the constructor at once.
            // Scalars keep the last value seen, lists append, and tag 16 replaces any earlier
            // CallstackSampling.
            public override fun decode(reader: ProtoReader): PerfEventConfig {
                var timebase: Timebase? = null
                var callstack_sampling: CallstackSampling? = null
                var ring_buffer_read_period_ms: Int? = null
                var ring_buffer_pages: Int? = null
                var max_enqueued_footprint_kb: Long? = null
                var max_daemon_memory_kb: Int? = null
                var remote_descriptor_timeout_ms: Int? = null
                var unwind_state_clear_period_ms: Int? = null
                // These lists are mutable only while collecting; the constructor stores them
                // through immutableCopyOf.
                var target_installed_by = mutableListOf<String>()
                var all_cpus: Boolean? = null
                var sampling_frequency: Int? = null
                var kernel_frames: Boolean? = null
                var target_pid = mutableListOf<Int>()
                var target_cmdline = mutableListOf<String>()
                var exclude_pid = mutableListOf<Int>()
                var exclude_cmdline = mutableListOf<String>()
                var additional_cmdline_count: Int? = null
                // Any tag not listed below, including 14, is read by readUnknownField, and its
                // bytes are returned as unknownFields for the rebuilt config.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        15 -> timebase = Timebase.ADAPTER.decode(reader)
                        16 -> callstack_sampling = CallstackSampling.ADAPTER.decode(reader)
                        8 -> ring_buffer_read_period_ms = ProtoAdapter.UINT32.decode(reader)
                        3 -> ring_buffer_pages = ProtoAdapter.UINT32.decode(reader)
                        // UINT64 is read into a signed Long, so values above Long.MAX_VALUE come
                        // back negative.
                        17 -> max_enqueued_footprint_kb = ProtoAdapter.UINT64.decode(reader)
                        13 -> max_daemon_memory_kb = ProtoAdapter.UINT32.decode(reader)
                        9 -> remote_descriptor_timeout_ms = ProtoAdapter.UINT32.decode(reader)
                        10 -> unwind_state_clear_period_ms = ProtoAdapter.UINT32.decode(reader)
                        18 -> target_installed_by.add(ProtoAdapter.STRING.decode(reader))
                        1 -> all_cpus = ProtoAdapter.BOOL.decode(reader)
                        2 -> sampling_frequency = ProtoAdapter.UINT32.decode(reader)
                        12 -> kernel_frames = ProtoAdapter.BOOL.decode(reader)
                        4 -> target_pid.add(ProtoAdapter.INT32.decode(reader))
                        5 -> target_cmdline.add(ProtoAdapter.STRING.decode(reader))
                        6 -> exclude_pid.add(ProtoAdapter.INT32.decode(reader))
                        7 -> exclude_cmdline.add(ProtoAdapter.STRING.decode(reader))
                        // Same last-value-wins rule as the other scalars; a repeated tag 11
                        // overwrites the earlier count.
                        11 -> additional_cmdline_count = ProtoAdapter.UINT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return PerfEventConfig(
                    timebase = timebase,
                    callstack_sampling = callstack_sampling,
                    ring_buffer_read_period_ms = ring_buffer_read_period_ms,
                    ring_buffer_pages = ring_buffer_pages,
                    max_enqueued_footprint_kb = max_enqueued_footprint_kb,
                    max_daemon_memory_kb = max_daemon_memory_kb,
                    remote_descriptor_timeout_ms = remote_descriptor_timeout_ms,
                    unwind_state_clear_period_ms = unwind_state_clear_period_ms,
                    target_installed_by = target_installed_by,
                    all_cpus = all_cpus,
                    sampling_frequency = sampling_frequency,
                    kernel_frames = kernel_frames,
                    target_pid = target_pid,
                    target_cmdline = target_cmdline,
                    exclude_pid = exclude_pid,
                    exclude_cmdline = exclude_cmdline,
                    additional_cmdline_count = additional_cmdline_count,
                    unknownFields = unknownFields
                )
            }

            // Passes timebase and callstack_sampling to their own adapters' redact, keeps every
            // scalar and list unchanged, and empties unknownFields; null nested fields stay null
            // because of ?.let.
            public override fun redact(`value`: PerfEventConfig): PerfEventConfig = value.copy(
                timebase =
                value.timebase?.let(Timebase.ADAPTER::redact),
                callstack_sampling =
                value.callstack_sampling?.let(CallstackSampling.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        /**
         * Fixed serial version for Java serialization of PerfEventConfig instances.
         */
        private const val serialVersionUID: Long = 0L
    }
}
