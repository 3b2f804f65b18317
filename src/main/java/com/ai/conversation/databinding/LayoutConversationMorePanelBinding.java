package com.ai.conversation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import unnamed.qf3;
import unnamed.qu2;

/**
 * Helper class used to expose the views defined in the {@code layout_conversation_more_panel.xml} file. This layout defines the UI for the "more" panel in the conversation view.
 *
 * <p>This class provides typed references to the layout's views, similar to {@code findViewById}.
 * It is designed to work with Android's View Binding feature.</p>
 */
public final class LayoutConversationMorePanelBinding implements ViewBinding {
  /**
   * Holds the view hierarchy root, which for this layout is a GridLayout.
   */
  @NonNull
  private final GridLayout rootView;

  /**
   * The GridLayout that holds the more panel content.
   */
  @NonNull
  public final GridLayout conversationMorePanel;

  private LayoutConversationMorePanelBinding(@NonNull GridLayout rootView,
      @NonNull GridLayout conversationMorePanel) {
    this.rootView = rootView;
    this.conversationMorePanel = conversationMorePanel;
  }

  /**
   * Returns the root view of this layout.
   *
   * @return The root GridLayout.
   */
  @Override
  @NonNull
  public GridLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the {@link LayoutConversationMorePanelBinding} from a {@link LayoutInflater}.
   *
   * @param inflater The LayoutInflater to use.
   * @return A new instance of LayoutConversationMorePanelBinding.
   */
  @NonNull
  public static LayoutConversationMorePanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the {@link LayoutConversationMorePanelBinding} from a {@link LayoutInflater}.
   *
   * @param inflater The LayoutInflater to use.
   * @param parent The parent ViewGroup that the new view will be attached to.
   * @param attachToParent Whether the inflated hierarchy should be attached to the parent.
   * @return A new instance of LayoutConversationMorePanelBinding.
   */
  @NonNull
  public static LayoutConversationMorePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(qf3.k, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the view hierarchy to this binding object.
   *
   * @param rootView The root view of the inflated layout.
   * @return A new instance of LayoutConversationMorePanelBinding, or null when the root view is null.
   */
  public static LayoutConversationMorePanelBinding bind(View rootView) {
    if (rootView == null) {
      qu2.a("rootView");
      return null;
    }

    GridLayout conversationMorePanel = (GridLayout) rootView;
    return new LayoutConversationMorePanelBinding((GridLayout) rootView, conversationMorePanel);
  }
}
