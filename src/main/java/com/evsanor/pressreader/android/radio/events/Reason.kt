package com.evsanor.pressreader.android.radio.events

/**
 * Why the radio's current article changed: a step to the next or previous article or section, the
 * end of what there is to play, or unknown (a new start).
 */
sealed class Reason

object Unknown : Reason()

object NextArticle : Reason()

object PrevArticle : Reason()

object NextSection : Reason()

object PrevSection : Reason()

object NothingToPlay : Reason()
