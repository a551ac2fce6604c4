/*
 * Extensions on Kotlin metadata KmType and KmProperty, each taking a TypeKey.
 */
package app.typeinfo

import kotlin.metadata.KmProperty
import kotlin.metadata.KmType

fun KmType.toTypeOf(type: TypeKey): TypeInfo {
    return null!!
}

fun KmProperty.toPropertyOf(type: TypeKey): PropertyInfo {
    return null!!
}
