/*
 * Holds state for choosing a user photo. The photo list, delete results and chosen photo are
 * exposed as LiveData, fed from Repository flows or direct calls. queryAllPhoto keeps the list in
 * step with each emission of Repository.queryPhotoWraps. delPhoto finds the wrap matching a photo
 * id in that same flow, deletes it and posts the result to delete. applySelection stores the
 * selectable flag in AppSettings.
 */
package com.elvolor.photo.ui.avatar

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elvolor.photo.data.Repository
import com.elvolor.photo.data.local.db.Photo
import com.elvolor.photo.data.local.model.PhotoWrap
import com.elvolor.photo.ui.avatar.fragmet.UserPhotoEntrance
import com.elvolor.photo.utils.AppLogger
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import settings.AppSettings

class UserSelectDialogViewModel:ViewModel() {

  /**
   * Written to AppSettings only when applySelection runs.
   */
  var selectable=true

  var entrance=UserPhotoEntrance.HomeTopRight

  //显示处于选中状态的id
  var selectedId=-1L

  private val _photos=MutableLiveData<List<PhotoWrap>>()
  fun getPhotos():LiveData<List<PhotoWrap>>{
        return _photos
    }

  private val _delete=MutableLiveData<Boolean>()
  val delete: LiveData<Boolean> = _delete

  private val _select=MutableLiveData<PhotoWrap?>()
  val select: LiveData<PhotoWrap?> = _select

    fun queryAllPhoto(){
        viewModelScope.launch {
            // collect does not return while the flow stays open, so this coroutine runs until
            // viewModelScope is cancelled; each call starts another collector.
            Repository.queryPhotoWraps().collect{
                //用户的照片
                _photos.value=it
            }
        }
    }

  fun delPhoto(photo:Photo){
    viewModelScope.launch {
      // When no wrap has the id, indexFirst gives -1 and getOrNull gives null, so mapNotNull drops
      // that emission. flatMapLatest cancels a pending delete if the query emits again, and catch
      // prints an exception instead of letting it reach the scope.
      Repository.queryPhotoWraps().mapNotNull {
        val indexPhoto=it.indexOfFirst { photoWrap ->
          photoWrap.photo.id==photo.id
        }
        AppLogger.infoWithTag(TAG,"删除indexPhoto:${it.getOrNull(indexPhoto)}")
        it.getOrNull(indexPhoto)
      }.flatMapLatest {
        Repository.deletePhoto(it.photo)
      }.onEach {
        AppLogger.infoWithTag(TAG,"删除是否成功 $it")
        _delete.value=it
      }.catch {
        it.printStackTrace()
      }.collect()
    }
  }

  fun selectPhoto(photoWrap: PhotoWrap){
    _select.value=photoWrap
  }

  fun applySelection(){
    AppSettings.saveSelectable(selectable)
  }

  companion object{
    private const val TAG="UserSelectDialogViewModel"
  }

}
