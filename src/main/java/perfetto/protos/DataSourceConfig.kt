/*
 * A Wire message for a data source config that declares no fields of its own, so every field on
 * the wire is kept as raw unknown-field bytes. Decoding gathers each tag into those bytes, and
 * encoding writes them out again. Equality, hashing and copy depend on those bytes alone, so two
 * configs are equal exactly when their bytes match.
 */
package perfetto.protos

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

/**
 * The config handed to one data source. Its fields are carried as unknown fields: decode keeps their
 * bytes, and encode writes them back unchanged.
 */
class DataSourceConfig(
    unknownFields: ByteString = ByteString.EMPTY
) : Message<DataSourceConfig, Nothing>(ADAPTER, unknownFields) {
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is DataSourceConfig) return false
        return unknownFields == other.unknownFields
    }

    override fun hashCode(): Int = unknownFields.hashCode()

    /**
     * The text shows no content, so logging a config prints none of its bytes.
     */
    override fun toString(): String = "DataSourceConfig{}"

    @Deprecated(message = "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    fun copy(unknownFields: ByteString = this.unknownFields): DataSourceConfig = DataSourceConfig(unknownFields)

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<DataSourceConfig> = object : ProtoAdapter<DataSourceConfig>(
          FieldEncoding.LENGTH_DELIMITED,
          DataSourceConfig::class,
          "type.googleapis.com/perfetto.protos.DataSourceConfig",
          Syntax.PROTO_2,
          null,
          "perfetto_config.proto"
        ) {
            // The size is just the stored bytes' length, because they already hold their own tags
            // and are written with no extra prefix; the length of the message itself is added by
            // whoever encloses it.
            override fun encodedSize(value: DataSourceConfig): Int = value.unknownFields.size

            override fun encode(writer: ProtoWriter, value: DataSourceConfig) {
              writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: DataSourceConfig) {
              writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): DataSourceConfig {
                // The token from beginMessage must go back to endMessageAndGetUnknownFields. Each
                // tag read in between goes to readUnknownField, which stores it for that call, and
                // nextTag gives -1 once this message ends.
                val token = reader.beginMessage()
                while (true) {
                    val tag = reader.nextTag()
                    if (tag == -1) break
                    reader.readUnknownField(tag)
                }
                return DataSourceConfig(unknownFields = reader.endMessageAndGetUnknownFields(token))
            }

            // Redaction drops every byte, so a redacted config encodes to zero bytes and equals
            // DataSourceConfig().
            override fun redact(value: DataSourceConfig): DataSourceConfig = value.copy(
              unknownFields = ByteString.EMPTY
            )
        }
    }
}
