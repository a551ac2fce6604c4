/*
 * Converts SampledMetricResult objects to and from JSON objects through Moshi. fromJson accepts
 * the keys P50, P90, P95, P99 and runs in any order, looking each up in a prebuilt options table,
 * and toJson always writes them in that fixed order. One double adapter serves all four
 * percentiles, and a nested-list adapter handles runs; both are looked up once from the Moshi
 * instance in the constructor. Reading fails if any of the five keys is absent or explicitly null,
 * and any key not in the table is skipped.
 */
package androidx.benchmark.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

public class BenchmarkData_TestResult_SampledMetricResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BenchmarkData.TestResult.SampledMetricResult>() {
  /**
   * A name's position in this table is the index selectName returns, so it must match the when
   * branches in fromJson; for example, "P95" yields 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("P50", "P90", "P95", "P99", "runs")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "P50")

  /**
   * Elements use the boxed Double type because a List type argument cannot be primitive, so runs
   * is read as an array of arrays of numbers.
   */
  private val listOfListOfDoubleAdapter: JsonAdapter<List<List<Double>>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      Types.newParameterizedType(List::class.java, Double::class.javaObjectType)), emptySet(),
      "runs")

  override fun toString(): String = buildString(66) {
      append("GeneratedJsonAdapter(").append("BenchmarkData.TestResult.SampledMetricResult").append(')') }

  override fun fromJson(reader: JsonReader): BenchmarkData.TestResult.SampledMetricResult {
    return reader.run {
      beginObject()
      var p50: Double? = null
      var p90: Double? = null
      var p95: Double? = null
      var p99: Double? = null
      var runs: List<List<Double>>? = null
      while (hasNext()) {
        // Any name that is not in options returns -1, which drops the key and its value so that
        // extra fields do not break parsing.
        when (selectName(options)) {
          0 ->
            p50 = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("P50", "P50",
                    reader)

          1 ->
            p90 = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("P90", "P90",
                    reader)

          2 ->
            p95 = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("P95", "P95",
                    reader)

          3 ->
            p99 = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("P99", "P99",
                    reader)

          4 ->
            runs = listOfListOfDoubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("runs",
                    "runs", reader)

          -1 -> { 
            // Unknown name, skip it.
            skipName()
            skipValue()
          }
        }
      }
      endObject()
      // The object is built only after the whole JSON object has been read, so a key that never
      // appeared throws missingProperty with that key's name instead of getting a default.
      BenchmarkData.TestResult.SampledMetricResult(
          P50 = p50 ?: throw Util.missingProperty("P50", "P50", reader),
          P90 = p90 ?: throw Util.missingProperty("P90", "P90", reader),
          P95 = p95 ?: throw Util.missingProperty("P95", "P95", reader),
          P99 = p99 ?: throw Util.missingProperty("P99", "P99", reader),
          runs = runs ?: throw Util.missingProperty("runs", "runs", reader)
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: BenchmarkData.TestResult.SampledMetricResult?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Keys are written in the same order as the options table, which keeps the output stable from
    // one call to the next.
    return writer.run {
      beginObject()
      name("P50")
      doubleAdapter.toJson(writer, value_.P50)

      name("P90")
      doubleAdapter.toJson(writer, value_.P90)

      name("P95")
      doubleAdapter.toJson(writer, value_.P95)

      name("P99")
      doubleAdapter.toJson(writer, value_.P99)

      name("runs")
      listOfListOfDoubleAdapter.toJson(writer, value_.runs)

      endObject()
    }
  }
}
