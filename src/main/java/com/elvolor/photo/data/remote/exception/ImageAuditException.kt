package com.elvolor.photo.data.remote.exception

/**
 * 图片审核失败
 */
class ImageAuditException:FailException()
