// Stand-in GPU (GL, Gpu): OpenGL ES 2.0 whose shaders and queries all succeed.
package com.zaldelix.smashworld;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.net.*;
import android.view.*;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.*;
import com.badlogic.gdx.graphics.GL20;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.TimeUnit;
import javax.microedition.khronos.opengles.GL10;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class SuperPlatformerAndroidTest {
	/**
	 * Methods returning int answer 1, and the shader and program status queries write 1 into their
	 * buffer, so compiles and links read as successful.
	 */
	private static final GL10 GL = (GL10) Proxy.newProxyInstance(Gpu.class.getClassLoader(), new Class<?>[] {GL10.class, GL20.class}, (p, m, a) -> {
		if (m.getName().matches("glGet(Shader|Program)iv")) ((IntBuffer) a[2]).put(0, 1);
		return m.getReturnType() == int.class ? 1 : m.getReturnType() == String.class ? "" : null;
	});

	@Implements(AndroidGraphics.class)
	public static class Gpu {
		/**
		 * Forcing the GL20 check lets the Android backend start under Robolectric, which has no
		 * real GL, and no extension is ever reported.
		 */
		@Implementation
		protected boolean checkGL20() { return true; }

		@Implementation
		protected boolean supportsExtension(String extension) { return false; }
	}

	private final SuperPlatformerAndroid activity = Robolectric.setupActivity(SuperPlatformerAndroid.class);
	private final AndroidGraphics graphics = (AndroidGraphics) Gdx.graphics;

	@Before
	public void start() {
		graphics.setGL20((GL20) GL);
		// The surface matches the game's 800 by 480 camera, so a touch at (100 + 200i, 240) falls
		// in column i and, after unprojection flips y, inside the button row from 200 to 280.
		graphics.onSurfaceChanged(GL, 800, 480);
	}

	// Taps button i, then plays the render thread: frames 60 ms apart on Robolectric's clock.
	private void tap(int i, int frames) {
		// Actions 0 and 1 are ACTION_DOWN and ACTION_UP.
		for (int action = 0; action < 2; action++) // down, up
			graphics.getView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100 + i * 200, 240, 0));
		while (frames-- > 0) {
			graphics.onDrawFrame(GL);
			ShadowLooper.idleMainLooper(60, TimeUnit.MILLISECONDS);
		}
	}

	private String logged(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).toList().toString();
	}

	private int open() {
		return activity.getSharedPreferences("SuperPlatformer", 0).getInt("open", 1);
	}

	@Test
	public void startsWithoutTitleWithEntryAdAndLeavesOnBack() {
		assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		assertEquals("[load, show]", logged("StartappAds"));
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void level1OpensLevel2WithLevelAdAndExitFinishes() {
		tap(1, 1);
		assertEquals("[trackScreen, id=1]", logged("SuperPlatformerAndroid"));
		// Each round taps button 0, which starts level 1 from the list or jumps when grounded,
		// until the stored count leaves 1 or 80 rounds pass.
		for (int i = 0; i < 80 && open() == 1; i++) tap(0, 1);
		// In FullAds, show logs show and then loads again while auto-load is on, so this sequence
		// is one shown ad.
		assertEquals("[load, show, load]", logged("AdmobAds"));
		tap(3, 1);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void videoAfterFailingUnlocksNextLevelOnlyOnline() {
		tap(0, 41);
		// For level index 0, onVideoCompleted gives unlock(2), which libGDX runs at the next
		// frame, so two frames are needed.
		tap(0, 2);
		assertEquals("Level unlocked", ShadowToast.getTextOfLatestToast());
		assertEquals(2, open());
		shadowOf(activity.getSystemService(ConnectivityManager.class)).setDefaultNetworkActive(false);
		tap(0, 1);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("Video not available", ShadowToast.getTextOfLatestToast());
	}
}
