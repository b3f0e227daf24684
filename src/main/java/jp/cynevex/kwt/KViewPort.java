/*
 * Holds a named rectangle from (x1,y1) to (x2,y2) together with its center (cx,cy). getCopy and
 * setViewPort copy all six coordinates, but setViewPort keeps this view's own name. resetViewPort
 * grows a given box by a margin and recomputes the center.
 */
package jp.cynevex.kwt;

public class KViewPort implements java.io.Serializable {
	public float x1, y1, x2, y2, cx, cy = 0;

	public String mViewName;

	/**
	 * ビューポートを初期化します
	 */
	public KViewPort() {
		this("");
	}

	/**
	 * ビューポートに一つの名前を指定します
	 * 
	 * @param name
	 *            ビューポート名
	 */
	public KViewPort(String name) {
		mViewName = name;
	}

	/**
	 * ビューポートに名前を設定します
	 * 
	 * @param name
	 *            ビューポート名
	 */
	public void setViewPortName(String name) {
		mViewName = name;
	}

	/**
	 * このビューポートの名前を返します
	 * 
	 * @return ビューポート名
	 */
	public String getViewPortName() {
		return mViewName;
	}

	/**
	 * 現在のビューポートのコピーを作成して返します
	 * 
	 * @return ビューポートのコピー
	 */
	public KViewPort getCopy() {
		KViewPort dest = new KViewPort(mViewName);
		dest.x1 = x1;
		dest.y1 = y1;
		dest.x2 = x2;
		dest.y2 = y2;
		dest.cx = cx;
		dest.cy = cy;
		return dest;
	}

	/**
	 * 現在のビューポートに、指定したビューポートの値をセットします
	 * 
	 * @param src
	 *            セットするビューポートオブジェクト
	 */
	public void setViewPort(KViewPort src) {
		x1 = src.x1;
		y1 = src.y1;
		x2 = src.x2;
		y2 = src.y2;
		cx = src.cx;
		cy = src.cy;
	}

	/**
	 * Widens the box by e on every side: (0,0)-(10,4) with e = 1 becomes (-1,-1)-(11,5) with
	 * center (5,2).
	 */
	public void resetViewPort(float x1, float y1, float x2, float y2, float e) {
		this.x1 = x1 - e;
		this.y1 = y1 - e;
		this.x2 = x2 + e;
		this.y2 = y2 + e;
		cx = (this.x1 + this.x2) / 2;
		cy = (this.y1 + this.y2) / 2;
	}
}
