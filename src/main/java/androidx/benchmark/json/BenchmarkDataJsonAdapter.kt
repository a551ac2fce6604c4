/*
 * Converts BenchmarkData to and from a JSON object with two required keys, "context" and
 * "benchmarks", using Moshi. The class gets a nested adapter for each key once, when it is built.
 * fromJson streams the object and hands each recognised value to its adapter, then checks that
 * both keys were seen. toJson writes the same two keys in a fixed order, and keys it does not know
 * are skipped on read.
 */
package androidx.benchmark.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BenchmarkDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BenchmarkData>() {
  /**
   * Option indices follow this string order, with 0 for "context" and 1 for "benchmarks".
   * Reordering these names means renumbering the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("context", "benchmarks")

  private val contextAdapter: JsonAdapter<BenchmarkData.Context> =
      moshi.adapter(BenchmarkData.Context::class.java, emptySet(), "context")

  private val listOfTestResultAdapter: JsonAdapter<List<BenchmarkData.TestResult>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BenchmarkData.TestResult::class.java),
      emptySet(), "benchmarks")

  /**
   * The capacity of 35 is the exact length: 21 characters for "GeneratedJsonAdapter(", 13 for
   * "BenchmarkData" and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("BenchmarkData").append(')')
    }

  override fun fromJson(reader: JsonReader): BenchmarkData {
    var context: BenchmarkData.Context? = null
    var benchmarks: List<BenchmarkData.TestResult>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If a key appears twice in the input, the later value overwrites the earlier one.
        0 -> {
          context = contextAdapter.fromJson(reader) ?: throw Util.unexpectedNull("context",
              "context", reader)
        }
        1 -> {
          benchmarks = listOfTestResultAdapter.fromJson(reader) ?: throw Util.unexpectedNull("benchmarks",
              "benchmarks", reader)
        }
        -1 -> {
          // A result of -1 leaves the unmatched key unread, so skipName consumes it and skipValue
          // then drops its whole value, nested structures included.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absence checks run only after the whole object has been consumed. A missing "context" is
    // reported before a missing "benchmarks", because the arguments are evaluated in the order
    // written.
    return BenchmarkData(
        context = context ?: throw Util.missingProperty("context", "context", reader),
        benchmarks = benchmarks ?: throw Util.missingProperty("benchmarks", "benchmarks", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: BenchmarkData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("context")
    contextAdapter.toJson(writer, value_.context)
    writer.name("benchmarks")
    listOfTestResultAdapter.toJson(writer, value_.benchmarks)
    writer.endObject()
  }
}
