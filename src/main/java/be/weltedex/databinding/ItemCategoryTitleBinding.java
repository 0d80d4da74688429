/*
 * Wraps the category title layout, whose root is a single TextView reached through getRoot(); the
 * inflate overloads create the view and hand it to bind, which only checks for null and casts.
 */
package be.weltedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import be.weltedex.R;

public final class ItemCategoryTitleBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private ItemCategoryTitleBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCategoryTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCategoryTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching so the root stays the TextView; when attachToParent is true,
        // a non-null parent is needed for the addView call that follows.
        View root = inflater.inflate(R.layout.item_category_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCategoryTitleBinding bind(@NonNull View rootView) {
        // This explicit check raises a NullPointerException naming rootView, since no child lookup
        // runs here that would fail first.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ItemCategoryTitleBinding((TextView) rootView);
    }
}
