/*
 * Exports the PAG animation to MP4. It records the output path, prepares the encoder, then drains
 * output before seeking each frame, and drains once more with true.
 */
package com.elvolor.photo.ui.carresult.ui

import com.elvolor.photo.utils.AppLogger
import com.elvolor.photo.utils.MediaSaveUtils

suspend fun CartoonResultFragment.exportPagToMp4() {
    pendingOutputPath = MediaSaveUtils.createVideoOutputFile().path
    prepareEncoder(pendingOutputPath!!)
    // Duration is in microseconds
    val frameCount = (pagFile!!.duration() * pagFile!!.frameRate() / 1000000).toInt()
    for (frameIndex in 0 until frameCount) {
        drainEncoder(false)
        seekPagFrame(frameIndex)
        if (VERBOSE) {
            AppLogger.infoWithTag("CartoonFragment", "将帧${frameIndex} 发送到编码器")
        }
    }
    drainEncoder(true)
}
