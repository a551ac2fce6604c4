package com.elvolor.photo.ui.carresult.ui

import kotlinx.coroutines.delay

// Re-checks every 5 seconds whether the PAG animation should run
suspend fun CartoonResultFragment.syncPagPlayback() {
    // This loop never ends by itself; it stops only when the coroutine is cancelled.
    while (true) {
        if (controlsVisible) {
            binding.pagView.play()
        } else {
            binding.pagView.pause()
        }
        delay(5_000)
    }
}
