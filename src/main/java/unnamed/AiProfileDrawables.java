package unnamed;

/** Resource ids: R.drawable of the character detail screen. Each field is the unnamed.R field it stands for. */
public final class AiProfileDrawables {
    private AiProfileDrawables() {}

    public static final int copyIcon = R.drawable.ic_copy;
    public static final int editIcon = R.drawable.ic_edit;
}
