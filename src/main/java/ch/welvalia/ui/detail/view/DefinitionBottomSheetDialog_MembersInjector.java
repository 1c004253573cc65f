/*
 * Fills the definitionBlockRenderer field of a DefinitionBottomSheetDialog through Dagger's
 * MembersInjector interface. The static create() wraps a DefinitionRenderer provider.
 * injectMembers reads that provider once per call and passes the value to the static setter, which
 * writes the field directly.
 */
package ch.welvalia.ui.detail.view;

import ch.welvalia.ui.detail.definition.DefinitionRenderer;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class DefinitionBottomSheetDialog_MembersInjector implements MembersInjector<DefinitionBottomSheetDialog> {
  private final Provider<DefinitionRenderer> definitionBlockRendererProvider;

  public DefinitionBottomSheetDialog_MembersInjector(
      Provider<DefinitionRenderer> definitionBlockRendererProvider) {
    this.definitionBlockRendererProvider = definitionBlockRendererProvider;
  }

  public static MembersInjector<DefinitionBottomSheetDialog> create(
      Provider<DefinitionRenderer> definitionBlockRendererProvider) {
    return new DefinitionBottomSheetDialog_MembersInjector(definitionBlockRendererProvider);
  }

  @Override
  public void injectMembers(DefinitionBottomSheetDialog instance) {
    // Each injection takes a fresh value from the provider, so two dialogs receive separate
    // renderer instances unless the provider itself returns a shared one.
    injectDefinitionBlockRenderer(instance, definitionBlockRendererProvider.get());
  }

  @InjectedFieldSignature("ch.welvalia.ui.detail.view.DefinitionBottomSheetDialog.definitionBlockRenderer")
  public static void injectDefinitionBlockRenderer(DefinitionBottomSheetDialog instance,
      DefinitionRenderer definitionBlockRenderer) {
    // A plain field write, so the dialog's field must be visible from this package and not
    // private.
    instance.definitionBlockRenderer = definitionBlockRenderer;
  }
}
