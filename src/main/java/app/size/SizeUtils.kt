package app.size

/** Constructs a [Size] object using pixels. */
fun of(width: Int, height: Int) = Size(px(width), px(height))

/** Tests whether the given size is unspecified. */
fun Size.isUnspecified() = this == Size.UNSPECIFIED
