/*
 * Reads and writes BenchmarkData.Context.Build as a JSON object of six string fields plus a nested
 * "version" object, all of them required. One string adapter is shared by the six text fields, and
 * a separate adapter handles version. fromJson gathers values into nullable locals in any key
 * order, then builds the object or throws if a key was absent. toJson emits the seven keys in the
 * options order.
 */
package androidx.benchmark.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BenchmarkData_Context_BuildJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BenchmarkData.Context.Build>() {
  /**
   * Positions 0 to 6 map brand, device, fingerprint, id, model, type and version to the when
   * branches below, so the two must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("brand", "device", "fingerprint",
      "id", "model", "type", "version")

  /**
   * It is requested under the name "brand", but it is used for all six string fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "brand")

  private val versionAdapter: JsonAdapter<BenchmarkData.Context.Build.Version> =
      moshi.adapter(BenchmarkData.Context.Build.Version::class.java, emptySet(), "version")

  /**
   * 49 is 21 characters for the prefix, 27 for "BenchmarkData.Context.Build" and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("BenchmarkData.Context.Build").append(')')
    }

  override fun fromJson(reader: JsonReader): BenchmarkData.Context.Build {
    var brand: String? = null
    var device: String? = null
    var fingerprint: String? = null
    var id: String? = null
    var model: String? = null
    var type: String? = null
    var version: BenchmarkData.Context.Build.Version? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key repeated in the input keeps its last value, and earlier ones are read and discarded.
      when (reader.selectName(options)) {
        0 -> {
          brand = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brand", "brand",
              reader)
        }
        1 -> {
          device = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("device", "device",
              reader)
        }
        2 -> {
          fingerprint = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fingerprint",
              "fingerprint", reader)
        }
        3 -> {
          // An empty string is accepted here and for every other string field; only null or
          // absence fails.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        4 -> {
          model = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("model", "model",
              reader)
        }
        5 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
              reader)
        }
        6 -> {
          version = versionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version",
              "version", reader)
        }
        -1 -> {
          // skipName consumes the unmatched key and skipValue then discards its value, even when
          // that value is a nested object or array.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Closing the object before building leaves the reader just past it, so an enclosing adapter
    // can go on reading its own next key.
    reader.endObject()
    // Missing keys are checked in constructor argument order, so only the first absent one, from
    // brand through version, is reported.
    return BenchmarkData.Context.Build(
        brand = brand ?: throw Util.missingProperty("brand", "brand", reader),
        device = device ?: throw Util.missingProperty("device", "device", reader),
        fingerprint = fingerprint ?: throw Util.missingProperty("fingerprint", "fingerprint",
            reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        model = model ?: throw Util.missingProperty("model", "model", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        version = version ?: throw Util.missingProperty("version", "version", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: BenchmarkData.Context.Build?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("brand")
    stringAdapter.toJson(writer, value_.brand)
    writer.name("device")
    stringAdapter.toJson(writer, value_.device)
    writer.name("fingerprint")
    stringAdapter.toJson(writer, value_.fingerprint)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("model")
    stringAdapter.toJson(writer, value_.model)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("version")
    // version is delegated to its own adapter and written as a nested JSON object.
    versionAdapter.toJson(writer, value_.version)
    writer.endObject()
  }
}
