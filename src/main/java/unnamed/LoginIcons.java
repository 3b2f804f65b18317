package unnamed;

/** Resource ids: R.drawable of the phone login agreement checkbox. Each field is the unnamed.R field it stands for. */
public final class LoginIcons {
    private LoginIcons() {}

    public static final int checkboxChecked = R.drawable.login_checkbox_checked;
    public static final int checkboxUnchecked = R.drawable.login_checkbox_unchecked;
}
