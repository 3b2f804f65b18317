package unnamed;

/** Resource ids: R.drawable used by widgets and Compose screens. Each field is the unnamed.R field it stands for. */
public final class DrawableResources {
    private DrawableResources() {}

    public static final int back = R.drawable.ic_back;
    public static final int box_background = R.drawable.box_background;
    public static final int coin = R.drawable.ic_coin;
    public static final int group_background = R.drawable.group_background;
    public static final int item_background = R.drawable.item_background;
}
