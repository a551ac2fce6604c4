/*
 * Four kinds of notification, declared in this fixed order.
 */
package com.elvolor.photo.utils

enum class NotificationType {
    ONE_THIRD,
    TWO_THIRDS,
    COMPLETED,
    REACH_TARGET,
}
