/*
 * Binds a key/value row inside a ConstraintLayout by resolving its key and value text views by ID.
 * The inflate overloads produce the row and pass it to bind, which looks up textKey, then
 * textValue, and throws naming the first one it cannot find, so a binding exists only when both
 * views are present.
 */
package be.weltedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import be.weltedex.R;

public final class ItemConfirmKeyValueBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView textKey;

    @NonNull
    public final TextView textValue;

    private ItemConfirmKeyValueBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textKey,
            @NonNull TextView textValue) {
        this.rootView = rootView;
        this.textKey = textKey;
        this.textValue = textValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemConfirmKeyValueBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemConfirmKeyValueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached and then added manually so that the ConstraintLayout root is what
        // bind receives and returns; a true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.item_confirm_key_value, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemConfirmKeyValueBinding bind(@NonNull View rootView) {
        int id;
        // On a failed lookup control leaves this block with id holding the ID of that view, which
        // the code after the block turns into the exception message.
        missingId: {
            id = R.id.textKey;
            TextView textKey = (TextView) rootView.findViewById(id);
            if (textKey == null) {
                break missingId;
            }

            id = R.id.textValue;
            TextView textValue = (TextView) rootView.findViewById(id);
            if (textValue == null) {
                break missingId;
            }

            // The root cast happens only after both lookups succeed, so a root that is not a
            // ConstraintLayout throws ClassCastException rather than the missing-view exception.
            return new ItemConfirmKeyValueBinding((ConstraintLayout) rootView, textKey, textValue);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
