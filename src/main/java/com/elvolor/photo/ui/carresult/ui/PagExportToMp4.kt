package com.elvolor.photo.ui.carresult.ui

import com.elvolor.photo.utils.AppLogger
import com.elvolor.photo.utils.MediaSaveUtils

suspend fun CartoonResultFragment.exportPagToMp4() {
    pendingOutputPath = MediaSaveUtils.createVideoOutputFile().path
    prepareEncoderSuspend(pendingOutputPath!!)
    // Duration is in microseconds
    val frameCount = (pagFile!!.duration() * pagFile!!.frameRate() / 1000000).toInt()
    for (frameIndex in 0 until frameCount) {
        drainEncoderBridge(false)
        seekPagFrameBridge(frameIndex)
        if (verboseLogging) {
            AppLogger.infoWithTag("CartoonFragment", "将帧${frameIndex} 发送到编码器")
        }
    }
    drainEncoderBridge(true)
}
