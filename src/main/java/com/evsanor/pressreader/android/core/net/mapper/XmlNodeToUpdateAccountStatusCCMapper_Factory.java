/*
 * Supplies XmlNodeToUpdateAccountStatusCCMapper objects. The mapper has no constructor arguments,
 * so the factory has no state and create() always returns the same factory.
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
public final class XmlNodeToUpdateAccountStatusCCMapper_Factory implements Factory<XmlNodeToUpdateAccountStatusCCMapper> {
  @Override
  public XmlNodeToUpdateAccountStatusCCMapper get() {
    return newInstance();
  }

  public static XmlNodeToUpdateAccountStatusCCMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static XmlNodeToUpdateAccountStatusCCMapper newInstance() {
    return new XmlNodeToUpdateAccountStatusCCMapper();
  }

  private static final class InstanceHolder {
    /**
     * Initialized when InstanceHolder is first loaded, which happens on the first create() call,
     * and kept for the life of the class.
     */
    private static final XmlNodeToUpdateAccountStatusCCMapper_Factory INSTANCE = new XmlNodeToUpdateAccountStatusCCMapper_Factory();
  }
}
