/*
 * Runs a two-step chat request from a photo. The image is uploaded, its file URL goes to the first
 * chat command, and that reply's JSON content becomes a user feature. The feature then feeds the
 * second command, whose reply is parsed into a recommendation. Any exception ends the chain and is
 * printed.
 */
package com.elvolor.photo.debug

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elvolor.photo.AppConfig
import com.elvolor.photo.data.Repository
import com.elvolor.photo.data.remote.mode.response.RespChat
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class DebugViewModel : ViewModel() {

    val liveData = MutableLiveData<List<Pair<*, *>>>()

    init {
        sendAction()
    }

    fun sendAction(tag: String = "") {
        viewModelScope.launch(Dispatchers.IO) {

        }
    }

    fun testChat(imgUri: Uri) {
        viewModelScope.launch {
            // flatMapConcat lets each inner flow finish before it takes the next upstream value,
            // so the upload and the two commands run strictly one after another.
            Repository.uploadPhoto(imgUri)
                .flatMapConcat {
                    Repository.chatCommand1(it.fileUrl)
                        .map {
                            // If the content does not parse as UserFeature JSON, Gson throws and
                            // the catch below ends the whole chain.
                            Gson().fromJson(it.content, RespChat.UserFeature::class.java)
                        }
                }
                .onEach {
                    it.toString()
                }
                .flatMapConcat {
                    // Only the language comes from app config; the occasion, pet and style values
                    // are fixed strings.
                    Repository.chatCommand2(
                        language = AppConfig.instance.languageTag,
                        feature = it,
                        occasion = "WorkCommuting",
                        pet = "coolTone",
                        wantStyle = "sporty"
                    )
                        .map {
                            Gson().fromJson(it.content, RespChat.UserRecommendation::class.java)
                        }
                }
                .onEach {
                    it.toString()
                }
                .catch { e -> e.printStackTrace() }
                .collect()
        }
    }


}
