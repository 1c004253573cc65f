package app.db;

/** The key of a {@link Keyed} value. */
public abstract class DocumentKey implements Comparable<DocumentKey> {}
