/*
 * Maps each element through the transform into a same-sized IntArray, truncating with toInt().
 */
package focus

internal inline fun <T> Collection<T>.toIntArray(transform: (T) -> Number): IntArray {
    val array = IntArray(size)
    for ((index, value) in withIndex()) {
        array[index] = transform(value).toInt()
    }
    return array
}
