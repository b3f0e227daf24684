/*
 * Tests string helpers in UtilString and the matching character tests in ZenkakuHankaku: tab
 * expansion, MD5 hex, digit conversion, binary parsing, character classes, charset checks and
 * null-aware comparison of strings and string arrays. Several asserts put the same kind of
 * character to both classes, so the two are held to agree.
 */
package com.kt.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UtilStringTest {

	@Test
	public void tab2spaceCountsFullWidthAsTwo() {
		// A tab pads to the next multiple of 8 columns: "ab" takes 2, so 6 spaces follow.
		assertEquals("ab      c", UtilString.tab2space("ab\tc"));
		// 'あ' counts as two columns, so 6 spaces again reach column 8.
		assertEquals("あ      x", UtilString.tab2space("あ\tx"));
		// When the text already ends exactly at column 8, a tab adds a full 8 more.
		assertEquals("12345678        x", UtilString.tab2space("12345678\tx"));
		assertEquals("a       ", UtilString.tab2space("a\t"));
		assertNull(UtilString.tab2space(null));
	}

	@Test
	public void conversionsAndDigest() {
		// The digest comes back as 32 lowercase hex digits.
		assertEquals("900150983cd24fb0d6963f7d28e17f72", UtilString.getMd5("abc"));
		// The ASCII digits become full-width, while the period and the last character stay as they
		// are.
		assertEquals("１２.５ｘ", UtilString.getZenkakuNumberExPeriod("12.5ｘ"));
		assertEquals(11, UtilString.bin2dec("1011"));
		// An empty string parses to 0.
		assertEquals(0, UtilString.bin2dec(""));
	}

	@Test
	public void characterClasses() {
		char[] hankaku = {'a', '1', '~', 'ｱ', 'ﾟ'};
		char[] zenkaku = {'あ', 'ア', '１', '漢', '\u007f'};
		for (char c : hankaku) {
			assertTrue("" + c, UtilString.isHankaku(c));
			assertTrue("" + c, ZenkakuHankaku.isHankaku(c));
		}
		for (char c : zenkaku) {
			assertFalse("" + c, UtilString.isHankaku(c));
			assertFalse("" + c, ZenkakuHankaku.isHankaku(c));
		}
		assertTrue(UtilString.isHankakuKana('ｱ') && ZenkakuHankaku.isHankakuKana('ｱ'));
		assertFalse(UtilString.isHankakuKana('ア') || ZenkakuHankaku.isHankakuKana('ア'));
		assertTrue(UtilString.isZenkakuKana('ア') && ZenkakuHankaku.isZenkakuKana('ヴ'));
		// 'ー' is not accepted by isZenkakuKana.
		assertFalse(UtilString.isZenkakuKana('あ') || ZenkakuHankaku.isZenkakuKana('ー'));
		assertTrue(UtilString.isFullHiraKana('あ') && ZenkakuHankaku.isFullHiraKana('ゔ'));
		assertFalse(UtilString.isFullHiraKana('ア') || ZenkakuHankaku.isZenkakuHiraKana('ア'));
		assertTrue(UtilString.isHankakuSuuji('9') && ZenkakuHankaku.isHankakuSuuji('0'));
		assertFalse(UtilString.isHankakuSuuji('９') || ZenkakuHankaku.isHankakuSuuji('a'));
		assertTrue(UtilString.isZenkakuSuuji('９') && ZenkakuHankaku.isZenkakuSuuji('０'));
		assertFalse(UtilString.isZenkakuSuuji('9') || ZenkakuHankaku.isZenkakuSuuji('Ａ'));
	}

	@Test
	public void encodableCharacters() {
		assertTrue(UtilString.isEnableEncChar('あ', "MS932"));
		// MS932 cannot encode 'é', so the check is false.
		assertFalse(UtilString.isEnableEncChar('é', "MS932"));
		assertTrue(UtilString.isEnableEncChar("é", "UTF-8"));
		// An unknown charset name gives false rather than an exception.
		assertFalse(UtilString.isEnableEncChar("a", "NO-SUCH-CHARSET"));
	}

	@Test
	public void isDiff() {
		// Two nulls count as equal; a null against a value differs.
		assertFalse(UtilString.isDiff((String) null, (String) null));
		assertTrue(UtilString.isDiff(null, "a"));
		assertTrue(UtilString.isDiff("a", null));
		// Case is ignored by default; passing true makes the comparison case-sensitive.
		assertFalse(UtilString.isDiff("a", "A"));
		assertTrue(UtilString.isDiff("a", "A", true));
		assertTrue(UtilString.isDiff("a", "b"));

		assertFalse(UtilString.isDiff(new String[] {"a", "B"}, new String[] {"A", "b"}));
		assertTrue(UtilString.isDiff(new String[] {"a", "B"}, new String[] {"A", "b"}, true));
		assertTrue(UtilString.isDiff(new String[] {"a"}, new String[] {"a", "b"}));
		// A null array differs from an empty one, and arrays of different length differ.
		assertTrue(UtilString.isDiff(null, new String[0]));
		assertFalse(UtilString.isDiff((String[]) null, (String[]) null));
	}
}
