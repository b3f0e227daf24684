/*
 * Checks that an AccelKey built from a key name and three modifier flags matches a modifier mask
 * and key code only when the key is the same and the mask holds exactly its modifiers, with none
 * missing and none extra.
 */
package com.kt.gui.event;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import org.junit.Test;

public class AccelKeyTest {

	@Test
	public void matchesOnlyTheKeyWithExactlyItsModifiers() {
		// The flags are ordered shift, ctrl, alt, as the three keys in this test confirm.
		AccelKey ctrlS = new AccelKey("S", false, true, false, "save");
		assertTrue(ctrlS.equal(InputEvent.CTRL_MASK, KeyEvent.VK_S));
		assertFalse(ctrlS.equal(0, KeyEvent.VK_S));
		// An extra modifier on top of the right one is enough to fail the match.
		assertFalse(ctrlS.equal(InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK, KeyEvent.VK_S));
		assertFalse(ctrlS.equal(InputEvent.CTRL_MASK | InputEvent.ALT_MASK, KeyEvent.VK_S));
		assertFalse(ctrlS.equal(InputEvent.CTRL_MASK, KeyEvent.VK_A));

		AccelKey shiftF5 = new AccelKey("F5", true, false, false, null);
		assertTrue(shiftF5.equal(InputEvent.SHIFT_MASK, KeyEvent.VK_F5));
		assertFalse(shiftF5.equal(InputEvent.SHIFT_MASK, KeyEvent.VK_5));

		AccelKey altEnter = new AccelKey("ENTER", false, false, true, null);
		assertTrue(altEnter.equal(InputEvent.ALT_MASK, KeyEvent.VK_ENTER));
		// A name that resolves to no key matches nothing, even against an empty mask.
		assertFalse(new AccelKey("NO_SUCH_KEY", false, false, false, null).equal(0, KeyEvent.VK_ENTER));
	}
}
