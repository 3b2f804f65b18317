package unnamed;

/** Resource ids: R.string of the permission overlay. Each field is the unnamed.R field it stands for. */
public final class PermissionStrings {
    private PermissionStrings() {}

    public static final int ImagesContent = R.string.permission_images_content;
    public static final int ImagesTitle = R.string.permission_images_title;
    public static final int MicrophoneContent = R.string.permission_microphone_content;
    public static final int MicrophoneTitle = R.string.permission_microphone_title;
}
