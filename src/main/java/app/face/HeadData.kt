/*
 * Immutable holder of one shape code string per facial feature.
 */
package app.face

data class HeadData(
    val face: String,
    val eye: String,
    val nose: String,
    val lips: String,
    val chin: String
)
