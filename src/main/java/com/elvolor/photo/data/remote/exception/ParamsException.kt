package com.elvolor.photo.data.remote.exception

/**
 * 参数问题
 */
class ParamsException: ApiException("params error!!!")
