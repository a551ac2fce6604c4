/*
 * Turns the shape codes of a face analysis into localized labels from string resources, one
 * function per feature. Each function matches exact strings, and null or any unknown code gets a
 * default label.
 */
package app.face

import android.content.Context
import com.elvolor.photo.R

/**
 * Null or any code other than the two listed gives the pointed label.
 */
fun chinLabel(context: Context, value: String?): String {
    return when (value) {
        "roundedChin" -> context.getString(R.string.chin_shape_round)
        "squaredChin" -> context.getString(R.string.chin_shape_square)
        else -> context.getString(R.string.chin_shape_pointed)
    }
}

/**
 * Anything other than the four listed codes, null included, gives the almond label.
 */
fun eyeLabel(context: Context, value: String?): String {
    return when (value) {
        "upturnedEyes" -> context.getString(R.string.eye_shape_upturned)
        "downturnedEyes" -> context.getString(R.string.eye_shape_downturned)
        "roundEyes" -> context.getString(R.string.eye_shape_round)
        "danfengEyes" -> context.getString(R.string.eye_shape_phoenix)
        else -> context.getString(R.string.eye_shape_almond)
    }
}

/**
 * "ovalFace" and every unmatched code share the oval label.
 */
fun faceLabel(context: Context, value: String?): String {
    return when (value) {
        "heartShapedFace" -> context.getString(R.string.face_shape_heart)
        "triangleFace" -> context.getString(R.string.face_shape_triangle)
        "roundFace" -> context.getString(R.string.round_face)
        "ovalShapedEggFace" -> context.getString(R.string.egg_face)
        "invertedTriangleFace" -> context.getString(R.string.inverse_triangle_face)
        "rectangularFace" -> context.getString(R.string.rectangle_face)
        "diamondFace" -> context.getString(R.string.face_shape_diamond)
        "squareFace" -> context.getString(R.string.face_shape_square)
        "ovalFace" -> context.getString(R.string.oval_face)
        else -> context.getString(R.string.oval_face)
    }
}

/**
 * Only "thickLips" gives the thick label; everything else, null included, reads as thin.
 */
fun lipsLabel(context: Context, value: String?): String {
    return when (value) {
        "thickLips" -> context.getString(R.string.lip_shape_thick)
        else -> context.getString(R.string.lip_shape_thin)
    }
}

/**
 * Codes not listed here, and null, fall to the standard nose label.
 */
fun noseLabel(context: Context, value: String?): String {
    return when (value) {
        "highBridgedNose" -> context.getString(R.string.nose_shape_high)
        "wideNoseType" -> context.getString(R.string.nose_shape_wide)
        "flatNose" -> context.getString(R.string.nose_shape_flat)
        else -> context.getString(R.string.nose_shape_standard)
    }
}
