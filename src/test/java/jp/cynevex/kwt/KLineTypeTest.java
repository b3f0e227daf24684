/*
 * Checks that KLineType saves its name, dash stroke and width into an ObjectFolder and that
 * readData restores them, for drawing-unit and device-unit widths and for a solid line with no
 * name or stroke.
 */
package jp.cynevex.kwt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.kt.util.tree.ObjectFolder;

import org.junit.Test;

public class KLineTypeTest {

	@Test
	public void saveAndReadBack() {
		ObjectFolder folder = new ObjectFolder("any");
		new KLineType("dash-dot", new float[] {2f, 0.5f, 0.25f}, 0.35f).save(folder);
		// save renames the folder it is given to GEOMNAME.
		assertEquals(KLineType.GEOMNAME, folder.getName());
		// The stroke array is stored as comma-joined float text.
		assertEquals("2.0,0.5,0.25", folder.getNode("stroke").getObject());

		KLineType read = new KLineType();
		KLineType.readData(folder, read);
		assertEquals("dash-dot", read.mName);
		assertArrayEquals(new float[] {2f, 0.5f, 0.25f}, read.mStroke, 0f);
		assertEquals(0.35f, read.mWidth, 0f);
		// The three-argument constructor leaves the width type at TYPE_DRAWING.
		assertEquals(KLineType.TYPE_DRAWING, read.mWidthType);

		folder = new ObjectFolder("any");
		new KLineType("dev", null, 6, KLineType.TYPE_DEVICE).save(folder);
		// Reading into the same object overwrites its width type.
		KLineType.readData(folder, read);
		assertEquals(KLineType.TYPE_DEVICE, read.mWidthType);
	}

	@Test
	public void solidLineWithoutNameOrStroke() {
		ObjectFolder folder = new ObjectFolder("any");
		new KLineType(null, null, 1.5f).save(folder);
		// With no name and no stroke, only two child nodes are written.
		assertEquals(2, folder.getChildlen().size());

		KLineType read = new KLineType();
		KLineType.readData(folder, read);
		assertNull(read.mName);
		assertNull(read.mStroke);
		assertEquals(1.5f, read.mWidth, 0f);
	}
}
