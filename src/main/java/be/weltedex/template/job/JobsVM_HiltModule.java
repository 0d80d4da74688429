/*
 * Adds JobsVM_AssistedFactory to the string-keyed ViewModel factory map under the view model's
 * fully qualified class name, so lookups by that name return it.
 */
package be.weltedex.template.job;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface JobsVM_HiltModule {
  @Binds
  @IntoMap
  @StringKey("be.weltedex.template.job.JobsVM")
  ViewModelAssistedFactory<? extends ViewModel> bind(JobsVM_AssistedFactory factory);
}
