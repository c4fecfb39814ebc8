// Adapter: the invented names vector.VectorDefaults.defaultFillType and DEFAULT_FILL_TYPE are Compose's DefaultFillType
// (PathFillType.NonZero, value 0).
package vector

object VectorDefaults {
    @JvmField
    val defaultFillType: Int = 0

    @JvmField
    val DEFAULT_FILL_TYPE: Int = defaultFillType
}
