/*
 * Checks LimitedTextField's input limit of 4, its stop characters, its key-release callback, blank
 * detection and IME focus hooks. consumed() sets the text, puts the caret at the end and
 * dispatches one KEY_TYPED event. It then reports whether the text stayed unchanged.
 */
package jp.cynevex.richui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.kt.gui.event.CallBackListener;

import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.util.Arrays;

import jp.cynevex.kwt.KFont;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

public class LimitedTextFieldTest {

	@Rule
	public AwtSupport mAwt = new AwtSupport();

	private LimitedTextField mField;

	@Before
	public void setUp() {
		mField = new LimitedTextField("", 4, KFont.getFont("Dialog", KFont.PLAIN, 12));
		AwtSupport.frame().add(mField);
		mField.setBounds(0, 0, 100, 24);
	}

	/** textの後にchを打った時、消費されて(入力されずに)textのままか */
	private boolean consumed(String text, char ch) {
		mField.setText(text);
		mField.setCaretPosition(text.length());
		AwtSupport.key(mField, KeyEvent.KEY_TYPED, 0, KeyEvent.VK_UNDEFINED, ch);
		return mField.getText().equals(text);
	}

	@Test
	public void charactersPastTheLimitAreConsumed() {
		// The results fit a limit of 4 in which あ counts as two. "ab" + あ makes 4 and is accepted,
		// while "abc" + あ and "あa" + あ make 5 and are rejected. A backspace on the full field
		// still changes the text.
		assertFalse(consumed("abc", 'd'));
		assertTrue(consumed("abcd", 'e'));
		assertFalse(consumed("ab", 'あ'));
		assertTrue(consumed("abc", 'あ'));
		assertTrue(consumed("あa", 'あ'));
		assertFalse(consumed("abcd", '\b'));
	}

	@Test
	public void stopCharactersAreConsumedAndCallbackHearsReleases() {
		mField.setStopWords("-/");
		// A character listed in setStopWords is swallowed even in an empty field, while an
		// unlisted one is typed.
		assertTrue(consumed("", '/'));
		assertFalse(consumed("", 'x'));

		final int[] heard = new int[1];
		mField.addCallbackListener(new CallBackListener() {
			public void actionCallBack(Object src) {
				heard[0]++;
			}
		});
		// The callback is notified once per KEY_RELEASED, so two releases give 2.
		AwtSupport.key(mField, KeyEvent.KEY_RELEASED, 0, KeyEvent.VK_A, 'a');
		AwtSupport.key(mField, KeyEvent.KEY_RELEASED, 0, KeyEvent.VK_B, 'b');
		assertEquals(2, heard[0]);
	}

	@Test
	public void blankAndKanjiLimit() {
		// A mix of half-width and full-width spaces counts as blank; adding a letter makes the
		// text non-blank.
		mField.setText(" 　 ");
		assertTrue(mField.isBlank());
		mField.setText(" a");
		assertFalse(mField.isBlank());

		mField.addKanjiIMELimit();
		// addKanjiIMELimit registers the field as its own focus listener. The two calls after it
		// only check that the handlers run without throwing.
		assertTrue(Arrays.asList(mField.getFocusListeners()).contains(mField));
		mField.focusGained(new FocusEvent(mField, FocusEvent.FOCUS_GAINED));
		mField.focusLost(new FocusEvent(mField, FocusEvent.FOCUS_LOST));
	}
}
