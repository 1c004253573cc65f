/*
 * Extensions that attach a SimpleRequestListener to a Glide request, set up either with a failure
 * action only or through a configuring lambda.
 */
package com.evsanor.pressreader.android.radio.v2.util

import com.bumptech.glide.RequestBuilder

fun <T> RequestBuilder<T>.onLoadFailed(block: () -> Unit) = listener(SimpleRequestListener<T>().apply { onLoadFailed(block) })

fun <T> RequestBuilder<T>.simpleListener(block: SimpleRequestListener<T>.() -> Unit) = listener(SimpleRequestListener<T>().apply(block))
