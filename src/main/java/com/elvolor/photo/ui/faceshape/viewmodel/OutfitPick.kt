package com.elvolor.photo.ui.faceshape.viewmodel

/**
 * An outfit picked from the chat module's dress-up tree: its module name (the cross-dress style),
 * its image, and whether that image is a remote URL.
 */
data class OutfitPick(val outfitExtXzId: String?, val dressUpImgUrl: String?, val remote: Boolean)
