package com.elvolor.photo.ui.avatar.fragmet;

import com.elvolor.photo.data.local.model.PhotoWrap;

public interface AvatarSheet {
	public abstract void dismiss(boolean cancelled);
	public abstract void setCancelable(boolean b);
	public abstract void showPhoto(PhotoWrap wrap);
}
