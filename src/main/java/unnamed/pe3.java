/*
 * Gives the conversation bindings' R.id values under one- and two-letter field names. Each field
 * holds the R.id shown on its right, and the names say nothing of the view, so always read the
 * right-hand side. Java field names are case-sensitive, so lower- and upper-case letters are
 * different fields.
 */
package unnamed;

/** Resource ids: R.id of the conversation bindings. Each field is the unnamed.R field it stands for. */
public final class pe3 {
    /**
     * The private constructor keeps the class uninstantiable; callers use only the static fields.
     */
    private pe3() {}

    /**
     * a and A are different fields with different ids: pe3.a is avatarImage while pe3.A is
     * ivAvatar.
     */
    public static final int a = R.id.avatarImage;
    public static final int d = R.id.btnClear;
    public static final int e = R.id.btnHide;
    public static final int f = R.id.btnTop;
    public static final int i = R.id.bubbleContainer;
    public static final int j = R.id.closeButton;
    public static final int k = R.id.contentText;
    public static final int l = R.id.contentLayout;
    public static final int r = R.id.dialogCard;
    public static final int s = R.id.home_icon_emoji;
    public static final int t = R.id.home_icon_more;
    public static final int u = R.id.home_icon_send;
    public static final int x = R.id.input_container;
    public static final int y = R.id.input_your_quest;
    /**
     * A is not a: it holds ivAvatar, while a holds avatarImage.
     */
    public static final int A = R.id.ivAvatar;
    public static final int E = R.id.messageImageView;
    public static final int F = R.id.messageTextView;
    public static final int L = R.id.sendFailedIcon;
    public static final int P = R.id.titleText;
    public static final int S = R.id.transcriptTextView;
    public static final int U = R.id.tvMessage;
    public static final int V = R.id.tvTime;
    public static final int X = R.id.tvUsername;
    public static final int Z = R.id.voiceDuration;
    public static final int a0 = R.id.voiceIcon;
    /**
     * The voice bubble has three ids (a0, b0 and Z), and the voice recording controls have their
     * own ids (f0 to i0), so pick the one whose R.id matches the view you need.
     */
    public static final int b0 = R.id.voiceLayout;
    public static final int c0 = R.id.voiceSetupHintAction;
    public static final int d0 = R.id.voiceSetupHintText;
    public static final int e0 = R.id.voiceSetupHintTextModeAction;
    public static final int f0 = R.id.voice_input_button;
    public static final int g0 = R.id.voice_input_icon;
    public static final int h0 = R.id.voice_recording_hint;
    public static final int i0 = R.id.voice_recording_wave;
}
