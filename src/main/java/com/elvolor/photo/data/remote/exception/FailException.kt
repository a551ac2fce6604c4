/*
 * Sealed base for fail-type API errors, each carrying the message "fail".
 */
package com.elvolor.photo.data.remote.exception

sealed class FailException : ApiException("fail")
