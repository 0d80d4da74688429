/*
 * Wraps the order description layout, whose root is one TextView exposed both as getRoot() and as
 * the text field; both inflate overloads end in bind, which rejects a null root and casts it.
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

public final class ItemConfirmOrderDescBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    /**
     * Same instance as the root: bind assigns the cast root here, so no ID lookup is involved and
     * a root that is not a TextView throws ClassCastException.
     */
    @NonNull
    public final TextView text;

    private ItemConfirmOrderDescBinding(@NonNull TextView rootView, @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemConfirmOrderDescBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemConfirmOrderDescBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Kept unattached during inflation so the TextView, not the parent, is passed on;
        // attaching afterwards requires a non-null parent.
        View root = inflater.inflate(R.layout.item_confirm_order_desc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemConfirmOrderDescBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        TextView text = (TextView) rootView;

        return new ItemConfirmOrderDescBinding((TextView) rootView, text);
    }
}
