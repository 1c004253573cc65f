package com.evsanor.pressreader.android.core.layout

/**
 * The media content builder the SDK's locator is given at start (DependencyLocator): the base
 * builder, whose video items stand as VideoContentMock.
 */
class MediaContentBuilder : BaseMediaContentBuilder()
