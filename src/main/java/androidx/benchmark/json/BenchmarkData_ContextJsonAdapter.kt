/*
 * Maps BenchmarkData.Context to and from a flat JSON object of nine required fields, one of which,
 * "build", is a nested object. Construction fetches one Moshi adapter per value type (build, int,
 * boolean, long and string), and fromJson reuses them across fields of the same type. fromJson
 * collects each value into a nullable local and checks them all once the object is closed. toJson
 * writes every field in the options order, so the output key order is fixed whatever the input
 * order was.
 */
package androidx.benchmark.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BenchmarkData_ContextJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BenchmarkData.Context>() {
  /**
   * Index i in this list is the branch number in fromJson's when. Adding a field means appending
   * its name here and adding a matching local, branch, constructor argument and name/value pair in
   * toJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("build", "cpuCoreCount",
      "cpuLocked", "cpuMaxFreqHz", "memTotalBytes", "sustainedPerformanceModeEnabled",
      "artMainlineVersion", "osCodenameAbbreviated", "compilationMode")

  private val buildAdapter: JsonAdapter<BenchmarkData.Context.Build> =
      moshi.adapter(BenchmarkData.Context.Build::class.java, emptySet(), "build")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "cpuCoreCount")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "cpuLocked")

  /**
   * One long adapter serves cpuMaxFreqHz, memTotalBytes and artMainlineVersion. The name passed
   * here does not tie it to the first of them.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "cpuMaxFreqHz")

  /**
   * This adapter is shared by osCodenameAbbreviated and compilationMode.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "osCodenameAbbreviated")

  /**
   * 43 is 21 characters for the prefix, 21 for "BenchmarkData.Context" and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("BenchmarkData.Context").append(')')
    }

  /**
   * Every local starts as null, so a key that never appeared can be told apart from any real
   * value, including 0 or false. That is why even the Int and Boolean fields are held as nullable
   * here.
   */
  override fun fromJson(reader: JsonReader): BenchmarkData.Context {
    var build: BenchmarkData.Context.Build? = null
    var cpuCoreCount: Int? = null
    var cpuLocked: Boolean? = null
    var cpuMaxFreqHz: Long? = null
    var memTotalBytes: Long? = null
    var sustainedPerformanceModeEnabled: Boolean? = null
    var artMainlineVersion: Long? = null
    var osCodenameAbbreviated: String? = null
    var compilationMode: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName compares the current key with options and returns its index on a match, or -1
      // otherwise.
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for any field is rejected at the point where it is read, naming the field
          // and the reader's path, rather than being treated as missing.
          build = buildAdapter.fromJson(reader) ?: throw Util.unexpectedNull("build", "build",
              reader)
        }
        1 -> {
          cpuCoreCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cpuCoreCount",
              "cpuCoreCount", reader)
        }
        2 -> {
          cpuLocked = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cpuLocked",
              "cpuLocked", reader)
        }
        3 -> {
          cpuMaxFreqHz = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cpuMaxFreqHz",
              "cpuMaxFreqHz", reader)
        }
        4 -> {
          memTotalBytes = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("memTotalBytes",
              "memTotalBytes", reader)
        }
        5 -> {
          sustainedPerformanceModeEnabled = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("sustainedPerformanceModeEnabled",
              "sustainedPerformanceModeEnabled", reader)
        }
        6 -> {
          artMainlineVersion = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "artMainlineVersion", "artMainlineVersion", reader)
        }
        7 -> {
          osCodenameAbbreviated = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "osCodenameAbbreviated", "osCodenameAbbreviated", reader)
        }
        8 -> {
          compilationMode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "compilationMode", "compilationMode", reader)
        }
        -1 -> {
          // Keys outside the nine are dropped, so they do not survive a read-then-write round
          // trip.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every field is required, and the first missing one in argument order throws. For example, an
    // object lacking both cpuLocked and compilationMode reports only cpuLocked.
    return BenchmarkData.Context(
        build = build ?: throw Util.missingProperty("build", "build", reader),
        cpuCoreCount = cpuCoreCount ?: throw Util.missingProperty("cpuCoreCount", "cpuCoreCount",
            reader),
        cpuLocked = cpuLocked ?: throw Util.missingProperty("cpuLocked", "cpuLocked", reader),
        cpuMaxFreqHz = cpuMaxFreqHz ?: throw Util.missingProperty("cpuMaxFreqHz", "cpuMaxFreqHz",
            reader),
        memTotalBytes = memTotalBytes ?: throw Util.missingProperty("memTotalBytes",
            "memTotalBytes", reader),
        sustainedPerformanceModeEnabled = sustainedPerformanceModeEnabled ?:
            throw Util.missingProperty("sustainedPerformanceModeEnabled",
            "sustainedPerformanceModeEnabled", reader),
        artMainlineVersion = artMainlineVersion ?:
            throw Util.missingProperty("artMainlineVersion", "artMainlineVersion", reader),
        osCodenameAbbreviated = osCodenameAbbreviated ?:
            throw Util.missingProperty("osCodenameAbbreviated", "osCodenameAbbreviated", reader),
        compilationMode = compilationMode ?:
            throw Util.missingProperty("compilationMode", "compilationMode", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: BenchmarkData.Context?) {
    // Refusing null keeps every written object complete, which matches fromJson, since it never
    // returns null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The key order here matches the options list. Reading does not depend on it, because fromJson
    // accepts keys in any order.
    writer.beginObject()
    writer.name("build")
    // build is written as a nested object by its own adapter, inside this object.
    buildAdapter.toJson(writer, value_.build)
    writer.name("cpuCoreCount")
    intAdapter.toJson(writer, value_.cpuCoreCount)
    writer.name("cpuLocked")
    booleanAdapter.toJson(writer, value_.cpuLocked)
    writer.name("cpuMaxFreqHz")
    longAdapter.toJson(writer, value_.cpuMaxFreqHz)
    writer.name("memTotalBytes")
    longAdapter.toJson(writer, value_.memTotalBytes)
    writer.name("sustainedPerformanceModeEnabled")
    booleanAdapter.toJson(writer, value_.sustainedPerformanceModeEnabled)
    writer.name("artMainlineVersion")
    longAdapter.toJson(writer, value_.artMainlineVersion)
    writer.name("osCodenameAbbreviated")
    stringAdapter.toJson(writer, value_.osCodenameAbbreviated)
    writer.name("compilationMode")
    stringAdapter.toJson(writer, value_.compilationMode)
    writer.endObject()
  }
}
