/*
 * Gives shorter constant names to the app's R.font ids, so code can refer to a font resource
 * without naming R directly; the class holds no state and its private constructor keeps it from
 * being instantiated.
 */
package unnamed;

/** Resource ids: R.font (res/font/*.ttf). Each field is the unnamed.R field it stands for. */
public final class FontResources {
    private FontResources() {}

    public static final int Bold = R.font.bold;
    public static final int F_Bold = R.font.f_bold;
    public static final int F_Regular = R.font.f_regular;
    public static final int Regular = R.font.regular;
    public static final int body = R.font.body;
    public static final int bodyFont = R.font.body_font;
    public static final int brand = R.font.brand;
    public static final int button = R.font.button;
    public static final int din = R.font.din;
    public static final int label = R.font.label;
    /**
     * Same id as Regular above, since both read R.font.regular, so either name selects the same
     * font.
     */
    public static final int regular = R.font.regular;
    public static final int semiBold = R.font.semi_bold;
    public static final int snigel = R.font.snigel;
    public static final int titleFont = R.font.title_font;
}
