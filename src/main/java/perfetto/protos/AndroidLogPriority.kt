/*
 * Names the Android log priorities as proto enum constants numbered 0 through 7, with a lookup
 * from wire number to constant. AndroidLogConfig uses this lookup when decoding min_prio.
 */
package perfetto.protos

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

/**
 * Android log priorities.
 */
enum class AndroidLogPriority(
  override val value: Int,
) : WireEnum {
  PRIO_UNSPECIFIED(0),
  PRIO_UNUSED(1),
  PRIO_VERBOSE(2),
  PRIO_DEBUG(3),
  PRIO_INFO(4),
  PRIO_WARN(5),
  PRIO_ERROR(6),
  PRIO_FATAL(7),
  ;

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<AndroidLogPriority> = object : EnumAdapter<AndroidLogPriority>(
      AndroidLogPriority::class, 
      Syntax.PROTO_2, 
      PRIO_UNSPECIFIED
    ) {
      // Resolution goes through the lookup below, so any number it rejects is rejected by the
      // adapter too.
      override fun fromValue(value: Int): AndroidLogPriority? = AndroidLogPriority.fromValue(value)
    }

    /**
     * Returns null for numbers outside 0..7. The decoder of AndroidLogConfig then keeps the raw
     * number as an unknown field.
     */
    @JvmStatic
    fun fromValue(value: Int): AndroidLogPriority? = when (value) {
      0 -> PRIO_UNSPECIFIED
      1 -> PRIO_UNUSED
      2 -> PRIO_VERBOSE
      3 -> PRIO_DEBUG
      4 -> PRIO_INFO
      5 -> PRIO_WARN
      6 -> PRIO_ERROR
      7 -> PRIO_FATAL
      else -> null
    }
  }
}
