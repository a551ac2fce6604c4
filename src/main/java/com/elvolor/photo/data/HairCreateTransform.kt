/*
 * Maps a stored Photo to the flow returned by Repository.createStyleTask, using a captured style
 * code and hair values.
 */
package com.elvolor.photo.data

import com.elvolor.photo.data.local.db.Photo
import com.elvolor.photo.data.remote.buildOssUrl
import com.elvolor.photo.data.remote.mode.response.TextExtendData
import kotlinx.coroutines.flow.Flow

internal class HairCreateTransform<T>(
    private val `$styleCode`: String,
    private val `$hairInfo`: TextExtendData,
) {
    suspend operator fun invoke(it: Photo): Flow<*> {
        // The photo's object name is built into a URL first, then hRatio, sRatio, vRatio and
        // vDivisor follow in that order.
        return Repository.createStyleTask(
            it.ossObjectName.buildOssUrl(), `$styleCode`,
            `$hairInfo`.hRatio,
            `$hairInfo`.sRatio,
            `$hairInfo`.vRatio,
            `$hairInfo`.vDivisor
        )
    }
}
