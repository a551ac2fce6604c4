/*
 * Empty abstract base class with no members.
 */
package com.elvolor.photo.utils;

public abstract class UtilsBase {
}
