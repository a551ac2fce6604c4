/*
 * Converts a Version value, which holds a codename string and an integer sdk, to and from a JSON
 * object with exactly those two keys. fromJson scans the object once, matching each key against a
 * prebuilt options table, and builds the value only after the closing brace, so the keys may come
 * in any order. toJson always writes codename first, then sdk.
 */
package androidx.benchmark.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class BenchmarkData_Context_Build_VersionJsonAdapter(moshi: Moshi) :
    JsonAdapter<BenchmarkData.Context.Build.Version>() {
    /**
     * selectName returns a key's index in this list, so 0 means codename and 1 means sdk. The when
     * branches in fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("codename", "sdk")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "codename")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "sdk")

    /**
     * The capacity 57 is the exact final length: 21 characters of prefix, 35 for the type name and
     * one closing parenthesis.
     */
    public override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter(").append("BenchmarkData.Context.Build.Version").append(')')
    }

    public override fun fromJson(reader: JsonReader): BenchmarkData.Context.Build.Version {
        var codename: String? = null
        var sdk: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> codename = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("codename",
                    "codename", reader)
                1 -> sdk = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sdk", "sdk",
                    reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BenchmarkData.Context.Build.Version(
            codename = codename ?: throw Util.missingProperty("codename", "codename", reader),
            sdk = sdk ?: throw Util.missingProperty("sdk", "sdk", reader)
        )
    }

    public override fun toJson(writer: JsonWriter,
            value_: BenchmarkData.Context.Build.Version?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("codename")
        stringAdapter.toJson(writer, value_.codename)
        writer.name("sdk")
        intAdapter.toJson(writer, value_.sdk)
        writer.endObject()
    }
}
