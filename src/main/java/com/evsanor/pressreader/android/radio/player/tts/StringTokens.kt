/*
 * Counts commas, dots and dashes in the raw text, then splits it into words.
 */
package com.evsanor.pressreader.android.radio.player.tts

class StringTokens(string: String) {

    val words: List<String>
    val commas: Int
    val dots: Int
    val dashes: Int

    init {
        var count = 0
        for (i in string.indices) {
            if (string[i] == ',') count++
        }
        commas = count

        count = 0
        for (i in string.indices) {
            if (string[i] == '.') count++
        }
        dots = count

        count = 0
        for (i in string.indices) {
            if (string[i] == '-') count++
        }
        dashes = count

        // Counts are taken from the original text, so punctuation that is removed here is still
        // counted. Only a comma, dot or dash followed by whitespace becomes a space; quotes and
        // slashes become spaces anywhere.
        val stringClean = string
            .replace(", ", " ")
            .replace(". ", " ")
            .replace(".\n", " ")
            .replace("“", " ")
            .replace("”", " ")
            .replace("\"", " ")
            .replace(".\t"," ")
            .replace("- ", " ")
            .replace("/", " ")
            .replace("\\", " ")

        // For example, "Hi, there." becomes ["Hi", "there."]: the final dot stays because no
        // whitespace follows it. Leading or trailing whitespace yields empty strings at the ends.
        words = stringClean.split(Regex("\\s+"))
    }

}
