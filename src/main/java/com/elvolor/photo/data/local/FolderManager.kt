/*
 * Keeps two folders under the app's private files directory: per-photo avatar entries named by
 * photo id, and generated result images named by category and style id. Both folders are resolved
 * once at construction, and every other method builds its paths from them. createResultFile calls
 * findFile to remove the earlier result for the same ids before creating a new one. Only
 * clearFileContent suspends and switches to the IO dispatcher; the rest run on the caller's
 * thread.
 */
package com.elvolor.photo.data.local

import android.content.Context
import com.elvolor.photo.utils.AppLogger
import com.elvolor.photo.utils.MediaSaveUtils
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// 文件夹管理类，管理各个文件夹
class FolderManager(context: Context) {
    val avatarFolder: File
    val photoDetailsFolder: File

    /**
     * A single mkdir is enough because Context.getFilesDir creates its directory. Its result is
     * not checked, so both fields are assigned even if creation fails.
     */
    init {
        // 创建用户头像文件夹
        val avatar =  File(context.filesDir.absolutePath, AVATAR_FOLDER)
        if (!avatar.exists()) {
            AppLogger.infoWithTag("FolderManager",  "初始化用户头像文件夹")
            avatar.mkdir()
        }
        avatarFolder = avatar

        // 创建写真结果图存放文件夹
        val details =  File(context.filesDir.absolutePath, PHOTO_DETAILS_FOLDER)
        if (!details.exists()) {
            AppLogger.infoWithTag("FolderManager",  "初始化写真结果文件夹")
            details.mkdir()
        }
        photoDetailsFolder = details
    }

    // 根据写真文件信息查询文件
    fun findFile(categoryId: String, styleId: String): File? {
        // Matching is by name prefix and returns the first hit in listFiles order, which is
        // unspecified. Keyword "1_2_" matches "1_2_1000.png" but not "11_2_1000.png".
        val keyword = "${categoryId}_${styleId}_"
        // 遍历所有文件
        val foundFile = photoDetailsFolder.listFiles()?.firstOrNull { file ->
            file.name.startsWith(keyword)
        }
        foundFile?.let {
            AppLogger.infoWithTag("FolderManager",  "找到文件: ${it.name}")
        }
        return foundFile
    }

    /**
     * Deletes the first prefix match before creating the new file. For example, ids "3" and "7"
     * produce "3_7_<millis>.png". The File is returned whether or not createNewFile succeeded, and
     * createNewFile returns false when the name already exists.
     */
    fun createResultFile(categoryId: String, styleId: String): File {
        // 删除文件夹中可能存在的之前保存的同 key 值的结果文件
        val oldFile = findFile(categoryId, styleId)
        if (oldFile != null && oldFile.exists()) {
            // 删除文件
            if (oldFile.delete()) {
                AppLogger.infoWithTag("FolderManager",  "旧文件已成功删除: ${oldFile.absolutePath}")
            } else {
                AppLogger.infoWithTag("FolderManager",  "旧文件删除失败:  ${oldFile.absolutePath}")
            }
        }
        // 创建新的写真结果文件
        val newFile = File(photoDetailsFolder.absolutePath, "${categoryId}_${styleId}_${System.currentTimeMillis()}.png")
        // 检查文件是否成功创建
        try {
            if (newFile.createNewFile()) {
                AppLogger.infoWithTag("FolderManager",  "新文件已成功创建: ${newFile.absolutePath}")
            } else {
                AppLogger.infoWithTag("FolderManager",  "新文件创建失败:  ${newFile.absolutePath}")
            }
        } catch (e: IOException) {
            AppLogger.errorWithTag("FolderManager",  "发生错误: ${e.message}")
        }
        return newFile
    }

