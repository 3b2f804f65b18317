package unnamed;

/** Resource ids: R.string of the hold-to-talk voice input. Each field is the unnamed.R field it stands for. */
public final class StringResources {
    private StringResources() {}

    public static final int voiceCancelingHint = R.string.voice_canceling_hint;
    public static final int voiceIdleHint = R.string.voice_idle_hint;
    public static final int voiceInputButtonText = R.string.voice_input_button_text;
    public static final int voicePressingHint = R.string.voice_pressing_hint;
}
