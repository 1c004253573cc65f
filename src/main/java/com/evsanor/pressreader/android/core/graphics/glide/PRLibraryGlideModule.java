/*
 * Glide library module that registers three custom model types (PDF image crops, PDF pages and
 * RxUrlLoadModel), so that each resolves to an InputStream through its factory. It also offers
 * static helpers to cancel Glide requests. Each helper does nothing on null arguments and logs,
 * rather than rethrows, any Throwable from clearing. The Context-based variants also skip clearing
 * when the context's activity is already destroyed, because Glide.with rejects a destroyed
 * activity.
 */
package com.evsanor.pressreader.android.core.graphics.glide;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.Target;
import com.evsanor.pressreader.android.core.graphics.glide.pdf.image.PdfImageLoaderFactory;
import com.evsanor.pressreader.android.core.graphics.glide.pdf.image.PdfImageLoaderModel;
import com.evsanor.pressreader.android.core.graphics.glide.pdf.page.PdfPageLoaderFactory;
import com.evsanor.pressreader.android.core.graphics.glide.pdf.page.PdfPageLoaderModel;
import com.evsanor.pressreader.android.core.graphics.glide.rx.url.RxUrlLoadModel;
import com.evsanor.pressreader.android.core.graphics.glide.rx.url.RxUrlLoaderFactory;
import com.evsanor.pressreader.android.navigation.NavigationController;

import java.io.InputStream;

import com.bumptech.glide.module.LibraryGlideModule;

import timber.log.Timber;

public final class PRLibraryGlideModule extends LibraryGlideModule {

    /**
     * Clears through a RequestManager the caller already holds, so no Glide.with lookup is needed.
     */
    public static void clearRequest(RequestManager requestManager, Target target) {
        if (requestManager != null && target != null) {
            try {
                requestManager.clear(target);
            } catch (Throwable e) {
                Timber.e(e);
            }
        }
    }

    public static void clearRequest(RequestManager requestManager, View target) {
        if (requestManager != null && target != null) {
            try {
                requestManager.clear(target);
            } catch (Throwable e) {
                Timber.e(e);
            }
        }
    }

    /**
     * Looks up a RequestManager from the context on every call, and only when canClean accepts the
     * context and target.
     */
    @Deprecated
    public static void clear(Context context, Target target) {
        if (canClean(context, target)) {
            try {
                Glide.with(context).clear(target);
            } catch (Throwable e) {
                Timber.e(e);
            }
        }
    }

    @Deprecated
    public static void clear(Context context, View target) {
        if (canClean(context, target)) {
            try {
                Glide.with(context).clear(target);
            } catch (Throwable e) {
                Timber.e(e);
            }
        }
    }

    /**
     * True only when both arguments are non-null and the context either maps to no activity or to
     * one that is not yet destroyed.
     */
    private static boolean canClean(Context context, Object target) {
        if (context == null || target == null) {
            return false;
        }
        Activity activity = NavigationController.getActivity(context);
        return activity == null || !activity.isDestroyed();
    }

    /**
     * These model classes are custom types, so appending after Glide's defaults does not compete
     * with built-in loaders for them.
     */
    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        super.registerComponents(context, glide, registry);
        registry.append(PdfImageLoaderModel.class, InputStream.class, new PdfImageLoaderFactory());
        registry.append(PdfPageLoaderModel.class, InputStream.class, new PdfPageLoaderFactory());
        registry.append(RxUrlLoadModel.class, InputStream.class, new RxUrlLoaderFactory());
    }
}
