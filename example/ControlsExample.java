/*
 * Builds one AWT window with a tree on the left, a column of controls in the middle and a drawing
 * canvas on the right, each part made by its own method and placed in a BorderLayout. The tree is
 * filled from an XML file. The column holds tabs, two tables, a scroll bar, a row with a button, a
 * label and a choice, and a text field in a group box. Listeners only print to standard output,
 * and closing the window disposes the frame and ends the process.
 */
import com.kt.geom.K2DFigureType;
import com.kt.geom.K2DPathFigurePoint;
import com.kt.gui.event.ActionContainer;
import com.kt.gui.event.ActionItem;
import com.kt.gui.event.CallBackListener;
import com.kt.gui.tree.NodeItem;
import com.kt.gui.tree.TreeView;
import com.kt.util.Vector2;
import com.kt.util.xml.XMLManager;

import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import jp.cynevex.kwt.KFont;
import jp.cynevex.kwt.KLineType;
import jp.cynevex.kwt.KRichGraphics;
import jp.cynevex.kwt.KVFlowLayout;
import jp.cynevex.kwt.KViewPort;
import jp.cynevex.kwt.util.ImageTool;
import jp.cynevex.richui.AScrollBar;
import jp.cynevex.richui.GButton;
import jp.cynevex.richui.GroupBox2;
import jp.cynevex.richui.KTabView;
import jp.cynevex.richui.Label2;
import jp.cynevex.richui.LimitedTextField;
import jp.cynevex.richui.SizedChoice;
import jp.cynevex.richui.SizedPanel;
import jp.cynevex.richui.table.CellClickAction;
import jp.cynevex.richui.table.CellType;
import jp.cynevex.richui.table.MiddleColumnHeaderTable;
import jp.cynevex.richui.table.Table;

/**
 * The library's controls in one window, joined as a caller joins them.
 * Each listener prints one line saying what happened. Run it from the project's root.
 */
public class ControlsExample extends Frame {

	/**
	 * Shared by the tree, the button's text image, the label and the text field, so they all
	 * measure and draw with the same size-12 font.
	 */
	private final KFont mFont = KFont.getFont("Dialog", KFont.PLAIN, 12);

	/** a point of the polygon that the canvas draws */
	static class Point implements K2DPathFigurePoint {
		/**
		 * Coordinates are in the canvas's world units (0 to 40 by 0 to 30), not pixels.
		 */
		private double mX, mY;
		Point(double x, double y) { setXY(x, y); }
		public int getType() { return K2DFigureType.POINT; }
		public double getX() { return mX; }
		public double getY() { return mY; }
		public void setX(double x) { mX = x; }
		public void setY(double y) { mY = y; }
		public void setXY(double x, double y) { mX = x; mY = y; }
	}

	/** a canvas painted in world coordinates (40 x 30) */
	class Drawing extends Canvas {
		/**
		 * A new KRichGraphics is set up on every paint, sized to the canvas's current pixel width
		 * and height, with the view set to 0,0 to 40,30 before anything is drawn.
		 */
		public void paint(Graphics g) {
			KRichGraphics rg = new KRichGraphics();
			rg.setGC(g);
			rg.setViewPort(new KViewPort());
			rg.setSize(getWidth(), getHeight());
			rg.setView(0, 0, 40, 30);
			rg.setColor(Color.blue);
			rg.drawLine(2, 2, 38, 2, new KLineType("dash", new float[] {2, 1}, 0.3f));
			rg.setColor(Color.red);
			rg.drawCircle(10, 15, 6, 0, 0, null);
			// Three points, so the filled polygon is a triangle.
			Vector2 points = new Vector2();
			points.addElement(new Point(22, 9));
			points.addElement(new Point(36, 9));
			points.addElement(new Point(29, 21));
			rg.setColor(Color.green.darker());
			rg.drawFillPolygon(points, null);
			rg.setColor(Color.black);
			rg.drawText("KRichGraphics", 2, 25, "Dialog", Font.PLAIN, 3.5f, 0);
		}

		/**
		 * 240 x 180 is six times the 40 x 30 view in each direction, so the preferred size keeps
		 * the view's 4:3 shape.
		 */
		public Dimension getPreferredSize() {
			return new Dimension(240, 180);
		}
	}

