/*
 * Two task states; PhotoStatus starts at PROCESS by default.
 */
package com.elvolor.photo.ui.main.entity

enum class TaskStatus {
    PROCESS, FINISH
}
