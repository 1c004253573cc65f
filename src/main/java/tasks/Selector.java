/*
 * Contract for choosing a set from a collection, given a HeaderMap.
 */
package tasks;

import app.http.headers.HeaderMap;

import java.util.Collection;
import java.util.Set;

public interface Selector {
    Set select(Collection collection, HeaderMap headerMap);
}
