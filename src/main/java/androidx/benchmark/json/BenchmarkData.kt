/*
 * Describes one benchmark run as nested data classes: the device context once, then one TestResult
 * per benchmark. Moshi maps each property name to the JSON key of the same name. Every non-null
 * property must appear in the JSON for a read to succeed.
 */
package androidx.benchmark.json

import com.squareup.moshi.JsonClass

/**
 * The benchmark results document. Each class is read and written by the generated adapter beside
 * it (BenchmarkData_ContextJsonAdapter and so on), which Moshi finds through @JsonClass.
 */
@JsonClass(generateAdapter = true)
data class BenchmarkData(
    val context: Context,
    val benchmarks: List<TestResult>
) {
    /**
     * Device state during the run: core count, whether the CPU was locked, its top frequency in Hz
     * and total memory in bytes.
     */
    @JsonClass(generateAdapter = true)
    data class Context(
        val build: Build,
        val cpuCoreCount: Int,
        val cpuLocked: Boolean,
        val cpuMaxFreqHz: Long,
        val memTotalBytes: Long,
        val sustainedPerformanceModeEnabled: Boolean,
        val artMainlineVersion: Long,
        val osCodenameAbbreviated: String,
        val compilationMode: String
    ) {
        /**
         * Identity strings of the device build, plus its OS version.
         */
        @JsonClass(generateAdapter = true)
        data class Build(
            val brand: String,
            val device: String,
            val fingerprint: String,
            val id: String,
            val model: String,
            val type: String,
            val version: Version
        ) {
            /**
             * The SDK level is read as a JSON number and the codename as a string.
             */
            @JsonClass(generateAdapter = true)
            data class Version(val codename: String, val sdk: Int)
        }
    }

    /**
     * One benchmark, with its parameters, total run time in nanoseconds and metrics keyed by
     * metric name. The last four properties may be null or missing.
     */
    @JsonClass(generateAdapter = true)
    data class TestResult(
        val name: String,
        val params: Map<String, String>,
        val className: String,
        val totalRunTimeNs: Long,
        val metrics: Map<String, SingleMetricResult>,
        val sampledMetrics: Map<String, SampledMetricResult>,
        val warmupIterations: Int?,
        val repeatIterations: Int?,
        val thermalThrottleSleepSeconds: Long?,
        val profilerOutputs: List<ProfilerOutput>?
    ) {
        /**
         * Summary over runs, which holds one value per run.
         */
        @JsonClass(generateAdapter = true)
        data class SingleMetricResult(
            val minimum: Double,
            val maximum: Double,
            val median: Double,
            val runs: List<Double>
        )

        /**
         * Percentile summary in which each run holds a list of samples. The upper-case names are
         * also the JSON keys.
         */
        @JsonClass(generateAdapter = true)
        data class SampledMetricResult(
            val P50: Double,
            val P90: Double,
            val P95: Double,
            val P99: Double,
            val runs: List<List<Double>>
        )

        /**
         * One trace file the run produced, with its label.
         */
        @JsonClass(generateAdapter = true)
        data class ProfilerOutput(val type: Type, val label: String, val filename: String) {
            /**
             * Read by constant name; any other name fails the whole read.
             */
            enum class Type { MethodTrace, PerfettoTrace, StackSamplingTrace }
        }
    }
}
