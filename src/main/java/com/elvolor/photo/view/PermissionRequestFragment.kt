/*
 * Requests a set of Android runtime permissions through a headless fragment and hands a map of
 * each permission to its grant state to a listener. The static requestPermissions removes any
 * earlier fragment under the same tag, stores the listener in the PermissionCallbacks singleton,
 * and adds a new fragment that carries the permission array in its arguments. In onCreate the
 * fragment either launches the system request or, when every permission is already granted,
 * reports them all as true at once. Both paths end in finishWithResult, which removes the fragment
 * and then invokes the stored listener once before clearing it. Because the listener lives in a
 * process-wide object rather than in the fragment, a newer request replaces the listener of an
 * older one.
 */
package com.elvolor.photo.view

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class PermissionRequestFragment : Fragment() {
    private lateinit var permissions: Array<String>
    companion object {
        /**
         * 检查是否有权限
         * @param context
         * @param permissions 检查的权限
         * @return true-已经同意所有权限
         */
        fun hasPermissions(context: Context, permissions: Array<String>): Boolean {
            // all returns true for an empty array, so an empty request counts as fully granted.
            return permissions.all {
                ContextCompat.checkSelfPermission(
                    context, it
                ) == PackageManager.PERMISSION_GRANTED
            }
        }

        /**
         * 请求权限调用方法
         * @param fragmentManager
         * @param permissions
         * @param listener
         */
        fun requestPermissions(
            fragmentManager: FragmentManager, permissions: Array<String>, listener: (Map<String, Boolean>) -> Unit
        ) {
            // Removing the earlier fragment under the same tag leaves at most one request fragment
            // attached from these calls.
            val existingFragment = fragmentManager.findFragmentByTag("PermissionsFragment")
            if (existingFragment != null) {
                fragmentManager.beginTransaction().remove(existingFragment).commitAllowingStateLoss()
            }
            
            // The listener is stored before the fragment is added because the fragment reads it
            // only when the result arrives, and a second call overwrites the first listener.
            PermissionCallbacks.setCallback(listener)
            val bundle = Bundle().apply { putStringArray("permissions", permissions) }
            val fragment = PermissionRequestFragment().apply { arguments = bundle }
            // The commit is asynchronous, so this fragment's onCreate runs later, after
            // requestPermissions has already returned.
            fragmentManager.beginTransaction().add(fragment, "PermissionsFragment").commitAllowingStateLoss()
        }
    }

    // 申请权限请求
    private val permissionLauncher: ActivityResultLauncher<Array<String>> = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result ->
        // 权限请求结果回调
        finishWithResult(LinkedHashMap<String, Boolean>().apply { putAll(result) })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only requestPermissions sets these arguments, so the !! depends on the fragment being
        // created through it.
        permissions = requireArguments().getStringArray("permissions")!!
        // On recreation the pending request's result is delivered through the launcher.
        if (savedInstanceState != null) return
        // 如果权限已经授予，返回结果
        if (!hasAllPermissions(requireContext())) {
            permissionLauncher.launch(permissions)
        } else {
            // associateWith maps each requested name to true, for example [CAMERA] gives
            // {CAMERA=true}, and no system dialog is shown.
            finishWithResult(permissions.associateWith { true })
        }
    }

   /**
    * This is the same check as hasPermissions, but it runs on this fragment's own array, and no
    * failing permission means all are granted.
    */
   private fun hasAllPermissions(context: Context): Boolean {
        return permissions.none {
            ContextCompat.checkSelfPermission(context, it
                ) != PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * 统一处理请求结果
     */
    private fun finishWithResult(permissions: Map<String, Boolean>) {
        parentFragmentManager.beginTransaction()
            .remove(this).commitAllowingStateLoss()
        // The listener is cleared before it is called, so it runs at most once, and a new request
        // started inside the callback keeps its own listener.
        PermissionCallbacks.getCallback()?.let { callback ->
            PermissionCallbacks.clearCallback()
            callback(permissions)
            }
    }
}

/**
 * Holds the listener of the latest permission request until its result arrives.
 */
object PermissionCallbacks {
    /**
     * A single shared slot that holds one listener at a time and is null when no request is
     * waiting.
     */
    private var listener: ((Map<String, Boolean>) -> Unit)? = null

    fun setCallback(listener: (Map<String, Boolean>) -> Unit) {
        this.listener = listener
    }

    fun getCallback() = listener

    fun clearCallback() {
        listener = null
    }
}
