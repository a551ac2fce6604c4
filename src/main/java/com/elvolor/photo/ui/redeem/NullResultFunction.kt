/*
 * A shared function object that ignores its argument and always returns null.
 */
package com.elvolor.photo.ui.redeem

object NullResultFunction : Function1<Any?, Nothing?> {
    override operator fun invoke(p1: Any?): Nothing? = null
}
