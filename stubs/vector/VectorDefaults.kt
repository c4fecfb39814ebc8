// Adapter: the invented name vector.VectorDefaults.defaultFillType is Compose's DefaultFillType
// (PathFillType.NonZero, value 0).
package vector

object VectorDefaults {
    @JvmField
    val defaultFillType: Int = 0
}
