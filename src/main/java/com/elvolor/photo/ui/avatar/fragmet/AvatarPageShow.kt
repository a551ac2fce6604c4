/*
 * Three page modes, each carrying a fixed integer id from 1 to 3.
 */
package com.elvolor.photo.ui.avatar.fragmet

enum class AvatarPageShow(val id:Int){
    All(1),
    HeadPortrait(2),
    Gender(3)
}
