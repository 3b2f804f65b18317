/*
 * Binds the fragment_message layout, whose root is a FrameLayout, and exposes its background
 * image, list, swipe-refresh wrapper, title container, badge and title as fields. inflate creates
 * the hierarchy and delegates to bind, which looks up the six children in order and builds the
 * binding only when all are found. When one is missing, its resource name is reported and a
 * NullPointerException with the same message is thrown, so callers never receive a partial
 * binding.
 */
package com.ai.conversation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import unnamed.ErrorReporter;
import unnamed.R;
import androidx.viewbinding.ViewBindings;

public final class FragmentMessageBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivBackground;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final ConstraintLayout titleContainer;

    @NonNull
    public final TextView tvBadge;

    @NonNull
    public final TextView tvTitle;

    private FragmentMessageBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBackground,
            @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
            @NonNull ConstraintLayout titleContainer, @NonNull TextView tvBadge,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivBackground = ivBackground;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.titleContainer = titleContainer;
        this.tvBadge = tvBadge;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload: with no parent, the root is neither attached nor given layout
        // params derived from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root; the optional addView
        // below does the attachment instead.
        View root = inflater.inflate(R.layout.fragment_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMessageBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id naming that view and skips the
        // constructor. For example, a missing tv_badge leaves id equal to R.id.tv_badge.
        missingId: {
            id = R.id.iv_background;
            ImageView ivBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBackground == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.swipe_refresh_layout;
            // The cast requires the tagged view to be a SwipeRefreshLayout. A view of another
            // class with this ID throws ClassCastException instead of reaching the report.
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            id = R.id.title_container;
            ConstraintLayout titleContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (titleContainer == null) {
                break missingId;
            }

            id = R.id.tv_badge;
            TextView tvBadge = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBadge == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast to FrameLayout, so bind must receive the root of this layout, not
            // one of its children.
            return new FragmentMessageBinding((FrameLayout) rootView, ivBackground, recyclerView,
                    swipeRefreshLayout, titleContainer, tvBadge, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        ErrorReporter.report("Missing required view with ID: ".concat(missingId));
        // Throws after reporting, so a missing view both reaches ErrorReporter and stops the
        // caller.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
