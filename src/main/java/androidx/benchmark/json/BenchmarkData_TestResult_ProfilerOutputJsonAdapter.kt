/*
 * Maps a ProfilerOutput, made of an enum type plus label and filename strings, to and from a
 * three-key JSON object. Decoding reads the keys in any order into nullable locals and skips
 * unknown keys. It builds the value only once all three are known to be present and non-null.
 * Encoding writes type, label and filename in that fixed order.
 */
package androidx.benchmark.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class BenchmarkData_TestResult_ProfilerOutputJsonAdapter(moshi: Moshi) :
    JsonAdapter<BenchmarkData.TestResult.ProfilerOutput>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "label", "filename")

    /**
     * Enum conversion is left to whatever adapter Moshi supplies for Type, so the JSON spellings
     * that are accepted are decided there.
     */
    private val typeAdapter: JsonAdapter<BenchmarkData.TestResult.ProfilerOutput.Type> =
        moshi.adapter(BenchmarkData.TestResult.ProfilerOutput.Type::class.java, emptySet(),
        "type")

    /**
     * Shared by label and filename, which are both required strings.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "label")

    /**
     * The capacity 61 is 21 prefix characters plus 39 for the type name plus the closing
     * parenthesis.
     */
    public override fun toString(): String = buildString(61) {
        append("GeneratedJsonAdapter(").append("BenchmarkData.TestResult.ProfilerOutput").append(')')
    }

    public override fun fromJson(reader: JsonReader): BenchmarkData.TestResult.ProfilerOutput {
        var type: BenchmarkData.TestResult.ProfilerOutput.Type? = null
        var label: String? = null
        var filename: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                    reader)
                1 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label",
                    "label", reader)
                2 -> filename = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("filename",
                    "filename", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If any of the three keys is absent, missingProperty is thrown. The keys are checked in
        // the order type, label, filename.
        return BenchmarkData.TestResult.ProfilerOutput(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            label = label ?: throw Util.missingProperty("label", "label", reader),
            filename = filename ?: throw Util.missingProperty("filename", "filename", reader)
        )
    }

    public override fun toJson(writer: JsonWriter,
            value_: BenchmarkData.TestResult.ProfilerOutput?) {
        // A null value is refused; nullSafe() is the way to write JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("filename")
        stringAdapter.toJson(writer, value_.filename)
        writer.endObject()
    }
}
