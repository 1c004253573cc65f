/*
 * Supplies XmlNodeToSubscriptionListMapper objects. The mapper takes no arguments, so the factory
 * has no state and create() hands out one shared factory.
 */
package com.evsanor.pressreader.android.core.net.mapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class XmlNodeToSubscriptionListMapper_Factory implements Factory<XmlNodeToSubscriptionListMapper> {
  @Override
  public XmlNodeToSubscriptionListMapper get() {
    // Builds a new mapper on every call, because the Singleton scope named in the metadata above
    // is not kept by this class.
    return newInstance();
  }

  public static XmlNodeToSubscriptionListMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static XmlNodeToSubscriptionListMapper newInstance() {
    return new XmlNodeToSubscriptionListMapper();
  }

  private static final class InstanceHolder {
    private static final XmlNodeToSubscriptionListMapper_Factory INSTANCE = new XmlNodeToSubscriptionListMapper_Factory();
  }
}
