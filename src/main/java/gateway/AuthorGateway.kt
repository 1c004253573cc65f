package gateway

import io.reactivex.Observable
import app.model.Author

/** Gives an author by id. */
interface AuthorGateway {
    fun get(id: String): Observable<Author>
}