    /**
     * Deletes only the folder's direct children, so a subdirectory that still has content stays.
     * Returns false when the folder is missing or can't be listed and true when it is empty.
     * Otherwise it returns true even if some deletions failed; the logged count covers only the
     * successes.
     */
    suspend fun clearFileContent(): Boolean = withContext(Dispatchers.IO) {
        if (!photoDetailsFolder.exists() || !photoDetailsFolder.isDirectory) {
            AppLogger.infoWithTag("FolderManager",  "文件夹不存在或不是文件夹: ${photoDetailsFolder.absolutePath}")
            return@withContext false
        }
        try {
            val files = photoDetailsFolder.listFiles() ?: return@withContext false
            // 检查文件夹是否为空
            if (files.isEmpty()) {
                AppLogger.infoWithTag("FolderManager",  "文件夹为空: ${photoDetailsFolder.absolutePath}")
                // 文件夹为空也算成功清空
                return@withContext true
            }
            // 清空文件夹内容
            var deletedCount = 0
            for (file in files) {
                if (file.delete()) {
                    deletedCount++
                    AppLogger.infoWithTag("FolderManager",  "文件已成功删除: ${file.absolutePath}")
                } else {
                    AppLogger.infoWithTag("FolderManager",  "文件删除失败: ${file.absolutePath}")
                }
            }
            AppLogger.infoWithTag("FolderManager",  "文件夹内容已成功清空: ${photoDetailsFolder.absolutePath} 删除了 $deletedCount 个文件")
        } catch (e: IOException) {
            AppLogger.errorWithTag("FolderManager",  "清空文件夹内容失败: ${photoDetailsFolder.absolutePath} - 错误: ${e.message}")
            return@withContext false
        }
        return@withContext true
    }

    // 删除特定图片、用户的头像文件
    fun deleteByPhoto(photoId: Long): Boolean {
        val target = File(
            avatarFolder.absolutePath,  photoId.toString()
        )
        return try {
            // This resolves to the member extension below, not the standard library one. A failure
            // therefore surfaces as an IOException, which the catch turns into false. A path that
            // doesn't exist returns without throwing and is reported as deleted.
            target.deleteRecursively()
            AppLogger.infoWithTag("FolderManager",  "delByPhoto: 成功删除 $photoId")
            true // 删除成功
        } catch (e: Exception) {
            AppLogger.infoWithTag("FolderManager",  "delByPhoto: 删除 $photoId 时发生异常: ${e.message}")
            false // 删除过程中发生异常
        }
    }

    // 递归删除文件夹及其内容
    @Throws(IOException::class)
    fun File.deleteRecursively() {
        // A plain file lists as null, so it gets an empty array and falls through to the final
        // delete. A missing path also lists as null but is not a file, so the function returns
        // silently.
        val files = this.listFiles() ?: if (this.isFile) emptyArray<File>() else return
        for (file in files) {
            if (file.isDirectory) {
                file.deleteRecursively() // 递归删除子目录
            } else {
                file.delete() // 删除文件
            }
        }

        // 最后删除当前目录
        if (!this.delete()) {
            throw IOException("无法删除目录: ${this.absolutePath}")
        }
    }

    // 查询特定图片，用户的头像文件
    fun queryByPhoto(photoId: Long): File? {
        val photoAvatarFolder = File(
            avatarFolder.absolutePath, photoId.toString()
        )
        // Only existence is checked, so the returned path may be a file or a directory.
        return if (!photoAvatarFolder.exists()){
            AppLogger.infoWithTag("FolderManager",  "queryByPhoto: $photoId 图片文件夹不存在")
            null
        } else {
            AppLogger.infoWithTag("FolderManager",  "queryByPhoto: $photoId 图片文件存在")
            photoAvatarFolder
        }
    }

    // 替换特定图片，用户的头像文件
    fun replaceByPhoto(photoId: Long, originFile: File): File {
        val photoAvatarFolder = File(
            avatarFolder.absolutePath, photoId.toString()
        )
        // The entry at the id-named path is removed before MediaSaveUtils.copyFile writes there.
        // The returned File is that same path.
        if (photoAvatarFolder.exists()){
            photoAvatarFolder.delete()
        }
        // 复制原文件到头像文件夹并返回其位置
        MediaSaveUtils.copyFile(originFile, photoAvatarFolder)
        return photoAvatarFolder
    }

    /**
     * Both names are relative to context.filesDir.
     */
    companion object {
        // 用户头像文件夹名
        private const val AVATAR_FOLDER = "AvatarFolder"

        private const val PHOTO_DETAILS_FOLDER = "PhotoDetailsFolder"
    }
}
