/*
 * Defines an immutable proto2 message that describes a track by an optional 64-bit uuid, a name, a
 * nested ThreadDescriptor and a merge flag, along with the ProtoAdapter that sizes, encodes,
 * decodes and redacts it. When writing forward, the adapter handles tags 1, 2, 4 and 9 in
 * ascending order. With ReverseProtoWriter it handles them in reverse, so both writers produce
 * identical bytes. Decoding collects fields into locals, preserves every other tag in
 * unknownFields and builds one instance at the end. equals and hashCode take unknownFields into
 * account, while toString lists only the fields that are set.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * uuid is an unsigned 64-bit value stored in a signed Long, so values at or above 2^63 appear
 * negative. A false merge flag and a null one are different states: null is not written at all,
 * while false is encoded.
 */
public class TrackDescriptor(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#UINT64",
    schemaIndex = 0,
  )
  public val uuid: Long? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 1,
  )
  public val name: String? = null,
  @field:WireField(
    tag = 4,
    adapter = "perfetto.protos.ThreadDescriptor#ADAPTER",
    schemaIndex = 2,
  )
  public val thread: ThreadDescriptor? = null,
  @field:WireField(
    tag = 9,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    schemaIndex = 3,
  )
  public val disallow_merging_with_system_tracks: Boolean? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<TrackDescriptor, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws; build modified instances with copy.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TrackDescriptor) return false
    // Because unknownFields is compared first, two descriptors with the same known fields are
    // unequal if they carried different unrecognised tags.
    if (unknownFields != other.unknownFields) return false
    if (uuid != other.uuid) return false
    if (name != other.name) return false
    if (thread != other.thread) return false
    if (disallow_merging_with_system_tracks != other.disallow_merging_with_system_tracks) return false
    return true
  }

  /**
   * Cached in the inherited hashCode field, where 0 means not computed. If the combined result
   * happens to be 0, the fields are combined with multiplier 37 again on every call.
   */
  public override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (uuid?.hashCode() ?: 0)
      result = result * 37 + (name?.hashCode() ?: 0)
      result = result * 37 + (thread?.hashCode() ?: 0)
      result = result * 37 + (disallow_merging_with_system_tracks?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  public fun copy(
    uuid: Long? = this.uuid,
    name: String? = this.name,
    thread: ThreadDescriptor? = this.thread,
    disallow_merging_with_system_tracks: Boolean? = this.disallow_merging_with_system_tracks,
    unknownFields: ByteString = this.unknownFields,
  ): TrackDescriptor = TrackDescriptor(uuid, name, thread, disallow_merging_with_system_tracks,
      unknownFields)

  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (uuid != null) result += """uuid=$uuid"""
    // The name is passed through sanitize rather than embedded raw.
    if (name != null) result += """name=${sanitize(name)}"""
    if (thread != null) result += """thread=$thread"""
    if (disallow_merging_with_system_tracks != null) result +=
        """disallow_merging_with_system_tracks=$disallow_merging_with_system_tracks"""
    return result.joinToString(prefix = "TrackDescriptor{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<TrackDescriptor> = object : ProtoAdapter<TrackDescriptor>(
      FieldEncoding.LENGTH_DELIMITED, 
      TrackDescriptor::class, 
      "type.googleapis.com/perfetto.protos.TrackDescriptor", 
      Syntax.PROTO_2, 
      null, 
      "perfetto_trace.proto"
    ) {
      public override fun encodedSize(`value`: TrackDescriptor): Int {
        var size = value.unknownFields.size
        // Each absent field contributes 0. For example, uuid 1 adds 2 bytes (key 8, value 1), name
        // "abc" adds 5 (key 18, length 3, three bytes) and a set merge flag adds 2 (key 72,
        // value).
        size += ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uuid)
        size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.name)
        size += ThreadDescriptor.ADAPTER.encodedSizeWithTag(4, value.thread)
        size += ProtoAdapter.BOOL.encodedSizeWithTag(9, value.disallow_merging_with_system_tracks)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: TrackDescriptor) {
        ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uuid)
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name)
        ThreadDescriptor.ADAPTER.encodeWithTag(writer, 4, value.thread)
        ProtoAdapter.BOOL.encodeWithTag(writer, 9, value.disallow_merging_with_system_tracks)
        writer.writeBytes(value.unknownFields)
      }

      // Written back to front, with unknown bytes first and uuid last. The finished buffer then
      // reads uuid, name, thread, flag and unknown bytes, which matches the forward encode.
      public override fun encode(writer: ReverseProtoWriter, `value`: TrackDescriptor) {
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.BOOL.encodeWithTag(writer, 9, value.disallow_merging_with_system_tracks)
        ThreadDescriptor.ADAPTER.encodeWithTag(writer, 4, value.thread)
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name)
        ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uuid)
      }

      public override fun decode(reader: ProtoReader): TrackDescriptor {
        var uuid: Long? = null
        var name: String? = null
        var thread: ThreadDescriptor? = null
        var disallow_merging_with_system_tracks: Boolean? = null
        // forEachTag returns the bytes that readUnknownField gathers for tags not matched below.
        // For example, a tag 3 field ends up there and is written back on encode.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> uuid = ProtoAdapter.UINT64.decode(reader)
            2 -> name = ProtoAdapter.STRING.decode(reader)
            // A second tag 4 replaces the first thread descriptor rather than merging into it.
            4 -> thread = ThreadDescriptor.ADAPTER.decode(reader)
            9 -> disallow_merging_with_system_tracks = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return TrackDescriptor(
          uuid = uuid,
          name = name,
          thread = thread,
          disallow_merging_with_system_tracks = disallow_merging_with_system_tracks,
          unknownFields = unknownFields
        )
      }

      // Redaction keeps uuid, name and flag unchanged, redacts the nested thread descriptor and
      // drops all unknown bytes.
      public override fun redact(`value`: TrackDescriptor): TrackDescriptor = value.copy(
        thread = value.thread?.let(ThreadDescriptor.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Fixed version number used when the message is serialized with Java serialization.
     */
    private const val serialVersionUID: Long = 0L
  }
}
