/*
 * Converts SingleMetricResult objects to and from JSON objects through Moshi, using the keys
 * minimum, maximum, median and runs. fromJson gathers each value into a nullable local as its key
 * shows up, in any order, and builds the result only after the object closes. toJson writes the
 * four keys in a fixed order. The double adapter and the flat list adapter are fetched once at
 * construction and reused on every call, and a missing or null key causes a failure.
 */
package androidx.benchmark.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

public class BenchmarkData_TestResult_SingleMetricResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BenchmarkData.TestResult.SingleMetricResult>() {
  /**
   * The index of each name here is the case number in fromJson's when; for example, "median" maps
   * to 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("minimum", "maximum", "median", "runs")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "minimum")

  /**
   * runs is a flat list of boxed Doubles, one number per run, unlike the nested lists in the
   * sampled result.
   */
  private val listOfDoubleAdapter: JsonAdapter<List<Double>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Double::class.javaObjectType),
      emptySet(), "runs")

  override fun toString(): String = buildString(65) {
      append("GeneratedJsonAdapter(").append("BenchmarkData.TestResult.SingleMetricResult").append(')') }

  override fun fromJson(reader: JsonReader): BenchmarkData.TestResult.SingleMetricResult {
    return reader.run {
      beginObject()
      var minimum: Double? = null
      var maximum: Double? = null
      var median: Double? = null
      var runs: List<Double>? = null
      while (hasNext()) {
        // selectName gives -1 for names not in options, and that branch skips both the name and
        // its value.
        when (selectName(options)) {
          0 ->
            minimum = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minimum", "minimum",
                    reader)

          1 ->
            maximum = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maximum", "maximum",
                    reader)

          2 ->
            median = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("median", "median",
                    reader)

          3 ->
            runs = listOfDoubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("runs", "runs",
                    reader)

          -1 -> { 
            // Unknown name, skip it.
            skipName()
            skipValue()
          }
        }
      }
      endObject()
      // Reaching this point requires that every key was seen at least once; a duplicate key keeps
      // the last value read.
      BenchmarkData.TestResult.SingleMetricResult(
          minimum = minimum ?: throw Util.missingProperty("minimum", "minimum", reader),
          maximum = maximum ?: throw Util.missingProperty("maximum", "maximum", reader),
          median = median ?: throw Util.missingProperty("median", "median", reader),
          runs = runs ?: throw Util.missingProperty("runs", "runs", reader)
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: BenchmarkData.TestResult.SingleMetricResult?) {
    // A null value is rejected here because this adapter writes only non-null objects; nullSafe
    // adds the handling for null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    return writer.run {
      beginObject()
      name("minimum")
      doubleAdapter.toJson(writer, value_.minimum)

      name("maximum")
      doubleAdapter.toJson(writer, value_.maximum)

      name("median")
      doubleAdapter.toJson(writer, value_.median)

      name("runs")
      listOfDoubleAdapter.toJson(writer, value_.runs)

      endObject()
    }
  }
}
