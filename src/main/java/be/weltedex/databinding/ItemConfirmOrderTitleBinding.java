/*
 * Wraps the order title layout, a lone TextView reachable as both getRoot() and text; inflation
 * hands the view to bind, which only checks it for null and casts it.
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

public final class ItemConfirmOrderTitleBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    /**
     * Points at the root itself rather than a child, so changing the layout's root type breaks the
     * cast in bind.
     */
    @NonNull
    public final TextView text;

    private ItemConfirmOrderTitleBinding(@NonNull TextView rootView, @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemConfirmOrderTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemConfirmOrderTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches here; the explicit addView below does, which keeps the
        // returned root the TextView and needs a non-null parent when the flag is true.
        View root = inflater.inflate(R.layout.item_confirm_order_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemConfirmOrderTitleBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        TextView text = (TextView) rootView;

        return new ItemConfirmOrderTitleBinding((TextView) rootView, text);
    }
}
