/*
 * Binds the item_ai_message layout: a ConstraintLayout root with a bubble container, message text,
 * an image view, a transcript text, and voice icon, duration and layout views. inflate builds the
 * hierarchy and passes it to bind, which checks the seven children in declaration order and
 * constructs the binding only if every one is found. The first missing child stops the search; its
 * ID is converted to a resource name, reported, and thrown as a NullPointerException.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import unnamed.ErrorReporter;
import unnamed.R;
import androidx.viewbinding.ViewBindings;

public final class ItemAiMessageBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout bubbleContainer;

    @NonNull
    public final TextView message;

    @NonNull
    public final ImageView messageImageView;

    @NonNull
    public final TextView transcriptTextView;

    @NonNull
    public final TextView voiceDuration;

    @NonNull
    public final ImageView voiceIcon;

    @NonNull
    public final LinearLayout voiceLayout;

    private ItemAiMessageBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout bubbleContainer, @NonNull TextView message,
            @NonNull ImageView messageImageView, @NonNull TextView transcriptTextView,
            @NonNull TextView voiceDuration, @NonNull ImageView voiceIcon,
            @NonNull LinearLayout voiceLayout) {
        this.rootView = rootView;
        this.bubbleContainer = bubbleContainer;
        this.message = message;
        this.messageImageView = messageImageView;
        this.transcriptTextView = transcriptTextView;
        this.voiceDuration = voiceDuration;
        this.voiceIcon = voiceIcon;
        this.voiceLayout = voiceLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAiMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // Overload with no parent: the root is inflated unattached and without layout params
        // derived from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAiMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes LayoutInflater return the layout root. The
        // parent, when given, only supplies layout params until the addView below.
        View root = inflater.inflate(R.layout.item_ai_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAiMessageBinding bind(@NonNull View rootView) {
        // Tracks the ID under test so the code after the labeled block knows which view was
        // missing.
        int id;
        // The labeled block acts as a jump target: each null check breaks out and skips the
        // constructor. For example, if voiceDuration is absent, the four earlier lookups succeed
        // and id equals R.id.voiceDuration when the block exits.
        missingId: {
            id = R.id.bubbleContainer;
            LinearLayout bubbleContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (bubbleContainer == null) {
                break missingId;
            }

            id = R.id.message;
            TextView message = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            id = R.id.messageImageView;
            ImageView messageImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (messageImageView == null) {
                break missingId;
            }

            id = R.id.transcriptTextView;
            TextView transcriptTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (transcriptTextView == null) {
                break missingId;
            }

            id = R.id.voiceDuration;
            TextView voiceDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (voiceDuration == null) {
                break missingId;
            }

            id = R.id.voiceIcon;
            ImageView voiceIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (voiceIcon == null) {
                break missingId;
            }

            id = R.id.voiceLayout;
            // Each cast trusts the layout's declared view class; a mismatched type fails with
            // ClassCastException rather than reaching the missing-view report.
            LinearLayout voiceLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (voiceLayout == null) {
                break missingId;
            }

            return new ItemAiMessageBinding((ConstraintLayout) rootView, bubbleContainer, message,
                    messageImageView, transcriptTextView, voiceDuration, voiceIcon, voiceLayout);
        }
        // getResourceName turns the numeric ID back into its qualified resource name so the
        // message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        ErrorReporter.report("Missing required view with ID: ".concat(missingId));
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
