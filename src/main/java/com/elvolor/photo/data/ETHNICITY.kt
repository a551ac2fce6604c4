/*
 * Fixed ethnicity choices, each carrying an id string; OTHERS is mixed-case.
 */
package com.elvolor.photo.data

enum class ETHNICITY(val id: String) {
    WHITE("WHITE"),
    BLACK("BLACK"),
    INDIA("INDIA"),
    ASIAN("ASIAN"),
    OTHERS("Others")
}
