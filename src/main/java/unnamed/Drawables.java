package unnamed;

/** Resource ids: R.drawable of the voice list. Each field is the unnamed.R field it stands for. */
public final class Drawables {
    private Drawables() {}

    public static final int expandArrow = R.drawable.ic_expand_arrow;
}
