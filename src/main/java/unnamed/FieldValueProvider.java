/*
 * Returns the string at source.a.o through xm3's zzb(), and throws NullPointerException with the
 * given message when that string is null.
 */
package unnamed;

import java.util.Objects;

public final class FieldValueProvider implements xm3 {
    public final er2 source;

    public FieldValueProvider(er2 source) {
        super();
        this.source = source;
    }

    @Override
    public final Object zzb() {
        String value = this.source.a.o;
        return Objects.requireNonNull(value, "Cannot return null from a non-@Nullable @Provides method");
    }
}
