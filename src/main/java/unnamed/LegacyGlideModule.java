package unnamed;

import android.content.Context;

/**
 * Deprecated, so code that uses this interface gets deprecation warnings at compile time.
 */
@Deprecated
public interface LegacyGlideModule extends ComponentRegistrar, OptionsApplier {
  void applyOptions(Context context, com.bumptech.glide.b builder);

  void registerComponents(Context context, com.bumptech.glide.a glide, ComponentRegistry registry);
}
