/*
 * Binds the activity_conversation layout: it inflates the layout or takes an existing root view,
 * looks up each required child by ID and keeps typed references in public final fields. bind
 * checks the children in a fixed order inside a labeled block. The first lookup that returns null
 * jumps out with id still naming that view, and that view's resource name is reported. Three
 * children are wrapped in nested binding objects, and the root itself also fills the main field.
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
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import unnamed.ErrorReporter;
import unnamed.R;
import androidx.viewbinding.ViewBindings;

public final class ActivityConversationBinding implements ViewBinding {

    /**
     * The inflated root, returned by getRoot; the same object is also exposed as main.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CircleImageView avatarImageView;

    @NonNull
    public final ConstraintLayout bottomContainer;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final ImageView btnMore;

    @NonNull
    public final ImageView conversationBackgroundImage;

    /**
     * Holds the nested binding that LayoutConversationEmojiPanelBinding.bind builds from the
     * conversation_emoji_panel view, not the raw view.
     */
    @NonNull
    public final LayoutConversationEmojiPanelBinding conversationEmojiPanel;

    @NonNull
    public final LayoutConversationMorePanelBinding conversationMorePanel;

    @NonNull
    public final FrameLayout conversationPanelContainer;

    /**
     * Not looked up by ID: bind casts the root view itself into this field.
     */
    @NonNull
    public final ConstraintLayout main;

    @NonNull
    public final TextView nickName;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Holds the nested binding for the send_ask_block view, created through
     * SendQuestLayoutBinding.bind.
     */
    @NonNull
    public final SendQuestLayoutBinding sendAskBlock;

    @NonNull
    public final ConstraintLayout topContainer;

    @NonNull
    public final View topGradientMask;

    private ActivityConversationBinding(@NonNull ConstraintLayout rootView,
            @NonNull CircleImageView avatarImageView, @NonNull ConstraintLayout bottomContainer,
            @NonNull ImageView btnBack, @NonNull ImageView btnMore,
            @NonNull ImageView conversationBackgroundImage,
            @NonNull LayoutConversationEmojiPanelBinding conversationEmojiPanel,
            @NonNull LayoutConversationMorePanelBinding conversationMorePanel,
            @NonNull FrameLayout conversationPanelContainer, @NonNull ConstraintLayout main,
            @NonNull TextView nickName, @NonNull RecyclerView recyclerView,
            @NonNull SendQuestLayoutBinding sendAskBlock, @NonNull ConstraintLayout topContainer,
            @NonNull View topGradientMask) {
        this.rootView = rootView;
        this.avatarImageView = avatarImageView;
        this.bottomContainer = bottomContainer;
        this.btnBack = btnBack;
        this.btnMore = btnMore;
        this.conversationBackgroundImage = conversationBackgroundImage;
        this.conversationEmojiPanel = conversationEmojiPanel;
        this.conversationMorePanel = conversationMorePanel;
        this.conversationPanelContainer = conversationPanelContainer;
        this.main = main;
        this.nickName = nickName;
        this.recyclerView = recyclerView;
        this.sendAskBlock = sendAskBlock;
        this.topContainer = topContainer;
        this.topGradientMask = topGradientMask;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityConversationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root gets no layout params derived
        // from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityConversationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false so LayoutInflater returns the layout's own root
        // rather than the parent. The parent is still passed so the root's layout params are
        // generated from it, and attachment is done by hand below.
        View root = inflater.inflate(R.layout.activity_conversation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityConversationBinding bind(@NonNull View rootView) {
        // Holds the ID of the view being looked up. After a break it still names the missing view,
        // which the code after the block turns into a resource name.
        int id;
        // Labeled block: each failed lookup breaks here, skipping the constructor call and
        // reaching the error reporting, so only a complete set of views produces a binding.
        missingId: {
            id = R.id.avatar_image_view;
            // findChildViewById searches the root's descendants. The cast assumes the layout
            // declares this ID on a CircleImageView; any other class fails with
            // ClassCastException.
            CircleImageView avatarImageView = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
            if (avatarImageView == null) {
                break missingId;
            }

            id = R.id.bottom_container;
            ConstraintLayout bottomContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomContainer == null) {
                break missingId;
            }

            id = R.id.btn_back;
            ImageView btnBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btn_more;
            ImageView btnMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (btnMore == null) {
                break missingId;
            }

            id = R.id.conversation_background_image;
            ImageView conversationBackgroundImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (conversationBackgroundImage == null) {
                break missingId;
            }

            id = R.id.conversation_emoji_panel;
            // Looked up as a plain View and wrapped only after the null check passes, so
            // LayoutConversationEmojiPanelBinding.bind never receives null.
            View conversationEmojiPanel = ViewBindings.findChildViewById(rootView, id);
            if (conversationEmojiPanel == null) {
                break missingId;
            }
            LayoutConversationEmojiPanelBinding binding_conversationEmojiPanel = LayoutConversationEmojiPanelBinding.bind(conversationEmojiPanel);

            id = R.id.conversation_more_panel;
            View conversationMorePanel = ViewBindings.findChildViewById(rootView, id);
            if (conversationMorePanel == null) {
                break missingId;
            }
            LayoutConversationMorePanelBinding binding_conversationMorePanel = LayoutConversationMorePanelBinding.bind(conversationMorePanel);

            id = R.id.conversation_panel_container;
            FrameLayout conversationPanelContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (conversationPanelContainer == null) {
                break missingId;
            }

            // The root itself is main, so no lookup or null check is needed; the cast assumes the
            // layout's root is a ConstraintLayout.
            ConstraintLayout main = (ConstraintLayout) rootView;

            id = R.id.nickName;
            TextView nickName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nickName == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.send_ask_block;
            View sendAskBlock = ViewBindings.findChildViewById(rootView, id);
            if (sendAskBlock == null) {
                break missingId;
            }
            SendQuestLayoutBinding binding_sendAskBlock = SendQuestLayoutBinding.bind(sendAskBlock);

            id = R.id.top_container;
            ConstraintLayout topContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (topContainer == null) {
                break missingId;
            }

            id = R.id.top_gradient_mask;
            View topGradientMask = ViewBindings.findChildViewById(rootView, id);
            if (topGradientMask == null) {
                break missingId;
            }

            return new ActivityConversationBinding((ConstraintLayout) rootView, avatarImageView,
                    bottomContainer, btnBack, btnMore, conversationBackgroundImage,
                    binding_conversationEmojiPanel, binding_conversationMorePanel,
                    conversationPanelContainer, main, nickName, recyclerView, binding_sendAskBlock,
                    topContainer, topGradientMask);
        }
        // Example: if btn_back is absent, id still equals R.id.btn_back here, and getResourceName
        // yields its fully qualified name for the report.
        String missingId = rootView.getResources().getResourceName(id);
        ErrorReporter.report("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
