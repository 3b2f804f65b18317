package unnamed;

/** Resource ids: R.layout of the conversation bindings. Each field is the unnamed.R field it stands for. */
public final class qf3 {
    private qf3() {}

    public static final int h = R.layout.item_my_message;
    public static final int i = R.layout.item_voice_setup_hint;
    public static final int j = R.layout.layout_conversation_emoji_panel;
    public static final int k = R.layout.layout_conversation_more_panel;
    public static final int l = R.layout.layout_inner_thought_dialog;
    public static final int m = R.layout.send_quest_layout;
    public static final int n = R.layout.starchat_item_message;
}
