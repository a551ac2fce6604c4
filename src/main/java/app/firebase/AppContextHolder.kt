package app.firebase

/** Holds the app's context for the Firebase helpers, which hang off it as extensions. */
object AppContextHolder {
    val instance get() = this
}
