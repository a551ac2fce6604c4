/*
 * Names the logcat buffers as proto enum constants numbered 0 through 7, with a lookup from wire
 * number to constant. AndroidLogConfig's decoder uses this lookup through ADAPTER.
 */
package perfetto.protos

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

/**
 * The available logcat buffers.
 */
enum class AndroidLogId(
  override val value: Int,
) : WireEnum {
  LID_DEFAULT(0),
  LID_RADIO(1),
  LID_EVENTS(2),
  LID_SYSTEM(3),
  LID_CRASH(4),
  LID_STATS(5),
  LID_SECURITY(6),
  LID_KERNEL(7),
  ;

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<AndroidLogId> = object : EnumAdapter<AndroidLogId>(
      AndroidLogId::class, 
      Syntax.PROTO_2, 
      LID_DEFAULT
    ) {
      // The adapter resolves numbers through the lookup below, so it maps exactly the same set of
      // numbers.
      override fun fromValue(value: Int): AndroidLogId? = AndroidLogId.fromValue(value)
    }

    /**
     * Any number outside 0..7 yields null. The adapter then reports EnumConstantNotFoundException,
     * which AndroidLogConfig turns into an unknown field.
     */
    @JvmStatic
    fun fromValue(value: Int): AndroidLogId? = when (value) {
      0 -> LID_DEFAULT
      1 -> LID_RADIO
      2 -> LID_EVENTS
      3 -> LID_SYSTEM
      4 -> LID_CRASH
      5 -> LID_STATS
      6 -> LID_SECURITY
      7 -> LID_KERNEL
      else -> null
    }
  }
}
