/*
 * Immutable value pairing a project ID with a database name; equality, hashing and ordering all
 * use both strings. Instances come only from create, because the constructor is private.
 */
package app.db;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Identifies a database by its project ID and database name. */
public final class DatabaseId implements Comparable<DatabaseId> {
  public static final DatabaseId EMPTY = DatabaseId.create("", "");

  private final String projectId;
  private final String database;

  private DatabaseId(String projectId, String database) {
    this.projectId = projectId;
    this.database = database;
  }

  public static DatabaseId create(String projectId, String database) {
    return new DatabaseId(projectId, database);
  }

  public String getProjectId() {
    return projectId;
  }

  public String getDatabase() {
    return database;
  }

  @Override
  public boolean equals(@Nullable Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    DatabaseId that = (DatabaseId) o;
    // Neither field is checked for null, so create must receive non-null strings or equals,
    // hashCode and compareTo will throw.
    return projectId.equals(that.projectId) && database.equals(that.database);
  }

  @Override
  public int hashCode() {
    // Combines the two hashes as 31 * project + database, which stays consistent with equals
    // because both fields feed it.
    return 31 * projectId.hashCode() + database.hashCode();
  }

  @Override
  public String toString() {
    return "DatabaseId(" + projectId + ", " + database + ")";
  }

  @Override
  public int compareTo(@NonNull DatabaseId that) {
    // Orders by project ID first and uses the database name only on a tie, so ("a", "z") sorts
    // before ("b", "a").
    int cmp = projectId.compareTo(that.projectId);
    if (cmp != 0) {
      return cmp;
    }
    return database.compareTo(that.database);
  }
}
