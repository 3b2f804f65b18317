/*
 * Keeps a compound button's button-drawable tint in step with a tint list and tint mode that are
 * stored here, each with a flag that records whether it was ever set. loadFromAttributes reads the
 * drawable, tint and mode from XML attributes when the view is built. The setters store a value
 * and call applyButtonTint, which wraps, tints and reinstalls the button's current drawable.
 * toggleSkipTint runs the same tinting, but only on every other call.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.R;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.DrawableUtils;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.CompoundButtonCompat;

public class CompoundButtonTintHelper {

    /**
     * The button whose drawable is read, tinted and replaced; it is fixed at construction.
     */
    public final CompoundButton compoundButton;
    public ColorStateList buttonTintList = null;
    public PorterDuff.Mode buttonTintMode = null;
    /**
     * The flags, not null checks, decide what applyButtonTint passes on. Setting a null tint list
     * or mode still counts as set and reaches the drawable, while a value that was never set
     * leaves the drawable's own tint alone.
     */
    public boolean hasButtonTint = false;
    public boolean hasButtonTintMode = false;

    public CompoundButtonTintHelper(CompoundButton compoundButton) {
        this.compoundButton = compoundButton;
    }

    /**
     * Does nothing when the button has no drawable or when neither flag is set; otherwise it tints
     * a wrapped drawable and installs it back on the button.
     */
    public void applyButtonTint() {
        Drawable buttonDrawable = CompoundButtonCompat.getButtonDrawable(compoundButton);
        if (buttonDrawable != null && (hasButtonTint || hasButtonTintMode)) {
            // mutate gives the drawable its own state, so the tint does not spread to other
            // drawables built from the same resource.
            buttonDrawable = DrawableCompat.wrap(buttonDrawable).mutate();

            if (hasButtonTint) {
                DrawableCompat.setTintList(buttonDrawable, buttonTintList);
            }

            if (hasButtonTintMode) {
                DrawableCompat.setTintMode(buttonDrawable, buttonTintMode);
            }

            // The tinted drawable may be stateful, so give it the button's current state.
            if (buttonDrawable.isStateful()) {
                buttonDrawable.setState(compoundButton.getDrawableState());
            }

            // Reinstalling is needed because wrap can return a different object from the one the
            // button held.
            compoundButton.setButtonDrawable(buttonDrawable);
        }
    }

    public ColorStateList getButtonTintList() {
        return buttonTintList;
    }

    public void setButtonTintList(ColorStateList tint) {
        buttonTintList = tint;
        // The flag is set before applying, so applyButtonTint passes on the new list even when it
        // is null.
        hasButtonTint = true;

        applyButtonTint();
    }

    public PorterDuff.Mode getButtonTintMode() {
        return buttonTintMode;
    }

    public void setButtonTintMode(PorterDuff.Mode tintMode) {
        buttonTintMode = tintMode;
        hasButtonTintMode = true;

        applyButtonTint();
    }

    /**
     * Only toggleSkipTint reads or writes this; applyButtonTint does not check it.
     */
    public boolean skipNextTint;

    /**
     * Reads the CompoundButton styleable attributes from attrs under defStyleAttr and records them
     * on the view. It then sets the drawable, tint list and tint mode from whichever of those
     * attributes are present.
     */
    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        final TintTypedArray a =
                TintTypedArray.obtainStyledAttributes(
                        compoundButton.getContext(),
                        attrs,
                        R.styleable.CompoundButton,
                        defStyleAttr,
                        0);
        View view = compoundButton;
        ViewCompat.saveAttributeDataForStyleable(view,
                view.getContext(),
                R.styleable.CompoundButton,
                attrs,
                a.getWrappedTypeArray(),
                defStyleAttr,
                0);
        try {
            // The compat button drawable wins; the plain one is only used as a fallback.
            boolean buttonDrawableLoaded = false;
            // A buttonCompat resource that cannot be found is swallowed and leaves
            // buttonDrawableLoaded false, so android:button is tried next; a resource id of 0 is
            // skipped the same way.
            if (a.hasValue(R.styleable.CompoundButton_buttonCompat)) {
                final int id = a.getResourceId(R.styleable.CompoundButton_buttonCompat, 0);
                if (id != 0) {
                    try {
                        compoundButton.setButtonDrawable(AppCompatResources.getDrawable(compoundButton.getContext(), id));
                        buttonDrawableLoaded = true;
                    } catch (Resources.NotFoundException ignored) {}
                }
            }
            if (!buttonDrawableLoaded && a.hasValue(R.styleable.CompoundButton_android_button)) {
                final int id = a.getResourceId(R.styleable.CompoundButton_android_button, 0);
                if (id != 0) {
                    compoundButton.setButtonDrawable(AppCompatResources.getDrawable(compoundButton.getContext(), id));
                }
            }
            if (a.hasValue(R.styleable.CompoundButton_buttonTint)) {
                // Goes through CompoundButtonCompat on the button rather than through this class's
                // setButtonTintList.
                CompoundButtonCompat.setButtonTintList(
                        compoundButton,
                        a.getColorStateList(R.styleable.CompoundButton_buttonTint));
            }
            if (a.hasValue(R.styleable.CompoundButton_buttonTintMode)) {
                CompoundButtonCompat.setButtonTintMode(
                        compoundButton,
                        DrawableUtils.parseTintMode(
                                a.getInt(R.styleable.CompoundButton_buttonTintMode, -1),
                                null));
            }
        } finally {
            // Recycling in finally releases the typed array even when a drawable or color lookup
            // throws.
            a.recycle();
        }
    }

    /**
     * Alternates between two outcomes: from false it sets the flag and reapplies the tint, and
     * from true it only clears the flag. Starting from false, calls 1 and 3 retint and call 2 does
     * not.
     */
    public void toggleSkipTint() {
        if (skipNextTint) {
            skipNextTint = false;
        } else {
            skipNextTint = true;
            applyButtonTint();
        }
    }
}
