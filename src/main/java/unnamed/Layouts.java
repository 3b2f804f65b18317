package unnamed;

/** Resource ids: R.layout of the home item list. Each field is the unnamed.R field it stands for. */
public final class Layouts {
    private Layouts() {}

    public static final int item = R.layout.home_item_layout;
}
