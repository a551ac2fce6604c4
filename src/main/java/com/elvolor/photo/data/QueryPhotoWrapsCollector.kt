package com.elvolor.photo.data

import com.elvolor.photo.data.local.model.PhotoWrap
import kotlinx.coroutines.flow.FlowCollector

class QueryPhotoWrapsCollector(
    private val downstream: FlowCollector<List<PhotoWrap>>
) : FlowCollector<List<PhotoWrap>> {
    override suspend fun emit(value: List<PhotoWrap>) {
        // Keeps at most the three newest items (the list runs oldest first, and readers take the
        // last as the latest); shorter or empty lists pass whole.
        downstream.emit(value.takeLast(3))
    }
}
