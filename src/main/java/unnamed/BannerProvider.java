/*
 * Returns a value through xm3's zzb(): the string "banner" when type is 0, otherwise fe.c(), which
 * must not be null.
 */
package unnamed;

import java.util.Objects;

public final class BannerProvider implements xm3 {
    public final int type;

    public BannerProvider(int type) {
        super();
        this.type = type;
    }

    @Override
    public final Object zzb() {
        return this.type != 0 ? Objects.requireNonNull(fe.c(), "Cannot return null from a non-@Nullable @Provides method") : "banner";
    }
}
