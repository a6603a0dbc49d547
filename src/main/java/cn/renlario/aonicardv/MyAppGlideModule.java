package cn.renlario.aonicardv;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Glide 配置; its annotation makes Glide's processor generate GlideApp in this package.
 */
@GlideModule
public final class MyAppGlideModule extends AppGlideModule {

    /**
     * All configuration is here, none comes from manifest entries.
     */
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
