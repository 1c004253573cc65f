/*
 * Adapts RadioMapperModule's mapper method to Dagger's Factory interface; get() and the static
 * providesXmlNodeToRadioItemMapper both call the module and reject a null result.
 */
package com.evsanor.pressreader.android.radio.v2.di;

import com.evsanor.pressreader.android.radio.mapper.XmlNodeToRadioItemMapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The singleton metadata only describes the binding; this factory asks the module again on every
 * get(), and the single instance comes from the DoubleCheck wrapper in the component.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RadioMapperModule_ProvidesXmlNodeToRadioItemMapperFactory implements Factory<XmlNodeToRadioItemMapper> {
  private final RadioMapperModule module;

  public RadioMapperModule_ProvidesXmlNodeToRadioItemMapperFactory(RadioMapperModule module) {
    this.module = module;
  }

  @Override
  public XmlNodeToRadioItemMapper get() {
    return providesXmlNodeToRadioItemMapper(module);
  }

  public static RadioMapperModule_ProvidesXmlNodeToRadioItemMapperFactory create(
      RadioMapperModule module) {
    return new RadioMapperModule_ProvidesXmlNodeToRadioItemMapperFactory(module);
  }

  public static XmlNodeToRadioItemMapper providesXmlNodeToRadioItemMapper(
      RadioMapperModule instance) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesXmlNodeToRadioItemMapper());
  }
}
