/*
 * Declares the contract for publication category data: a flow of the whole category list, a flow
 * per category type, and loaders that are Kotlin suspend functions.
 */
package com.lanvinix.pressreader.android.domain.interactor;

import com.lanvinix.pressreader.android.domain.model.publication.PublicationCategoryEntity;
import com.lanvinix.pressreader.android.domain.model.publication.PublicationCategoryType;

import java.util.List;

import kotlin.Result;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface PublicationCategoryProvider {
    Flow<List<PublicationCategoryEntity>> data();

    /**
     * The Continuation parameter is how a Kotlin suspend function appears to Java. The returned
     * Object is either the result or a suspension marker.
     */
    Object loadCategories(Continuation continuation);

    Flow observeCategory(PublicationCategoryType type);

    /**
     * Loads the given page for one category type. On completion it delivers a Kotlin Result
     * wrapping a Boolean.
     */
    Object loadCategoryPage(PublicationCategoryType type, final int page, Continuation<? super Result<Boolean>> continuation);
}
