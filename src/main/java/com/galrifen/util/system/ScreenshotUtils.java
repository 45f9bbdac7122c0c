/*
 * Captures the current back buffer on desktop and saves it as a PNG in a local screenshots folder.
 * takeScreenshot reads the framebuffer pixels, copies them into an RGBA8888 Pixmap and writes it
 * to a file named by getScreenshotFileHandle, which adds a timestamp to the base name.
 */
package com.galrifen.util.system;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.utils.BufferUtils;
import com.badlogic.gdx.utils.ScreenUtils;
import com.galrifen.util.application.ApplicationTypeUtils;
import com.galrifen.util.logger.GdxLogger;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ScreenshotUtils {

	private static final GdxLogger log = new GdxLogger(ScreenshotUtils.class);

	private static final String DEFAULT_FILENAME = "screenshot";

	private static final FileHandle SCREENSHOTS_DIR = Gdx.files.local("screenshots/");
	private static final DateFormat DATE_FORMAT = new SimpleDateFormat("dd-MM-yyyy_hh-mm-SSS");

	public static void takeScreenshot() {
		takeScreenshot(DEFAULT_FILENAME);
	}

	public static void takeScreenshot(String fileName) {
		// On any non-desktop application type it logs an error and writes nothing.
		if (ApplicationTypeUtils.isNotDesktop()) {
			log.error("Screenshots only supported on desktop.");
			return;
		}

		// A null or empty name falls back to the default, so getScreenshotFileHandle never
		// receives null.
		if (fileName == null || fileName.isEmpty()) {
			fileName = DEFAULT_FILENAME;
		}

		final int width = Gdx.graphics.getBackBufferWidth();
		final int height = Gdx.graphics.getBackBufferHeight();
		final FileHandle fileHandle = getScreenshotFileHandle(fileName);

		// The final true flips the rows vertically, because the framebuffer origin is bottom-left
		// while PNG rows run top-down.
		byte[] pixels = ScreenUtils.getFrameBufferPixels(0, 0, width, height, true);
		Pixmap pixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);
		// Both buffers hold four bytes per pixel at the same width and height, so the byte count
		// matches.
		BufferUtils.copy(pixels, 0, pixmap.getPixels(), pixels.length);

		log.debug("saving screenshot to path= {}", fileHandle.file().getAbsolutePath());

		PixmapIO.writePNG(fileHandle, pixmap);
		// The Pixmap holds native memory, which is released here after the write.
		pixmap.dispose();
	}

	private static final String DOT_PNG = ".png";

	private static FileHandle getScreenshotFileHandle(String fileName) {
		// replace removes every occurrence, so "shot.png" becomes "shot", and the extension is
		// added again after the timestamp.
		if (fileName.endsWith(DOT_PNG)) fileName = fileName.replace(DOT_PNG, "");

		final String dateString = DATE_FORMAT.format(new Date());
		fileName = fileName + "-" + dateString +DOT_PNG;

		return SCREENSHOTS_DIR.child(fileName);
	}

}
