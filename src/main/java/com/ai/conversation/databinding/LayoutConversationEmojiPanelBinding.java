package com.ai.conversation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import unnamed.qf3;
import unnamed.qu2;

/**
 * Helper class used to expose the views defined in the {@code layout_conversation_emoji_panel.xml} file. This layout defines the UI for the emoji panel in the conversation view.
 *
 * <p>This class provides typed references to the layout's views, similar to {@code findViewById}.
 * It is designed to work with Android's View Binding feature.</p>
 */
public final class LayoutConversationEmojiPanelBinding implements ViewBinding {
  /**
   * Holds the view hierarchy root, which for this layout is a RecyclerView.
   */
  @NonNull
  private final RecyclerView rootView;

  /**
   * The RecyclerView that displays the emoji grid.
   */
  @NonNull
  public final RecyclerView conversationEmojiList;

  private LayoutConversationEmojiPanelBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView conversationEmojiList) {
    this.rootView = rootView;
    this.conversationEmojiList = conversationEmojiList;
  }

  /**
   * Returns the root view of this layout.
   *
   * @return The root RecyclerView.
   */
  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  /**
   * Inflates the {@link LayoutConversationEmojiPanelBinding} from a {@link LayoutInflater}.
   *
   * @param inflater The LayoutInflater to use.
   * @return A new instance of LayoutConversationEmojiPanelBinding.
   */
  @NonNull
  public static LayoutConversationEmojiPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the {@link LayoutConversationEmojiPanelBinding} from a {@link LayoutInflater}.
   *
   * @param inflater The LayoutInflater to use.
   * @param parent The parent ViewGroup that the new view will be attached to.
   * @param attachToParent Whether the inflated hierarchy should be attached to the parent.
   * @return A new instance of LayoutConversationEmojiPanelBinding.
   */
  @NonNull
  public static LayoutConversationEmojiPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(qf3.j, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the view hierarchy to this binding object.
   *
   * @param rootView The root view of the inflated layout.
   * @return A new instance of LayoutConversationEmojiPanelBinding, or null when the root view is null.
   */
  public static LayoutConversationEmojiPanelBinding bind(View rootView) {
    if (rootView == null) {
      qu2.a("rootView");
      return null;
    }

    RecyclerView conversationEmojiList = (RecyclerView) rootView;
    return new LayoutConversationEmojiPanelBinding((RecyclerView) rootView, conversationEmojiList);
  }
}
