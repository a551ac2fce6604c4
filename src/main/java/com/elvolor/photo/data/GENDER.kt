/*
 * Defines two fixed gender constants, each paired with a capitalized text label in id.
 */
package com.elvolor.photo.data

enum class GENDER(val id: String) {
    MALE("Male"),
    FEMALE("Female")
}
