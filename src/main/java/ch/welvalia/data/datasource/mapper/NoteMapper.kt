/*
 * Converts notes attached to articles, audio, podcasts and videos into NoteEntity records, and
 * converts NoteEntity records back into domain Note objects. Each of the four map methods unwraps
 * every note to its note fragment and copies the same fields, keeping the note text as raw JSON in
 * blocks. toNoteItems decodes that JSON through parseContent and ContentMapper, and maps surtitles
 * back through SurtitleMapper. A null input list gives an empty list in every public method.
 */
package ch.welvalia.data.datasource.mapper

import app.article.ArticleDetailFragment
import app.article.AudioFragment
import app.article.PodcastFragment
import app.article.VideoFragment
import app.content.ContentBlock
import app.mapper.ContentMapper
import model.Note
import ch.welvalia.data.datasource.entity.NoteEntity
import ch.welvalia.data.datasource.mapper.content.Content
import com.google.gson.Gson
import java.util.Date
import javax.inject.Inject

class NoteMapper @Inject constructor(
    private val contentMapper: ContentMapper,
    private val surtitleMapper: SurtitleMapper,
) {

    /**
     * Shared Gson instance, used only by parseContent.
     */
    private var gson: Gson = Gson()

    /**
     * Each note is first reduced to its note fragment and then mapped. Both dates are cast with as
     * Date, which throws when the fragment value is null or not a Date, so one such note makes the
     * whole call fail.
     */
    fun mapAudioNotes(notes: List<AudioFragment.Note>?): List<NoteEntity> {
        return notes
            ?.map { note -> note.fragments.noteFragment }
            ?.map { note ->
                NoteEntity(
                    id = note.id,
                    numericId = note.numericId,
                    title = note.title,
                    surtitle = surtitleMapper.toSurtitleEntity(note.surtitle),
                    datePublications = note.datePublication as Date,
                    dateModification = note.dateModification as Date,
                    blocks = note.text,
                    link = note.link
                )
            }?.toList() ?: emptyList()
    }

    /**
     * Every entity is decoded in turn. Because parseContent catches nothing, one malformed note
     * text makes the whole call throw rather than skipping that note.
     */
    fun toNoteItems(entities: List<NoteEntity>?): List<Note> {
        return entities?.map { entity ->
            Note(
                id = entity.id,
                numericId = entity.numericId,
                title = entity.title,
                surtitle = surtitleMapper.toDomainSurtitle(entity.surtitle),
                datePublication = entity.datePublications,
                dateModification = entity.dateModification,
                blocks = parseContent(entity.blocks),
                link = entity.link
            )
        } ?: emptyList()
    }

    /**
     * Uses the same field copy as mapAudioNotes, with the note fragment reached through accessor
     * calls instead of properties.
     */
    fun mapArticleNotes(notes: List<ArticleDetailFragment.Note>?): List<NoteEntity> {
        return notes
            ?.map { note -> note.fragments().noteFragment() }
            ?.map { note ->
                NoteEntity(
                    id = note.id,
                    numericId = note.numericId,
                    title = note.title,
                    surtitle = surtitleMapper.toSurtitleEntity(note.surtitle),
                    datePublications = note.datePublication as Date,
                    dateModification = note.dateModification as Date,
                    blocks = note.text,
                    link = note.link
                )
            }?.toList() ?: emptyList()
    }

    /**
     * Uses the same field copy and date casts as mapAudioNotes, applied to podcast notes.
     */
    fun mapPodcastNotes(notes: List<PodcastFragment.Note>?): List<NoteEntity> {
        return notes
            ?.map { note -> note.fragments.noteFragment }
            ?.map { note ->
                NoteEntity(
                    id = note.id,
                    numericId = note.numericId,
                    title = note.title,
                    surtitle = surtitleMapper.toSurtitleEntity(note.surtitle),
                    datePublications = note.datePublication as Date,
                    dateModification = note.dateModification as Date,
                    blocks = note.text,
                    link = note.link
                )
            }?.toList() ?: emptyList()
    }

    /**
     * Works like mapArticleNotes for video notes: a null list gives an empty list, and an empty
     * list gives an empty list.
     */
    fun mapVideoNotes(notes: List<VideoFragment.Note>?): List<NoteEntity> {
        return notes
            ?.map { note -> note.fragments().noteFragment() }
            ?.map { note ->
                NoteEntity(
                    id = note.id,
                    numericId = note.numericId,
                    title = note.title,
                    surtitle = surtitleMapper.toSurtitleEntity(note.surtitle),
                    datePublications = note.datePublication as Date,
                    dateModification = note.dateModification as Date,
                    blocks = note.text,
                    link = note.link
                )
            }?.toList() ?: emptyList()
    }

    /**
     * Blank or null text yields an empty list. Unlike DetailEntityMapper.parseContent, there is no
     * try here, so Gson or ContentMapper exceptions reach the caller of toNoteItems, including
     * DetailEntityMapper.toDetail.
     */
    private fun parseContent(json: String?): ArrayList<ContentBlock> {
        if (json.isNullOrBlank()) return ArrayList()
        val content = gson.fromJson(json, Content::class.java)
        return contentMapper.toContentBlocks(content)
    }

}
