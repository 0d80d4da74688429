/*
 * Wraps a layout whose root is a RecyclerView, exposing it as getRoot() and as recyclerView; bind
 * checks the root for null and casts it, and sets no adapter or layout manager.
 */
package be.weltedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import be.weltedex.R;

public final class ItemConfirmRecyclerBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    /**
     * The same object as the root, assigned from a cast instead of an ID lookup, so the layout
     * root must be a RecyclerView.
     */
    @NonNull
    public final RecyclerView recyclerView;

    private ItemConfirmRecyclerBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemConfirmRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemConfirmRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating without attaching keeps the RecyclerView as the view handed to bind; attaching
        // afterwards needs a non-null parent.
        View root = inflater.inflate(R.layout.item_confirm_recycler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemConfirmRecyclerBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        RecyclerView recyclerView = (RecyclerView) rootView;

        return new ItemConfirmRecyclerBinding((RecyclerView) rootView, recyclerView);
    }
}
