/*
 * Holds one table cell's text, alignment code, editable flag, kind code and optional click action.
 * Each constructor chains to the next shorter one, so later arguments are applied on top of the
 * defaults set earlier.
 */
package jp.cynevex.richui.table;

public class Cell {

	protected boolean mIsEditable;
	protected String  mValue;
	protected int     mAlignment;
	protected int     mType;
	protected CellClickAction mCellClickAction;

	public Cell() {
		// Only the kind defaults to TEXT_FIELD here. The value stays null until setValue runs, so
		// a Cell built with this constructor returns null from getValue.
		this.mType = CellType.TEXT_FIELD;
	}
	public Cell(String value) {
		this();
		setValue(value);
	}
	public Cell(String value, int alignment) {
		this(value);
		setAlignment(alignment);
	}
	public Cell(String value, int alignment, boolean isEditable) {
		this(value, alignment);
		setEditable(isEditable);
	}
	public Cell(String value, int alignment, int type, boolean isEditable) {
		this(value, alignment, isEditable);
		// Assigned after chaining so that it overrides the TEXT_FIELD default set by the
		// no-argument constructor.
		this.mType = type;
	}
	public Cell(String value, int alignment, int type, CellClickAction cellClickAction, boolean isEditable) {
		this(value, alignment, type, isEditable);
		this.mCellClickAction = cellClickAction;
	}
	public void setValue(String value) {
		// Null is stored as "", so once this has run getValue never returns null.
		mValue = value == null ? "" : value;
	}
	public String getValue() {
		return mValue;
	}
	public void setAlignment(int alignment) {
		mAlignment = alignment;
	}
	public int getAlignment() {
		return mAlignment;
	}
	public void setEditable(boolean isEditable) {
		mIsEditable = isEditable;
	}
	public boolean isEditable() {
		return mIsEditable;
	}
	public void setType(int type) {
		this.mType = type;
	}
	public int getType() {
		return this.mType;
	}
	public CellClickAction getClickAction() {
		return this.mCellClickAction;
	}




}
