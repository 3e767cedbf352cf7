package com.media.RusTVMobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class TypesTest {

    private final SelectionStore store = SelectionStore.getInstance();

    @Before
    public void clearFavourites() {
        store.loadIds("", ChannelType.TV);
        store.loadIds("", ChannelType.VOD);
    }

    // J17/J31/J47: a channel favourite and a film favourite are stored and found under the type their entries carry
    @Test
    public void favouritesAreStoredPerType() {
        store.add(101, ChannelType.TV);
        store.add(202, ChannelType.VOD);
        assertTrue(store.contains(101, ChannelType.TV));
        assertTrue(store.contains(202, ChannelType.VOD));
        assertFalse(store.contains(101, ChannelType.VOD));

        store.remove(101, ChannelType.TV);
        assertFalse(store.contains(101, ChannelType.TV));
        assertTrue(store.contains(202, ChannelType.VOD));
    }

    // J47: the server's list (ChannelGuide.applyVodPlaylist) replaces the favourites of its own type only
    @Test
    public void loadedIdsReplaceOnlyTheirType() {
        store.add(101, ChannelType.TV);
        store.add(202, ChannelType.VOD);
        store.loadIds("303", ChannelType.VOD);
        assertTrue(store.contains(101, ChannelType.TV));
        assertFalse(store.contains(202, ChannelType.VOD));
        assertTrue(store.contains(303, ChannelType.VOD));
    }

    // J24: a main-menu choice reaches the screen it names (ContentType, MenuSwitchMaps, MenuCancelListener).
    // ChannelsActivity.onCreate stops at EpgShortListAdapter:60 and MainMenuDialog.onCreate at :119 on hidden
    // strings, so the menu is made as onCreateDialog makes it and its Settings button's listener is run directly.
    @Test
    public void mainMenuSettingsChoiceOpensSettings() {
        ChannelsActivity activity = Robolectric.buildActivity(ChannelsActivity.class).get();
        MainMenuDialog menu = (MainMenuDialog) activity.onCreateDialog(activity.menuDialogId);
        new SettingsButtonListener(menu).onClick(null);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(100, started.requestCode);
    }

    // J36: the slices PieMenu.updateLayout lays out (touch angles, y up) are drawn (canvas degrees, y down)
    // in the same place, inside the half-disc that touches hit, which opens away from the side gravity pins it to
    @Test
    public void pieSlicesAreDrawnWhereTouchesFindThem() {
        int n = 4;
        double step = Math.PI / n;
        float sweep = 180.0F / n;
        for (DirectionEnum layout : DirectionEnum.values()) {
            double angle = DirectionEnum.startAngle(layout);
            float degrees = DirectionEnum.startDegrees(layout);
            for (int i = 0; i < n; i++) {
                TransformedBitmapSource item = new TransformedBitmapSource(null, angle, angle - step, degrees, degrees + sweep);
                double mid = (item.getAngle1() + item.getAngle2()) / 2;
                double drawn = Math.toRadians(item.getStartDegrees() + sweep / 2);
                assertEquals(layout + " slice " + i, Math.cos(mid), Math.cos(drawn), 1e-6);
                assertEquals(layout + " slice " + i, -Math.sin(mid), Math.sin(drawn), 1e-6);
                assertTrue(layout + " slice " + i, DirectionEnum.containsAngle(layout, normalized(mid)));
                angle -= step;
                degrees += sweep;
            }
            double centre = DirectionEnum.startAngle(layout) - Math.PI / 2;
            assertFalse(layout.toString(), DirectionEnum.containsAngle(layout, normalized(centre + Math.PI)));
            int gravity = DirectionEnum.defaultGravity(layout);
            double x = Math.cos(centre);
            double y = -Math.sin(centre);
            switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
                case Gravity.RIGHT: assertTrue(layout.toString(), x < -0.5); break;
                case Gravity.LEFT: assertTrue(layout.toString(), x > 0.5); break;
                default: assertEquals(layout.toString(), 0, x, 1e-6);
            }
            switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
                case Gravity.BOTTOM: assertTrue(layout.toString(), y < -0.5); break;
                case Gravity.TOP: assertTrue(layout.toString(), y > 0.5); break;
                default: assertEquals(layout.toString(), 0, y, 1e-6);
            }
        }
    }

    private static double normalized(double angle) {
        double twoPi = Math.PI * 2;
        return ((angle % twoPi) + twoPi) % twoPi;
    }
}
