/*
 * Binds the category detail card layout to typed view references, so callers can set the title,
 * open status, opening time and distance texts and the avatar and marker icons without repeated
 * lookups. A binding comes either from one of the inflate overloads, which end in bind, or from
 * passing an already inflated root to bind directly. bind resolves each child by resource ID in a
 * fixed order and builds nothing if any one is absent, so every constructed instance holds
 * non-null references in all of its fields.
 */
package be.weltedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;

import be.weltedex.R;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemCategoryDetailBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    /**
     * Refers to the same object as the root, because bind casts the root view itself instead of
     * looking it up by ID; container and getRoot() return one card.
     */
    @NonNull
    public final MaterialCardView container;

    @NonNull
    public final ShapeableImageView iconAvatar;

    @NonNull
    public final ImageFilterView iconFavoriteFriet;

    @NonNull
    public final ImageFilterView iconFavoriteKroket;

    @NonNull
    public final ImageFilterView iconReward;

    @NonNull
    public final TextView textDistance;

    @NonNull
    public final TextView textOpenStatus;

    @NonNull
    public final TextView textTimeOpen;

    @NonNull
    public final TextView textTitle;

    /**
     * Only bind calls this, after every lookup has succeeded; it just stores the references it is
     * given.
     */
    private ItemCategoryDetailBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView container,
            @NonNull ShapeableImageView iconAvatar, @NonNull ImageFilterView iconFavoriteFriet,
            @NonNull ImageFilterView iconFavoriteKroket, @NonNull ImageFilterView iconReward,
            @NonNull TextView textDistance, @NonNull TextView textOpenStatus, @NonNull TextView textTimeOpen,
            @NonNull TextView textTitle) {
        this.rootView = rootView;
        this.container = container;
        this.iconAvatar = iconAvatar;
        this.iconFavoriteFriet = iconFavoriteFriet;
        this.iconFavoriteKroket = iconFavoriteKroket;
        this.iconReward = iconReward;
        this.textDistance = textDistance;
        this.textOpenStatus = textOpenStatus;
        this.textTimeOpen = textTimeOpen;
        this.textTitle = textTitle;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCategoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCategoryDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToParent false so the parent still supplies layout parameters for
        // the root, then adds the view explicitly below; this keeps the returned root the card
        // itself rather than the parent, which the inflater returns when it attaches.
        View root = inflater.inflate(R.layout.item_category_detail, parent, false);
        // Passing true with a null parent fails here, since addView is called on the parent
        // without a check; the single-argument overload always passes false.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCategoryDetailBinding bind(@NonNull View rootView) {
        // Holds the ID currently being looked up, so after a failed lookup the code below the
        // block can name exactly which view was missing.
        int id;
        // Each failed lookup breaks out of this labeled block instead of returning; control then
        // falls through to the error path with id still set to the failing resource.
        missingId: {
            // The root must itself be a MaterialCardView, otherwise this cast throws
            // ClassCastException before any child lookup happens.
            MaterialCardView container = (MaterialCardView) rootView;

            id = R.id.iconAvatar;
            ShapeableImageView iconAvatar = (ShapeableImageView) rootView.findViewById(id);
            if (iconAvatar == null) {
                break missingId;
            }

            id = R.id.iconFavoriteFriet;
            ImageFilterView iconFavoriteFriet = (ImageFilterView) rootView.findViewById(id);
            if (iconFavoriteFriet == null) {
                break missingId;
            }

            id = R.id.iconFavoriteKroket;
            ImageFilterView iconFavoriteKroket = (ImageFilterView) rootView.findViewById(id);
            if (iconFavoriteKroket == null) {
                break missingId;
            }

            id = R.id.iconReward;
            ImageFilterView iconReward = (ImageFilterView) rootView.findViewById(id);
            if (iconReward == null) {
                break missingId;
            }

            id = R.id.textDistance;
            TextView textDistance = (TextView) rootView.findViewById(id);
            if (textDistance == null) {
                break missingId;
            }

            id = R.id.textOpenStatus;
            TextView textOpenStatus = (TextView) rootView.findViewById(id);
            if (textOpenStatus == null) {
                break missingId;
            }

            id = R.id.textTimeOpen;
            TextView textTimeOpen = (TextView) rootView.findViewById(id);
            if (textTimeOpen == null) {
                break missingId;
            }

            id = R.id.textTitle;
            TextView textTitle = (TextView) rootView.findViewById(id);
            if (textTitle == null) {
                break missingId;
            }

            // Reached only when all eight child lookups returned non-null views.
            return new ItemCategoryDetailBinding((MaterialCardView) rootView, container, iconAvatar, iconFavoriteFriet,
                    iconFavoriteKroket, iconReward, textDistance, textOpenStatus, textTimeOpen, textTitle);
        }
        // Turns the numeric ID into its resource name, so if textTitle is absent the message reads
        // "Missing required view with ID: " followed by a package:id/textTitle style name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
