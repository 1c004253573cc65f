/*
 * Supplies XmlNodeToUserSocialProfileMapper objects. The mapper needs no arguments, so the factory
 * has no state, and create() returns the single factory held in InstanceHolder.
 */
package com.evsanor.pressreader.android.core.net.mapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class XmlNodeToUserSocialProfileMapper_Factory implements Factory<XmlNodeToUserSocialProfileMapper> {
  @Override
  public XmlNodeToUserSocialProfileMapper get() {
    // No scope applies, since ScopeMetadata is empty, and nothing is cached, so every call builds
    // a fresh mapper.
    return newInstance();
  }

  public static XmlNodeToUserSocialProfileMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static XmlNodeToUserSocialProfileMapper newInstance() {
    return new XmlNodeToUserSocialProfileMapper();
  }

  private static final class InstanceHolder {
    private static final XmlNodeToUserSocialProfileMapper_Factory INSTANCE = new XmlNodeToUserSocialProfileMapper_Factory();
  }
}
