package app.mapper

import android.content.ContentResolver
import coil3.g0_2
import coil3.request.l_2
import coil3.util.d0_2

class ResourceKeyer: Keyer {
    override fun key(data: Any, options: l_2): String? {
        // Throws ClassCastException if data is not g0_2.
        return resourceKey(data as g0_2, options)
    }

    fun resourceKey(data: g0_2, options: l_2): String? {
        val resourceUri = data.c()
        // Adds a value derived from the current resources configuration, so a configuration change
        // gives a different key.
        if (resourceUri == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            return "$data:${d0_2.d(options.c().resources.configuration)}"
        }
        // Any other value produces no key.
        return null
    }
}
