package com.elvolor.photo.data

import com.elvolor.photo.data.local.model.PhotoWrap
import kotlinx.coroutines.flow.FlowCollector

class QueryPhotoWrapsCollector(
    private val downstream: FlowCollector<List<PhotoWrap>>
) : FlowCollector<List<PhotoWrap>> {
    override suspend fun emit(value: List<PhotoWrap>) {
        // Keeps at most three items; shorter or empty lists pass whole.
        downstream.emit(value.take(3))
    }
}
