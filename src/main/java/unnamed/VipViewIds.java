/*
 * Gives the VIP screens' R.id values as int fields, each named exactly as its resource, so a VIP
 * screen's bindings can look up views through this class.
 */
package unnamed;

/** Resource ids: R.id of the VIP screens. Each field is the unnamed.R field it stands for. */
public final class VipViewIds {
    /**
     * The private constructor keeps the class uninstantiable; only the static fields are used.
     */
    private VipViewIds() {}

    public static final int btn_activate = R.id.btn_activate;
    public static final int check_icon = R.id.check_icon;
    public static final int desc = R.id.desc;
    public static final int iv_back = R.id.iv_back;
    public static final int radio_group = R.id.radio_group;
    public static final int tab_container = R.id.tab_container;
    public static final int tab_indicator = R.id.tab_indicator;
    public static final int tab_titles = R.id.tab_titles;
    public static final int text = R.id.text;
    /**
     * tv_ai_vip_tab and tv_vip_tab are two separate ids, one per tab title, and tab_indicator is a
     * third view apart from both.
     */
    public static final int tv_ai_vip_tab = R.id.tv_ai_vip_tab;
    public static final int tv_contact_us = R.id.tv_contact_us;
    public static final int tv_package_title = R.id.tv_package_title;
    public static final int tv_privacy_policy = R.id.tv_privacy_policy;
    public static final int tv_user_agreement = R.id.tv_user_agreement;
    public static final int tv_vip_tab = R.id.tv_vip_tab;
    public static final int vip_background = R.id.vip_background;
    public static final int vip_banner = R.id.vip_banner;
}
