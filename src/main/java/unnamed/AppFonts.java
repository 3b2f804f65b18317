package unnamed;

/** Resource ids: R.font of the debug page. Each field is the unnamed.R field it stands for. */
public final class AppFonts {
    private AppFonts() {}

    public static final int titleFont = R.font.title_font;
}
