package com.lanvinix.pressreader.android.domain.interactor;

import com.lanvinix.pressreader.android.domain.model.publication.PublicationCategoryType;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * The Continuation parameters and Object return types are Kotlin suspend functions as seen from
 * Java.
 */
public interface PublicationCategoryProvider {
    Flow data();

    Object loadCategories(Continuation continuation);

    Flow observeCategory(PublicationCategoryType type);

    Object loadCategoryPage(PublicationCategoryType type, final int page, Continuation continuation);
}
