/*
 * Binds a coupon product row: an info icon and two text views for a code and a promotion inside a
 * ConstraintLayout. The inflate overloads create the row and pass it to bind, which resolves
 * iconInfo, textCode and textPromo in that order and throws naming the first one missing, so a
 * constructed binding always holds all three.
 */
package be.weltedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import be.weltedex.R;

public final class ItemCouponProductBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * An ImageFilterView, so the view found under this ID must be of that type or the cast in bind
     * throws ClassCastException rather than the missing-view exception.
     */
    @NonNull
    public final ImageFilterView iconInfo;

    @NonNull
    public final TextView textCode;

    @NonNull
    public final TextView textPromo;

    private ItemCouponProductBinding(@NonNull ConstraintLayout rootView, @NonNull ImageFilterView iconInfo,
            @NonNull TextView textCode, @NonNull TextView textPromo) {
        this.rootView = rootView;
        this.iconInfo = iconInfo;
        this.textCode = textCode;
        this.textPromo = textPromo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCouponProductBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCouponProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so that the row root, not the parent, is passed to bind; requesting
        // attachment needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.item_coupon_product, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCouponProductBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup records its ID in id before searching, so a break from this block always
        // reports the view that was actually missing.
        missingId: {
            id = R.id.iconInfo;
            ImageFilterView iconInfo = (ImageFilterView) rootView.findViewById(id);
            if (iconInfo == null) {
                break missingId;
            }

            id = R.id.textCode;
            TextView textCode = (TextView) rootView.findViewById(id);
            if (textCode == null) {
                break missingId;
            }

            id = R.id.textPromo;
            TextView textPromo = (TextView) rootView.findViewById(id);
            if (textPromo == null) {
                break missingId;
            }

            return new ItemCouponProductBinding((ConstraintLayout) rootView, iconInfo, textCode, textPromo);
        }
        // For example, a layout lacking textPromo gets past the first two lookups and ends here
        // with id set to textPromo, whose resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
