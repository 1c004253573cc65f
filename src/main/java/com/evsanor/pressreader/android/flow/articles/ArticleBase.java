/*
 * Declares an empty abstract base type with no fields or methods.
 */
package com.evsanor.pressreader.android.flow.articles;

public abstract class ArticleBase {

}
