/*
 * Contract for the category table: a reactive read of all rows, a bulk insert, a row count and a
 * full wipe.
 */
package ch.welvalia.data.datasource.cache.room;

import ch.welvalia.data.datasource.entity.CategoryEntity;

import java.util.List;

import io.reactivex.Observable;

public interface CategoryDao {

    Observable<List<CategoryEntity>> findAll();

    void insertAll(List categories);

    int count();

    void deleteAll();
}
