/*
 * Lists photo entry points, each carrying a fixed numeric id.
 */
package com.elvolor.photo.ui.avatar.fragmet

enum class UserPhotoEntrance(val id: Int) {
    HomeTopRight(1),
    PhotoDetail(2),
    PhotoInner(3),
    CartoonHome(4),
    CartoonResult(5),
    FaceShape(6),
    CartoonInner(7)
}
