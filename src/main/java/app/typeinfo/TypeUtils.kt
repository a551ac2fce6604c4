package app.typeinfo

import kotlin.metadata.a_2
import kotlin.metadata.e_2

fun a_2.toTypeOf(type: TypeKey): TypeInfo {
    return null!!
}

fun e_2.toPropertyOf(type: TypeKey): PropertyInfo {
    return null!!
}
