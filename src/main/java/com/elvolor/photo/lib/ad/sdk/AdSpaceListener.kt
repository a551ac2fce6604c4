package com.elvolor.photo.lib.ad.sdk

/**
 * What an AdSpace reports to: the callbacks of [AdLoadListener].
 */
typealias AdSpaceListener = AdLoadListener
