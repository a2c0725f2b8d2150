/*
 * Runs the activity under Robolectric on a simulated xxhdpi phone screen, renders its whole window
 * into a bitmap, saves that as a PNG and prints the file's path.
 */
package com.velmevel.drums;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * The start: launches the Drums activity as a phone would, then writes what its window shows to
 * target/drums.png. Run it with: mvn test -Dtest=DrumsStart
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrumsStart {
	@Test
	public void start() throws Exception
	{
		Drums drums = Robolectric.buildActivity(Drums.class).setup().get();
		// Idling the main looper runs posted work, such as layout, before the window is measured
		// and drawn.
		shadowOf(getMainLooper()).idle();
		View window = drums.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size, which is set only once the idle above
		// has let layout run.
		Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(bitmap));
		File png = new File("target/drums.png").getAbsoluteFile();
		try (FileOutputStream out = new FileOutputStream(png))
		{
			// PNG is lossless, so the quality value of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Drums window: " + png);
	}
}
