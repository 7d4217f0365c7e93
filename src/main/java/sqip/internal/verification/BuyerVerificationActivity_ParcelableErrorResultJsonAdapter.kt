/*
 * Converts BuyerVerificationActivity.ParcelableErrorResult to and from a JSON object with Moshi,
 * using four required fields: code and three strings. fromJson reads fields in any order into
 * nullable locals, then builds the result, and throws on any null or absent field. toJson writes
 * all four fields in a fixed order.
 */
package sqip.internal.verification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import sqip.BuyerVerificationResult

internal class BuyerVerificationActivity_ParcelableErrorResultJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BuyerVerificationActivity.ParcelableErrorResult>() {
  /**
   * Names in selectName index order: 0 code, 1 message, 2 debugCode, 3 debugMessage; the when
   * branches in fromJson depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code",
      "message",
      "debugCode",
      "debugMessage")

  private val codeAdapter: JsonAdapter<BuyerVerificationResult.Error.Code> =
      moshi.adapter<BuyerVerificationResult.Error.Code>(BuyerVerificationResult.Error.Code::class.java,
      emptySet(), "code")

  /**
   * Shared by message, debugCode and debugMessage.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "message")

  override fun fromJson(reader: JsonReader):
      BuyerVerificationActivity.ParcelableErrorResult {
    var code: BuyerVerificationResult.Error.Code? = null
    var message: String? = null
    var debugCode: String? = null
    var debugMessage: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // A JSON null for a known field throws instead of being stored, and a repeated name
      // overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> code = codeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
            reader)
        1 -> message = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("message", "message", reader)
        2 -> debugCode = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("debugCode", "debugCode", reader)
        3 -> debugMessage = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("debugMessage", "debugMessage", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A field absent from the JSON is still null here and throws missingProperty, so an object
    // with only code and message fails on debugCode.
    return BuyerVerificationActivity.ParcelableErrorResult(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        message = message ?: throw Util.missingProperty("message", "message", reader),
        debugCode = debugCode ?: throw Util.missingProperty("debugCode", "debugCode", reader),
        debugMessage = debugMessage ?: throw Util.missingProperty("debugMessage", "debugMessage",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter,
      value_: BuyerVerificationActivity.ParcelableErrorResult?) {
    // Null is rejected here; wrapping the adapter with nullSafe() lets null be written as JSON
    // null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    codeAdapter.toJson(writer, value_.code)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("debugCode")
    stringAdapter.toJson(writer, value_.debugCode)
    writer.name("debugMessage")
    stringAdapter.toJson(writer, value_.debugMessage)
    writer.endObject()
  }

  override fun toString(): String {
    return buildString {
      append("GeneratedJsonAdapter(")
          .append("BuyerVerificationActivity.ParcelableErrorResult")
          .append(')')
    }
  }
}
