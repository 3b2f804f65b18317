/*
 * Gives the shared screen and list layouts' R.id values as named int fields, so callers can read
 * one constant per view. The class holds only static fields; no instance is ever made.
 */
package unnamed;

/** Resource ids: R.id of the common screens and lists. Each field is the unnamed.R field it stands for. */
public final class ViewIds {
    /**
     * The private constructor keeps the class uninstantiable, so its fields are the only way to
     * use it.
     */
    private ViewIds() {}

    public static final int backButton = R.id.back_button;
    public static final int contentContainer = R.id.content_container;
    public static final int emptyIcon = R.id.empty_icon;
    public static final int emptyText = R.id.empty_text;
    public static final int emptyView = R.id.empty_view;
    public static final int errorView = R.id.error_view;
    public static final int fragmentContainer = R.id.fragment_container;
    public static final int itemIcon = R.id.itemIcon;
    public static final int itemText = R.id.itemText;
    public static final int pageBackground = R.id.page_background;
    /**
     * Here the field names differ from the resource names (panel_action_icon holds optionIcon,
     * panel_action_title holds optionTitle), so find the view by the R.id on the right, not by the
     * field name.
     */
    public static final int panel_action_icon = R.id.optionIcon;
    public static final int panel_action_title = R.id.optionTitle;
    public static final int recyclerView = R.id.recycler_view;
    public static final int swipeRefreshLayout = R.id.swipe_refresh_layout;
    public static final int tabLayout = R.id.tabLayout;
    public static final int toolbar = R.id.toolbar;
    public static final int toolbarActionButton = R.id.toolbar_action_button;
    public static final int toolbarActionText = R.id.toolbar_action_text;
    public static final int toolbarContainer = R.id.toolbar_container;
    public static final int toolbarDivider = R.id.toolbar_divider;
    public static final int toolbarEndSpacer = R.id.toolbar_end_spacer;
    public static final int toolbarTitle = R.id.toolbar_title;
    public static final int viewPager = R.id.viewPager;
}
