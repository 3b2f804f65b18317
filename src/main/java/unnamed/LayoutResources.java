package unnamed;

/** Resource ids: R.layout layouts the common UI widgets and bindings inflate. Each field is the unnamed.R field it stands for. */
public final class LayoutResources {
    private LayoutResources() {}

    public static final int dialogLoading = R.layout.dialog_loading;
    public static final int itemLoading = R.layout.item_loading;
    public static final int viewOptionItem = R.layout.view_option_item;
    public static final int view_option_item = R.layout.view_option_item;
    public static final int viewYouthCodeBox = R.layout.view_youth_code_box;
    public static final int youth_code_box = R.layout.view_youth_code_box;
    public static final int viewYouthCodeInput = R.layout.view_youth_code_input;
}
