/*
 * Stand-in for androidx.hilt 1.0.0-alpha's ViewModelAssistedFactory (hilt-lifecycle-viewmodel), which
 * no registry serves: the factory that the committed *_AssistedFactory classes implement.
 */
package androidx.hilt.lifecycle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

public interface ViewModelAssistedFactory<T extends ViewModel> {
    @NonNull
    T create(@NonNull SavedStateHandle handle);
}
