/*
 * Holds a configuration message with an optional sampling period in nanoseconds, a list of
 * unsigned 32-bit counter ids and two optional flags, plus the adapter that converts it to and
 * from the proto2 wire format. The adapter's decode gathers each known field and every
 * unrecognized tag, then builds an instance that keeps those unrecognized bytes and writes them
 * back on encode, so fields this class does not model survive a round trip. Equality, hashing and
 * the text form all cover every modeled field, and hashing and equality also cover the unknown
 * bytes. Instances are never mutated; copy builds a new one.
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
import okio.ByteString

/**
 * A null scalar means the field is absent on the wire, which differs from an explicit 0 or false.
 */
class GpuCounterConfig(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#UINT64",
        schemaIndex = 0,
    )
    val counter_period_ns: Long? = null,
    counter_ids: List<Int> = emptyList(),
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        schemaIndex = 2,
    )
    val instrumented_sampling: Boolean? = null,
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        schemaIndex = 3,
    )
    val fix_gpu_clock: Boolean? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<GpuCounterConfig, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.REPEATED,
        schemaIndex = 1,
    )
    /**
     * The constructor argument is passed through the library's immutableCopyOf under this field's
     * name, so the stored list cannot be changed through the message.
     */
    val counter_ids: List<Int> = immutableCopyOf("counter_ids", counter_ids)

    @Deprecated(message = "Builders are deprecated and only available in a javaInterop build")
    override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GpuCounterConfig) return false
        if (unknownFields != other.unknownFields) return false
        if (counter_period_ns != other.counter_period_ns) return false
        if (counter_ids != other.counter_ids) return false
        if (instrumented_sampling != other.instrumented_sampling) return false
        if (fix_gpu_clock != other.fix_gpu_clock) return false
        return true
    }

    /**
     * The result is cached in the inherited hashCode field, and 0 means not yet computed, so a
     * message whose hash really is 0 is recomputed on every call. Each step multiplies by 37 and
     * adds the next field's hash, with a null field adding 0.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (counter_period_ns?.hashCode() ?: 0)
            result = result * 37 + counter_ids.hashCode()
            result = result * 37 + (instrumented_sampling?.hashCode() ?: 0)
            result = result * 37 + (fix_gpu_clock?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    /**
     * Null fields and an empty id list are left out, so a message with nothing set prints
     * GpuCounterConfig{}.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (counter_period_ns != null) result +=
            """counter_period_ns=$counter_period_ns"""
        if (counter_ids.isNotEmpty()) result += """counter_ids=$counter_ids"""
        if (instrumented_sampling != null) result +=
            """instrumented_sampling=$instrumented_sampling"""
        if (fix_gpu_clock != null) result += """fix_gpu_clock=$fix_gpu_clock"""
        return result.joinToString(prefix = "GpuCounterConfig{", separator = ", ", postfix = "}")
    }

    fun copy(
        counter_period_ns: Long? = this.counter_period_ns,
        counter_ids: List<Int> = this.counter_ids,
        instrumented_sampling: Boolean? = this.instrumented_sampling,
        fix_gpu_clock: Boolean? = this.fix_gpu_clock,
        unknownFields: ByteString = this.unknownFields,
    ): GpuCounterConfig = GpuCounterConfig(counter_period_ns, counter_ids, instrumented_sampling,
        fix_gpu_clock, unknownFields)

    companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<GpuCounterConfig> = object :
                ProtoAdapter<GpuCounterConfig>(
            FieldEncoding.LENGTH_DELIMITED, 
            GpuCounterConfig::class, 
            "type.googleapis.com/perfetto.protos.GpuCounterConfig", 
            Syntax.PROTO_2, 
            null, 
            "perfetto_config.proto"
        ) {
            // Null values and an empty list add 0 bytes. The ids are sized unpacked, with one tag
            // per element: for ids [5, 7], each element takes a one-byte tag and a one-byte
            // varint, adding 4 bytes.
            override fun encodedSize(value: GpuCounterConfig): Int {
                var size = value.unknownFields.size
                size += ProtoAdapter.UINT64.encodedSizeWithTag(1, value.counter_period_ns)
                size += ProtoAdapter.UINT32.asRepeated().encodedSizeWithTag(2, value.counter_ids)
                size += ProtoAdapter.BOOL.encodedSizeWithTag(3, value.instrumented_sampling)
                size += ProtoAdapter.BOOL.encodedSizeWithTag(4, value.fix_gpu_clock)
                return size
            }

            // Fields go out in ascending tag order with the unknown bytes last. This must produce
            // exactly the byte count that encodedSize reports.
            override fun encode(writer: ProtoWriter, value: GpuCounterConfig) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.counter_period_ns)
                ProtoAdapter.UINT32.asRepeated().encodeWithTag(writer, 2, value.counter_ids)
                ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.instrumented_sampling)
                ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.fix_gpu_clock)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its buffer from the end, so the steps run in reverse order
            // to give the same layout as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: GpuCounterConfig) {
                writer.writeBytes(value.unknownFields)
                ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.fix_gpu_clock)
                ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.instrumented_sampling)
                ProtoAdapter.UINT32.asRepeated().encodeWithTag(writer, 2, value.counter_ids)
                ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.counter_period_ns)
            }

            override fun decode(reader: ProtoReader): GpuCounterConfig {
                var counter_period_ns: Long? = null
                val counter_ids = mutableListOf<Int>()
                var instrumented_sampling: Boolean? = null
                var fix_gpu_clock: Boolean? = null
                // The bytes of every tag passed to readUnknownField are collected by forEachTag
                // and returned here as unknownFields.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // If a scalar tag appears more than once, the last value read wins.
                        1 -> counter_period_ns = ProtoAdapter.UINT64.decode(reader)
                        // Each occurrence appends one element, keeping the order of arrival.
                        2 -> counter_ids.add(ProtoAdapter.UINT32.decode(reader))
                        3 -> instrumented_sampling = ProtoAdapter.BOOL.decode(reader)
                        4 -> fix_gpu_clock = ProtoAdapter.BOOL.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return GpuCounterConfig(
                    counter_period_ns = counter_period_ns,
                    counter_ids = counter_ids,
                    instrumented_sampling = instrumented_sampling,
                    fix_gpu_clock = fix_gpu_clock,
                    unknownFields = unknownFields
                )
            }

            // Only the unknown bytes are dropped. No modeled field is marked for redaction, so all
            // of their values remain.
            override fun redact(value: GpuCounterConfig): GpuCounterConfig = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        // Fixed at 0 for Java serialization of the message.
        private const val serialVersionUID: Long = 0L
    }
}
