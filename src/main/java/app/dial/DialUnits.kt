package app.dial

import android.content.res.Resources
import android.util.TypedValue
import kotlin.math.roundToInt

/** This colour with its alpha replaced: 0 is transparent, 1 opaque. */
internal fun Int.withAlpha(alpha: Float): Int =
    (this and 0x00FFFFFF) or ((alpha.coerceIn(0f, 1f) * 255).roundToInt() shl 24)

/** [value] density-independent pixels in pixels on this device. */
internal fun dp(value: Int): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), Resources.getSystem().displayMetrics)
