/*
 * Hosts the Compose camera screen inside a fragment. onCreateView builds a ComposeView whose
 * content places CameraScreen in a full-size box and routes its three callbacks to the fragment's
 * methods. Back and cancel pop the parent fragment manager's back stack. Capture moves to
 * ProcessingComposeFragment through replaceFragment, which clears that stack first.
 */
package com.elvolor.photo.ui.main.ui.faceshape

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.elvolor.photo.R
import com.elvolor.photo.ui.faceshape.CameraScreen

class CameraComposeFragment : Fragment() {

    @Composable
    private fun renderCameraContent() {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .pointerInput(Unit) {
                }
        ) {
            // parentFragmentManager is read once per composition, and the back and cancel lambdas
            // use that captured instance.
            val fragmentManager = parentFragmentManager
            CameraScreen(
                onBack = {
                    popBackStackFromCapture(fragmentManager)
                },
                onCapture = { filePath, outfitIndex ->
                    openProcessingScreen(filePath, outfitIndex)
                },
                onCancel = {
                    popBackStackFromCancel(fragmentManager)
                },
            )
        }
    }

    fun popBackStackFromCapture(fragmentManager: FragmentManager) {
        // The pop runs only when the stack holds at least one entry.
        if (fragmentManager.backStackEntryCount > 0) {
            fragmentManager.popBackStack()
        }
    }

    fun openProcessingScreen(filePath: String, index: Int) {
        // replaceFragment pops the whole back stack, then adds the new fragment into R.id.fragment
        // as the only entry, so popping from the processing screen leaves the stack empty.
        parentFragmentManager.replaceFragment(R.id.fragment, ProcessingComposeFragment())
    }

    fun popBackStackFromCancel(fragmentManager: FragmentManager) {
        if (fragmentManager.backStackEntryCount > 0) {
            fragmentManager.popBackStack()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        // The composition is disposed when the view tree's lifecycle owner is destroyed, which
        // ties it to the fragment's view lifecycle rather than to window detach.
        setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        // The black background shows wherever the composed content does not paint.
        setBackgroundColor(android.graphics.Color.BLACK)
        setContent {
            renderCameraContent()
        }
    }

}
