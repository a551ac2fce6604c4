/*
 * Downloads a style result into the local file kept for its category and style, then emits that
 * file once to the collector.
 */
package com.elvolor.photo.data

import com.elvolor.photo.data.local.model.PhotoWrap
import kotlinx.coroutines.flow.FlowCollector
import java.io.File

class SaveStyleResultFlowBlock(
    private val categoryId: String,
    private val styleId: String,
    private val resultUrl: String,
    private val saveOriginalImage: Boolean,
    private val photoWrap: PhotoWrap
) {
    suspend operator fun invoke(collector: FlowCollector<File>) {
        val styleFile = Repository.localDataSource.getStyleFile(categoryId, styleId)
        // Runs before the insert, so if the download throws, no result info is recorded and
        // nothing is emitted.
        val file = Repository.remoteDataSource.downLoadFile(resultUrl, styleFile)
        // Result info is recorded only when saveOriginalImage is set, under the wrapped photo's
        // id.
        if (saveOriginalImage) {
            Repository.localDataSource.insertResultInfo(
                categoryId,
                styleId,
                photoWrap.photo.id
            )
        }
        collector.emit(file)
    }
}
