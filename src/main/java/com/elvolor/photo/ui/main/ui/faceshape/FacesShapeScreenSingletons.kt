/*
 * Holds shared composable lambdas as vals, so every caller reuses the same instances. There are
 * two lazy-list spacer items, 16 dp and 20 dp tall, and a composable that draws nothing.
 */
package com.elvolor.photo.ui.main.ui.faceshape

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object FacesShapeScreenSingletons {
    val sixteenDpSpacerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(16.dp))
    }
    val twentyDpSpacerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(20.dp))
    }
    val emptyComposable: @Composable () -> Unit = {}
}
