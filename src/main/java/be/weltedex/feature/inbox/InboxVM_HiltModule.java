/*
 * Adds InboxVM_AssistedFactory to a Dagger map of ViewModel assisted factories, keyed by InboxVM's
 * fully qualified class name.
 */
package be.weltedex.feature.inbox;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface InboxVM_HiltModule {
  @Binds
  @IntoMap
  @StringKey("be.weltedex.feature.inbox.InboxVM")
  ViewModelAssistedFactory<? extends ViewModel> bind(InboxVM_AssistedFactory factory);
}
