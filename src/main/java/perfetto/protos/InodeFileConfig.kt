/*
 * Holds an immutable proto2 configuration message with optional scan timing and batch-size values,
 * an optional scan switch, a list of mount point strings and a list of nested entries that pair a
 * mountpoint with its scan roots. The companion ADAPTER turns bytes into an instance by collecting
 * each tag into locals and calling the constructor. It turns an instance into bytes by writing
 * fields in tag order, then the retained unknown bytes. For tag 6 the outer adapter calls
 * MountPointMappingEntry.ADAPTER, so changes to the nested entry's fields must stay consistent
 * across its encodedSize, both encode methods and decode. Both classes cache their hash in the
 * base Message's hashCode slot after the first computation.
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
 * Each scalar is null when the field was absent on the wire. The lists default to empty.
 * unknownFields keeps the raw bytes of tags that decode did not recognise, so they are written
 * back out on encode.
 */
public class InodeFileConfig(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    schemaIndex = 0,
  )
  public val scan_interval_ms: Int? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    schemaIndex = 1,
  )
  public val scan_delay_ms: Int? = null,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    schemaIndex = 2,
  )
  public val scan_batch_size: Int? = null,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    schemaIndex = 3,
  )
  public val do_not_scan: Boolean? = null,
  scan_mount_points: List<String> = emptyList(),
  mount_point_mapping: List<MountPointMappingEntry> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<InodeFileConfig, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.REPEATED,
    schemaIndex = 4,
  )
  /**
   * Repeated tag 5: each element is written as its own tag-5 string, and an empty list writes
   * nothing.
   */
  public val scan_mount_points: List<String> = immutableCopyOf("scan_mount_points",
      scan_mount_points)

  @field:WireField(
    tag = 6,
    adapter = "perfetto.protos.InodeFileConfig${'$'}MountPointMappingEntry#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 5,
  )
  /**
   * Repeated tag 6: each element is written as a separate length-delimited nested message.
   */
  public val mount_point_mapping: List<MountPointMappingEntry> =
      immutableCopyOf("mount_point_mapping", mount_point_mapping)

  /**
   * Nested message pairing an optional mountpoint string (tag 1) with a repeated list of scan root
   * strings (tag 2).
   */
  public class MountPointMappingEntry(
    @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      schemaIndex = 0,
    )
    public val mountpoint: String? = null,
    scan_roots: List<String> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY,
  ) : Message<MountPointMappingEntry, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED,
      schemaIndex = 1,
    )
    public val scan_roots: List<String> = immutableCopyOf("scan_roots", scan_roots)

    // Always throws AssertionError, so callers must change values through copy instead.
    public override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    // unknownFields takes part in equality, so two entries with identical known fields but
    // different retained unknown bytes are not equal.
    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is MountPointMappingEntry) return false
      if (unknownFields != other.unknownFields) return false
      if (mountpoint != other.mountpoint) return false
      if (scan_roots != other.scan_roots) return false
      return true
    }

    // A cached value of 0 means "not yet computed". Each field is folded in as result * 37 + field
    // hash, and a null mountpoint hashes to 0. If the combined result itself happens to be 0, it
    // is recomputed on every call.
    override fun hashCode(): Int {
      var result = super.hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + mountpoint.hashCode()
        result = result * 37 + scan_roots.hashCode()
        super.hashCode = result
      }
      return result
    }

    // Null and empty fields are left out, so an entry with nothing set prints as
    // "MountPointMappingEntry{}". String values pass through sanitize before being joined.
    override fun toString(): String {
      val result = mutableListOf<String>()
      if (mountpoint != null) result += """mountpoint=${sanitize(mountpoint)}"""
      if (scan_roots.isNotEmpty()) result += """scan_roots=${sanitize(scan_roots)}"""
      return result.joinToString(prefix = "MountPointMappingEntry{", separator = ", ", postfix =
          "}")
    }

    // Any argument left out keeps the current value, and the result goes through the constructor
    // again, so its lists are re-wrapped by immutableCopyOf.
    public fun copy(
      mountpoint: String? = this.mountpoint,
      scan_roots: List<String> = this.scan_roots,
      unknownFields: ByteString = this.unknownFields,
    ): MountPointMappingEntry = MountPointMappingEntry(mountpoint, scan_roots, unknownFields)

    public companion object {
      // Length-delimited proto2 adapter for the nested entry, which the outer adapter uses for
      // every element of tag 6.
      @JvmField
      public val ADAPTER: ProtoAdapter<MountPointMappingEntry> = object :
          ProtoAdapter<MountPointMappingEntry>(
        FieldEncoding.LENGTH_DELIMITED,
        MountPointMappingEntry::class,
        "type.googleapis.com/perfetto.protos.InodeFileConfig.MountPointMappingEntry",
        Syntax.PROTO_2,
        null,
        "perfetto_config.proto"
      ) {
        // Must agree byte-for-byte with what encode writes. A null mountpoint and an empty
        // scan_roots add nothing, so an empty entry's size is just the unknownFields length.
        public override fun encodedSize(`value`: MountPointMappingEntry): Int {
          var size = value.unknownFields.size
          size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.mountpoint)
          size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.scan_roots)
          return size
        }

        // Writes the known tags in ascending order and then appends the retained unknown bytes
        // unchanged.
        public override fun encode(writer: ProtoWriter, `value`: MountPointMappingEntry) {
          ProtoAdapter.STRING.encodeWithTag(writer, 1, value.mountpoint)
          ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.scan_roots)
          writer.writeBytes(value.unknownFields)
        }

        // ReverseProtoWriter fills its output from the end, so the steps run in the opposite order
        // to the forward encode to produce the same byte sequence.
        public override fun encode(writer: ReverseProtoWriter, `value`: MountPointMappingEntry) {
          writer.writeBytes(value.unknownFields)
          ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.scan_roots)
          ProtoAdapter.STRING.encodeWithTag(writer, 1, value.mountpoint)
        }

        // If tag 1 appears more than once, the last value wins. Each tag-2 occurrence is appended,
        // so roots keep their wire order. forEachTag returns the bytes of every unrecognised tag
        // as unknownFields.
        public override fun decode(reader: ProtoReader): MountPointMappingEntry {
          var mountpoint: String? = null
          val scan_roots = mutableListOf<String>()
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> mountpoint = ProtoAdapter.STRING.decode(reader)
              2 -> scan_roots.add(ProtoAdapter.STRING.decode(reader))
              else -> reader.readUnknownField(tag)
            }
          }
          return MountPointMappingEntry(
            mountpoint = mountpoint,
            scan_roots = scan_roots,
            unknownFields = unknownFields
          )
        }

        // Only the retained unknown bytes are removed, and mountpoint and scan_roots are kept as
        // they are.
        public override fun redact(`value`: MountPointMappingEntry): MountPointMappingEntry =
            value.copy(
          unknownFields = ByteString.EMPTY
        )
      }

      private const val serialVersionUID: Long = 0L
    }
  }

  /**
   * Always throws AssertionError, so build modified instances with copy.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * mount_point_mapping is compared with list equality, which compares entries pairwise in order
   * through MountPointMappingEntry.equals.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is InodeFileConfig) return false
    if (unknownFields != other.unknownFields) return false
    if (scan_interval_ms != other.scan_interval_ms) return false
    if (scan_delay_ms != other.scan_delay_ms) return false
    if (scan_batch_size != other.scan_batch_size) return false
    if (do_not_scan != other.do_not_scan) return false
    if (scan_mount_points != other.scan_mount_points) return false
    if (mount_point_mapping != other.mount_point_mapping) return false
    return true
  }

  /**
   * Same cached scheme as the nested entry. The mapping list's hash combines each entry's own
   * cached hashCode, so nested hashes are computed at most once per entry unless they come out as
   * 0.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + scan_interval_ms.hashCode()
      result = result * 37 + scan_delay_ms.hashCode()
      result = result * 37 + scan_batch_size.hashCode()
      result = result * 37 + do_not_scan.hashCode()
      result = result * 37 + scan_mount_points.hashCode()
      result = result * 37 + mount_point_mapping.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * Scalars print as-is and absent or empty fields are skipped. For example, scan_interval_ms =
   * 1000 with do_not_scan = true prints "InodeFileConfig{scan_interval_ms=1000,
   * do_not_scan=true}". Mappings print through each entry's toString.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (scan_interval_ms != null) result += """scan_interval_ms=$scan_interval_ms"""
    if (scan_delay_ms != null) result += """scan_delay_ms=$scan_delay_ms"""
    if (scan_batch_size != null) result += """scan_batch_size=$scan_batch_size"""
    if (do_not_scan != null) result += """do_not_scan=$do_not_scan"""
    if (scan_mount_points.isNotEmpty()) result += """scan_mount_points=${sanitize(scan_mount_points)}"""
    if (mount_point_mapping.isNotEmpty()) result +=
        """mount_point_mapping=$mount_point_mapping"""
    return result.joinToString(prefix = "InodeFileConfig{", separator = ", ", postfix = "}")
  }

  /**
   * Arguments left out keep their current values. Passing new lists goes through the constructor,
   * which wraps them with immutableCopyOf.
   */
  public fun copy(
    scan_interval_ms: Int? = this.scan_interval_ms,
    scan_delay_ms: Int? = this.scan_delay_ms,
    scan_batch_size: Int? = this.scan_batch_size,
    do_not_scan: Boolean? = this.do_not_scan,
    scan_mount_points: List<String> = this.scan_mount_points,
    mount_point_mapping: List<MountPointMappingEntry> = this.mount_point_mapping,
    unknownFields: ByteString = this.unknownFields,
  ): InodeFileConfig = InodeFileConfig(scan_interval_ms, scan_delay_ms, scan_batch_size, do_not_scan,
      scan_mount_points, mount_point_mapping, unknownFields)

  public companion object {
    // Top-level length-delimited proto2 adapter. Its type URL and source file name identify the
    // message for Wire's type-aware tooling.
    @JvmField
    public val ADAPTER: ProtoAdapter<InodeFileConfig> = object : ProtoAdapter<InodeFileConfig>(
      FieldEncoding.LENGTH_DELIMITED, 
      InodeFileConfig::class, 
      "type.googleapis.com/perfetto.protos.InodeFileConfig", 
      Syntax.PROTO_2, 
      null, 
      "perfetto_config.proto"
    ) {
      // Adds the retained unknown bytes to each field's tagged size. Null scalars contribute 0,
      // and each tag-6 entry is sized by the nested adapter, including its length prefix.
      public override fun encodedSize(`value`: InodeFileConfig): Int {
        var size = value.unknownFields.size
        size += ProtoAdapter.UINT32.encodedSizeWithTag(1, value.scan_interval_ms)
        size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.scan_delay_ms)
        size += ProtoAdapter.UINT32.encodedSizeWithTag(3, value.scan_batch_size)
        size += ProtoAdapter.BOOL.encodedSizeWithTag(4, value.do_not_scan)
        size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(5, value.scan_mount_points)
        size += MountPointMappingEntry.ADAPTER.asRepeated().encodedSizeWithTag(6,
            value.mount_point_mapping)
        return size
      }

      // Writes tags 1 to 6 in ascending order, with every list element as its own tagged record,
      // and then the unknown bytes.
      public override fun encode(writer: ProtoWriter, `value`: InodeFileConfig) {
        ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.scan_interval_ms)
        ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.scan_delay_ms)
        ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.scan_batch_size)
        ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.do_not_scan)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 5, value.scan_mount_points)
        MountPointMappingEntry.ADAPTER.asRepeated().encodeWithTag(writer, 6,
            value.mount_point_mapping)
        writer.writeBytes(value.unknownFields)
      }

      // Mirrors the forward encode in reverse, because this writer prepends. Reordering these
      // steps would change the byte layout compared with the ProtoWriter path.
      public override fun encode(writer: ReverseProtoWriter, `value`: InodeFileConfig) {
        writer.writeBytes(value.unknownFields)
        MountPointMappingEntry.ADAPTER.asRepeated().encodeWithTag(writer, 6,
            value.mount_point_mapping)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 5, value.scan_mount_points)
        ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.do_not_scan)
        ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.scan_batch_size)
        ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.scan_delay_ms)
        ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.scan_interval_ms)
      }

      // UINT32 values land in a signed Int, so a wire value above Int.MAX_VALUE reads as negative.
      // For example, 3000000000 becomes 3000000000 − 4294967296 = -1294967296.
      public override fun decode(reader: ProtoReader): InodeFileConfig {
        var scan_interval_ms: Int? = null
        var scan_delay_ms: Int? = null
        var scan_batch_size: Int? = null
        var do_not_scan: Boolean? = null
        val scan_mount_points = mutableListOf<String>()
        val mount_point_mapping = mutableListOf<MountPointMappingEntry>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // For scalar tags, a later occurrence overwrites an earlier one, so the last value on
            // the wire is the one kept.
            1 -> scan_interval_ms = ProtoAdapter.UINT32.decode(reader)
            2 -> scan_delay_ms = ProtoAdapter.UINT32.decode(reader)
            3 -> scan_batch_size = ProtoAdapter.UINT32.decode(reader)
            4 -> do_not_scan = ProtoAdapter.BOOL.decode(reader)
            5 -> scan_mount_points.add(ProtoAdapter.STRING.decode(reader))
            // Each tag-6 record is decoded by the nested adapter from its own length-delimited
            // span and appended in wire order.
            6 -> mount_point_mapping.add(MountPointMappingEntry.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return InodeFileConfig(
          scan_interval_ms = scan_interval_ms,
          scan_delay_ms = scan_delay_ms,
          scan_batch_size = scan_batch_size,
          do_not_scan = do_not_scan,
          scan_mount_points = scan_mount_points,
          mount_point_mapping = mount_point_mapping,
          unknownFields = unknownFields
        )
      }

      // Redaction recurses into every mapping entry, clearing unknownFields at both levels. The
      // scalar fields and scan_mount_points are kept unchanged.
      public override fun redact(`value`: InodeFileConfig): InodeFileConfig = value.copy(
        mount_point_mapping = value.mount_point_mapping.map(MountPointMappingEntry.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
