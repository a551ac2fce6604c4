package com.elvolor.photo.utils

import android.content.Context
import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class BlurTransformation(
    private val context: Context,
    private val radius: Float
) : BitmapTransformation() {

    /**
     * The cache key is this name with the radius, so each radius is cached apart.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("BlurTransformation$radius".toByteArray())
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap = applyBlur(context, toTransform.copy(Bitmap.Config.ARGB_8888, true), radius)

    /**
     * Blurs the given bitmap in place and returns that same instance; transform passes a copy, so
     * the loader's bitmap is left as it is. ScriptIntrinsicBlur only accepts a radius above 0 and
     * up to 25.
     */
    private fun applyBlur(context: Context, bitmap: Bitmap, radius: Float): Bitmap {
        val rs = RenderScript.create(context)
        val input = Allocation.createFromBitmap(rs, bitmap)
        val output = Allocation.createTyped(rs, input.type)

        ScriptIntrinsicBlur.create(rs, input.element).apply {
            setRadius(radius)
            setInput(input)
            forEach(output)
        }
        // Results must be copied out before the RenderScript context is destroyed, because the
        // allocations belong to it.
        output.copyTo(bitmap)
        rs.destroy()
        return bitmap
    }
}
