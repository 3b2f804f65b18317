package unnamed;

/** Resource ids: R.drawable of the option menu dialog. Each field is the unnamed.R field it stands for. */
public final class MenuIcons {
    private MenuIcons() {}

    public static final int SelectedIndicator = R.drawable.ic_selected_indicator;
}
