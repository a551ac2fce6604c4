/*
 * Loads pictures into this view through Glide while a looping PAG animation stands in as a
 * placeholder. Each load method first hides this view and starts the given PAGImageView on the
 * bundled loading asset with infinite repeat. It then starts a Glide request whose listener, on
 * success, hides the placeholder and makes this view visible. The three methods differ only in
 * request options: a heavily downscaled blurred load, an optional centre-crop with rounded
 * corners, and a mildly downscaled thumbnail. On failure every listener returns false and changes
 * no visibility, so this view stays invisible and the placeholder stays shown.
 */
package com.elvolor.photo.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.elvolor.photo.utils.BlurTransformation
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import org.libpag.PAGImageView

class PagLoadingImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * AUTOMATIC lets Glide pick the disk caching per data source; all three load methods share it.
     */
    private val diskCacheStrategy = DiskCacheStrategy.AUTOMATIC

    /**
     * Only loadBlurred uses these options. The decode is scaled to 5% of the target size, so a
     * 1000 px wide view decodes about 50 px, in RGB_565, and the 25-radius blur then smooths it.
     * The memory cache is neither read nor written.
     */
    private val requestOptions = RequestOptions()
        .sizeMultiplier(0.05f)
        .format(DecodeFormat.PREFER_RGB_565)
        .skipMemoryCache(true)
        .diskCacheStrategy(diskCacheStrategy)

    init {
        initOptions()
    }

    fun initOptions() {
    }

    /**
     * pagView may be null, in which case no placeholder is shown and the listener only reveals
     * this view.
     */
    fun loadBlurred(imageUrl: Any?, pagView: PAGImageView? = null) {
        // INVISIBLE keeps this view's place in layout while it is hidden.
        this.visibility = View.INVISIBLE
        pagView?.apply {
            visibility = View.VISIBLE
            setPath("assets://pag/image_load.pag")
            setRepeatCount(ValueAnimator.INFINITE)
            play()
        }
        Glide.with(this)
            .load(imageUrl)
            .transform(BlurTransformation(context,25F))
            .apply(requestOptions)
            .listener(GoneOnLoadListener(pagView, this))
            .into(this)
    }

    /**
     * With cornerRadius 0 or less no transformation is set here; a positive radius centre-crops
     * first, so the corners are rounded on the cropped image.
     */
    fun loadRounded(imageUrl: Any?, pagView: PAGImageView, cornerRadius: Int = 0) {
        this.visibility = View.INVISIBLE
        pagView.visibility = View.VISIBLE
        pagView.setPath("assets://pag/image_load.pag")
        pagView.setRepeatCount(ValueAnimator.INFINITE)
        pagView.play()

        val options = RequestOptions().apply {
            if (cornerRadius > 0) {
                transforms(CenterCrop(), RoundedCorners(cornerRadius))
            }
            // On a fresh RequestOptions these calls change the same object, so their results need
            // no assignment.
            this
                .skipMemoryCache(true)
                .diskCacheStrategy(diskCacheStrategy)
        }

        Glide.with(this)
            .load(imageUrl)
            .apply(options)
            .listener(HideOnLoadListener(pagView, this))
            .into(this)
    }


    /**
     * Decodes at 90% of the target size in RGB_565 with no blur or crop, skipping the memory cache
     * like the other loads.
     */
    fun loadThumbnail(imageUrl: Any?, pagView: PAGImageView) {
        this.visibility = View.INVISIBLE
        pagView.visibility = View.VISIBLE
        pagView.apply {
            setPath("assets://pag/image_load.pag")
            setRepeatCount(ValueAnimator.INFINITE)
            play()
        }
        Glide.with(this)
            .load(imageUrl)
            .sizeMultiplier(0.9f)
            .format(DecodeFormat.PREFER_RGB_565)
            .skipMemoryCache(true)
            .diskCacheStrategy(diskCacheStrategy)
            .listener(
                HideOnLoadListenerAlt(
                    pagView,
                    this
                )
            )
            .into(this)
    }

    /**
     * loadBlurred uses this listener. It is the only one that accepts a null placeholder, and it
     * sets the placeholder to GONE, so the placeholder gives up its layout space once the image
     * shows.
     */
    private class GoneOnLoadListener(
        private val pagView: PAGImageView?,
        private val imageView: PagLoadingImageView
    ) : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean = false

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean = showLoadedImage(resource, model, target, dataSource, isFirstResource)

        private fun showLoadedImage(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            pagView?.apply {
                clearAnimation()
                visibility = View.GONE
            }
            imageView.visibility = View.VISIBLE
            // Returning false lets Glide go on to set the drawable on this view; true would leave
            // the view without it.
            return false
        }
    }

    /**
     * loadRounded uses this listener; it hides the placeholder with INVISIBLE, so the placeholder
     * keeps its space in layout.
     */
    private class HideOnLoadListener(
        private val pagView: PAGImageView,
        private val imageView: PagLoadingImageView
    ) : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean = false

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean = showLoadedImage(resource, model, target, dataSource, isFirstResource)

        private fun showLoadedImage(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            pagView.apply {
                clearAnimation()
                visibility = View.INVISIBLE
            }
            imageView.visibility = View.VISIBLE
            return false
        }
    }

    /**
     * loadThumbnail uses this listener. Unlike HideOnLoadListener, it passes its stored view
     * rather than the drawable to showLoadedImage, with the same visible result.
     */
    private class HideOnLoadListenerAlt(
        private val pagView: PAGImageView,
        private val imageView: PagLoadingImageView
    ) : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean = false

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean = showLoadedImage(imageView, model, target, dataSource, isFirstResource)


        private fun showLoadedImage(
            imageView: PagLoadingImageView?,
            model: Any,
            target: Target<Drawable>,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            pagView.apply {
                clearAnimation()
                visibility = View.INVISIBLE
            }
            imageView?.visibility = View.VISIBLE
            return false
        }
    }

}
