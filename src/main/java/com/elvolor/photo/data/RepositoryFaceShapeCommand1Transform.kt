/*
 * Maps a RespOss to the command1 chat flow by passing its fileUrl to Repository.chatCommand1.
 */
package com.elvolor.photo.data

import com.elvolor.photo.data.remote.mode.response.RespChat
import com.elvolor.photo.data.remote.mode.response.RespOss
import kotlinx.coroutines.flow.Flow

internal suspend fun faceShapeCommand1Transform(oss: RespOss): Flow<RespChat> =
    Repository.chatCommand1(oss.fileUrl)
