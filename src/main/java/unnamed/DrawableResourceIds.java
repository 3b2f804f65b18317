package unnamed;

/** Resource ids: R.drawable used by lists and the empty view. Each field is the unnamed.R field it stands for. */
public final class DrawableResourceIds {
    private DrawableResourceIds() {}

    public static final int defaultAvatar = R.drawable.default_avatar;
    public static final int emptyImage = R.drawable.empty_image;
    public static final int tagBackground = R.drawable.tag_background;
}
