package perfetto.protos

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

/**
 * /proc/vmstat counters that SysStatsConfig asks for. Only the unspecified value is named here:
 * SysStatsConfig keeps any other number it reads as an unknown field and writes it back.
 */
enum class VmstatCounters(
  override val `value`: Int,
) : WireEnum {
  VMSTAT_UNSPECIFIED(0),
  ;

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<VmstatCounters> = object : EnumAdapter<VmstatCounters>(
      VmstatCounters::class,
      Syntax.PROTO_2,
      VMSTAT_UNSPECIFIED
    ) {
      override fun fromValue(value: Int): VmstatCounters? = VmstatCounters.fromValue(value)
    }

    @JvmStatic
    fun fromValue(value: Int): VmstatCounters? = entries.firstOrNull { it.value == value }
  }
}
