package app.typeinfo

import kotlin.reflect.KClass

/**
 * Strongly typed key for protecting type's identity and type comparisons.
 */
class TypeKey(val klass: KClass<*>) {
  override fun equals(other: Any?) = other is TypeKey && klass == other.klass
  override fun hashCode() = klass.hashCode()
  override fun toString(): String {
    val clazz = klass.java
    val name = clazz.name
    return name
  }
}
