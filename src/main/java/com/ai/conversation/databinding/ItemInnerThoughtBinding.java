/*
 * Binds the item_inner_thought layout, a LinearLayout root holding a content TextView and a title
 * ImageView. inflate builds the view tree and hands it to bind, which finds the content first and
 * the title second. It constructs the binding only when both are present. A missing child's ID is
 * turned into its resource name and reported through ErrorReporter.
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

public final class ItemInnerThoughtBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView innerThoughtContent;

    /**
     * Although named as a title, this view is an ImageView and is cast as one in bind.
     */
    @NonNull
    public final ImageView innerThoughtTitle;

    private ItemInnerThoughtBinding(@NonNull LinearLayout rootView,
            @NonNull TextView innerThoughtContent, @NonNull ImageView innerThoughtTitle) {
        this.rootView = rootView;
        this.innerThoughtContent = innerThoughtContent;
        this.innerThoughtTitle = innerThoughtTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemInnerThoughtBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemInnerThoughtBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so LayoutInflater returns the inflated root; any attachment
        // happens through addView below.
        View root = inflater.inflate(R.layout.item_inner_thought, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemInnerThoughtBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out leaves id at the failed lookup for the resource-name report. For example,
        // id is R.id.inner_thought_title if only the title is absent.
        missingId: {
            id = R.id.inner_thought_content;
            TextView innerThoughtContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (innerThoughtContent == null) {
                break missingId;
            }

            id = R.id.inner_thought_title;
            ImageView innerThoughtTitle = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (innerThoughtTitle == null) {
                break missingId;
            }

            return new ItemInnerThoughtBinding((LinearLayout) rootView, innerThoughtContent,
                    innerThoughtTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        ErrorReporter.report("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
