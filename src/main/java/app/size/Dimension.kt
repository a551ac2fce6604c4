package app.size

/** One side of a [Size]: a number of pixels, or unspecified. */
sealed interface Dimension {
    data class Pixels(val px: Int) : Dimension

    data object Unspecified : Dimension
}

/** A [Dimension] of [value] pixels. */
fun px(value: Int): Dimension = Dimension.Pixels(value)
