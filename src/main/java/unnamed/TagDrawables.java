package unnamed;

/** Resource ids: R.drawable of the tag picker chips (selector on state_selected). Each field is the unnamed.R field it stands for. */
public final class TagDrawables {
    private TagDrawables() {}

    public static final int TAG_BACKGROUND = R.drawable.tag_chip_background;
}
