/*
 * Supplies a JUnit rule and static helpers for AWT component tests. The rule runs each test body,
 * including its @Before methods, inside one EventQueue.invokeAndWait on the event dispatch thread.
 * It then disposes every frame made by frame() and rethrows any failure from the test. The mouse
 * and key helpers deliver events through dispatchEvent, so listeners run before the helper
 * returns.
 */
package jp.cynevex.richui;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.junit.rules.TestRule;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;

/**
 * AWTのテスト用: テストをイベントディスパッチスレッドで実行し、
 * 表示可能なFrameとイベントの送出を用意します
 */
public final class AwtSupport implements TestRule {
	/**
	 * Frames made during the current test. The list is touched on the dispatch thread and emptied
	 * after each test.
	 */
	private static final List<Frame> FRAMES = new ArrayList<Frame>();

	public Statement apply(final Statement base, Description description) {
		return new Statement() {
			public void evaluate() throws Throwable {
				// The failure is held here so the frame cleanup below still runs; it is rethrown
				// once invokeAndWait returns.
				final Throwable[] thrown = new Throwable[1];
				try {
					EventQueue.invokeAndWait(new Runnable() {
						public void run() {
							try {
								base.evaluate();
							} catch (Throwable t) {
								thrown[0] = t;
							}
							for (Frame f : FRAMES) {
								f.dispose();
							}
							FRAMES.clear();
						}
					});
				} catch (InvocationTargetException e) {
					// The test's own failure is caught inside the runnable, so only a failure from
					// the cleanup arrives here, unwrapped from its wrapper.
					throw e.getCause();
				}
				if (thrown[0] != null) {
					throw thrown[0];
				}
			}
		};
	}

	/** 表示中(createImageが使え、キーイベントが届く)のFrame。テスト後に破棄します */
	public static Frame frame() {
		Frame f = new Frame();
		// Null layout lets tests place components directly with setBounds.
		f.setLayout(null);
		f.setBounds(0, 0, 640, 480);
		// Showing the frame makes it displayable, which Component.createImage needs in order to
		// return an image.
		f.setVisible(true);
		FRAMES.add(f);
		return f;
	}

	public static void mouse(Component c, int id, int x, int y, int clicks, int modifiers) {
		// The button is BUTTON3 when the right-button mask is set and BUTTON1 otherwise; the
		// popup-trigger flag is always false.
		c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), modifiers, x, y, clicks, false,
				(modifiers & MouseEvent.BUTTON3_MASK) != 0 ? MouseEvent.BUTTON3 : MouseEvent.BUTTON1));
	}

	/** 押して離す(クリック) */
	public static void click(Component c, int x, int y, int clicks) {
		// Events follow the order a real click produces: pressed, released, clicked.
		mouse(c, MouseEvent.MOUSE_PRESSED, x, y, clicks, MouseEvent.BUTTON1_MASK);
		mouse(c, MouseEvent.MOUSE_RELEASED, x, y, clicks, MouseEvent.BUTTON1_MASK);
		mouse(c, MouseEvent.MOUSE_CLICKED, x, y, clicks, MouseEvent.BUTTON1_MASK);
	}

	public static void key(Component c, int id, int modifiers, int keyCode, char ch) {
		c.dispatchEvent(new KeyEvent(c, id, System.currentTimeMillis(), modifiers, keyCode, ch));
	}
}
