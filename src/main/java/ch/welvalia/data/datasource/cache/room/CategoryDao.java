package ch.welvalia.data.datasource.cache.room;

import java.util.List;

import io.reactivex.Observable;

/**
 * Categories table access. insertAll skips rows whose key already exists.
 */
public interface CategoryDao {

    Observable findAll();

    void insertAll(List categories);

    int count();

    void deleteAll();
}
