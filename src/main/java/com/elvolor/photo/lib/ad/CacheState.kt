/*
 * Three cache states, each carrying a Chinese display label in param.
 */
package com.elvolor.photo.lib.ad

enum class CacheState (val param: String) {
    LOADING("加载中"),
    INVALID("无效"),
    VALID("有效")
}
