package com.media.RusTVMobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;

import com.media.RusTVMobile.base.Channel;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/** The archive screen (issue 6): opened from the channel list, and its favourite-programme store. */
@RunWith(RobolectricTestRunner.class)
public class ArchiveTest {

	/** The first frame of the app's own code in a stack trace: where a job stops. */
	private static StackTraceElement stop(Throwable e) {
		for (StackTraceElement frame : e.getStackTrace()) {
			if (frame.getClassName().startsWith("com.media.RusTVMobile.")) {
				return frame;
			}
		}
		throw new AssertionError(e);
	}

	@Test
	public void epgButtonOpensArchiveWhichBuildsItsScreenUpToTheDayList() throws Exception {
		// ChannelsActivity.onCreate stops on a hidden colour (EpgShortListAdapter) before it sets the TV mode
		ChannelsActivity channels = Robolectric.buildActivity(ChannelsActivity.class).get();
		Field viewMode = ChannelsActivity.class.getDeclaredField("viewMode");
		viewMode.setAccessible(true);
		viewMode.setInt(channels, 1000);
		Channel channel = new Channel();
		channel.setNumber(7);
		EpgButton button = new EpgButton(channels, null);
		button.setChannel(channel);

		channels.OpenArchive(button);

		ShadowActivity.IntentForResult started = shadowOf(channels).getNextStartedActivityForResult();
		assertEquals(ArchiveActivity.class.getName(), started.intent.getComponent().getClassName());
		assertEquals(1, started.requestCode);

		ActivityController<ArchiveActivity> archive = Robolectric.buildActivity(ArchiveActivity.class, started.intent);
		StringIndexOutOfBoundsException e = assertThrows(StringIndexOutOfBoundsException.class, archive::create);
		// the day list's adapter reads its colour from a hidden string: Color.parseColor("")
		assertEquals(DateAdapter.class.getName(), stop(e).getClassName());
		ArchiveActivity activity = archive.get();
		assertNotNull(ArchiveActivity.getDaysGallery(activity));
		assertTrue(ArchiveActivity.getChannelsGallery(activity).getAdapter() instanceof ChannelGalleryAdapter);
	}

	@Test
	public void favouriteProgrammeStoreStopsAtItsHiddenDatabaseName() {
		ProgramStore store = new ProgramStore(RuntimeEnvironment.getApplication());
		// DatabaseHelper passes its hidden name "" to SQLiteOpenHelper; opening asks getDatabasePath("")
		StringIndexOutOfBoundsException e = assertThrows(StringIndexOutOfBoundsException.class, store::open);
		assertEquals(ProgramStore.class.getName(), stop(e).getClassName());
		assertEquals("open", stop(e).getMethodName());
	}

	// J36: the pie menu of a programme's play button (ArchiveActivity.PlayArchive) is made and drawn: its slices
	// fill the half disc that opens away from the pivot (the right edge by default), with the centre cut out
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void pieMenuDrawsItsHalfDiscAroundAnEmptyCentre() {
		PieMenu pie = new PieMenu(RuntimeEnvironment.getApplication());
		ArrayItemSource items = new ArrayItemSource(new ThumbnailItem[] {
				new ThumbnailItem("", Color.RED, Color.BLUE, null, null),
				new ThumbnailItem("", Color.RED, Color.BLUE, null, null) });
		pie.setAdapter(items);
		RectF bounds = pie.getBounds();
		int width = (int) bounds.width(), height = (int) bounds.height();
		pie.layout(0, 0, width, height);
		pie.setAdapter(items);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		pie.draw(new Canvas(bitmap));

		int pivotX = width, pivotY = height / 2; // inner radius 35, outer 120 (px at the default density)
		assertEquals(Color.BLUE, bitmap.getPixel(pivotX - 80, pivotY));
		assertEquals(Color.BLUE, bitmap.getPixel(pivotX - 80, pivotY - 60));
		assertEquals(0, Color.alpha(bitmap.getPixel(pivotX - 17, pivotY)));
		assertEquals(0, Color.alpha(bitmap.getPixel(pivotX - 17, pivotY + 20)));
	}
}
