/*
 * Case helpers for strings: capitalising or decapitalising the first letter and lowering a leading
 * upper-case run. A snake-case mode touches only ASCII A–Z.
 */
package app.text

fun String.capitalize() = if (isEmpty()) this else
    (if (get(0) in 'a'..'z') get(0).uppercaseChar() + substring(1) else this)

fun String.decapitalize() = if (isEmpty()) this else
    (if (get(0) in 'A'..'Z') get(0).lowercaseChar() + substring(1) else this)

fun String.toLowerAsciiOnly(): String =
    buildString {
        this@toLowerAsciiOnly.forEach { char ->
            append(if (char in 'A'..'Z') char.lowercaseChar() else char)
        }
    }

/**
 * Example: URLValue becomes urlValue, because the upper-case run before its last capital is
 * lowered and that capital starts the next word. ABC becomes abc and Name becomes name, while a
 * string not starting with a word-start letter comes back unchanged.
 */
fun String.toSnakeOrCamelCase(isSnakeCase: Boolean): String {
    if (isEmpty() || !isWordStart(0, isSnakeCase)) return this
    val weiredlyBuiltName = length != 1 && isWordStart(1, isSnakeCase)
    return when {
        weiredlyBuiltName -> {
            val firstVariableCharIndex = indices.firstOrNull { !isWordStart(it, isSnakeCase) }
            if (firstVariableCharIndex != null)
                substring(0, firstVariableCharIndex - 1).toLowerWithOptionalSnake(isSnakeCase) + substring(firstVariableCharIndex - 1)
            else
                toLowerWithOptionalSnake(isSnakeCase)
        }
        isSnakeCase -> decapitalize()
        length > 0 -> get(0).lowercaseChar() + substring(1)
        else -> this
    }

}

/**
 * In snake mode only ASCII A–Z counts as a word start; otherwise any Unicode upper-case letter
 * does.
 */
private fun String.isWordStart(index: Int, isSnakeCase: Boolean): Boolean {
    val char = get(index)
    return if (isSnakeCase) char in 'A'..'Z' else char.isUpperCase()
}

private fun String.toLowerWithOptionalSnake(isSnakeCase: Boolean): String =
    if (isSnakeCase) toLowerAsciiOnly() else this.lowercase()
