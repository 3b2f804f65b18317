/*
 * Re-exports the R.color ids of the theme config and common screens under camel-case constant
 * names, so callers can read them from this class instead of from R directly.
 */
package unnamed;

/** Resource ids: R.color of the theme config and common screens. Each field is the unnamed.R field it stands for. */
public final class ColorResourceIds {
    /**
     * The private constructor keeps this holder from being instantiated, since it only carries
     * static ids.
     */
    private ColorResourceIds() {}

    public static final int accent = R.color.accent;
    public static final int background = R.color.background;
    public static final int cardBackground = R.color.card_background;
    public static final int divider = R.color.divider;
    public static final int emptyMessageText = R.color.empty_message_text;
    public static final int hintText = R.color.hint_text;
    public static final int itemBackground = R.color.item_background;
    public static final int logoutColor = R.color.logout_color;
    public static final int onSurface = R.color.on_surface;
    public static final int outline = R.color.outline;
    public static final int retryButtonBackground = R.color.retry_button_background;
    /**
     * Same id as AppColors.screenBackground, because both read R.color.screen_background;
     * repointing one leaves the other on the old resource.
     */
    public static final int screenBackground = R.color.screen_background;
    public static final int secondary = R.color.secondary;
    public static final int surface = R.color.surface;
    public static final int textColor = R.color.text_color;
    /**
     * titleColor and titleText read two separate resources, title_color and title_text, so their
     * values can differ.
     */
    public static final int titleColor = R.color.title_color;
    public static final int titleText = R.color.title_text;
}
