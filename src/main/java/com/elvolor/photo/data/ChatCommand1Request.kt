/*
 * Sends one image URL to the remote chat call with a vision model. If the given prompt is null or
 * empty, it uses the configured face prompt instead.
 */
package com.elvolor.photo.data

import com.elvolor.photo.AppConfig

internal fun chatCommand1Request(prompt: String?, imgUrl: String) = Repository.remoteDataSource.chat(
    prompt = prompt.takeIf { !it.isNullOrEmpty() } ?: AppConfig.getFacePrompt(),
    imgUrlList = listOf(imgUrl),
    model = "doubao-vision-lite-32k-241015"
)
