package ch.welvalia.data.datasource.cache.room

import java.util.Date

/** When the author was stored; the epoch when it is not. */
fun getLastUpdated(dao: AuthorDao, id: String): Date = dao.findDateInsertion(id) ?: Date(0)

/** When the detail with this id was stored; the epoch when it is not. */
fun getLastUpdatedById(dao: DetailDao, id: String): Date = dao.getDateInsertionById(id) ?: Date(0)

/** When the detail with this link was stored; the epoch when it is not. */
fun getLastUpdatedByLink(dao: DetailDao, link: String): Date = dao.getDateInsertionByLink(link) ?: Date(0)
