/*
 * Builds a new ActivityComponent from the application component's builder, supplying the shared
 * SplashModule before build().
 */
package ch.welvalia.di.component;

import di.holder.AppComponentHolder;

import ch.welvalia.di.module.SplashModule;

public abstract class ActivityComponentFactory {

    public final static ActivityComponent createActivityComponent() {
        ActivityComponent.Builder builder = AppComponentHolder.INSTANCE.getComponent().activityComponent();
        builder.splashModule(SplashModule.INSTANCE);

        return builder.build();
    }

}
