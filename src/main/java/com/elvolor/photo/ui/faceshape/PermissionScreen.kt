/*
 * Asks for Android runtime permissions from Compose and checks whether they are already held.
 * RequestPermission filters out the permissions already granted and launches the system request
 * for the rest; if none remain, it reports every permission as granted without showing any prompt.
 * The launcher's result passes through handlePermissionsResult, which calls onNoPermissions
 * instead of onPermissionsResult when a denial can no longer be prompted for. hasAllPermissions is
 * the same grant check done synchronously.
 */
package com.elvolor.photo.ui.faceshape

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

@Composable
fun RequestPermission(
    permissions: List<String>,
    onPermissionsResult: (Map<String, Boolean>) -> Unit,
    onNoPermissions: () -> Unit = {},
) {
    val context = LocalContext.current
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        handlePermissionsResult(context, onNoPermissions, onPermissionsResult, it)
    }
    // Keyed on the list, so the check and request run again only when a different list is passed.
    // The result map then holds only the permissions that were actually requested.
    LaunchedEffect(permissions) {
        val permissionsToRequest = permissions.filter {
            ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
        }
        if (permissionsToRequest.isNotEmpty()) {
            permissionLauncher.launch(permissionsToRequest.toTypedArray())
        } else {
            onPermissionsResult(permissions.associateWith { true })
        }
    }
}

private fun handlePermissionsResult(
    context: Context,
    onNoPermissions: () -> Unit,
    onPermissionsResult: (Map<String, Boolean>) -> Unit,
    permissionsResult: Map<String, Boolean>,
) {
    // Without an Activity the rationale cannot be queried, so the raw result goes straight to the
    // caller.
    when (val activity = context as? Activity) {
        null -> {
            onPermissionsResult(permissionsResult)
        }

        else -> {
            // An empty result map skips the rationale check and is passed on as it is.
            if (permissionsResult.isNotEmpty()) {
                permissionsResult.forEach {
                    // Denied without a rationale to show: the user chose "don't ask again"
                    if (!it.value && !ActivityCompat.shouldShowRequestPermissionRationale(activity, it.key)) {
                        onNoPermissions.invoke()
                        // The first such denial ends processing, so onPermissionsResult is not
                        // called at all in this case.
                        return
                    }
                }
            }
            onPermissionsResult(permissionsResult)
        }
    }
}

fun hasAllPermissions(context: Context, permissions: List<String>): Boolean {
    // An empty list counts as fully granted.
    return if (permissions.isEmpty()) {
        true
    } else {
        permissions.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
    }
}
