/*
 * Scans src/main/java for references such as R.drawable.bg and loads each one through the test
 * application's Resources. Drawables must decode through Image.createImage with a size, strings
 * and arrays must not be empty, and raw files must give at least one byte. Layouts and ids must
 * map back to their own entry name. The second test pins the pixel sizes of images whose hit boxes
 * the game relies on.
 */
package com.tortevex.escape.catcafe.tw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;

import org.robolectric.RuntimeEnvironment;

import com.tortevex.escape.catcafe.core.Image;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * Every resource that the code reads loads through the app's Resources under the number tw/R.java
 * gives it, and the images that hit boxes rest on have their sizes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResourcesTest {

	@Test
	public void everyResourceTheCodeReadsLoads() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Resources res = context.getResources();
		TreeSet<String> used = usedResources();
		// A floor on the count, so a wrong source path or pattern, which would match nothing,
		// fails instead of passing on an empty set.
		assertTrue(used.size() > 400);
		for (String ref : used) {
			// A ref such as R.drawable.bg splits so that part[1] is the type and part[2] the name.
			String[] part = ref.split("\\.");
			// Reads the static field of the nested class, e.g. R$drawable.bg; a name missing from
			// R fails here with NoSuchFieldException.
			int id = Class.forName(R.class.getName() + "$" + part[1]).getField(part[2]).getInt(null);
			switch (part[1]) {
			case "drawable":
				Image img = Image.createImage(context, id, 1);
				assertTrue(ref, img.getWidth() > 0 && img.getHeight() > 0);
				img.close();
				break;
			case "string":
				assertFalse(ref, res.getString(id).isEmpty());
				break;
			case "array":
				assertTrue(ref, res.getStringArray(id).length > 0);
				break;
			case "raw":
				try (InputStream in = res.openRawResource(id)) {
					// read() gives -1 only at end of stream, so an empty raw file fails.
					assertTrue(ref, in.read() >= 0);
				}
				break;
			default:
				assertEquals(ref, part[2], res.getResourceEntryName(id));
			}
		}
	}

	@Test
	public void hitBoxImagesHaveTheirSizes() {
		Context context = RuntimeEnvironment.getApplication();
		assertSize(context, R.drawable.title_bt1, 450, 120);
		assertSize(context, R.drawable.title_bt6_press, 450, 120);
		assertSize(context, R.drawable.menu, 1600, 140);
		assertSize(context, R.drawable.move, 100, 200);
		assertSize(context, R.drawable.close, 80, 80);
		assertSize(context, R.drawable.arrow, 80, 100);
	}

	private static void assertSize(Context context, int id, int w, int h) {
		Image img = Image.createImage(context, id, 1);
		assertEquals(w, img.getWidth());
		assertEquals(h, img.getHeight());
	}

	/** Every R.drawable, R.string, R.array, R.raw, R.layout and R.id named in the main sources. */
	private static TreeSet<String> usedResources() throws IOException {
		Pattern p = Pattern.compile("\\bR\\.(drawable|string|array|raw|layout|id)\\.(\\w+)");
		TreeSet<String> used = new TreeSet<String>();
		try (Stream<Path> files = Files.walk(Paths.get("src/main/java"))) {
			for (Path f : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".java")
					&& !f.endsWith("R.java"))::iterator) {
				Matcher m = p.matcher(new String(Files.readAllBytes(f), StandardCharsets.UTF_8));
				while (m.find()) {
					used.add(m.group());
				}
			}
		}
		return used;
	}
}
