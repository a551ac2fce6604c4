/*
 * Saves a photo from a URL, optionally watermarked, once the storage or media permission for the
 * running SDK is held. The remembered hasPermissions flag chooses the branch: true starts the
 * download, false composes RequestPermission. When a request result or the settings screen grants
 * access, the flag flips and recomposition moves into the download branch. A plain denial reports
 * null at once. A denial that can no longer be prompted for opens a dialog leading to the app's
 * settings page. The callback gets the file on success and null on every failure, denial or
 * dismissal.
 */
package com.elvolor.photo.ui.faceshape

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.elvolor.photo.R
import com.elvolor.photo.utils.AndroidUtils
import com.elvolor.photo.utils.DownloadWatermarkImages
import com.elvolor.photo.utils.ToastUtils
import java.io.File
import kotlinx.coroutines.CoroutineScope

@Composable
fun DownloadPhoto(
    url: String,
    resultScreenCoroutineScope: CoroutineScope,
    isAddWatermark: Boolean = true,
    callback: (File?) -> Unit,
) {
    val context = LocalContext.current
    // Picks one permission by API level. For example, SDK 30 is at least Q but below TIRAMISU, so
    // READ_EXTERNAL_STORAGE is used.
    val permissions = remember {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            listOf(Manifest.permission.READ_MEDIA_IMAGES)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            listOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        } else {
            listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }
    val hasPermissions = remember {
        mutableStateOf(hasAllPermissions(context, permissions))
    }
    if (hasPermissions.value) {
        // Runs once each time this branch enters composition. The first lambda shows the success
        // toast and forwards its argument; the second shows the error toast and reports null.
        LaunchedEffect(Unit) {
            DownloadWatermarkImages.downloadAndAddWatermark(context, resultScreenCoroutineScope, url, isAddWatermark, {
                ToastUtils.showToast(context, AndroidUtils.getStringRes(R.string.downloadSuccessful))
                callback(it)
            }, {
                ToastUtils.showToast(context, AndroidUtils.getStringRes(R.string.downloadError))
                callback(null)
            })
        }
    } else {
        val isRequestingPermission = remember {
            mutableStateOf(false)
        }
        val showPermissionDialog = remember {
            mutableStateOf(false)
        }
        RequestPermission(permissions, {
            isRequestingPermission.value = false
            // Granted only if every returned entry is true. For example, {READ_MEDIA_IMAGES=false}
            // gives false, and the caller gets null.
            val result = it.entries.all {
                it.value
            }
            hasPermissions.value = result
            if (!result) {
                callback(null)
            }
        }) {
            // A denial without a rationale does not call the callback here. The caller hears back
            // later, from the dialog's dismissal or from the return from settings.
            showPermissionDialog.value = true
            isRequestingPermission.value = false
        }
        // The settings screen's result code is ignored. The grant state is read again from the
        // system instead.
        val permissionSettingLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            val result = hasAllPermissions(context, permissions)
            hasPermissions.value = result
            if (!result) {
                callback(null)
            }
        }
        // Dismissing the dialog reports null. Confirming opens this app's details page in settings
        // and hides the dialog; the callback then comes from the launcher above.
        if (showPermissionDialog.value) {
            AlertDialog(
                onDismissRequest = {
                    showPermissionDialog.value = false
                    callback(null)
                },
                confirmButton = {
                    Button(onClick = {
                        permissionSettingLauncher.launch(
                            Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:${context.packageName}")
                            )
                        )
                        showPermissionDialog.value = false
                    }) {
                        Text("Settings")
                    }
                },
                text = {
                    Text("Permission is required to save the photo. Please grant it in settings.")
                },
            )
        }
    }
}
