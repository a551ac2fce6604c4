/*
 * Reads and writes a TestResult as a JSON object of ten keys, six required and four optional. Each
 * key is routed through a delegate adapter obtained from the Moshi instance at construction, so
 * the nested maps of metric results and the list of profiler outputs are handled by their own
 * adapters. fromJson collects values into nullable locals while scanning keys in any order, then
 * checks the required ones once the object is closed. toJson writes all ten keys in the fixed
 * order of the options table.
 */
package androidx.benchmark.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class BenchmarkData_TestResultJsonAdapter(moshi: Moshi) :
    JsonAdapter<BenchmarkData.TestResult>() {
    /**
     * The key order here fixes the indices matched in fromJson, from 0 for name through 9 for
     * profilerOutputs. Inserting a key shifts every branch after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "params",
        "className", "totalRunTimeNs", "metrics", "sampledMetrics", "warmupIterations",
        "repeatIterations", "thermalThrottleSleepSeconds", "profilerOutputs")

    /**
     * One String adapter serves both name and className; the trailing name argument only labels
     * the lookup.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
        String::class.java), emptySet(), "params")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "totalRunTimeNs")

    private val mapOfStringSingleMetricResultAdapter:
            JsonAdapter<Map<String, BenchmarkData.TestResult.SingleMetricResult>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
        BenchmarkData.TestResult.SingleMetricResult::class.java), emptySet(),
        "metrics")

    private val mapOfStringSampledMetricResultAdapter:
            JsonAdapter<Map<String, BenchmarkData.TestResult.SampledMetricResult>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
        BenchmarkData.TestResult.SampledMetricResult::class.java), emptySet(),
        "sampledMetrics")

    /**
     * javaObjectType requests the boxed Integer adapter, so a JSON null decodes to null instead of
     * failing. The same adapter serves both iteration counts.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "warmupIterations")

    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "thermalThrottleSleepSeconds")

    private val nullableListOfProfilerOutputAdapter:
            JsonAdapter<List<BenchmarkData.TestResult.ProfilerOutput>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
        BenchmarkData.TestResult.ProfilerOutput::class.java), emptySet(),
        "profilerOutputs")

    /**
     * The capacity 46 matches the result: 21 prefix characters, 24 for the type name and one
     * parenthesis.
     */
    public override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("BenchmarkData.TestResult").append(')')
    }

    public override fun fromJson(reader: JsonReader): BenchmarkData.TestResult {
        // Every property starts as a nullable local so that an absent key can be told apart from a
        // value. A repeated key simply overwrites the earlier value.
        var name: String? = null
        var params: Map<String, String>? = null
        var className: String? = null
        var totalRunTimeNs: Long? = null
        var metrics: Map<String, BenchmarkData.TestResult.SingleMetricResult>? = null
        var sampledMetrics: Map<String, BenchmarkData.TestResult.SampledMetricResult>? = null
        var warmupIterations: Int? = null
        var repeatIterations: Int? = null
        var thermalThrottleSleepSeconds: Long? = null
        var profilerOutputs: List<BenchmarkData.TestResult.ProfilerOutput>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Required keys reject an explicit JSON null through unexpectedNull, which names
                // the property and the reader path.
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                    reader)
                1 -> params = mapOfStringStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("params", "params", reader)
                2 -> className = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("className", "className", reader)
                3 -> totalRunTimeNs = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("totalRunTimeNs", "totalRunTimeNs", reader)
                4 -> metrics = mapOfStringSingleMetricResultAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("metrics", "metrics", reader)
                5 -> sampledMetrics = mapOfStringSampledMetricResultAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("sampledMetrics", "sampledMetrics", reader)
                // Optional keys keep whatever the nullable adapter returns, so a null value and an
                // absent key both end up as null.
                6 -> warmupIterations = nullableIntAdapter.fromJson(reader)
                7 -> repeatIterations = nullableIntAdapter.fromJson(reader)
                8 -> thermalThrottleSleepSeconds = nullableLongAdapter.fromJson(reader)
                9 -> profilerOutputs = nullableListOfProfilerOutputAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Required properties are checked only after the object is closed and in argument order,
        // so for input {"name":"a"} the first failure reported is the missing params.
        reader.endObject()
        return BenchmarkData.TestResult(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            params = params ?: throw Util.missingProperty("params", "params", reader),
            className = className ?: throw Util.missingProperty("className", "className", reader),
            totalRunTimeNs = totalRunTimeNs ?: throw Util.missingProperty("totalRunTimeNs",
                    "totalRunTimeNs", reader),
            metrics = metrics ?: throw Util.missingProperty("metrics", "metrics", reader),
            sampledMetrics = sampledMetrics ?: throw Util.missingProperty("sampledMetrics",
                    "sampledMetrics", reader),
            warmupIterations = warmupIterations,
            repeatIterations = repeatIterations,
            thermalThrottleSleepSeconds = thermalThrottleSleepSeconds,
            profilerOutputs = profilerOutputs
        )
    }

    /**
     * A null value is rejected rather than written as JSON null; callers who want that must wrap
     * the adapter with nullSafe().
     */
    public override fun toJson(writer: JsonWriter, value_: BenchmarkData.TestResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("params")
        mapOfStringStringAdapter.toJson(writer, value_.params)
        writer.name("className")
        stringAdapter.toJson(writer, value_.className)
        writer.name("totalRunTimeNs")
        longAdapter.toJson(writer, value_.totalRunTimeNs)
        writer.name("metrics")
        mapOfStringSingleMetricResultAdapter.toJson(writer, value_.metrics)
        writer.name("sampledMetrics")
        mapOfStringSampledMetricResultAdapter.toJson(writer, value_.sampledMetrics)
        // The four optional keys are always named here. For a null value the nullable adapters
        // emit a JSON null, which the writer keeps or drops according to its serializeNulls
        // setting.
        writer.name("warmupIterations")
        nullableIntAdapter.toJson(writer, value_.warmupIterations)
        writer.name("repeatIterations")
        nullableIntAdapter.toJson(writer, value_.repeatIterations)
        writer.name("thermalThrottleSleepSeconds")
        nullableLongAdapter.toJson(writer, value_.thermalThrottleSleepSeconds)
        writer.name("profilerOutputs")
        nullableListOfProfilerOutputAdapter.toJson(writer, value_.profilerOutputs)
        writer.endObject()
    }
}
