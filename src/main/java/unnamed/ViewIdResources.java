package unnamed;

/** Resource ids: R.id of the common widgets (youth code input, option item, loading dialog). Each field is the unnamed.R field it stands for. */
public final class ViewIdResources {
    private ViewIdResources() {}

    public static final int boxContainer = R.id.box_container;
    public static final int hiddenEdit = R.id.hidden_edit;
    public static final int char_text = R.id.char_text;
    public static final int cursor = R.id.cursor;
    public static final int tvCode = R.id.char_text;
    public static final int vCursor = R.id.cursor;
    public static final int option_arrow = R.id.option_arrow;
    public static final int option_text = R.id.option_text;
    public static final int option_trailing_badge = R.id.option_trailing_badge;
    public static final int ivArrow = R.id.option_arrow;
    public static final int ivTrailingBadge = R.id.option_trailing_badge;
    public static final int tvText = R.id.option_text;
    public static final int lottieAnimationView = R.id.lottie_view;
    public static final int textMessage = R.id.tv_message;
}
