/*
 * Models a proto2 tracing configuration for kernel ftrace and atrace events, and converts it to
 * and from protobuf bytes through Wire. FtraceConfig holds three repeated string lists, two
 * unsigned 32-bit integers, two booleans and a nested CompactSchedConfig, plus the raw bytes of
 * any tags it does not recognise. Its companion ADAPTER sizes, encodes, decodes and redacts the
 * outer message, and hands field 12 to CompactSchedConfig.ADAPTER. Instances are immutable: copy
 * builds new ones, and equals, hashCode and toString all read the same fields.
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
 * Ftrace-specific config.
 */
class FtraceConfig(
    ftrace_events: List<String> = emptyList(),
    atrace_categories: List<String> = emptyList(),
    atrace_apps: List<String> = emptyList(),
    buffer_size_kb: Int? = null,
    drain_period_ms: Int? = null,
    compact_sched: CompactSchedConfig? = null,
    symbolize_ksyms: Boolean? = null,
    initialize_ksyms_synchronously_for_testing: Boolean? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<FtraceConfig, Nothing>(ADAPTER, unknownFields) {
    /**
     * Size of the kernel buffer, in kb.
     */
    @field:WireField(
        tag = 10,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        schemaIndex = 3
    )
    /**
     * Held as a signed Int but encoded as UINT32, so a wire value above Int.MAX_VALUE comes back
     * negative; for example 3000000000 decodes as -1294967296. A null value is left out of the
     * encoded bytes.
     */
    val buffer_size_kb: Int? = buffer_size_kb

    /**
     * How frequently should perfetto parse the data in the kernel buffer,
     * in milliseconds.
     */
    @field:WireField(
        tag = 11,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        schemaIndex = 4
    )
    /**
     * Same UINT32 rules as buffer_size_kb: null is not written, and large unsigned values appear
     * as negative Ints.
     */
    val drain_period_ms: Int? = drain_period_ms

    /**
     * The adapter string names the nested class by its binary name, and ${'$'} inserts a literal
     * dollar sign into the Kotlin string.
     */
    @field:WireField(
        tag = 12,
        adapter = "perfetto.protos.FtraceConfig${'$'}CompactSchedConfig#ADAPTER",
        schemaIndex = 5
    )
    val compact_sched: CompactSchedConfig? = compact_sched

    /**
     * If set, includes kernel symbol information for ftrace events (if
     * available).
     */
    @field:WireField(
        tag = 13,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        schemaIndex = 6
    )
    /**
     * Null and false are distinct here: null is not encoded at all, while false is written as tag
     * 13 with value 0, and equals treats the two as different.
     */
    val symbolize_ksyms: Boolean? = symbolize_ksyms

    /**
     * This should be used exclusively by tests.
     */
    @field:WireField(
        tag = 14,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        schemaIndex = 7
    )
    /**
     * Follows the same null-versus-false rule as symbolize_ksyms, under tag 14.
     */
    val initialize_ksyms_synchronously_for_testing: Boolean? =
            initialize_ksyms_synchronously_for_testing

    /**
     * The repeated fields have tags 1 to 3 and schemaIndex 0 to 2, so schemaIndex, not their place
     * in the class body, gives their position in the schema.
     */
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.REPEATED,
        schemaIndex = 0
    )
    /**
     * The property holds the list returned by immutableCopyOf, not the caller's list, so the
     * mutable lists built in decode are not exposed through it.
     */
    val ftrace_events: List<String> = immutableCopyOf("ftrace_events", ftrace_events)

    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.REPEATED,
        schemaIndex = 1
    )
    val atrace_categories: List<String> = immutableCopyOf("atrace_categories", atrace_categories)

    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.REPEATED,
        schemaIndex = 2
    )
    val atrace_apps: List<String> = immutableCopyOf("atrace_apps", atrace_apps)

    /**
     * Every argument defaults to the current value, so callers pass only the fields they change.
     * The result goes through the constructor again, so its lists are rebuilt with
     * immutableCopyOf. redact relies on this method to clear only unknownFields.
     */
    fun copy(
        ftrace_events: List<String> = this.ftrace_events,
        atrace_categories: List<String> = this.atrace_categories,
        atrace_apps: List<String> = this.atrace_apps,
        buffer_size_kb: Int? = this.buffer_size_kb,
        drain_period_ms: Int? = this.drain_period_ms,
        compact_sched: CompactSchedConfig? = this.compact_sched,
        symbolize_ksyms: Boolean? = this.symbolize_ksyms,
        initialize_ksyms_synchronously_for_testing: Boolean? =
                this.initialize_ksyms_synchronously_for_testing,
        unknownFields: ByteString = this.unknownFields
    ): FtraceConfig = FtraceConfig(ftrace_events, atrace_categories, atrace_apps, buffer_size_kb,
            drain_period_ms, compact_sched, symbolize_ksyms,
            initialize_ksyms_synchronously_for_testing, unknownFields)

    /**
     * unknownFields is compared first, so two messages with identical known fields but different
     * unrecognised bytes are unequal. Lists are compared element by element, in order.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is FtraceConfig) return false
        if (unknownFields != other.unknownFields) return false
        if (ftrace_events != other.ftrace_events) return false
        if (atrace_categories != other.atrace_categories) return false
        if (atrace_apps != other.atrace_apps) return false
        if (buffer_size_kb != other.buffer_size_kb) return false
        if (drain_period_ms != other.drain_period_ms) return false
        if (compact_sched != other.compact_sched) return false
        if (symbolize_ksyms != other.symbolize_ksyms) return false
        if (initialize_ksyms_synchronously_for_testing !=
                other.initialize_ksyms_synchronously_for_testing) return false
        return true
    }

    /**
     * The result is cached in the hashCode field inherited from Message, where 0 means not yet
     * computed. A true hash of 0 is therefore recomputed on every call. Caching works only because
     * no field can change after construction. Null fields add 0 through Kotlin's nullable
     * hashCode.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + ftrace_events.hashCode()
            result = result * 37 + atrace_categories.hashCode()
            result = result * 37 + atrace_apps.hashCode()
            result = result * 37 + buffer_size_kb.hashCode()
            result = result * 37 + drain_period_ms.hashCode()
            result = result * 37 + compact_sched.hashCode()
            result = result * 37 + symbolize_ksyms.hashCode()
            result = result * 37 + initialize_ksyms_synchronously_for_testing.hashCode()
            hashCode = result
        }
        return result
    }

    /**
     * Empty lists and null fields are skipped, and the string lists pass through sanitize. For
     * example, a message with only buffer_size_kb = 1024 prints as
     * FtraceConfig{buffer_size_kb=1024}, and an empty one prints as FtraceConfig{}.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (ftrace_events.isNotEmpty()) result += """ftrace_events=${sanitize(ftrace_events)}"""
        if (atrace_categories.isNotEmpty()) result +=
                """atrace_categories=${sanitize(atrace_categories)}"""
        if (atrace_apps.isNotEmpty()) result += """atrace_apps=${sanitize(atrace_apps)}"""
        if (buffer_size_kb != null) result += """buffer_size_kb=$buffer_size_kb"""
        if (drain_period_ms != null) result += """drain_period_ms=$drain_period_ms"""
        if (compact_sched != null) result += """compact_sched=$compact_sched"""
        if (symbolize_ksyms != null) result += """symbolize_ksyms=$symbolize_ksyms"""
        if (initialize_ksyms_synchronously_for_testing != null) result +=
                """initialize_ksyms_synchronously_for_testing=$initialize_ksyms_synchronously_for_testing"""
        return result.joinToString(prefix = "FtraceConfig{", separator = ", ", postfix = "}")
    }

    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    /**
     * Hidden from Kotlin callers and always throws AssertionError; build changed instances with
     * copy instead.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Nested message with one optional boolean, carried inside FtraceConfig as length-delimited
     * field 12.
     */
    class CompactSchedConfig(
        enabled: Boolean? = null,
        unknownFields: ByteString = ByteString.EMPTY
    ) : Message<CompactSchedConfig, Nothing>(ADAPTER, unknownFields) {
        @field:WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            schemaIndex = 0
        )
        // Null means the field is omitted when encoding, while false is written as tag 1 with
        // value 0.
        val enabled: Boolean? = enabled

        fun copy(enabled: Boolean? = this.enabled, unknownFields: ByteString = this.unknownFields):
                CompactSchedConfig = CompactSchedConfig(enabled, unknownFields)

        override fun equals(other: Any?): Boolean {
            if (other === this) return true
            if (other !is CompactSchedConfig) return false
            if (unknownFields != other.unknownFields) return false
            if (enabled != other.enabled) return false
            return true
        }

        // Uses the same lazy, 0-means-unset cache as the outer hashCode.
        override fun hashCode(): Int {
            var result = hashCode
            if (result == 0) {
                result = unknownFields.hashCode()
                result = result * 37 + enabled.hashCode()
                hashCode = result
            }
            return result
        }

        override fun toString(): String {
            val result = mutableListOf<String>()
            // For example, enabled = true prints CompactSchedConfig{enabled=true}, and null prints
            // CompactSchedConfig{}.
            if (enabled != null) result += """enabled=$enabled"""
            return result.joinToString(prefix = "CompactSchedConfig{", separator = ", ", postfix =
                    "}")
        }

        @Deprecated(
            message = "Shouldn't be used in Kotlin",
            level = DeprecationLevel.HIDDEN
        )
        override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

        companion object {
            @JvmField
            val ADAPTER: ProtoAdapter<CompactSchedConfig> = object :
                    ProtoAdapter<CompactSchedConfig>(
                FieldEncoding.LENGTH_DELIMITED, 
                CompactSchedConfig::class, 
                "type.googleapis.com/perfetto.protos.FtraceConfig.CompactSchedConfig",
                PROTO_2, 
                null, 
                "perfetto_config.proto"
            ) {
                // For example, enabled = true with no unknown fields gives 2 bytes: a one-byte key
                // (1 << 3 | 0 = 8) and a one-byte varint. A null value adds 0.
                override fun encodedSize(value: CompactSchedConfig): Int {
                    var size = value.unknownFields.size
                    size += ProtoAdapter.BOOL.encodedSizeWithTag(1, value.enabled)
                    return size
                }

                // Writes the known field first and appends the unrecognised bytes after it.
                override fun encode(writer: ProtoWriter, value: CompactSchedConfig) {
                    ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.enabled)
                    writer.writeBytes(value.unknownFields)
                }

                // The reverse writer fills its buffer back to front, so calls run opposite to the
                // forward encode. The resulting bytes are the same, with unknownFields at the end.
                override fun encode(writer: ReverseProtoWriter, value: CompactSchedConfig) {
                    writer.writeBytes(value.unknownFields)
                    ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.enabled)
                }

                // forEachTag reads tags until the message ends and returns the bytes kept by
                // readUnknownField. If tag 1 appears more than once, the last value wins.
                override fun decode(reader: ProtoReader): CompactSchedConfig {
                    var enabled: Boolean? = null
                    val unknownFields = reader.forEachTag { tag ->
                        when (tag) {
                            1 -> enabled = ProtoAdapter.BOOL.decode(reader)
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    return CompactSchedConfig(
                        enabled = enabled,
                        unknownFields = unknownFields
                    )
                }

                // Drops only unrecognised bytes and keeps enabled as it is.
                override fun redact(value: CompactSchedConfig): CompactSchedConfig =
                        value.copy(
                    unknownFields = ByteString.EMPTY)
            }

            private const val serialVersionUID: Long = 0L
        }
    }

    companion object {
        /**
         * JvmField exposes ADAPTER as a static field, so Java code and the adapter string in the
         * compact_sched annotation can reach it directly.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<FtraceConfig> = object : ProtoAdapter<FtraceConfig>(
            FieldEncoding.LENGTH_DELIMITED, 
            FtraceConfig::class, 
            "type.googleapis.com/perfetto.protos.FtraceConfig",
            PROTO_2, 
            null, 
            "perfetto_config.proto"
        ) {
            // This must match what encode writes, byte for byte. For example, only buffer_size_kb
            // = 1024 gives 3 bytes: a one-byte key ((10 << 3) | 0 = 80) plus a two-byte varint for
            // 1024, which needs 11 bits. Each list element adds its own key, length and UTF-8
            // bytes.
            override fun encodedSize(value: FtraceConfig): Int {
                var size = value.unknownFields.size
                size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.ftrace_events)
                size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2,
                        value.atrace_categories)
                size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(3, value.atrace_apps)
                size += ProtoAdapter.UINT32.encodedSizeWithTag(10, value.buffer_size_kb)
                size += ProtoAdapter.UINT32.encodedSizeWithTag(11, value.drain_period_ms)
                // The nested size includes its key and length prefix, so an empty
                // CompactSchedConfig still adds 2 bytes, while null adds none.
                size += CompactSchedConfig.ADAPTER.encodedSizeWithTag(12, value.compact_sched)
                size += ProtoAdapter.BOOL.encodedSizeWithTag(13, value.symbolize_ksyms)
                size +=
                        ProtoAdapter.BOOL.encodedSizeWithTag(14,
                        value.initialize_ksyms_synchronously_for_testing)
                return size
            }

            // Fields are written in ascending tag order, and unknownFields is appended last, so
            // re-encoding a decoded message puts unrecognised data after the known fields.
            override fun encode(writer: ProtoWriter, value: FtraceConfig) {
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.ftrace_events)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.atrace_categories)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 3, value.atrace_apps)
                ProtoAdapter.UINT32.encodeWithTag(writer, 10, value.buffer_size_kb)
                ProtoAdapter.UINT32.encodeWithTag(writer, 11, value.drain_period_ms)
                CompactSchedConfig.ADAPTER.encodeWithTag(writer, 12, value.compact_sched)
                ProtoAdapter.BOOL.encodeWithTag(writer, 13, value.symbolize_ksyms)
                ProtoAdapter.BOOL.encodeWithTag(writer, 14,
                        value.initialize_ksyms_synchronously_for_testing)
                writer.writeBytes(value.unknownFields)
            }

            // Reverse of the forward encode: the last bytes in the output are written first,
            // giving the same final layout as encode(ProtoWriter).
            override fun encode(writer: ReverseProtoWriter, value: FtraceConfig) {
                writer.writeBytes(value.unknownFields)
                ProtoAdapter.BOOL.encodeWithTag(writer, 14,
                        value.initialize_ksyms_synchronously_for_testing)
                ProtoAdapter.BOOL.encodeWithTag(writer, 13, value.symbolize_ksyms)
                CompactSchedConfig.ADAPTER.encodeWithTag(writer, 12, value.compact_sched)
                ProtoAdapter.UINT32.encodeWithTag(writer, 11, value.drain_period_ms)
                ProtoAdapter.UINT32.encodeWithTag(writer, 10, value.buffer_size_kb)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 3, value.atrace_apps)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.atrace_categories)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.ftrace_events)
            }

            // Tags may arrive in any order. Tags 1 to 3 append to their lists in wire order, so
            // repeated occurrences accumulate, while each later occurrence of tags 10 to 14
            // replaces the earlier value, including a second compact_sched.
            override fun decode(reader: ProtoReader): FtraceConfig {
                val ftrace_events = mutableListOf<String>()
                val atrace_categories = mutableListOf<String>()
                val atrace_apps = mutableListOf<String>()
                var buffer_size_kb: Int? = null
                var drain_period_ms: Int? = null
                var compact_sched: CompactSchedConfig? = null
                var symbolize_ksyms: Boolean? = null
                var initialize_ksyms_synchronously_for_testing: Boolean? = null
                // Any tag not listed below, such as 4 to 9 or 15 and up, is stored by
                // readUnknownField and returned here, so it survives a later re-encode.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> ftrace_events.add(ProtoAdapter.STRING.decode(reader))
                        2 -> atrace_categories.add(ProtoAdapter.STRING.decode(reader))
                        3 -> atrace_apps.add(ProtoAdapter.STRING.decode(reader))
                        10 -> buffer_size_kb = ProtoAdapter.UINT32.decode(reader)
                        11 -> drain_period_ms = ProtoAdapter.UINT32.decode(reader)
                        12 -> compact_sched = CompactSchedConfig.ADAPTER.decode(reader)
                        13 -> symbolize_ksyms = ProtoAdapter.BOOL.decode(reader)
                        14 -> initialize_ksyms_synchronously_for_testing =
                                ProtoAdapter.BOOL.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // The mutable lists are passed to the constructor, which keeps the results of
                // immutableCopyOf in their place.
                return FtraceConfig(
                    ftrace_events = ftrace_events,
                    atrace_categories = atrace_categories,
                    atrace_apps = atrace_apps,
                    buffer_size_kb = buffer_size_kb,
                    drain_period_ms = drain_period_ms,
                    compact_sched = compact_sched,
                    symbolize_ksyms = symbolize_ksyms,
                    initialize_ksyms_synchronously_for_testing =
                            initialize_ksyms_synchronously_for_testing,
                    unknownFields = unknownFields
                )
            }

            // Clears unrecognised bytes at both levels, sending compact_sched through the nested
            // adapter's redact. A null compact_sched stays null through the safe call. Lists and
            // scalars are kept, since no field here is marked for redaction.
            override fun redact(value: FtraceConfig): FtraceConfig = value.copy(
                compact_sched = value.compact_sched?.let(CompactSchedConfig.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        /**
         * Fixed serialization version for the outer message, matching the nested class's value of
         * 0.
         */
        private const val serialVersionUID: Long = 0L
    }
}
