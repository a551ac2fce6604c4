/*
 * Defines protobuf (proto2) messages for performance-event settings, each an immutable class
 * paired with a companion ADAPTER that sizes, encodes, decodes and redacts it through the Wire
 * library. PerfEvents declares no fields of its own. Timebase holds one interval (frequency or
 * period), one event source (Counter, Tracepoint or RawEvent), a PerfClock and a name, and hands
 * its nested fields to the adapters of those nested types. Decoding walks tags with forEachTag and
 * keeps any tag it does not recognise as raw bytes in unknownFields, so that data is written back
 * out on re-encoding.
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
import com.squareup.wire.Syntax.PROTO_2
import com.squareup.wire.WireEnum
import com.squareup.wire.WireField
import com.squareup.wire.internal.countNonNull
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Declares no fields, so every tag decoded for it lands in unknownFields, and equality, hashing
 * and encoding depend on those bytes alone.
 */
class PerfEvents(
  unknownFields: ByteString = ByteString.EMPTY
) : Message<PerfEvents, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws AssertionError; instances come only from the constructor or copy.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PerfEvents) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * Hashes unknownFields directly on each call, without the cached hashCode field that the nested
   * messages use.
   */
  override fun hashCode(): Int = unknownFields.hashCode()

  /**
   * Prints "PerfEvents{}" even when unknownFields holds data, because unknownFields never appears
   * in the text.
   */
  override fun toString(): String = "PerfEvents{}"

  fun copy(unknownFields: ByteString = this.unknownFields): PerfEvents = PerfEvents(unknownFields)

  /**
   * Each constant carries the number written on the wire, and fromValue maps that number back to
   * the constant.
   */
  enum class PerfClock(
    override val value: Int
  ) : WireEnum {
    UNKNOWN_PERF_CLOCK(0),

    PERF_CLOCK_REALTIME(1),

    PERF_CLOCK_MONOTONIC(2),

    PERF_CLOCK_MONOTONIC_RAW(3),

    PERF_CLOCK_BOOTTIME(4);

    // The adapter's own fromValue defers to the companion fromValue, so a number that has no
    // constant there makes decoding throw EnumConstantNotFoundException, which Timebase.decode
    // catches.
    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<PerfClock> = object : EnumAdapter<PerfClock>(
        PerfClock::class,
        Syntax.PROTO_2,
        UNKNOWN_PERF_CLOCK) {
        override fun fromValue(value: Int): PerfClock? = PerfClock.fromValue(value)
      }

      @JvmStatic
      fun fromValue(value: Int): PerfClock? = when (value) {
        0 -> UNKNOWN_PERF_CLOCK
        1 -> PERF_CLOCK_REALTIME
        2 -> PERF_CLOCK_MONOTONIC
        3 -> PERF_CLOCK_MONOTONIC_RAW
        4 -> PERF_CLOCK_BOOTTIME
        else -> null
      }
    }
  }

  /**
   * The numbering jumps from 2 to 10, so the values 3 through 9 have no constant and fromValue
   * returns null for them.
   */
  enum class Counter(
    override val value: Int
  ) : WireEnum {
    UNKNOWN_COUNTER(0),

    SW_CPU_CLOCK(1),

    SW_PAGE_FAULTS(2),

    HW_CPU_CYCLES(10),

    HW_INSTRUCTIONS(11);

    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<Counter> = object : EnumAdapter<Counter>(
        Counter::class,
        Syntax.PROTO_2,
        UNKNOWN_COUNTER) {
        override fun fromValue(value: Int): Counter? = Counter.fromValue(value)
      }

      /**
       * Maps only 0, 1, 2, 10 and 11; any other number gives null.
       */
      @JvmStatic
      fun fromValue(value: Int): Counter? = when (value) {
        0 -> UNKNOWN_COUNTER
        1 -> SW_CPU_CLOCK
        2 -> SW_PAGE_FAULTS
        10 -> HW_CPU_CYCLES
        11 -> HW_INSTRUCTIONS
        else -> null
      }
    }
  }

  /**
   * Holds two optional strings on tags 1 and 2; a null field is left out of the encoded bytes
   * entirely.
   */
  class Tracepoint(
    @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      schemaIndex = 0
    )
    val name: String? = null,
    @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      schemaIndex = 1
    )
    val filter: String? = null,
    unknownFields: ByteString = ByteString.EMPTY
  ) : Message<Tracepoint, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is Tracepoint) return false
      if (unknownFields != other.unknownFields) return false
      if (name != other.name) return false
      if (filter != other.filter) return false
      return true
    }

    /**
     * Caches the hash in the Message base field, where 0 means not yet computed. Nulls count as 0
     * and each step multiplies by 37, for example unknownFields hash h with name "a" (hash 97) and
     * no filter gives (h*37+97)*37. A result that happens to be 0 is simply recomputed on every
     * call.
     */
    override fun hashCode(): Int {
      var result = super.hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + (name?.hashCode() ?: 0)
        result = result * 37 + (filter?.hashCode() ?: 0)
        super.hashCode = result
      }
      return result
    }

    /**
     * Lists only the non-null fields, so Tracepoint(name = "x") prints as Tracepoint{name=x}; the
     * strings pass through sanitize first.
     */
    override fun toString(): String {
      val result = mutableListOf<String>()
      if (name != null) result += """name=${sanitize(name)}"""
      if (filter != null) result += """filter=${sanitize(filter)}"""
      return result.joinToString(prefix = "Tracepoint{", separator = ", ", postfix = "}")
    }

    /**
     * Any argument left out keeps the current value, so copy(filter = null) clears only the
     * filter.
     */
    fun copy(
      name: String? = this.name,
      filter: String? = this.filter,
      unknownFields: ByteString = this.unknownFields
    ): Tracepoint = Tracepoint(name, filter, unknownFields)

    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<Tracepoint> = object : ProtoAdapter<Tracepoint>(
        FieldEncoding.LENGTH_DELIMITED, 
        Tracepoint::class, 
        "type.googleapis.com/perfetto.protos.PerfEvents.Tracepoint", 
        PROTO_2, 
        null, 
        "perfetto_config.proto"
      ) {
        // A null field adds 0 bytes here and is also skipped by encode. The total has to equal
        // what encode writes, unknownFields included.
        override fun encodedSize(value: Tracepoint): Int {
          var size = value.unknownFields.size
          size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.name)
          size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.filter)
          return size
        }

        override fun encode(writer: ProtoWriter, value: Tracepoint) {
          ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name)
          ProtoAdapter.STRING.encodeWithTag(writer, 2, value.filter)
          writer.writeBytes(value.unknownFields)
        }

        // Writes from the last field to the first because the reverse writer prepends its output,
        // so the final bytes read as tag 1, tag 2 and then the unknown fields.
        override fun encode(writer: ReverseProtoWriter, value: Tracepoint) {
          writer.writeBytes(value.unknownFields)
          ProtoAdapter.STRING.encodeWithTag(writer, 2, value.filter)
          ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name)
        }

        // If a tag appears more than once, the later value overwrites the earlier one.
        // Unrecognised tags are copied into the ByteString that forEachTag returns.
        override fun decode(reader: ProtoReader): Tracepoint {
          var name: String? = null
          var filter: String? = null
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> name = ProtoAdapter.STRING.decode(reader)
              2 -> filter = ProtoAdapter.STRING.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          return Tracepoint(
            name = name,
            filter = filter,
            unknownFields = unknownFields
          )
        }

        // Only unknownFields is dropped; name and filter are kept as they are.
        override fun redact(value: Tracepoint): Tracepoint = value.copy(
          unknownFields = ByteString.EMPTY
        )
      }

      private const val serialVersionUID: Long = 0L
    }
  }

  /**
   * UINT32 and UINT64 values are held in the signed Int and Long types, so wire values above the
   * signed maximum read as negative; for example, uint32 4294967295 becomes type = -1.
   */
  class RawEvent(
    @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      schemaIndex = 0
    )
    val type: Int? = null,
    @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      schemaIndex = 1
    )
    val config: Long? = null,
    @field:WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      schemaIndex = 2
    )
    val config1: Long? = null,
    @field:WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      schemaIndex = 3
    )
    val config2: Long? = null,
    unknownFields: ByteString = ByteString.EMPTY
  ) : Message<RawEvent, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is RawEvent) return false
      if (unknownFields != other.unknownFields) return false
      if (type != other.type) return false
      if (config != other.config) return false
      if (config1 != other.config1) return false
      if (config2 != other.config2) return false
      return true
    }

    /**
     * Uses the same lazy 37-multiplier cache as Tracepoint, folding in type, config, config1 and
     * config2 in that order.
     */
    override fun hashCode(): Int {
      var result = super.hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + (type?.hashCode() ?: 0)
        result = result * 37 + (config?.hashCode() ?: 0)
        result = result * 37 + (config1?.hashCode() ?: 0)
        result = result * 37 + (config2?.hashCode() ?: 0)
        super.hashCode = result
      }
      return result
    }

    /**
     * Numbers print as plain signed values without sanitize, so a large unsigned config can show
     * as negative.
     */
    override fun toString(): String {
      val result = mutableListOf<String>()
      if (type != null) result += """type=$type"""
      if (config != null) result += """config=$config"""
      if (config1 != null) result += """config1=$config1"""
      if (config2 != null) result += """config2=$config2"""
      return result.joinToString(prefix = "RawEvent{", separator = ", ", postfix = "}")
    }

    fun copy(
      type: Int? = this.type,
      config: Long? = this.config,
      config1: Long? = this.config1,
      config2: Long? = this.config2,
      unknownFields: ByteString = this.unknownFields
    ): RawEvent = RawEvent(type, config, config1, config2, unknownFields)

    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<RawEvent> = object : ProtoAdapter<RawEvent>(
        FieldEncoding.LENGTH_DELIMITED, 
        RawEvent::class, 
        "type.googleapis.com/perfetto.protos.PerfEvents.RawEvent", 
        PROTO_2, 
        null, 
        "perfetto_config.proto"
      ) {
        // Each non-null field is sized as its tag plus a varint; a null field contributes 0.
        override fun encodedSize(value: RawEvent): Int {
          var size = value.unknownFields.size
          size += ProtoAdapter.UINT32.encodedSizeWithTag(1, value.type)
          size += ProtoAdapter.UINT64.encodedSizeWithTag(2, value.config)
          size += ProtoAdapter.UINT64.encodedSizeWithTag(3, value.config1)
          size += ProtoAdapter.UINT64.encodedSizeWithTag(4, value.config2)
          return size
        }

        override fun encode(writer: ProtoWriter, value: RawEvent) {
          ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.type)
          ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.config)
          ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.config1)
          ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.config2)
          writer.writeBytes(value.unknownFields)
        }

        // Mirrors the forward encode in exact reverse (unknown fields, then 4, 3, 2, 1), so both
        // writers produce the same bytes.
        override fun encode(writer: ReverseProtoWriter, value: RawEvent) {
          writer.writeBytes(value.unknownFields)
          ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.config2)
          ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.config1)
          ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.config)
          ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.type)
        }

        // Fields may arrive in any order, and the last occurrence of a tag wins.
        override fun decode(reader: ProtoReader): RawEvent {
          var type: Int? = null
          var config: Long? = null
          var config1: Long? = null
          var config2: Long? = null
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> type = ProtoAdapter.UINT32.decode(reader)
              2 -> config = ProtoAdapter.UINT64.decode(reader)
              3 -> config1 = ProtoAdapter.UINT64.decode(reader)
              4 -> config2 = ProtoAdapter.UINT64.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          return RawEvent(
            type = type,
            config = config,
            config1 = config1,
            config2 = config2,
            unknownFields = unknownFields
          )
        }

        override fun redact(value: RawEvent): RawEvent = value.copy(
          unknownFields = ByteString.EMPTY
        )
      }

      private const val serialVersionUID: Long = 0L
    }
  }

  /**
   * Tag numbers do not follow declaration order: frequency is tag 2 and period is tag 1. Also,
   * counter is tag 4 while tracepoint is tag 3. Both frequency and period belong to the interval
   * group, and counter, tracepoint and raw_event belong to the event group.
   */
  class Timebase(
    @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      oneofName = "interval",
      schemaIndex = 0
    )
    val frequency: Long? = null,
    @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      oneofName = "interval",
      schemaIndex = 1
    )
    val period: Long? = null,
    @field:WireField(
      tag = 4,
      adapter = "perfetto.protos.PerfEvents${'$'}Counter#ADAPTER",
      oneofName = "event",
      schemaIndex = 2
    )
    val counter: Counter? = null,
    @field:WireField(
      tag = 3,
      adapter = "perfetto.protos.PerfEvents${'$'}Tracepoint#ADAPTER",
      oneofName = "event",
      schemaIndex = 3
    )
    val tracepoint: Tracepoint? = null,
    @field:WireField(
      tag = 5,
      adapter = "perfetto.protos.PerfEvents${'$'}RawEvent#ADAPTER",
      oneofName = "event",
      schemaIndex = 4
    )
    val raw_event: RawEvent? = null,
    @field:WireField(
      tag = 11,
      adapter = "perfetto.protos.PerfEvents${'$'}PerfClock#ADAPTER",
      schemaIndex = 5
    )
    val timestamp_clock: PerfClock? = null,
    @field:WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      schemaIndex = 6
    )
    val name: String? = null,
    unknownFields: ByteString = ByteString.EMPTY
  ) : Message<Timebase, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Enforces at most one member per group, so Timebase(frequency = 1000, period = 1) throws
     * IllegalArgumentException. Because decode and copy both call this constructor, the same rule
     * applies to decoded input and to copies.
     */
    init {
      require(countNonNull(frequency, period) <= 1) {
        "At most one of frequency, period may be non-null"
      }
      require(countNonNull(counter, tracepoint, raw_event) <= 1) {
        "At most one of counter, tracepoint, raw_event may be non-null"
      }
    }

    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is Timebase) return false
      if (unknownFields != other.unknownFields) return false
      if (frequency != other.frequency) return false
      if (period != other.period) return false
      if (counter != other.counter) return false
      if (tracepoint != other.tracepoint) return false
      if (raw_event != other.raw_event) return false
      if (timestamp_clock != other.timestamp_clock) return false
      if (name != other.name) return false
      return true
    }

    /**
     * Folds all seven fields into the cached hash in declaration order, with each null counting as
     * 0.
     */
    override fun hashCode(): Int {
      var result = super.hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + (frequency?.hashCode() ?: 0)
        result = result * 37 + (period?.hashCode() ?: 0)
        result = result * 37 + (counter?.hashCode() ?: 0)
        result = result * 37 + (tracepoint?.hashCode() ?: 0)
        result = result * 37 + (raw_event?.hashCode() ?: 0)
        result = result * 37 + (timestamp_clock?.hashCode() ?: 0)
        result = result * 37 + (name?.hashCode() ?: 0)
        super.hashCode = result
      }
      return result
    }

    /**
     * Nested messages and enum constants print through their own toString; only name goes through
     * sanitize.
     */
    override fun toString(): String {
      val result = mutableListOf<String>()
      if (frequency != null) result += """frequency=$frequency"""
      if (period != null) result += """period=$period"""
      if (counter != null) result += """counter=$counter"""
      if (tracepoint != null) result += """tracepoint=$tracepoint"""
      if (raw_event != null) result += """raw_event=$raw_event"""
      if (timestamp_clock != null) result += """timestamp_clock=$timestamp_clock"""
      if (name != null) result += """name=${sanitize(name)}"""
      return result.joinToString(prefix = "Timebase{", separator = ", ", postfix = "}")
    }

    /**
     * The init check runs again on the copy, so switching a group to another member means clearing
     * the old one, as in copy(frequency = null, period = 1).
     */
    fun copy(
      frequency: Long? = this.frequency,
      period: Long? = this.period,
      counter: Counter? = this.counter,
      tracepoint: Tracepoint? = this.tracepoint,
      raw_event: RawEvent? = this.raw_event,
      timestamp_clock: PerfClock? = this.timestamp_clock,
      name: String? = this.name,
      unknownFields: ByteString = this.unknownFields
    ): Timebase = Timebase(frequency, period, counter, tracepoint, raw_event, timestamp_clock,
        name, unknownFields)

    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<Timebase> = object : ProtoAdapter<Timebase>(
        FieldEncoding.LENGTH_DELIMITED, 
        Timebase::class, 
        "type.googleapis.com/perfetto.protos.PerfEvents.Timebase", 
        PROTO_2, 
        null, 
        "perfetto_config.proto"
      ) {
        // A nested Tracepoint or RawEvent is sized by its own adapter, which includes the length
        // prefix for its bytes; a null field adds nothing.
        override fun encodedSize(value: Timebase): Int {
          var size = value.unknownFields.size
          size += ProtoAdapter.UINT64.encodedSizeWithTag(2, value.frequency)
          size += ProtoAdapter.UINT64.encodedSizeWithTag(1, value.period)
          size += Counter.ADAPTER.encodedSizeWithTag(4, value.counter)
          size += Tracepoint.ADAPTER.encodedSizeWithTag(3, value.tracepoint)
          size += RawEvent.ADAPTER.encodedSizeWithTag(5, value.raw_event)
          size += PerfClock.ADAPTER.encodedSizeWithTag(11, value.timestamp_clock)
          size += ProtoAdapter.STRING.encodedSizeWithTag(10, value.name)
          return size
        }

        // Writes tags in the order 11, 10, 2, 1, 4, 3, 5 and then the unknown bytes; decode
        // accepts any order, so this order only fixes the exact output bytes.
        override fun encode(writer: ProtoWriter, value: Timebase) {
          PerfClock.ADAPTER.encodeWithTag(writer, 11, value.timestamp_clock)
          ProtoAdapter.STRING.encodeWithTag(writer, 10, value.name)
          ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.frequency)
          ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.period)
          Counter.ADAPTER.encodeWithTag(writer, 4, value.counter)
          Tracepoint.ADAPTER.encodeWithTag(writer, 3, value.tracepoint)
          RawEvent.ADAPTER.encodeWithTag(writer, 5, value.raw_event)
          writer.writeBytes(value.unknownFields)
        }

        // Runs the forward order backwards, so the prepended output matches the bytes of the
        // ProtoWriter version.
        override fun encode(writer: ReverseProtoWriter, value: Timebase) {
          writer.writeBytes(value.unknownFields)
          RawEvent.ADAPTER.encodeWithTag(writer, 5, value.raw_event)
          Tracepoint.ADAPTER.encodeWithTag(writer, 3, value.tracepoint)
          Counter.ADAPTER.encodeWithTag(writer, 4, value.counter)
          ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.period)
          ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.frequency)
          ProtoAdapter.STRING.encodeWithTag(writer, 10, value.name)
          PerfClock.ADAPTER.encodeWithTag(writer, 11, value.timestamp_clock)
        }

        // Each field starts as null and stays null unless its tag appears in the input.
        override fun decode(reader: ProtoReader): Timebase {
          var frequency: Long? = null
          var period: Long? = null
          var counter: Counter? = null
          var tracepoint: Tracepoint? = null
          var raw_event: RawEvent? = null
          var timestamp_clock: PerfClock? = null
          var name: String? = null
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              2 -> frequency = ProtoAdapter.UINT64.decode(reader)
              1 -> period = ProtoAdapter.UINT64.decode(reader)
              // A counter number with no constant, such as 5, makes the adapter throw. The catch
              // stores 5 as a varint on tag 4 in unknownFields instead, so counter stays null but
              // the value is still written out on re-encode.
              4 ->
                  try {
                    counter = Counter.ADAPTER.decode(reader)
                  } catch (e: EnumConstantNotFoundException) {
                    reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                  }
              3 -> tracepoint = Tracepoint.ADAPTER.decode(reader)
              5 -> raw_event = RawEvent.ADAPTER.decode(reader)
              // Handles clock values with no constant the same way as counter, keeping them as a
              // varint on tag 11.
              11 ->
                  try {
                    timestamp_clock = PerfClock.ADAPTER.decode(reader)
                  } catch (e: EnumConstantNotFoundException) {
                    reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                  }
              10 -> name = ProtoAdapter.STRING.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          return Timebase(
            frequency = frequency,
            period = period,
            counter = counter,
            tracepoint = tracepoint,
            raw_event = raw_event,
            timestamp_clock = timestamp_clock,
            name = name,
            unknownFields = unknownFields
          )
        }

        // A nested tracepoint or raw_event is redacted as well, dropping its own unknownFields.
        override fun redact(value: Timebase): Timebase = value.copy(
          tracepoint = value.tracepoint?.let(Tracepoint.ADAPTER::redact),
          raw_event = value.raw_event?.let(RawEvent.ADAPTER::redact),
          unknownFields = ByteString.EMPTY
        )
      }

      private const val serialVersionUID: Long = 0L
    }
  }

  /**
   * Registers PerfEvents as a length-delimited proto2 message under its type URL.
   */
  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PerfEvents> = object : ProtoAdapter<PerfEvents>(
      FieldEncoding.LENGTH_DELIMITED, 
      PerfEvents::class, 
      "type.googleapis.com/perfetto.protos.PerfEvents", 
      PROTO_2, 
      null, 
      "perfetto_config.proto"
    ) {
      // Nothing but the retained unknown bytes contributes to the size, so an empty message
      // encodes to 0 bytes.
      override fun encodedSize(value: PerfEvents): Int {
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, value: PerfEvents) {
        writer.writeBytes(value.unknownFields)
      }

      // Both writers just copy unknownFields, since there are no declared fields to order.
      override fun encode(writer: ReverseProtoWriter, value: PerfEvents) {
        writer.writeBytes(value.unknownFields)
      }

      // Passes every tag straight to readUnknownField, so all input is kept as raw bytes.
      override fun decode(reader: ProtoReader): PerfEvents {
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return PerfEvents(
          unknownFields = unknownFields
        )
      }

      // Clearing unknownFields leaves an empty PerfEvents, equal to PerfEvents().
      override fun redact(value: PerfEvents): PerfEvents = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * A fixed serialVersionUID keeps Java-serialized forms compatible for as long as it stays 0.
     */
    private const val serialVersionUID: Long = 0L
  }
}
