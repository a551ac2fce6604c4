/*
 * Kotlin form of the proto2 BuiltinClock enum, which lets Wire read and write each clock as its
 * integer number.
 */
package perfetto.protos

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

/**
 * The clocks a trace can be timestamped with. Each value is its number on the wire.
 */
enum class BuiltinClock(
  override val `value`: Int,
) : WireEnum {
  BUILTIN_CLOCK_UNKNOWN(0),
  BUILTIN_CLOCK_REALTIME(1),
  BUILTIN_CLOCK_REALTIME_COARSE(2),
  BUILTIN_CLOCK_MONOTONIC(3),
  BUILTIN_CLOCK_MONOTONIC_COARSE(4),
  BUILTIN_CLOCK_MONOTONIC_RAW(5),
  BUILTIN_CLOCK_BOOTTIME(6),
  BUILTIN_CLOCK_MAX_ID(63),
  ;

  companion object {
    /**
     * BUILTIN_CLOCK_UNKNOWN is passed to the adapter as the enum's identity value.
     */
    @JvmField
    val ADAPTER: ProtoAdapter<BuiltinClock> = object : EnumAdapter<BuiltinClock>(
      BuiltinClock::class,
      Syntax.PROTO_2,
      BUILTIN_CLOCK_UNKNOWN
    ) {
      override fun fromValue(value: Int): BuiltinClock? = BuiltinClock.fromValue(value)
    }

    /**
     * Linear search over entries, so a number with no entry, such as 7, gives null.
     */
    @JvmStatic
    fun fromValue(value: Int): BuiltinClock? = entries.firstOrNull { it.value == value }
  }
}
