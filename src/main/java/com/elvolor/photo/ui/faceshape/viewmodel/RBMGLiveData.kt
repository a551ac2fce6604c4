package com.elvolor.photo.ui.faceshape.viewmodel

import androidx.lifecycle.MutableLiveData

/**
 * A load-state LiveData that starts at the given value. setIntValue may be called from any thread.
 */
class RBMGLiveData<T>(initial: T) : MutableLiveData<T>(initial) {
    fun setIntValue(value: T) = postValue(value)
}
