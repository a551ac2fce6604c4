/*
 * Defines immutable protobuf messages that describe GPU counters: a top-level descriptor holds
 * counter specs, counter blocks and sampling-period limits, and two enums name units and counter
 * groups. Each message class is paired with a companion ADAPTER. The adapter computes the encoded
 * size, writes fields forward or in reverse, decodes by tag and redacts. The descriptor's adapter
 * hands each repeated spec or block to the nested adapter. Unknown tags and unknown enum numbers
 * are kept in unknownFields rather than dropped, so they survive a decode-encode round trip. There
 * are no builders: changes go through copy, which builds a new instance and so reruns the
 * construction checks.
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
import com.squareup.wire.`internal`.countNonNull
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.sanitize
import com.squareup.wire.internal.redactElements
import okio.ByteString

/**
 * Top-level message with five fields, two of which are lists of nested messages. A null scalar
 * means the field was absent. The sampling periods are UINT64 on the wire but are held in a signed
 * Long, so a value at or above 2^63 reads back as negative.
 */
public class GpuCounterDescriptor(
  specs: List<GpuCounterSpec> = emptyList(),
  blocks: List<GpuCounterBlock> = emptyList(),
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#UINT64",
    schemaIndex = 2,
  )
  public val min_sampling_period_ns: Long? = null,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#UINT64",
    schemaIndex = 3,
  )
  public val max_sampling_period_ns: Long? = null,
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    schemaIndex = 4,
  )
  public val supports_instrumented_sampling: Boolean? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<GpuCounterDescriptor, Nothing>(ADAPTER, unknownFields) {
  /**
   * Repeated field, tag 1. It is declared in the body rather than as a constructor val, so the
   * stored list is whatever immutableCopyOf returns for the argument; decode passes in its own
   * mutable list here.
   */
  @field:WireField(
    tag = 1,
    adapter = "perfetto.protos.GpuCounterDescriptor${'$'}GpuCounterSpec#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 0,
  )
  public val specs: List<GpuCounterSpec> = immutableCopyOf("specs", specs)

  /**
   * Repeated field, tag 2, set up the same way as specs.
   */
  @field:WireField(
    tag = 2,
    adapter = "perfetto.protos.GpuCounterDescriptor${'$'}GpuCounterBlock#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 1,
  )
  public val blocks: List<GpuCounterBlock> = immutableCopyOf("blocks", blocks)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Builders are unavailable: calling this always throws AssertionError, and the HIDDEN
   * deprecation keeps Kotlin callers from seeing it. Use copy to change fields.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Compares field by field, unknownFields included, so two descriptors with the same known fields
   * but different preserved unknown bytes are not equal. Lists are compared element by element, in
   * order.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GpuCounterDescriptor) return false
    if (unknownFields != other.unknownFields) return false
    if (specs != other.specs) return false
    if (blocks != other.blocks) return false
    if (min_sampling_period_ns != other.min_sampling_period_ns) return false
    if (max_sampling_period_ns != other.max_sampling_period_ns) return false
    if (supports_instrumented_sampling != other.supports_instrumented_sampling) return false
    return true
  }

  /**
   * Caches the hash in the inherited hashCode field and treats 0 as not yet computed, so a message
   * whose hash really is 0 is recomputed on every call. Each step is result*37 plus the field's
   * hash, and a null field adds 0: result 5 followed by a null min_sampling_period_ns gives 185.
   */
  public override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + specs.hashCode()
      result = result * 37 + blocks.hashCode()
      result = result * 37 + (min_sampling_period_ns?.hashCode() ?: 0)
      result = result * 37 + (max_sampling_period_ns?.hashCode() ?: 0)
      result = result * 37 + (supports_instrumented_sampling?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  /**
   * Lists only the scalars that are set and the lists that are non-empty, and never the unknown
   * bytes. An empty descriptor prints GpuCounterDescriptor{}; one with only min_sampling_period_ns
   * = 100 prints GpuCounterDescriptor{min_sampling_period_ns=100}.
   */
  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (specs.isNotEmpty()) result += """specs=$specs"""
    if (blocks.isNotEmpty()) result += """blocks=$blocks"""
    if (min_sampling_period_ns != null) result += """min_sampling_period_ns=$min_sampling_period_ns"""
    if (max_sampling_period_ns != null) result += """max_sampling_period_ns=$max_sampling_period_ns"""
    if (supports_instrumented_sampling != null) result += """supports_instrumented_sampling=$supports_instrumented_sampling"""
    return result.joinToString(prefix = "GpuCounterDescriptor{", separator = ", ", postfix = "}")
  }

  /**
   * Returns a new instance with the chosen fields replaced, and omitted arguments keep this
   * instance's values. The lists pass through the constructor again, so they go through
   * immutableCopyOf once more.
   */
  public fun copy(
    specs: List<GpuCounterSpec> = this.specs,
    blocks: List<GpuCounterBlock> = this.blocks,
    min_sampling_period_ns: Long? = this.min_sampling_period_ns,
    max_sampling_period_ns: Long? = this.max_sampling_period_ns,
    supports_instrumented_sampling: Boolean? = this.supports_instrumented_sampling,
    unknownFields: ByteString = this.unknownFields,
  ): GpuCounterDescriptor = GpuCounterDescriptor(specs, blocks, min_sampling_period_ns,
      max_sampling_period_ns, supports_instrumented_sampling, unknownFields)

  /**
   * Units a counter value is measured in. Each constant carries its wire number in value, and that
   * number is what gets encoded; the ordinal is not used on the wire.
   */
  public enum class MeasureUnit(
    override val `value`: Int,
  ) : WireEnum {
    // Declaration order is not numeric order: PRIMITIVE (38) and FRAGMENT (39) sit after TRIANGLE
    // (27) and ahead of MILLIWATT (28). As a result, ordinal and value differ for PRIMITIVE
    // through PERCENT, so compare or sort by value when the number matters.
    NONE(0),
    BIT(1),
    KILOBIT(2),
    MEGABIT(3),
    GIGABIT(4),
    TERABIT(5),
    PETABIT(6),
    BYTE(7),
    KILOBYTE(8),
    MEGABYTE(9),
    GIGABYTE(10),
    TERABYTE(11),
    PETABYTE(12),
    HERTZ(13),
    KILOHERTZ(14),
    MEGAHERTZ(15),
    GIGAHERTZ(16),
    TERAHERTZ(17),
    PETAHERTZ(18),
    NANOSECOND(19),
    MICROSECOND(20),
    MILLISECOND(21),
    SECOND(22),
    MINUTE(23),
    HOUR(24),
    VERTEX(25),
    PIXEL(26),
    TRIANGLE(27),
    PRIMITIVE(38),
    FRAGMENT(39),
    MILLIWATT(28),
    WATT(29),
    KILOWATT(30),
    JOULE(31),
    VOLT(32),
    AMPERE(33),
    CELSIUS(34),
    FAHRENHEIT(35),
    KELVIN(36),
    PERCENT(37),
    INSTRUCTION(40),
    ;

    public companion object {
      /**
       * Enum codec for MeasureUnit, with NONE passed as the constant the library treats as the
       * default. Decoding maps numbers through fromValue below. A number for which fromValue
       * returns null surfaces as EnumConstantNotFoundException, which the GpuCounterSpec decoder
       * catches.
       */
      @JvmField
      public val ADAPTER: ProtoAdapter<MeasureUnit> = object : EnumAdapter<MeasureUnit>(
        MeasureUnit::class,
        Syntax.PROTO_2,
        NONE
      ) {
        override fun fromValue(`value`: Int): MeasureUnit? = MeasureUnit.fromValue(value)
      }

      /**
       * Maps a wire number to its constant through explicit cases, so it stays correct despite the
       * out-of-order declarations. Any number outside 0..40, such as 41 or -1, returns null.
       */
      @JvmStatic
      public fun fromValue(`value`: Int): MeasureUnit? = when (value) {
        0 -> NONE
        1 -> BIT
        2 -> KILOBIT
        3 -> MEGABIT
        4 -> GIGABIT
        5 -> TERABIT
        6 -> PETABIT
        7 -> BYTE
        8 -> KILOBYTE
        9 -> MEGABYTE
        10 -> GIGABYTE
        11 -> TERABYTE
        12 -> PETABYTE
        13 -> HERTZ
        14 -> KILOHERTZ
        15 -> MEGAHERTZ
        16 -> GIGAHERTZ
        17 -> TERAHERTZ
        18 -> PETAHERTZ
        19 -> NANOSECOND
        20 -> MICROSECOND
        21 -> MILLISECOND
        22 -> SECOND
        23 -> MINUTE
        24 -> HOUR
        25 -> VERTEX
        26 -> PIXEL
        27 -> TRIANGLE
        28 -> MILLIWATT
        29 -> WATT
        30 -> KILOWATT
        31 -> JOULE
        32 -> VOLT
        33 -> AMPERE
        34 -> CELSIUS
        35 -> FAHRENHEIT
        36 -> KELVIN
        37 -> PERCENT
        38 -> PRIMITIVE
        39 -> FRAGMENT
        40 -> INSTRUCTION
        else -> null
      }
    }
  }

  /**
   * Categories a counter can be filed under, numbered 0 through 6 in declaration order, so here
   * ordinal and value agree.
   */
  public enum class GpuCounterGroup(
    override val `value`: Int,
  ) : WireEnum {
    UNCLASSIFIED(0),
    SYSTEM(1),
    VERTICES(2),
    FRAGMENTS(3),
    PRIMITIVES(4),
    MEMORY(5),
    COMPUTE(6),
    ;

    public companion object {
      /**
       * Enum codec for GpuCounterGroup, with UNCLASSIFIED as the default constant. Unknown numbers
       * are reported the same way as for MeasureUnit.
       */
      @JvmField
      public val ADAPTER: ProtoAdapter<GpuCounterGroup> = object : EnumAdapter<GpuCounterGroup>(
        GpuCounterGroup::class,
        Syntax.PROTO_2,
        UNCLASSIFIED
      ) {
        override fun fromValue(`value`: Int): GpuCounterGroup? = GpuCounterGroup.fromValue(value)
      }

      /**
       * Returns null for anything outside 0..6, such as 7; the spec decoder then keeps that number
       * as an unknown field.
       */
      @JvmStatic
      public fun fromValue(`value`: Int): GpuCounterGroup? = when (value) {
        0 -> UNCLASSIFIED
        1 -> SYSTEM
        2 -> VERTICES
        3 -> FRAGMENTS
        4 -> PRIMITIVES
        5 -> MEMORY
        6 -> COMPUTE
        else -> null
      }
    }
  }

  /**
   * Describes one counter: its id and text, an optional peak value held as either an integer or a
   * double, numerator and denominator unit lists, a default-selection flag and the groups it
   * belongs to. counter_id is UINT32 held in a signed Int, so 4294967295 on the wire reads back as
   * -1.
   */
  public class GpuCounterSpec(
    @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      schemaIndex = 0,
    )
    public val counter_id: Int? = null,
    @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      schemaIndex = 1,
    )
    public val name: String? = null,
    @field:WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      schemaIndex = 2,
    )
    public val description: String? = null,
    @field:WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      oneofName = "peak_value",
      schemaIndex = 3,
    )
    public val int_peak_value: Long? = null,
    @field:WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#DOUBLE",
      oneofName = "peak_value",
      schemaIndex = 4,
    )
    public val double_peak_value: Double? = null,
    numerator_units: List<MeasureUnit> = emptyList(),
    denominator_units: List<MeasureUnit> = emptyList(),
    @field:WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      schemaIndex = 7,
    )
    public val select_by_default: Boolean? = null,
    groups: List<GpuCounterGroup> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY,
  ) : Message<GpuCounterSpec, Nothing>(ADAPTER, unknownFields) {
    /**
     * Repeated enum, tag 7. Every element is an already resolved MeasureUnit, because decode
     * diverts unknown numbers to unknownFields.
     */
    @field:WireField(
      tag = 7,
      adapter = "perfetto.protos.GpuCounterDescriptor${'$'}MeasureUnit#ADAPTER",
      label = WireField.Label.REPEATED,
      schemaIndex = 5,
    )
    public val numerator_units: List<MeasureUnit> = immutableCopyOf("numerator_units",
        numerator_units)

    /**
     * Tag 8, handled the same way as numerator_units; an empty list encodes to nothing.
     */
    @field:WireField(
      tag = 8,
      adapter = "perfetto.protos.GpuCounterDescriptor${'$'}MeasureUnit#ADAPTER",
      label = WireField.Label.REPEATED,
      schemaIndex = 6,
    )
    public val denominator_units: List<MeasureUnit> = immutableCopyOf("denominator_units",
        denominator_units)

    /**
     * Tag 10. A counter may list several groups, and duplicates are kept as given.
     */
    @field:WireField(
      tag = 10,
      adapter = "perfetto.protos.GpuCounterDescriptor${'$'}GpuCounterGroup#ADAPTER",
      label = WireField.Label.REPEATED,
      schemaIndex = 8,
    )
    public val groups: List<GpuCounterGroup> = immutableCopyOf("groups", groups)

    init {
      // The two peak fields form the oneof peak_value, so at most one may be set, otherwise
      // construction throws IllegalArgumentException. int_peak_value = 10 together with
      // double_peak_value = 2.5 fails, while both null is allowed. copy runs through this check
      // too.
      require(countNonNull(int_peak_value, double_peak_value) <= 1) {
            "At most one of int_peak_value, double_peak_value may be non-null"
          }
    }

    @Deprecated(
      message = "Shouldn't be used in Kotlin",
      level = DeprecationLevel.HIDDEN,
    )
    public override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Compares every field, including unknownFields, and each list in order.
     */
    public override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is GpuCounterSpec) return false
      if (unknownFields != other.unknownFields) return false
      if (counter_id != other.counter_id) return false
      if (name != other.name) return false
      if (description != other.description) return false
      if (int_peak_value != other.int_peak_value) return false
      if (double_peak_value != other.double_peak_value) return false
      if (numerator_units != other.numerator_units) return false
      if (denominator_units != other.denominator_units) return false
      if (select_by_default != other.select_by_default) return false
      if (groups != other.groups) return false
      return true
    }

    /**
     * Same cached 37-multiplier scheme as the descriptor, applied to ten values in constructor
     * order; reordering these lines changes every hash.
     */
    public override fun hashCode(): Int {
      var result = hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + (counter_id?.hashCode() ?: 0)
        result = result * 37 + (name?.hashCode() ?: 0)
        result = result * 37 + (description?.hashCode() ?: 0)
        result = result * 37 + (int_peak_value?.hashCode() ?: 0)
        result = result * 37 + (double_peak_value?.hashCode() ?: 0)
        result = result * 37 + numerator_units.hashCode()
        result = result * 37 + denominator_units.hashCode()
        result = result * 37 + (select_by_default?.hashCode() ?: 0)
        result = result * 37 + groups.hashCode()
        hashCode = result
      }
      return result
    }

    /**
     * Skips null scalars and empty lists, and passes name and description through sanitize before
     * embedding them. A spec with only counter_id 3 prints GpuCounterSpec{counter_id=3}.
     */
    public override fun toString(): String {
      val result = mutableListOf<String>()
      if (counter_id != null) result += """counter_id=$counter_id"""
      if (name != null) result += """name=${sanitize(name)}"""
      if (description != null) result += """description=${sanitize(description)}"""
      if (int_peak_value != null) result += """int_peak_value=$int_peak_value"""
      if (double_peak_value != null) result += """double_peak_value=$double_peak_value"""
      if (numerator_units.isNotEmpty()) result += """numerator_units=$numerator_units"""
      if (denominator_units.isNotEmpty()) result += """denominator_units=$denominator_units"""
      if (select_by_default != null) result += """select_by_default=$select_by_default"""
      if (groups.isNotEmpty()) result += """groups=$groups"""
      return result.joinToString(prefix = "GpuCounterSpec{", separator = ", ", postfix = "}")
    }

    /**
     * Omitted arguments keep their current values. To switch from an int peak to a double peak,
     * pass double_peak_value and int_peak_value = null in the same call, or the init check rejects
     * the result.
     */
    public fun copy(
      counter_id: Int? = this.counter_id,
      name: String? = this.name,
      description: String? = this.description,
      int_peak_value: Long? = this.int_peak_value,
      double_peak_value: Double? = this.double_peak_value,
      numerator_units: List<MeasureUnit> = this.numerator_units,
      denominator_units: List<MeasureUnit> = this.denominator_units,
      select_by_default: Boolean? = this.select_by_default,
      groups: List<GpuCounterGroup> = this.groups,
      unknownFields: ByteString = this.unknownFields,
    ): GpuCounterSpec = GpuCounterSpec(counter_id, name, description, int_peak_value,
        double_peak_value, numerator_units, denominator_units, select_by_default, groups,
        unknownFields)

    public companion object {
      // Codec for GpuCounterSpec; a spec is encoded length-delimited when nested in a descriptor.
      @JvmField
      public val ADAPTER: ProtoAdapter<GpuCounterSpec> = object : ProtoAdapter<GpuCounterSpec>(
        FieldEncoding.LENGTH_DELIMITED, 
        GpuCounterSpec::class, 
        "type.googleapis.com/perfetto.protos.GpuCounterDescriptor.GpuCounterSpec", 
        Syntax.PROTO_2, 
        null, 
        "perfetto_config.proto"
      ) {
        // Sums the bytes of each field with its tag, plus the preserved unknown bytes, and a null
        // scalar or an empty list adds 0. The total must match what both encode methods write,
        // because it becomes the length prefix when a spec is nested in a descriptor.
        public override fun encodedSize(`value`: GpuCounterSpec): Int {
          var size = value.unknownFields.size
          size += com.squareup.wire.ProtoAdapter.UINT32.encodedSizeWithTag(1, value.counter_id)
          size += com.squareup.wire.ProtoAdapter.STRING.encodedSizeWithTag(2, value.name)
          size += com.squareup.wire.ProtoAdapter.STRING.encodedSizeWithTag(3, value.description)
          size += com.squareup.wire.ProtoAdapter.INT64.encodedSizeWithTag(5, value.int_peak_value)
          size += com.squareup.wire.ProtoAdapter.DOUBLE.encodedSizeWithTag(6, value.double_peak_value)
          size += MeasureUnit.ADAPTER.asRepeated().encodedSizeWithTag(7,
              value.numerator_units)
          size += MeasureUnit.ADAPTER.asRepeated().encodedSizeWithTag(8,
              value.denominator_units)
          size += com.squareup.wire.ProtoAdapter.BOOL.encodedSizeWithTag(9, value.select_by_default)
          size += GpuCounterGroup.ADAPTER.asRepeated().encodedSizeWithTag(10,
              value.groups)
          return size
        }

        // Writes tags 1, 2, 3, 7, 8, 9 and 10, then the peak fields 5 and 6, then the unknown
        // bytes. Decoding does not depend on this order, but the reverse encoder mirrors it
        // exactly.
        public override fun encode(writer: ProtoWriter, `value`: GpuCounterSpec) {
          com.squareup.wire.ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.counter_id)
          com.squareup.wire.ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name)
          com.squareup.wire.ProtoAdapter.STRING.encodeWithTag(writer, 3, value.description)
          MeasureUnit.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.numerator_units)
          MeasureUnit.ADAPTER.asRepeated().encodeWithTag(writer, 8, value.denominator_units)
          com.squareup.wire.ProtoAdapter.BOOL.encodeWithTag(writer, 9, value.select_by_default)
          GpuCounterGroup.ADAPTER.asRepeated().encodeWithTag(writer, 10, value.groups)
          // The oneof members come after the other fields. Because of the init check, at most one
          // of these two lines writes anything.
          com.squareup.wire.ProtoAdapter.INT64.encodeWithTag(writer, 5, value.int_peak_value)
          com.squareup.wire.ProtoAdapter.DOUBLE.encodeWithTag(writer, 6, value.double_peak_value)
          writer.writeBytes(value.unknownFields)
        }

        // ReverseProtoWriter builds its output from the end backward, so this writes fields in the
        // exact reverse of the forward encoder, unknown bytes first, and the resulting bytes
        // match. Any change to one order must be mirrored in the other.
        public override fun encode(writer: ReverseProtoWriter, `value`: GpuCounterSpec) {
          writer.writeBytes(value.unknownFields)
          com.squareup.wire.ProtoAdapter.DOUBLE.encodeWithTag(writer, 6, value.double_peak_value)
          com.squareup.wire.ProtoAdapter.INT64.encodeWithTag(writer, 5, value.int_peak_value)
          GpuCounterGroup.ADAPTER.asRepeated().encodeWithTag(writer, 10, value.groups)
          com.squareup.wire.ProtoAdapter.BOOL.encodeWithTag(writer, 9, value.select_by_default)
          MeasureUnit.ADAPTER.asRepeated().encodeWithTag(writer, 8, value.denominator_units)
          MeasureUnit.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.numerator_units)
          com.squareup.wire.ProtoAdapter.STRING.encodeWithTag(writer, 3, value.description)
          com.squareup.wire.ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name)
          com.squareup.wire.ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.counter_id)
        }

        // Reads tags until nextTag returns -1 at the end of this message. A scalar seen twice
        // keeps its last value, and repeated fields append in input order. Unknown tags are
        // captured by readUnknownField and returned by endMessageAndGetUnknownFields.
        public override fun decode(reader: ProtoReader): GpuCounterSpec {
          var counter_id: Int? = null
          var name: String? = null
          var description: String? = null
          var int_peak_value: Long? = null
          var double_peak_value: Double? = null
          var select_by_default: Boolean? = null
          val numerator_units = mutableListOf<MeasureUnit>()
          val denominator_units = mutableListOf<MeasureUnit>()
          val groups = mutableListOf<GpuCounterGroup>()
          val unknownFields = reader.beginMessage()
          while (true) {
            val tag = reader.nextTag()
            if (tag == -1) break
            when (tag) {
              1 -> counter_id = com.squareup.wire.ProtoAdapter.UINT32.decode(reader)
              2 -> name = com.squareup.wire.ProtoAdapter.STRING.decode(reader)
              3 -> description = com.squareup.wire.ProtoAdapter.STRING.decode(reader)
              5 -> int_peak_value = com.squareup.wire.ProtoAdapter.INT64.decode(reader)
              6 -> double_peak_value = com.squareup.wire.ProtoAdapter.DOUBLE.decode(reader)
              // A unit number that fromValue does not know is recorded as a VARINT unknown field
              // under tag 7 instead of being dropped. Decoding [BIT, 99, BYTE] gives
              // numerator_units [BIT, BYTE] with 99 in unknownFields, and a re-encode writes 99
              // after all the known fields.
              7 -> try {
                MeasureUnit.ADAPTER.tryDecode(reader, numerator_units)
              } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
              }
              8 -> try {
                MeasureUnit.ADAPTER.tryDecode(reader, denominator_units)
              } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
              }
              9 -> select_by_default = com.squareup.wire.ProtoAdapter.BOOL.decode(reader)
              10 -> try {
                GpuCounterGroup.ADAPTER.tryDecode(reader, groups)
              } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
              }
              else -> reader.readUnknownField(tag)
            }
          }
          // If the input carried both tag 5 and tag 6, both locals are set, and this constructor
          // call throws from the oneof check instead of returning.
          return GpuCounterSpec(
            counter_id = counter_id,
            name = name,
            description = description,
            int_peak_value = int_peak_value,
            double_peak_value = double_peak_value,
            numerator_units = numerator_units,
            denominator_units = denominator_units,
            select_by_default = select_by_default,
            groups = groups,
            unknownFields = reader.endMessageAndGetUnknownFields(unknownFields)
          )
        }

        // No field of this message is marked redacted, so redaction only drops the unknown bytes.
        public override fun redact(`value`: GpuCounterSpec): GpuCounterSpec = value.copy(
          unknownFields = ByteString.EMPTY
        )
      }

      // Fixed serialization version for the Java-serializable message.
      private const val serialVersionUID: Long = 0L
    }
  }

  /**
   * A named group of counters: an id, a capacity, text and the counter ids it holds. block_id and
   * block_capacity are UINT32 held in a signed Int, so values of 2^31 and above read back as
   * negative.
   */
  public class GpuCounterBlock(
    @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      schemaIndex = 0,
    )
    public val block_id: Int? = null,
    @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      schemaIndex = 1,
    )
    public val block_capacity: Int? = null,
    @field:WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      schemaIndex = 2,
    )
    public val name: String? = null,
    @field:WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      schemaIndex = 3,
    )
    public val description: String? = null,
    counter_ids: List<Int> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY,
  ) : Message<GpuCounterBlock, Nothing>(ADAPTER, unknownFields) {
    /**
     * Tag 5, repeated UINT32, kept in input order with duplicates. Like the other UINT32 fields,
     * an id above 2^31 - 1 reads back as negative.
     */
    @field:WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REPEATED,
      schemaIndex = 4,
    )
    public val counter_ids: List<Int> = immutableCopyOf("counter_ids", counter_ids)

    @Deprecated(
      message = "Shouldn't be used in Kotlin",
      level = DeprecationLevel.HIDDEN,
    )
    public override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    public override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is GpuCounterBlock) return false
      if (unknownFields != other.unknownFields) return false
      if (block_id != other.block_id) return false
      if (block_capacity != other.block_capacity) return false
      if (name != other.name) return false
      if (description != other.description) return false
      if (counter_ids != other.counter_ids) return false
      return true
    }

    /**
     * Cached 37-multiplier hash over unknownFields and then the five fields, in declaration order.
     */
    public override fun hashCode(): Int {
      var result = hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + (block_id?.hashCode() ?: 0)
        result = result * 37 + (block_capacity?.hashCode() ?: 0)
        result = result * 37 + (name?.hashCode() ?: 0)
        result = result * 37 + (description?.hashCode() ?: 0)
        result = result * 37 + counter_ids.hashCode()
        hashCode = result
      }
      return result
    }

    /**
     * Only present fields appear, and name and description pass through sanitize. A block with
     * block_id 1 and counter_ids [4, 5] prints GpuCounterBlock{block_id=1, counter_ids=[4, 5]}.
     */
    public override fun toString(): String {
      val result = mutableListOf<String>()
      if (block_id != null) result += """block_id=$block_id"""
      if (block_capacity != null) result += """block_capacity=$block_capacity"""
      if (name != null) result += """name=${sanitize(name)}"""
      if (description != null) result += """description=${sanitize(description)}"""
      if (counter_ids.isNotEmpty()) result += """counter_ids=$counter_ids"""
      return result.joinToString(prefix = "GpuCounterBlock{", separator = ", ", postfix = "}")
    }

    public fun copy(
      block_id: Int? = this.block_id,
      block_capacity: Int? = this.block_capacity,
      name: String? = this.name,
      description: String? = this.description,
      counter_ids: List<Int> = this.counter_ids,
      unknownFields: ByteString = this.unknownFields,
    ): GpuCounterBlock = GpuCounterBlock(block_id, block_capacity, name, description, counter_ids,
        unknownFields)

    public companion object {
      // Codec for GpuCounterBlock; the descriptor's adapter calls it once for each block.
      @JvmField
      public val ADAPTER: ProtoAdapter<GpuCounterBlock> = object : ProtoAdapter<GpuCounterBlock>(
        FieldEncoding.LENGTH_DELIMITED, 
        GpuCounterBlock::class, 
        "type.googleapis.com/perfetto.protos.GpuCounterDescriptor.GpuCounterBlock", 
        Syntax.PROTO_2, 
        null, 
        "perfetto_config.proto"
      ) {
        // Sizes tags 1 through 5 plus the unknown bytes. counter_ids goes through asRepeated,
        // which sizes each element with its own tag, so three ids cost three tags.
        public override fun encodedSize(`value`: GpuCounterBlock): Int {
          var size = value.unknownFields.size
          size += com.squareup.wire.ProtoAdapter.UINT32.encodedSizeWithTag(1, value.block_id)
          size += com.squareup.wire.ProtoAdapter.UINT32.encodedSizeWithTag(2, value.block_capacity)
          size += com.squareup.wire.ProtoAdapter.STRING.encodedSizeWithTag(3, value.name)
          size += com.squareup.wire.ProtoAdapter.STRING.encodedSizeWithTag(4, value.description)
          size += com.squareup.wire.ProtoAdapter.UINT32.asRepeated().encodedSizeWithTag(5,
              value.counter_ids)
          return size
        }

        // Writes fields in tag order, with each counter id as its own tag-5 entry, then the
        // unknown bytes.
        public override fun encode(writer: ProtoWriter, `value`: GpuCounterBlock) {
          com.squareup.wire.ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.block_id)
          com.squareup.wire.ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.block_capacity)
          com.squareup.wire.ProtoAdapter.STRING.encodeWithTag(writer, 3, value.name)
          com.squareup.wire.ProtoAdapter.STRING.encodeWithTag(writer, 4, value.description)
          com.squareup.wire.ProtoAdapter.UINT32.asRepeated().encodeWithTag(writer, 5, value.counter_ids)
          writer.writeBytes(value.unknownFields)
        }

        // Exact reverse of the forward order, unknown bytes first, which gives the same bytes as
        // the forward encode.
        public override fun encode(writer: ReverseProtoWriter, `value`: GpuCounterBlock) {
          writer.writeBytes(value.unknownFields)
          com.squareup.wire.ProtoAdapter.UINT32.asRepeated().encodeWithTag(writer, 5, value.counter_ids)
          com.squareup.wire.ProtoAdapter.STRING.encodeWithTag(writer, 4, value.description)
          com.squareup.wire.ProtoAdapter.STRING.encodeWithTag(writer, 3, value.name)
          com.squareup.wire.ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.block_capacity)
          com.squareup.wire.ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.block_id)
        }

        // Same tag loop as the spec decoder. Each tag-5 entry appends one id, so ids spread across
        // the input are gathered in order.
        public override fun decode(reader: ProtoReader): GpuCounterBlock {
          var block_id: Int? = null
          var block_capacity: Int? = null
          var name: String? = null
          var description: String? = null
          val counter_ids = mutableListOf<Int>()
          val unknownFields = reader.beginMessage()
          while (true) {
            val tag = reader.nextTag()
            if (tag == -1) break
            when (tag) {
              1 -> block_id = com.squareup.wire.ProtoAdapter.UINT32.decode(reader)
              2 -> block_capacity = com.squareup.wire.ProtoAdapter.UINT32.decode(reader)
              3 -> name = com.squareup.wire.ProtoAdapter.STRING.decode(reader)
              4 -> description = com.squareup.wire.ProtoAdapter.STRING.decode(reader)
              5 -> counter_ids.add(com.squareup.wire.ProtoAdapter.UINT32.decode(reader))
              else -> reader.readUnknownField(tag)
            }
          }
          return GpuCounterBlock(
            block_id = block_id,
            block_capacity = block_capacity,
            name = name,
            description = description,
            counter_ids = counter_ids,
            unknownFields = reader.endMessageAndGetUnknownFields(unknownFields)
          )
        }

        // Nothing here is marked redacted, so only the unknown bytes are dropped.
        public override fun redact(`value`: GpuCounterBlock): GpuCounterBlock = value.copy(
          unknownFields = ByteString.EMPTY
        )
      }

      private const val serialVersionUID: Long = 0L
    }
  }

  public companion object {
    /**
     * Codec for the top-level descriptor; nested specs and blocks are delegated to their own
     * adapters.
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<GpuCounterDescriptor> = object :
        ProtoAdapter<GpuCounterDescriptor>(
      FieldEncoding.LENGTH_DELIMITED, 
      GpuCounterDescriptor::class, 
      "type.googleapis.com/perfetto.protos.GpuCounterDescriptor", 
      Syntax.PROTO_2, 
      null, 
      "perfetto_config.proto"
    ) {
      // Adds each spec and block with its tag and length, using the nested adapters' sizes, then
      // the three scalars. A descriptor with nothing set and no unknown bytes sizes to 0.
      public override fun encodedSize(`value`: GpuCounterDescriptor): Int {
        var size = value.unknownFields.size
        size += GpuCounterSpec.ADAPTER.asRepeated().encodedSizeWithTag(1,
            value.specs)
        size += GpuCounterBlock.ADAPTER.asRepeated().encodedSizeWithTag(2,
            value.blocks)
        size += com.squareup.wire.ProtoAdapter.UINT64.encodedSizeWithTag(3, value.min_sampling_period_ns)
        size += com.squareup.wire.ProtoAdapter.UINT64.encodedSizeWithTag(4, value.max_sampling_period_ns)
        size += com.squareup.wire.ProtoAdapter.BOOL.encodedSizeWithTag(5, value.supports_instrumented_sampling)
        return size
      }

      // Writes the specs (tag 1) and blocks (tag 2) as one nested message per element, then tags 3
      // to 5, then the unknown bytes.
      public override fun encode(writer: ProtoWriter, `value`: GpuCounterDescriptor) {
        GpuCounterSpec.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.specs)
        GpuCounterBlock.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.blocks)
        com.squareup.wire.ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.min_sampling_period_ns)
        com.squareup.wire.ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.max_sampling_period_ns)
        com.squareup.wire.ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.supports_instrumented_sampling)
        writer.writeBytes(value.unknownFields)
      }

      // Exact reverse of the forward order, so the reverse writer's bytes come out the same as the
      // forward encoder's.
      public override fun encode(writer: ReverseProtoWriter, `value`: GpuCounterDescriptor) {
        writer.writeBytes(value.unknownFields)
        com.squareup.wire.ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.supports_instrumented_sampling)
        com.squareup.wire.ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.max_sampling_period_ns)
        com.squareup.wire.ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.min_sampling_period_ns)
        GpuCounterBlock.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.blocks)
        GpuCounterSpec.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.specs)
      }

      // Each tag 1 or 2 decodes one complete nested message and appends it, so specs and blocks
      // keep their input order. A failure inside a nested decode, such as a spec carrying both
      // peak fields, propagates out of this call.
      public override fun decode(reader: ProtoReader): GpuCounterDescriptor {
        var min_sampling_period_ns: Long? = null
        var max_sampling_period_ns: Long? = null
        var supports_instrumented_sampling: Boolean? = null
        val specs = mutableListOf<GpuCounterSpec>()
        val blocks = mutableListOf<GpuCounterBlock>()
        val unknownFields = reader.beginMessage()
        while (true) {
          val tag = reader.nextTag()
          if (tag == -1) break
          when (tag) {
            1 -> specs.add(GpuCounterSpec.ADAPTER.decode(reader))
            2 -> blocks.add(GpuCounterBlock.ADAPTER.decode(reader))
            3 -> min_sampling_period_ns = com.squareup.wire.ProtoAdapter.UINT64.decode(reader)
            4 -> max_sampling_period_ns = com.squareup.wire.ProtoAdapter.UINT64.decode(reader)
            5 -> supports_instrumented_sampling =
                com.squareup.wire.ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GpuCounterDescriptor(
          specs = specs,
          blocks = blocks,
          min_sampling_period_ns = min_sampling_period_ns,
          max_sampling_period_ns = max_sampling_period_ns,
          supports_instrumented_sampling = supports_instrumented_sampling,
          unknownFields = reader.endMessageAndGetUnknownFields(unknownFields)
        )
      }

      // Unlike the nested adapters, this one recurses: each spec and block is redacted by its own
      // adapter, and the descriptor's unknown bytes are cleared. The three scalars are kept as
      // they are.
      public override fun redact(`value`: GpuCounterDescriptor): GpuCounterDescriptor = value.copy(
        specs = value.specs.redactElements(GpuCounterSpec.ADAPTER),
        blocks = value.blocks.redactElements(GpuCounterBlock.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Fixed serialization version, as in the nested messages.
     */
    private const val serialVersionUID: Long = 0L
  }
}
