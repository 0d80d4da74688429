/*
 * Adds TemplateHomeVM_AssistedFactory to the string-keyed ViewModel factory map under the view
 * model's fully qualified class name, so a lookup by that name returns it.
 */
package be.weltedex.template.home.detail;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface TemplateHomeVM_HiltModule {
  @Binds
  @IntoMap
  @StringKey("be.weltedex.template.home.detail.TemplateHomeVM")
  ViewModelAssistedFactory<? extends ViewModel> bind(TemplateHomeVM_AssistedFactory factory);
}
