package app.firebase

import app.core.AppInstance

/** Gets the shared [AppInstance]. */
internal fun AppContextHolder.getFirebaseInstance(): AppInstance = AppInstance.getInstance()
