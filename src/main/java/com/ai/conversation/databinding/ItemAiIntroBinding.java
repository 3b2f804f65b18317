/*
 * Binds the item_ai_intro layout: a ConstraintLayout root holding an intro card, an expand icon
 * and the intro text. bind finds these three children in order and returns a binding only when all
 * exist. Otherwise it reports the missing view's resource name and throws a NullPointerException
 * with the same message.
 */
package com.ai.conversation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import unnamed.ErrorReporter;
import unnamed.R;
import androidx.viewbinding.ViewBindings;

public final class ItemAiIntroBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout introCard;

    @NonNull
    public final ImageView ivExpandIcon;

    @NonNull
    public final TextView tvIntroContent;

    private ItemAiIntroBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout introCard, @NonNull ImageView ivExpandIcon,
            @NonNull TextView tvIntroContent) {
        this.rootView = rootView;
        this.introCard = introCard;
        this.ivExpandIcon = ivExpandIcon;
        this.tvIntroContent = tvIntroContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAiIntroBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent, leaving the caller to add the root wherever it
        // belongs.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAiIntroBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflated root comes back, not the parent. The parent only
        // supplies layout params, and attachToParent adds the view by hand.
        View root = inflater.inflate(R.layout.item_ai_intro, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAiIntroBinding bind(@NonNull View rootView) {
        int id;
        // On any null lookup the break skips the return with id still set to that view. For
        // example, id equals R.id.ivExpandIcon if the icon is absent.
        missingId: {
            id = R.id.introCard;
            ConstraintLayout introCard = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (introCard == null) {
                break missingId;
            }

            id = R.id.ivExpandIcon;
            ImageView ivExpandIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivExpandIcon == null) {
                break missingId;
            }

            id = R.id.tvIntroContent;
            TextView tvIntroContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvIntroContent == null) {
                break missingId;
            }

            // rootView is cast to ConstraintLayout, so it must be the root of this layout.
            return new ItemAiIntroBinding((ConstraintLayout) rootView, introCard, ivExpandIcon,
                    tvIntroContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        ErrorReporter.report("Missing required view with ID: ".concat(missingId));
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
