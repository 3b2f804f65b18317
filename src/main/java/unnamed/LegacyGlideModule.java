/*
 * Declares a deprecated Glide module contract with one hook to adjust GlideBuilder options and one
 * to register components on Glide's Registry.
 */
package unnamed;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.GlideModule;

@Deprecated
public interface LegacyGlideModule extends GlideModule {
  void applyOptions(Context context, GlideBuilder builder);

  void registerComponents(Context context, Glide glide, Registry registry);
}
