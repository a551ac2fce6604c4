/*
 * Describes a thread by an optional process id and thread id as an immutable proto2 message, and
 * converts it to and from the protobuf wire format through the companion ADAPTER. Decoding fills
 * pid and tid from tags 1 and 2 and keeps any other tag as unknown bytes. Encoding writes the ids
 * that are set in tag order, followed by those bytes.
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
import okio.ByteString

/**
 * Both ids are signed int32 and are null when absent. A negative id is written as a ten-byte
 * varint, as protobuf does for negative int32 values.
 */
class ThreadDescriptor(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        schemaIndex = 0
    )
    val pid: Int? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        schemaIndex = 1
    )
    val tid: Int? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<ThreadDescriptor, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(message = "Builders are deprecated and only available in a javaInterop build;" +
        " see https://square.github.io/wire/wire_compiler/#kotlin")
    /**
     * Always throws AssertionError; derive changed instances with copy() or the constructor
     * instead.
     */
    override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ThreadDescriptor) return false
        // Preserved unknown bytes count toward equality, so matching ids alone are not enough for
        // two descriptors to be equal.
        if (unknownFields != other.unknownFields) return false
        if (pid != other.pid) return false
        if (tid != other.tid) return false
        return true
    }

    override fun hashCode(): Int {
        // The result is cached in the inherited hashCode field, with 0 meaning not computed. With
        // unknown-field hash u, pid 1 and tid 2, the result is (u*37 + 1)*37 + 2, which is u*1369
        // + 39.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (pid?.hashCode() ?: 0)
            result = result * 37 + (tid?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        // Null ids are omitted, so ThreadDescriptor(pid = 5) prints as ThreadDescriptor{pid=5}.
        val result = mutableListOf<String>()
        if (pid != null) result += """pid=$pid"""
        if (tid != null) result += """tid=$tid"""
        return result.joinToString(prefix = "ThreadDescriptor{", separator = ", ", postfix = "}")
    }

    /**
     * Any argument not passed keeps its current value, including unknownFields.
     */
    fun copy(
        pid: Int? = this.pid,
        tid: Int? = this.tid,
        unknownFields: ByteString = this.unknownFields
    ): ThreadDescriptor = ThreadDescriptor(pid, tid, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ThreadDescriptor> = object : ProtoAdapter<ThreadDescriptor>(
            FieldEncoding.LENGTH_DELIMITED,
            ThreadDescriptor::class,
            "type.googleapis.com/perfetto.protos.ThreadDescriptor",
            Syntax.PROTO_2,
            null,
            "perfetto_trace.proto"
        ) {
            override fun encodedSize(value: ThreadDescriptor): Int {
                // A null id adds no bytes, which matches encode, since encode skips null ids.
                var size = value.unknownFields.size
                size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.pid)
                size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.tid)
                return size
            }

            override fun encode(writer: ProtoWriter, value: ThreadDescriptor) {
                ProtoAdapter.INT32.encodeWithTag(writer, 1, value.pid)
                ProtoAdapter.INT32.encodeWithTag(writer, 2, value.tid)
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: ThreadDescriptor) {
                // The reverse writer fills its buffer from the end, so the calls run opposite to
                // the forward encode and yield the same bytes.
                writer.writeBytes(value.unknownFields)
                ProtoAdapter.INT32.encodeWithTag(writer, 2, value.tid)
                ProtoAdapter.INT32.encodeWithTag(writer, 1, value.pid)
            }

            override fun decode(reader: ProtoReader): ThreadDescriptor {
                var pid: Int? = null
                var tid: Int? = null
                // Repeated tags overwrite earlier values, so the last pid or tid on the wire wins.
                // Every other tag is read into unknownFields.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> pid = ProtoAdapter.INT32.decode(reader)
                        2 -> tid = ProtoAdapter.INT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return ThreadDescriptor(
                    pid = pid,
                    tid = tid,
                    unknownFields = unknownFields
                )
            }

            // Only the unknown fields are cleared; pid and tid are kept.
            override fun redact(`value`: ThreadDescriptor): ThreadDescriptor = value.copy(
              unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
