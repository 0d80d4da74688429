/*
 * Binds a cart line of the order confirmation layout: a title, a quantity, a second text field, a
 * plain View named viewLine and a nested RecyclerView for the line's options. Inflation ends in
 * bind, which resolves the five children by ID in declaration order and either builds a binding
 * holding all of them or throws naming the first one absent. bind only looks up listOptions; it
 * sets no adapter or layout manager on it.
 */
package be.weltedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import be.weltedex.R;

public final class ItemConfirmOrderCartBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Nested list inside this row; nothing in this binding attaches an adapter or layout manager
     * to it.
     */
    @NonNull
    public final RecyclerView listOptions;

    @NonNull
    public final TextView textCartCart;

    @NonNull
    public final TextView textQuantity;

    @NonNull
    public final TextView textTitle;

    /**
     * Held as a plain View and looked up without a cast, so any view type carrying this ID
     * satisfies bind.
     */
    @NonNull
    public final View viewLine;

    private ItemConfirmOrderCartBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView listOptions,
            @NonNull TextView textCartCart, @NonNull TextView textQuantity, @NonNull TextView textTitle,
            @NonNull View viewLine) {
        this.rootView = rootView;
        this.listOptions = listOptions;
        this.textCartCart = textCartCart;
        this.textQuantity = textQuantity;
        this.textTitle = textTitle;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemConfirmOrderCartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemConfirmOrderCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so the row root comes back even when attaching is requested; true
        // with a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_confirm_order_cart, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemConfirmOrderCartBinding bind(@NonNull View rootView) {
        int id;
        // Any null lookup leaves the block with id naming that view; because lookups run in order,
        // a layout missing both textQuantity and viewLine reports textQuantity.
        missingId: {
            id = R.id.listOptions;
            RecyclerView listOptions = (RecyclerView) rootView.findViewById(id);
            if (listOptions == null) {
                break missingId;
            }

            id = R.id.textCartCart;
            TextView textCartCart = (TextView) rootView.findViewById(id);
            if (textCartCart == null) {
                break missingId;
            }

            id = R.id.textQuantity;
            TextView textQuantity = (TextView) rootView.findViewById(id);
            if (textQuantity == null) {
                break missingId;
            }

            id = R.id.textTitle;
            TextView textTitle = (TextView) rootView.findViewById(id);
            if (textTitle == null) {
                break missingId;
            }

            id = R.id.viewLine;
            View viewLine = rootView.findViewById(id);
            if (viewLine == null) {
                break missingId;
            }

            return new ItemConfirmOrderCartBinding((ConstraintLayout) rootView, listOptions, textCartCart,
                    textQuantity, textTitle, viewLine);
        }
        // getResourceName resolves the ID against the root view's resources, yielding a
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
