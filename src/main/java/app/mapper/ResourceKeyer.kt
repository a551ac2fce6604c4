/*
 * Builds Coil cache keys for android.resource URIs by appending the current night-mode value, so
 * light and dark variants of one resource are cached apart; other schemes get null. The
 * suppressions allow use of the internal nightMode extension.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.mapper

import android.content.ContentResolver
import coil3.Uri
import coil3.key.Keyer
import coil3.request.Options
import coil3.util.nightMode

class ResourceKeyer: Keyer<Any> {
    override fun key(data: Any, options: Options): String? {
        // Throws ClassCastException if data is not Uri.
        return resourceKey(data as Uri, options)
    }

    fun resourceKey(data: Uri, options: Options): String? {
        val resourceUri = data.scheme
        if (resourceUri == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            return "$data:${options.context.resources.configuration.nightMode}"
        }
        return null
    }
}
