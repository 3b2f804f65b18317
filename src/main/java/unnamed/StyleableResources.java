/*
 * Aliases the R.styleable arrays and attribute indexes of two custom widgets; each int[] field is
 * an attribute set to pass to obtainStyledAttributes, and each int field is an index into the
 * TypedArray that results.
 */
package unnamed;

/** Resource ids: R.styleable of the custom widgets (res/values/attrs.xml). Each field is the unnamed.R field it stands for. */
public final class StyleableResources {
    private StyleableResources() {}

    /**
     * The TagTextView_ index fields below are positions within this array, so they only mean
     * anything against a TypedArray obtained with TagTextView, not with YouthCodeInputView.
     */
    public static final int[] TagTextView = R.styleable.TagTextView;
    public static final int TagTextView_maxTagsPerLine = R.styleable.TagTextView_maxTagsPerLine;
    public static final int TagTextView_tagBackground = R.styleable.TagTextView_tagBackground;
    public static final int TagTextView_tagSpacing = R.styleable.TagTextView_tagSpacing;
    public static final int TagTextView_tagTextColor = R.styleable.TagTextView_tagTextColor;
    public static final int TagTextView_tagTextSize = R.styleable.TagTextView_tagTextSize;
    public static final int[] YouthCodeInputView = R.styleable.YouthCodeInputView;
    public static final int YouthCodeInputView_boxColor = R.styleable.YouthCodeInputView_boxColor;
    public static final int YouthCodeInputView_codeLength = R.styleable.YouthCodeInputView_codeLength;
    public static final int YouthCodeInputView_corner = R.styleable.YouthCodeInputView_corner;
    public static final int YouthCodeInputView_textColor = R.styleable.YouthCodeInputView_textColor;
}
