package unnamed;

/** Resource ids: R.layout of the VIP screens. Each field is the unnamed.R field it stands for. */
public final class VipLayouts {
    private VipLayouts() {}

    public static final int activity_buy_vip = R.layout.activity_buy_vip;
    public static final int item_radio_option = R.layout.item_radio_option;
}
