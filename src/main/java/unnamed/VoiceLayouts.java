package unnamed;

/** Resource ids: R.layout of the voice library. Each field is the unnamed.R field it stands for. */
public final class VoiceLayouts {
    private VoiceLayouts() {}

    public static final int fragment_voice_library = R.layout.fragment_voice_library;
}
