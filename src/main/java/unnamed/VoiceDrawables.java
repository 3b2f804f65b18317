package unnamed;

/** Resource ids: R.drawable of the voice controls. Each field is the unnamed.R field it stands for. */
public final class VoiceDrawables {
    private VoiceDrawables() {}

    public static final int previewIcon = R.drawable.ic_voice_preview;
}
