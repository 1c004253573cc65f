package app.log

fun Any.tagFor(): String {
    // Si el nombre simple está vacío (clases anónimas), se usa el nombre completo.
    val baseName = this.javaClass.simpleName.ifEmpty {
        this.javaClass.name
    }

    return "Chronicle - " + baseName
}

/**
 * For class Sync and flow "upload": "Chronicle - Sync [upload]".
 */
fun Any.tagForFlow(flow: String): String {
    return tagFor() + " [" + flow + "]"
}
