/*
 * Sends a text-only chat request with a prompt whose [language] and [Characteristics] placeholders
 * are filled in.
 */
package com.elvolor.photo.data

import com.elvolor.photo.AppConfig

/**
 * characteristicsStr must not be null, because the !! below throws on null before any request is
 * made.
 */
internal fun chatCommand2Request(prompt: String?, language: String, characteristicsStr: String?) = Repository.remoteDataSource.chat(
    prompt = (prompt.takeIf { !it.isNullOrEmpty() } ?: AppConfig.getFacePrompt())
        .replace("[language]", language)
        .replace("[Characteristics]", characteristicsStr!!),
    imgUrlList = emptyList(),
    model = "doubao-1-5-lite-32k-250115"
)
