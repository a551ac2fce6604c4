package com.elvolor.photo.ui.faceshape.viewmodel

import androidx.lifecycle.ViewModel

/**
 * Base of the view models that load module lists for the result screens.
 */
open class RainbowViewModel : ViewModel()
