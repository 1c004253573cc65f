package ch.welvalia.data.datasource.cache.room;

import java.util.List;

import wf.r_2;

/**
 * Categories table access. insertAll skips rows whose key already exists.
 */
public interface CategoryDao {

    r_2 findAll();

    void insertAll(List categories);

    int count();

    void deleteAll();
}
