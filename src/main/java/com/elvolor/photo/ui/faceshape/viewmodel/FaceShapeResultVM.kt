/*
 * Holds observable state for a face shape result screen: a loading flag, a string cache, a
 * selected index and several snapshot lists that Compose readers recompose on. It has no methods,
 * so callers fill and clear the lists themselves.
 */
package com.elvolor.photo.ui.faceshape.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.lifecycle.ViewModel

class FaceShapeResultVM : ViewModel() {
    var loading: MutableState<Boolean> = mutableStateOf(false)

    /**
     * This is a plain Boolean, not state, so changing it triggers no recomposition.
     */
    var firstLoad: Boolean = true


    /**
     * Replacing the map notifies readers of this outer state, while editing the inner map notifies
     * readers of the map.
     */
    val cache = mutableStateOf< SnapshotStateMap<String, String?> >(SnapshotStateMap())

    val selectedIndex = mutableIntStateOf( 0)
    val recommendations = SnapshotStateList<FitData>()

    val faceShapes = SnapshotStateList<FitData>()

    val hairstyles = SnapshotStateList<FitData>()

    val shapeTags = SnapshotStateList<String?>()

    val sampleImages = SnapshotStateList<String>()

    val resultImages = SnapshotStateList<String>()

    val historyItems = SnapshotStateList<FitData>()

    val pendingItems = SnapshotStateList<FitData>()

}
