/*
 * Sheet contract whose default dismiss and setCancelable pass to static AvatarSheetKt helpers,
 * which do nothing; implementers supply showPhoto.
 */
package com.elvolor.photo.ui.avatar.fragmet;

import com.elvolor.photo.data.local.model.PhotoWrap;

public interface AvatarSheet {
	public default void dismiss(boolean cancelled) { AvatarSheetKt.dismiss(this, cancelled); }
	public default void setCancelable(boolean b) { AvatarSheetKt.setCancelable(this, b); }
	public abstract void showPhoto(PhotoWrap wrap);
}
