package unnamed;

/** Resource ids: R.drawable of the phone login inputs. Each field is the unnamed.R field it stands for. */
public final class LoginResources {
    private LoginResources() {}

    public static final int areaCodeArrow = R.drawable.ic_area_code_arrow;
    public static final int codeIcon = R.drawable.ic_login_code;
    public static final int phoneIcon = R.drawable.ic_login_phone;
}
