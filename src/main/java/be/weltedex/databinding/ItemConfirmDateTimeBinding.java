/*
 * Wraps a layout made of one TextView and exposes it both through getRoot() and as the text field;
 * inflation routes through bind, which checks for null and casts the root.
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

public final class ItemConfirmDateTimeBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    /**
     * Same object as rootView: bind casts the root instead of searching by ID, so the layout's
     * root must be a TextView or the cast throws ClassCastException.
     */
    @NonNull
    public final TextView text;

    private ItemConfirmDateTimeBinding(@NonNull TextView rootView, @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemConfirmDateTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemConfirmDateTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attachment is done by hand after inflating unattached so that the TextView itself, not
        // the parent, reaches bind; passing true requires a non-null parent.
        View root = inflater.inflate(R.layout.item_confirm_date_time, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemConfirmDateTimeBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        TextView text = (TextView) rootView;

        return new ItemConfirmDateTimeBinding((TextView) rootView, text);
    }
}
