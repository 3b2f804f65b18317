package unnamed;

/** Resource ids: R.color of the app theme and pages. Each field is the unnamed.R field it stands for. */
public final class AppColors {
    private AppColors() {}

    public static final int pageBackground = R.color.page_background;
    public static final int pb_btn_bg_color = R.color.pb_btn_bg_color;
    public static final int pb_text_dark = R.color.pb_text_dark;
    public static final int pb_text_main = R.color.pb_text_main;
    public static final int pb_text_sec = R.color.pb_text_sec;
    public static final int pb_title_bg_color = R.color.pb_title_bg_color;
    public static final int primary = R.color.primary;
    public static final int screenBackground = R.color.screen_background;
}
