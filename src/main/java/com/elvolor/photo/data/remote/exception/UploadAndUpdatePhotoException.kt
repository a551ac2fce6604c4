package com.elvolor.photo.data.remote.exception

/**
 * 上传以及更新图片失败
 */
class UploadAndUpdatePhotoException : FailException()
