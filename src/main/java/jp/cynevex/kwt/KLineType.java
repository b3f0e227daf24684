/*
 * Holds a named line style made of a dash stroke array, a width and a width unit, and moves it to
 * and from an ObjectFolder tree. save writes child nodes named name, stroke, width and widthtype,
 * and readData reads them back into an instance the caller supplies. The stroke array is stored as
 * one comma-joined string of floats and split on commas again when read. A node missing from the
 * folder leaves that field of the target as it was.
 */
package jp.cynevex.kwt;

public class KLineType implements java.io.Serializable {
	public String mName;
	public float[] mStroke;
	public float mWidth = 0;
	/**
	 * Width unit, compared against TYPE_DRAWING or TYPE_DEVICE; the default 0 matches
	 * TYPE_DRAWING.
	 */
	public short mWidthType;

	/**
	 * Name that save gives to the folder it fills.
	 */
	public static final String GEOMNAME = "LINETYPE";
	/**
	 * 図面単位での線の太さを指定します
	 */
	public static final short TYPE_DRAWING = 0;

	/**
	 * デバイス単位での線の太さを指定します
	 */
	public static final short TYPE_DEVICE = 1;

	/**
	 * 初期化
	 */
	public KLineType() {
	}

	/**
	 * ストローク配列から、線を作成します
	 * 
	 * @param name
	 *            線の名前
	 * @param stroke
	 *            線のスタイルを指定する配列
	 * @param width
	 *            線の幅
	 */
	public KLineType(String name, float[] stroke, float width) {
		this(name, stroke, width, TYPE_DRAWING);
	}

	/**
	 * stroke widthタイプを指定して線を作成します
	 * 
	 * @param name
	 *            線スタイルの名前
	 * @param stroke
	 *            線のスタイルを指定する配列
	 * @param width
	 *            線の幅
	 * @param width_type
	 *            線幅の単位を指定
	 */
	public KLineType(String name, float[] stroke, float width, short width_type) {
		mName = name;
		mStroke = stroke;
		mWidth = width;
		mWidthType = width_type;
	}

	public void save(com.kt.util.tree.ObjectFolder out) {
		out.setName(GEOMNAME);
		if (mName != null) {
			out.addChild(new com.kt.util.tree.ObjectNode("name", mName));
		}
		if (mStroke != null) {
			// Joins the dashes with commas, so {4.0, 2.0} becomes "4.0,2.0"; an empty array gives
			// an empty string, and then no stroke node is written.
			StringBuffer strbuff = new StringBuffer();
			for (int i = 0; i < mStroke.length; i++) {
				strbuff.append(Float.toString(mStroke[i]));
				if (i != (mStroke.length - 1)) {
					strbuff.append(",");
				}
			}
			String strstr = strbuff.toString();
			if (strstr.length() > 0) {
				out.addChild(new com.kt.util.tree.ObjectNode("stroke", strstr));
			}
		}
		// Width and width type are written every time, even when they still hold their defaults.
		out.addChild(new com.kt.util.tree.ObjectNode("width", Float.toString(mWidth)));
		out.addChild(new com.kt.util.tree.ObjectNode("widthtype", Short.toString(mWidthType)));
	}

	/**
	 * Node values are cast to String, so the folder must hold strings; a malformed number makes
	 * Float.valueOf or Short.valueOf throw NumberFormatException.
	 */
	public static void readData(com.kt.util.tree.ObjectFolder node, KLineType lineobj) {
		com.kt.util.tree.ObjectNode nodeElem;
		if ((nodeElem = node.getNode("name")) != null) {
			lineobj.mName = (String) nodeElem.getObject();
		}

		if ((nodeElem = node.getNode("stroke")) != null) {
			String stroke = (String) nodeElem.getObject();
			java.util.StringTokenizer st = new java.util.StringTokenizer(stroke, ",");
			// StringTokenizer skips empty tokens, so "4.0,,2.0" yields an array of length 2.
			lineobj.mStroke = new float[st.countTokens()];
			for (int i = 0; i < lineobj.mStroke.length; i++) {
				lineobj.mStroke[i] = Float.valueOf(st.nextToken());
			}
		}

		if ((nodeElem = node.getNode("width")) != null) {
			lineobj.mWidth = Float.valueOf((String) nodeElem.getObject());

		}

		if ((nodeElem = node.getNode("widthtype")) != null) {
			lineobj.mWidthType = Short.valueOf((String) nodeElem.getObject());
		}
	}

}
