package com.elvolor.photo.ui.avatar;

import com.elvolor.photo.data.local.model.PhotoWrap;

public interface AvatarPhotoListener {
    void onPhotoSelected(PhotoWrap wrap);
}
