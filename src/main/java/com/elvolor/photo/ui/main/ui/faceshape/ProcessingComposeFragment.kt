/*
 * Hosts the face-shape processing Compose screen inside a fragment and turns the screen's five
 * callbacks into deferred fragment navigation. onCreateView builds a ComposeView whose content
 * passes the activity-scoped FaceShapeActivityVM to ProcessingScreen and wires each callback to
 * one of three request methods. Each request method launches a coroutine that waits until the view
 * lifecycle is RESUMED and pauses 100 ms. It then acts on the parent FragmentManager only while
 * the fragment is still added, and cancels its own job so the work runs at most once. Exceptions
 * from the transactions are printed, not rethrown.
 */
package com.elvolor.photo.ui.main.ui.faceshape

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.elvolor.photo.App
import com.elvolor.photo.R
import com.elvolor.photo.ui.faceshape.ProcessingScreen
import com.elvolor.photo.ui.faceshape.viewmodel.FaceShapeActivityVM
import com.elvolor.photo.utils.SpUtil
import com.elvolor.photo.utils.ToastUtils
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ProcessingComposeFragment : Fragment() {
    /**
     * Scoped to the host activity rather than this fragment, so its state outlives this fragment
     * being replaced or popped.
     */
    private val viewModel: FaceShapeActivityVM by activityViewModels()

    /**
     * Despite its name, this replaces the content of R.id.fragment with a new
     * CameraComposeFragment through FragmentReplacer, and only when the parent back stack has at
     * least one entry. Reading viewLifecycleOwner requires the fragment's view to exist, so this
     * must be called between onCreateView and onDestroyView.
     */
    fun requestPopBackStack(parentFragmentManager: FragmentManager) {
        this.viewLifecycleOwner.lifecycleScope.launch {
            // The block waits for the view lifecycle to be RESUMED and is cancelled when it drops
            // below it; it finishes after one full run. The back stack is touched only after the
            // screen has been resumed for 100 ms.
            this@ProcessingComposeFragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                delay(100L)
                // The fragment may be removed during the delay, so isAdded skips the transaction
                // in that case, and an empty back stack skips it too.
                if (this@ProcessingComposeFragment.isAdded && (parentFragmentManager.backStackEntryCount > 0)) {
                    try {
                        FragmentReplacer.replaceFragment(
                            parentFragmentManager,
                            R.id.fragment,
                            CameraComposeFragment()
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Cancelling the enclosing launch job makes repeatOnLifecycle return instead of
                // waiting for the next RESUMED, so a later resume cannot trigger a second replace.
                this@launch.cancel()
            }
        }
    }

    /**
     * Clears the whole parent back stack synchronously: popBackStackImmediate with a null name and
     * POP_BACK_STACK_INCLUSIVE pops every entry before returning.
     */
    fun requestPopBackStackAll(parentFragmentManager: FragmentManager) {
        // Unlike the two sibling methods, the outer job lives in the fragment's own
        // lifecycleScope, so it is bound to the fragment rather than its view, while the RESUMED
        // wait still follows the view lifecycle.
        this.lifecycleScope.launch {
            this@ProcessingComposeFragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                delay(100L)
                if (this@ProcessingComposeFragment.isAdded && (parentFragmentManager.backStackEntryCount > 0)) {
                    try {
                        parentFragmentManager.popBackStackImmediate(
                            null,
                            FragmentManager.POP_BACK_STACK_INCLUSIVE
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                this@launch.cancel()
            }
        }
    }

    /**
     * Records the first-upload timestamp, then pops all parent back stack entries with
     * popBackStack, which queues the pop instead of running it before returning.
     */
    fun requestPopBackStackInclusive(parentFragmentManager: FragmentManager) {
        this.viewLifecycleOwner.lifecycleScope.launch {
            this@ProcessingComposeFragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                delay(100L)
                // There is no back stack count check here; with nothing on the stack, popBackStack
                // has nothing to pop.
                if (this@ProcessingComposeFragment.isAdded) {
                    try {
                        // Remember when the first analysis upload happened
                        if (SpUtil.getLong2("upload_analysis_date", 0L) == 0L) {
                            SpUtil.putLong2("upload_analysis_date", System.currentTimeMillis())
                        }

                        parentFragmentManager.popBackStack(
                            null,
                            FragmentManager.POP_BACK_STACK_INCLUSIVE
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                this@launch.cancel()
            }
        }
    }

    companion object {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(this.requireContext()).apply {
            // The view tree lifecycle owner of a fragment's view is its view lifecycle, so the
            // composition is disposed at onDestroyView.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setBackgroundColor(Color.BLACK)
            setContent {
                val fragment = this@ProcessingComposeFragment
                val viewModel = fragment.viewModel
                val parentFragmentManager: FragmentManager = fragment.parentFragmentManager

                // Shows the re-upload toast, then takes the camera-replacement path.
                fun onReuploadRequested() {
                    ToastUtils.showToast(
                        App.application,
                        fragment.getString(R.string.reupload_photo)
                    )
                    fragment.requestPopBackStack(parentFragmentManager)
                }

                // Sets the spring flag to false and first-visit to true in the shared view model
                // before clearing the back stack and stamping the first upload date.
                fun onRetryRequested() {
                    viewModel.setSpringFlag(false)
                    viewModel.setFirstVisit(true)
                    fragment.requestPopBackStackInclusive(parentFragmentManager)
                }

                // onError and onClickClose take the same camera-replacement path as a re-upload,
                // only without the toast.
                fun onBackRequested() {
                    fragment.requestPopBackStack(parentFragmentManager)
                }

                fun onCloseRequested() {
                    fragment.requestPopBackStack(parentFragmentManager)
                }

                // onBackHome is the only callback that uses the synchronous full pop.
                fun onPopAllRequested() {
                    fragment.requestPopBackStackAll(parentFragmentManager)
                }

                // Consumes touches so they don't reach views underneath
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .pointerInput(Unit) {}
                ) {
                    ProcessingScreen(
                        faceShapeActivityVM = viewModel,
                        faceDetectError = { onReuploadRequested() },
                        toResult = { onRetryRequested() },
                        onError = { onBackRequested() },
                        onClickClose = { onCloseRequested() },
                        onBackHome = { onPopAllRequested() }
                    )
                }
            }
        }
    }
}
