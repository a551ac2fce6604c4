/*
 * Holds a proto2 power-collection config with three optional scalars and one repeated enum list,
 * and converts it to and from protobuf bytes through the companion ADAPTER. Decoding gathers
 * fields tag by tag into locals, then builds an instance; sizing, both encoders and redact read
 * that instance back. Unrecognised tags and unrecognised enum numbers are kept in unknownFields
 * and written out again on encode, so they survive a round trip. The nested BatteryCounters enum
 * supplies the numeric mapping and adapter used for the repeated tag 2. hashCode caches its result
 * in the base class field.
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
 * Each nullable field is null when its tag was absent from the decoded bytes or never set.
 */
class AndroidPowerConfig(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        schemaIndex = 0,
    )
    val battery_poll_ms: Int? = null,
    battery_counters: List<BatteryCounters> = emptyList(),
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        schemaIndex = 2,
    )
    val collect_power_rails: Boolean? = null,
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        schemaIndex = 3,
    )
    val collect_energy_estimation_breakdown: Boolean? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<AndroidPowerConfig, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
        tag = 2,
        adapter = "perfetto.protos.AndroidPowerConfig${'$'}BatteryCounters#ADAPTER",
        label = WireField.Label.REPEATED,
        schemaIndex = 1,
    )
    /**
     * Declared in the body rather than in the constructor so the incoming list passes through
     * immutableCopyOf before it is stored.
     */
    val battery_counters: List<BatteryCounters> = immutableCopyOf("battery_counters", battery_counters)
    
    /**
     * Each constant's value is the number written on the wire for it.
     */
    enum class BatteryCounters(override val value: Int) : WireEnum {
        BATTERY_COUNTER_UNSPECIFIED(0),
        BATTERY_COUNTER_CHARGE(1),
        BATTERY_COUNTER_CAPACITY_PERCENT(2),
        BATTERY_COUNTER_CURRENT(3),
        BATTERY_COUNTER_CURRENT_AVG(4),
        ;
    
        companion object {
            /**
             * BATTERY_COUNTER_UNSPECIFIED is the default constant handed to the enum adapter.
             */
            @JvmField
            val ADAPTER: ProtoAdapter<BatteryCounters> = object : EnumAdapter<BatteryCounters>(
                BatteryCounters::class,
                Syntax.PROTO_2,
                BATTERY_COUNTER_UNSPECIFIED
            ) {
                // Delegates to the companion lookup, so a number with no constant yields null
                // instead of a constant.
                override fun fromValue(value: Int): BatteryCounters? = BatteryCounters.fromValue(value)
            }
            
            @JvmStatic
            fun fromValue(`value`: Int): BatteryCounters? = when (value) {
                0 -> BATTERY_COUNTER_UNSPECIFIED
                1 -> BATTERY_COUNTER_CHARGE
                2 -> BATTERY_COUNTER_CAPACITY_PERCENT
                3 -> BATTERY_COUNTER_CURRENT
                4 -> BATTERY_COUNTER_CURRENT_AVG
                else -> null
            }
        }
    }

    /**
     * Always throws, so new values must come from the constructor or copy.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is AndroidPowerConfig) return false
        // unknownFields take part in equality, so two configs with the same known fields but
        // different unrecognised bytes are unequal.
        if (unknownFields != other.unknownFields) return false
        if (battery_poll_ms != other.battery_poll_ms) return false
        if (battery_counters != other.battery_counters) return false
        if (collect_power_rails != other.collect_power_rails) return false
        if (collect_energy_estimation_breakdown != other.collect_energy_estimation_breakdown) return false
        return true
    }

    override fun hashCode(): Int {
        // A zero in the base class field means no cached hash yet; a hash that really works out to
        // zero is recomputed on every call.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Each step multiplies by 37 before adding the next field, and a null field adds 0.
            result = result * 37 + (battery_poll_ms?.hashCode() ?: 0)
            result = result * 37 + battery_counters.hashCode()
            result = result * 37 + (collect_power_rails?.hashCode() ?: 0)
            result = result * 37 + (collect_energy_estimation_breakdown?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        // Only set fields are listed, so a config with just battery_poll_ms = 1000 prints
        // AndroidPowerConfig{battery_poll_ms=1000}; unknownFields are never printed.
        val result = mutableListOf<String>()
        if (battery_poll_ms != null) result += """battery_poll_ms=${battery_poll_ms}"""
        if (battery_counters.isNotEmpty()) result += """battery_counters=$battery_counters"""
        if (collect_power_rails != null) result += """collect_power_rails=${collect_power_rails}"""
        if (collect_energy_estimation_breakdown != null) result +=
                """collect_energy_estimation_breakdown=${collect_energy_estimation_breakdown}"""
        return result.joinToString(prefix = "AndroidPowerConfig{", separator = ", ", postfix = "}")
    }

    /**
     * Each parameter defaults to the current value, and the result is built through the
     * constructor, so the list goes through immutableCopyOf again.
     */
    fun copy(
        battery_poll_ms: Int? = this.battery_poll_ms,
        battery_counters: List<BatteryCounters> = this.battery_counters,
        collect_power_rails: Boolean? = this.collect_power_rails,
        collect_energy_estimation_breakdown: Boolean? = this.collect_energy_estimation_breakdown,
        unknownFields: ByteString = this.unknownFields
    ): AndroidPowerConfig = AndroidPowerConfig(battery_poll_ms, battery_counters,
            collect_power_rails, collect_energy_estimation_breakdown, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<AndroidPowerConfig> = object : ProtoAdapter<AndroidPowerConfig>(
            FieldEncoding.LENGTH_DELIMITED, 
            AndroidPowerConfig::class, 
            "type.googleapis.com/perfetto.protos.AndroidPowerConfig", 
            Syntax.PROTO_2, 
            null, 
            "perfetto_config.proto"
        ) {
            override fun encodedSize(`value`: AndroidPowerConfig): Int {
                // Starts from the length of the kept unknown bytes, then adds the tag and value
                // size of each present field.
                var size = value.unknownFields.size
                size += ProtoAdapter.UINT32.encodedSizeWithTag(1, value.battery_poll_ms)
                size += BatteryCounters.ADAPTER.asRepeated().encodedSizeWithTag(2, value.battery_counters)
                size += ProtoAdapter.BOOL.encodedSizeWithTag(3, value.collect_power_rails)
                size += ProtoAdapter.BOOL.encodedSizeWithTag(4, value.collect_energy_estimation_breakdown)
                return size
            }

            override fun encode(writer: ProtoWriter, `value`: AndroidPowerConfig) {
                // Writes tags in ascending order and appends the unknown bytes last.
                ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.battery_poll_ms)
                BatteryCounters.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.battery_counters)
                ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.collect_power_rails)
                ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.collect_energy_estimation_breakdown)
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, `value`: AndroidPowerConfig) {
                // The reverse writer fills from the end, so steps run in the opposite order to
                // give the same byte layout as the forward encoder.
                writer.writeBytes(value.unknownFields)
                ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.collect_energy_estimation_breakdown)
                ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.collect_power_rails)
                BatteryCounters.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.battery_counters)
                ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.battery_poll_ms)
            }

            override fun decode(reader: ProtoReader): AndroidPowerConfig {
                // A tag missing from the input leaves its local at null, or the list empty.
                var battery_poll_ms: Int? = null
                val battery_counters = mutableListOf<BatteryCounters>()
                var collect_power_rails: Boolean? = null
                var collect_energy_estimation_breakdown: Boolean? = null
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // A repeated scalar tag overwrites the earlier value, so the last
                        // occurrence wins.
                        1 -> battery_poll_ms = ProtoAdapter.UINT32.decode(reader)
                        // Decoded constants are appended to the list; a number outside 0 to 4
                        // throws EnumConstantNotFoundException, and the catch keeps it as an
                        // unknown varint under tag 2 so re-encoding still emits it.
                        2 -> try {
                            BatteryCounters.ADAPTER.tryDecode(reader, battery_counters)
                        } catch (e : ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        3 -> collect_power_rails = ProtoAdapter.BOOL.decode(reader)
                        4 -> collect_energy_estimation_breakdown = ProtoAdapter.BOOL.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // The mutable list is passed to the constructor, where immutableCopyOf is applied
                // to it before it is stored.
                return AndroidPowerConfig(
                    battery_poll_ms = battery_poll_ms,
                    battery_counters = battery_counters,
                    collect_power_rails = collect_power_rails,
                    collect_energy_estimation_breakdown = collect_energy_estimation_breakdown,
                    unknownFields = unknownFields
                )
            }

            // Drops only the unknown bytes; every known field, including the counter list, is kept
            // as is.
            override fun redact(`value`: AndroidPowerConfig): AndroidPowerConfig = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        // Fixes the serialization version number at zero.
        private const val serialVersionUID: Long = 0L
    }
}
