/*
 * Aliases R.drawable ids for the chat screen's message bubbles, hold-to-talk input states and
 * message menu, plus settings icons, so callers pass these ints wherever a drawable resource id is
 * expected; the private constructor keeps the class from being instantiated.
 */
package unnamed;

/** Resource ids: R.drawable used by the chat screen and settings. Each field is the unnamed.R field it stands for. */
public final class ImageResources {
    private ImageResources() {}

    public static final int aiTextBubbleBackground = R.drawable.ai_text_bubble_background;
    public static final int aiVoiceBubbleBackground = R.drawable.ai_voice_bubble_background;
    public static final int back = R.drawable.ic_back;
    public static final int ic_delete_dark_bg = R.drawable.ic_delete_dark_bg;
    /**
     * One of three input backgrounds named for the canceling, default and pressing states,
     * matching the voice canceling, idle and pressing hints in StringResources.
     */
    public static final int inputCancelingBackground = R.drawable.input_canceling_background;
    public static final int inputDefaultBackground = R.drawable.input_default_background;
    public static final int inputPressingBackground = R.drawable.input_pressing_background;
    public static final int messageMenuArrow = R.drawable.message_menu_arrow;
    public static final int messageMenuBackground = R.drawable.message_menu_background;
    public static final int selectedBadge = R.drawable.ic_selected_badge;
    public static final int textModeSendIcon = R.drawable.ic_text_mode_send;
    public static final int userTextBubbleBackground = R.drawable.user_text_bubble_background;
    public static final int voiceModeSendIcon = R.drawable.ic_voice_mode_send;
}
