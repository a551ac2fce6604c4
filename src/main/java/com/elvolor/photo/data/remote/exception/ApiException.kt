package com.elvolor.photo.data.remote.exception

/**
 * 接口返回的错误（error_code 非 0）
 */
open class ApiException(message: String) : Exception(message)
