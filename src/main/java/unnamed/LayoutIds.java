package unnamed;

/** Resource ids: R.layout of the common screens, plus the home activity fragment container id. Each field is the unnamed.R field it stands for. */
public final class LayoutIds {
    private LayoutIds() {}

    public static final int activityFragmentContainer = R.layout.activity_fragment_container;
    public static final int activityWebViewCompose = R.layout.activity_web_view_compose;
    public static final int fragmentBaseViewpager = R.layout.fragment_base_viewpager;
    public static final int layoutCommonList = R.layout.layout_common_list;
    public static final int fragmentContainer = R.id.fragmentContainer;
}
