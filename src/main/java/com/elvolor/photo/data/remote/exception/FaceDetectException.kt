package com.elvolor.photo.data.remote.exception

/**
 * 人脸检测失败
 */
class FaceDetectException : FailException()
