/*
 * Supplies XmlNodeToUserProfileSparseArray objects. With no constructor arguments the factory has
 * no state, so create() shares the one factory object held by InstanceHolder.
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
public final class XmlNodeToUserProfileSparseArray_Factory implements Factory<XmlNodeToUserProfileSparseArray> {
  @Override
  public XmlNodeToUserProfileSparseArray get() {
    // Each call makes a new mapper, because keeping one instance for the Singleton scope named in
    // the metadata is not done here.
    return newInstance();
  }

  public static XmlNodeToUserProfileSparseArray_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static XmlNodeToUserProfileSparseArray newInstance() {
    return new XmlNodeToUserProfileSparseArray();
  }

  private static final class InstanceHolder {
    private static final XmlNodeToUserProfileSparseArray_Factory INSTANCE = new XmlNodeToUserProfileSparseArray_Factory();
  }
}
