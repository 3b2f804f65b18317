/*
 * Binds the item_conversation_more_option layout, a LinearLayout root with an option icon and an
 * option title. bind looks up the icon, then the title. When both exist it builds the binding;
 * when either is missing it reports that view's resource name through ErrorReporter.
 */
package com.ai.conversation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import unnamed.ErrorReporter;
import unnamed.R;
import androidx.viewbinding.ViewBindings;

public final class ItemConversationMoreOptionBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView optionIcon;

    @NonNull
    public final TextView optionTitle;

    private ItemConversationMoreOptionBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView optionIcon, @NonNull TextView optionTitle) {
        this.rootView = rootView;
        this.optionIcon = optionIcon;
        this.optionTitle = optionTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemConversationMoreOptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemConversationMoreOptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflated root is returned; attachToParent then adds it
        // to the parent by hand.
        View root = inflater.inflate(R.layout.item_conversation_more_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemConversationMoreOptionBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks here with id left at that view. A missing title reports the name
        // of R.id.optionTitle, while a missing icon stops before the title is searched.
        missingId: {
            id = R.id.optionIcon;
            ImageView optionIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (optionIcon == null) {
                break missingId;
            }

            id = R.id.optionTitle;
            TextView optionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (optionTitle == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so bind expects this layout's root view.
            return new ItemConversationMoreOptionBinding((LinearLayout) rootView, optionIcon,
                    optionTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        ErrorReporter.report("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
