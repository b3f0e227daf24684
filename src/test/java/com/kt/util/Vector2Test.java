/*
 * Checks that Vector2 index lookups wrap around both ends and that getCopy gives a separate list
 * with equal contents.
 */
package com.kt.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class Vector2Test {

	@Test
	public void elementAtWrapsPastEitherEnd() {
		KCollection v = vector("a", "b", "c");
		assertEquals("a", v.elementAt(0));
		// Indexes are taken modulo the size: 7 mod 3 is 1, giving b; -1 gives c, and -5 wraps to
		// 1, b again.
		assertEquals("a", v.elementAt(3));
		assertEquals("b", v.elementAt(7));
		assertEquals("c", v.elementAt(-1));
		assertEquals("b", v.elementAt(-5));
		// An empty vector returns null.
		assertNull(new Vector2().elementAt(2));
	}

	@Test
	public void copyIsIndependent() {
		Vector2 v = vector("a", "b");
		Vector2 copy = v.getCopy();
		assertNotSame(v, copy);
		assertEquals(v, copy);
		// Adding to the copy leaves the original at two elements.
		copy.addElement("c");
		assertEquals(2, v.size());
		assertEquals("c", ((KCollection) copy).getCopy().elementAt(-1));
	}

	private static Vector2 vector(String... items) {
		Vector2 v = new Vector2();
		for (String s : items) {
			v.addElement(s);
		}
		return v;
	}
}
