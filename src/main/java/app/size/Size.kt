package app.size

/** A two dimensional size, consists of potentially non homogeneous units. */
data class Size(val width: Dimension, val height: Dimension) {
    /**
     * isUnspecified compares by data-class equality, so any equal Size counts.
     */
    companion object {
        @JvmField
        val UNSPECIFIED = Size(Dimension.Unspecified, Dimension.Unspecified)
    }
}
