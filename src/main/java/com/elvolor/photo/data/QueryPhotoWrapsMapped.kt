package com.elvolor.photo.data

import com.elvolor.photo.data.local.model.PhotoWrap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class QueryPhotoWrapsMapped(
    private val source: Flow<List<PhotoWrap>>
) : Flow<List<PhotoWrap>> {
    /**
     * Each list is cut to three items, so five wraps emit the last three.
     */
    override suspend fun collect(collector: FlowCollector<List<PhotoWrap>>) {
        source.collect(QueryPhotoWrapsCollector(collector))
    }
}
