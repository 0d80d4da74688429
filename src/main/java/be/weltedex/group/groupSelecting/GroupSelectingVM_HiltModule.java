/*
 * Adds GroupSelectingVM_AssistedFactory to the string-keyed map of ViewModel assisted factories.
 * The key is the view model's fully qualified class name, so a lookup by that name finds this
 * factory.
 */
package be.weltedex.group.groupSelecting;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface GroupSelectingVM_HiltModule {
  @Binds
  @IntoMap
  @StringKey("be.weltedex.group.groupSelecting.GroupSelectingVM")
  ViewModelAssistedFactory<? extends ViewModel> bind(GroupSelectingVM_AssistedFactory factory);
}
