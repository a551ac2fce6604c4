/*
 * UiState is an immutable protobuf message holding a timeline window as two int64 timestamps and
 * an optional nested HighlightProcess that picks one process by pid or by command line. Both
 * classes change values only through copy, compare by value including unrecognized bytes, and
 * cache their hash. Each companion ADAPTER converts between the object and proto2 wire bytes.
 * Decoding walks tags in stream order and keeps unknown tags, and encoding writes known fields by
 * ascending tag followed by those unknown bytes. UiState's adapter hands its nested field to
 * HighlightProcess.ADAPTER for sizing, encoding, decoding and redaction.
 */
package perfetto.protos

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.internal.countNonNull
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Each field is nullable, and null means absent: an absent field is left out of the encoded bytes
 * and out of toString.
 */
public class UiState(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    schemaIndex = 0,
  )
  public val timeline_start_ts: Long? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    schemaIndex = 1,
  )
  public val timeline_end_ts: Long? = null,
  @field:WireField(
    tag = 3,
    adapter = "perfetto.protos.UiState${'$'}HighlightProcess#ADAPTER",
    schemaIndex = 2,
  )
  public val highlight_process: UiState.HighlightProcess? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<UiState, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Always throws, and is hidden from Kotlin callers, so copy is the way to derive a changed
   * message.
   */
  public override fun newBuilder(): Nothing {
    throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")
  }

  /**
   * Each parameter defaults to the current value, so copy(timeline_end_ts = 5) keeps the start
   * timestamp, the highlight and the unknown bytes.
   */
  public fun copy(
    timeline_start_ts: Long? = this.timeline_start_ts,
    timeline_end_ts: Long? = this.timeline_end_ts,
    highlight_process: UiState.HighlightProcess? = this.highlight_process,
    unknownFields: ByteString = this.unknownFields,
  ): UiState = UiState(timeline_start_ts, timeline_end_ts, highlight_process, unknownFields)

  /**
   * unknownFields is compared too, so two messages with equal known fields but different
   * unrecognized bytes are not equal.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is UiState) return false
    if (unknownFields != other.unknownFields) return false
    if (timeline_start_ts != other.timeline_start_ts) return false
    if (timeline_end_ts != other.timeline_end_ts) return false
    if (highlight_process != other.highlight_process) return false
    return true
  }

  /**
   * The cached value lives in the Message base, and 0 means not yet computed, so a message whose
   * hash really is 0 recomputes it on every call.
   */
  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each field folds in as result * 37 plus its own hash, with null counting as 0.
      result = result * 37 + (timeline_start_ts?.hashCode() ?: 0)
      result = result * 37 + (timeline_end_ts?.hashCode() ?: 0)
      result = result * 37 + (highlight_process?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  /**
   * Null fields are skipped, so a message with only a start of 10 prints as
   * UiState{timeline_start_ts=10}.
   */
  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (timeline_start_ts != null) result += """timeline_start_ts=$timeline_start_ts"""
    if (timeline_end_ts != null) result += """timeline_end_ts=$timeline_end_ts"""
    if (highlight_process != null) result += """highlight_process=$highlight_process"""
    return result.joinToString(prefix = "UiState{", separator = ", ", postfix = "}")
  }

  /**
   * pid and cmdline share the oneof selector, so a process is chosen either by number or by
   * command line, never both.
   */
  public class HighlightProcess(
    @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      oneofName = "selector",
      schemaIndex = 0,
    )
    public val pid: Int? = null,
    @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      oneofName = "selector",
      schemaIndex = 1,
    )
    public val cmdline: String? = null,
    unknownFields: ByteString = ByteString.EMPTY,
  ) : Message<UiState.HighlightProcess, Nothing>(ADAPTER, unknownFields) {
    init {
      // Both null passes this check, but both set makes require throw IllegalArgumentException,
      // which also applies to copy and decode.
      require(countNonNull(pid, cmdline) <= 1) {
        "At most one of pid, cmdline may be non-null"
      }
    }

    @Deprecated(
      message = "Shouldn't be used in Kotlin",
      level = DeprecationLevel.HIDDEN,
    )
    public override fun newBuilder(): Nothing {
      throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")
    }

    /**
     * Goes through the constructor, so copy(cmdline = "x") on an instance that has a pid throws
     * unless pid = null is passed as well.
     */
    public fun copy(
      pid: Int? = this.pid,
      cmdline: String? = this.cmdline,
      unknownFields: ByteString = this.unknownFields,
    ): HighlightProcess = HighlightProcess(pid, cmdline, unknownFields)

    public override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is HighlightProcess) return false
      if (unknownFields != other.unknownFields) return false
      if (pid != other.pid) return false
      if (cmdline != other.cmdline) return false
      return true
    }

    public override fun hashCode(): Int {
      var result = super.hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + (pid?.hashCode() ?: 0)
        result = result * 37 + (cmdline?.hashCode() ?: 0)
        super.hashCode = result
      }
      return result
    }

    public override fun toString(): String {
      val result = mutableListOf<String>()
      if (pid != null) result += """pid=$pid"""
      // Only cmdline is run through sanitize before printing, and pid is printed as is.
      if (cmdline != null) result += """cmdline=${sanitize(cmdline)}"""
      return result.joinToString(prefix = "HighlightProcess{", separator = ", ", postfix = "}")
    }

    public companion object {
      @JvmField
      public val ADAPTER: ProtoAdapter<HighlightProcess> = object : ProtoAdapter<HighlightProcess>(
        FieldEncoding.LENGTH_DELIMITED, 
        HighlightProcess::class, 
        "type.googleapis.com/perfetto.protos.UiState.HighlightProcess", 
        Syntax.PROTO_2, 
        null, 
        "perfetto_trace.proto"
      ) {
        // encodedSizeWithTag gives 0 for a null value, so the size is just the bytes of the set
        // fields plus the stored unknown bytes.
        public override fun encodedSize(`value`: HighlightProcess): Int {
          var size = `value`.unknownFields.size
          size += UINT32.encodedSizeWithTag(1, `value`.pid)
          size += STRING.encodedSizeWithTag(2, `value`.cmdline)
          return size
        }

        public override fun encode(writer: ProtoWriter, `value`: HighlightProcess) {
          UINT32.encodeWithTag(writer, 1, `value`.pid)
          STRING.encodeWithTag(writer, 2, `value`.cmdline)
          writer.writeBytes(`value`.unknownFields)
        }

        // ReverseProtoWriter fills from the end, so the steps run backwards to give the same byte
        // order as the forward encode: tag 1, tag 2, then unknown bytes.
        public override fun encode(writer: ReverseProtoWriter, `value`: HighlightProcess) {
          writer.writeBytes(`value`.unknownFields)
          STRING.encodeWithTag(writer, 2, `value`.cmdline)
          UINT32.encodeWithTag(writer, 1, `value`.pid)
        }

        // If a tag repeats, the later value overwrites the earlier one, and input carrying both
        // tag 1 and tag 2 reaches the constructor with both set and fails its check.
        public override fun decode(reader: ProtoReader): HighlightProcess {
          var pid: Int? = null
          var cmdline: String? = null
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> pid = UINT32.decode(reader)
              2 -> cmdline = STRING.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          return HighlightProcess(
            pid = pid,
            cmdline = cmdline,
            unknownFields = unknownFields
          )
        }

        // Only the unknown bytes are dropped, and pid and cmdline are kept.
        public override fun redact(`value`: HighlightProcess): HighlightProcess = `value`.copy(
          unknownFields = ByteString.EMPTY
        )
      }

      private const val serialVersionUID: Long = 0L
    }
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<UiState> = object : ProtoAdapter<UiState>(
      FieldEncoding.LENGTH_DELIMITED, 
      UiState::class, 
      "type.googleapis.com/perfetto.protos.UiState", 
      Syntax.PROTO_2, 
      null, 
      "perfetto_trace.proto"
    ) {
      // The nested adapter's size with tag covers the tag, the length prefix and the nested body,
      // since the message is length-delimited.
      public override fun encodedSize(`value`: UiState): Int {
        var size = `value`.unknownFields.size
        size += INT64.encodedSizeWithTag(1, `value`.timeline_start_ts)
        size += INT64.encodedSizeWithTag(2, `value`.timeline_end_ts)
        size += HighlightProcess.ADAPTER.encodedSizeWithTag(3, `value`.highlight_process)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: UiState) {
        INT64.encodeWithTag(writer, 1, `value`.timeline_start_ts)
        INT64.encodeWithTag(writer, 2, `value`.timeline_end_ts)
        HighlightProcess.ADAPTER.encodeWithTag(writer, 3, `value`.highlight_process)
        writer.writeBytes(`value`.unknownFields)
      }

      // Written in reverse of the forward encode, so that both writers produce identical bytes.
      public override fun encode(writer: ReverseProtoWriter, `value`: UiState) {
        writer.writeBytes(`value`.unknownFields)
        HighlightProcess.ADAPTER.encodeWithTag(writer, 3, `value`.highlight_process)
        INT64.encodeWithTag(writer, 2, `value`.timeline_end_ts)
        INT64.encodeWithTag(writer, 1, `value`.timeline_start_ts)
      }

      public override fun decode(reader: ProtoReader): UiState {
        var timeline_start_ts: Long? = null
        var timeline_end_ts: Long? = null
        var highlight_process: HighlightProcess? = null
        // forEachTag collects the bytes of every tag that readUnknownField consumes and returns
        // them as unknownFields for the new message.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> timeline_start_ts = INT64.decode(reader)
            2 -> timeline_end_ts = INT64.decode(reader)
            // A second tag 3 decodes a fresh HighlightProcess that replaces the first, rather than
            // merging the two.
            3 -> highlight_process = HighlightProcess.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return UiState(
          timeline_start_ts = timeline_start_ts,
          timeline_end_ts = timeline_end_ts,
          highlight_process = highlight_process,
          unknownFields = unknownFields
        )
      }

      // Redaction recurses into the nested message through its adapter, a null highlight stays
      // null, and the timestamps are kept.
      public override fun redact(`value`: UiState): UiState = `value`.copy(
        highlight_process = `value`.highlight_process?.let(HighlightProcess.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
