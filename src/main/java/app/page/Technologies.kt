package app.page

/** Page technologies the tracker knows below 101 (the app's own use values above 100), and its clock. */
object Technologies {

    val technologyValues: Set<Int> = (1..4).toSet()

    fun now(): Long = System.currentTimeMillis()

    fun currentTimeStamp(): Long = now()
}
