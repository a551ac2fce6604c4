package app.typeinfo

/** What [toTypeOf] describes a metadata type as. */
class TypeInfo

/** What [toPropertyOf] describes a metadata property as. */
class PropertyInfo
