package unnamed;

/** Resource ids: R.color of the login theme. Each field is the unnamed.R field it stands for. */
public final class ThemeColors {
    private ThemeColors() {}

    public static final int primary = R.color.primary;
}
