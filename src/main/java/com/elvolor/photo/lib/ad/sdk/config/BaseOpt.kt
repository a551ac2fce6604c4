package com.elvolor.photo.lib.ad.sdk.config

/**
 * Per-network options of an AdUnit.
 */
open class BaseOpt