	public ControlsExample() {
		super("richui controls");
		addNotify(); // the controls make their images from a displayable frame
		setLayout(new BorderLayout(4, 4));
		add(createTree(), BorderLayout.WEST);
		add(createControls(), BorderLayout.CENTER);
		add(new Drawing(), BorderLayout.EAST);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				dispose();
				System.exit(0);
			}
		});
		pack();
	}

	/**
	 * Loads the XML tree and converts it into a TreeView whose callbacks print the node path on
	 * perform and the node title on focus and loss of focus, then places it in a white SizedPanel
	 * given 160 by 420.
	 */
	private Panel createTree() {
		XMLManager xm = new XMLManager();
		xm.load("example/tree.xml");
		TreeView tree = new TreeView(mFont, new ActionContainer() {
			// Each callback casts the item to NodeItem, so an item of any other type would throw
			// ClassCastException.
			public void actionperform(ActionItem item) {
				System.out.println("node performed: " + ((NodeItem) item).getPath(null));
			}
			public void actionfocus(ActionItem item) {
				System.out.println("node focused: " + ((NodeItem) item).getTitle());
			}
			public void actionlostfocus(ActionItem item) {
				System.out.println("node lost focus: " + ((NodeItem) item).getTitle());
			}
		});
		tree.conv(xm.getTree(), null, null, null);
		tree.openFolder(null);
		SizedPanel panel = new SizedPanel(new BorderLayout(), Color.white, 160, 420);
		panel.add(tree, BorderLayout.CENTER);
		return panel;
	}

	/**
	 * Adds to one panel in this order: tabs, item table, range table, scroll bar, a left-aligned
	 * row of button, label and choice, and the grouped text field.
	 */
	private Panel createControls() {
		Panel column = new Panel(new KVFlowLayout(4, KVFlowLayout.FIT_ON));

		// select() is overridden to print the active tab's name whenever it is called.
		KTabView tabs = new KTabView(false, Color.lightGray) {
			protected void select() {
				System.out.println("tab selected: " + getActiveTabItem().getName());
			}
		};
		tabs.addTab("first");
		tabs.addTab("second");
		tabs.addTab("third");
		tabs.select("first");
		SizedPanel tabPanel = new SizedPanel(new BorderLayout(), Color.lightGray, 360, 24);
		tabPanel.add(tabs, BorderLayout.CENTER);
		column.add(tabPanel);

		Table table = new Table();
		table.setMinimumSize(new Dimension(360, 110));
		table.setColumnHeader(new String[] {"item", "qty", "action"});
		// Only column index 1 is made editable and right-aligned.
		table.setColumnEditable(1, true);
		table.setColumnAlignment(1, Table.RIGHT);
		table.addRow(new String[] {"apple", "3", ""});
		table.addRow(new String[] {"pear", "5", ""});
		// The plum row, passed index 2, is the only row given per-cell types and actions. Its
		// third cell is a button whose action prints a line and returns true, while the other two
		// rows pass only text.
		table.insertRow(new String[] {"plum", "2", "order"},
				new int[] {CellType.TEXT_FIELD, CellType.TEXT_FIELD, CellType.BUTTON},
				new CellClickAction[] {null, null, new CellClickAction() {
					public boolean doAction() {
						System.out.println("cell action: order");
						return true;
					}
				}}, 2);
		column.add(table);

		MiddleColumnHeaderTable ranges = new MiddleColumnHeaderTable();
		ranges.setMinimumSize(new Dimension(360, 100));
		ranges.setColumnHeader(new String[] {"min", "max", "unit"});
		ranges.setMiddleColumnHeader(new String[] {"range", "range", "unit"});
		ranges.setColumnEditable(1, true);
		ranges.addRow(new String[] {"0", "10", "mm"});
		ranges.addRow(new String[] {"5", "50", "kg"});
		column.add(ranges);

		final AScrollBar scroll = new AScrollBar(AScrollBar.MODE_HOR, true, true, this, Color.lightGray, true, null);
		scroll.setPrefSize(360, 44);
		scroll.setValues(0, 100, 50);
		scroll.setOffset(10, 5);
		scroll.setInterval(25, 0, "");
		scroll.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				System.out.println("scroll value: " + scroll.getValue() + " " + e.getActionCommand());
			}
		});
		column.add(scroll);

		Panel row = new Panel(new FlowLayout(FlowLayout.LEFT));
		// ImageTool is built on this frame, so createControls must run after the constructor's
		// addNotify.
		ImageTool tool = new ImageTool(this);
		GButton button = new GButton("press", tool.createStrImage("Press", mFont, Color.black, Color.lightGray, 1, 12, 8),
				null, null, null, Color.lightGray, Color.white, this, null, 0);
		button.setDrawFrame(true);
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				System.out.println("button pressed");
			}
		});
		row.add(button);

		Label2 label = new Label2("Click me", Label2.CENTER, Color.blue, Color.white, Color.gray, 80, mFont);
		// The command string label-clicked is passed with the listener, and the listener prints
		// whatever command the event carries.
		label.addActionListenr(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				System.out.println("label command: " + e.getActionCommand());
			}
		}, "label-clicked");
		row.add(label);

		SizedChoice choice = new SizedChoice(null, 90, -1);
		choice.add("one");
		choice.add("two");
		choice.add("three");
		choice.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				// For a choice, getItem gives the chosen entry text, for example "two".
				System.out.println("choice: " + e.getItem());
			}
		});
		row.add(choice);
		column.add(row);

		// Declared final so the callback can read it. The callback ignores src and prints this
		// field's text.
		final LimitedTextField text = new LimitedTextField("", 10, mFont);
		text.addCallbackListener(new CallBackListener() {
			public void actionCallBack(Object src) {
				System.out.println("typed text: " + text.getText());
			}
		});
		column.add(new GroupBox2(text, "Text (10 half-width)"));
		return column;
	}

	public static void main(String[] args) {
		new ControlsExample().setVisible(true);
	}
}
