// Stand-in for the ads SDK's provider type: zzb() provides a value.
package unnamed;

public interface xm3 {
    Object zzb();
}
