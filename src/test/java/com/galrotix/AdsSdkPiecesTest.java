/*
 * Plain JUnit checks of three small classes, run without Android. Each test builds its object
 * directly and calls zzb or run once. The banner test writes the static fe.a, which any code
 * reading it shares, so it sets the value before each call.
 */
package com.galrotix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import unnamed.BannerProvider;
import unnamed.FieldValueProvider;
import unnamed.RangeUpdateTask;
import unnamed.er2;
import unnamed.fe;
import unnamed.nr3;
import unnamed.or3;

public class AdsSdkPiecesTest {

    @Test
    public void bannerProviderGivesBannerForTypeZeroElseTheHoldersValue() {
        assertEquals("banner", new BannerProvider(0).zzb());
        // Type 1 returns whatever fe.a holds at the moment of the call.
        fe.a = "interstitial";
        assertEquals("interstitial", new BannerProvider(1).zzb());
        fe.a = null;
        NullPointerException error = assertThrows(NullPointerException.class, () -> new BannerProvider(1).zzb());
        // A null value must fail with this exact message rather than come back as null.
        assertEquals("Cannot return null from a non-@Nullable @Provides method", error.getMessage());
    }

    @Test
    public void fieldValueProviderGivesTheSourcesStringAndRefusesNull() {
        er2.Source source = new er2.Source();
        source.o = "ca-app-pub";
        assertEquals("ca-app-pub", new FieldValueProvider(new er2(source)).zzb());
        source.o = null;
        assertThrows(NullPointerException.class, () -> new FieldValueProvider(new er2(source)).zzb());
    }

    @Test
    public void rangeUpdateTaskHandsItsRangeOn() {
        or3 target = new or3();
        // Running the task must hand the index and both bounds on to the target given to nr3.
        new RangeUpdateTask(new nr3(target), 4, 100L, 250L).run();
        assertEquals(4, target.index);
        assertEquals(100L, target.start);
        assertEquals(250L, target.end);
    }
}
