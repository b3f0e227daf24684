/*
 * Keeps an ordered list of Cell objects, for example the middle header row, plus an integer type
 * and identifier that the caller sets. Index-based methods pass straight through to the list, so a
 * bad index throws IndexOutOfBoundsException.
 */
package jp.cynevex.richui.table;

import java.util.ArrayList;
import java.util.List;

public class CellGroup {

	protected int mType;
	/**
	 * Raw list whose entries are read back with a cast to Cell in getCell.
	 */
	protected List mCells = new ArrayList();
	protected int mIdentify;

	public CellGroup() {

	}
	public CellGroup(Cell[] cells) {
		this();
		addCells(cells);
	}
	public CellGroup(String[] values) {
		this();
		addCells(values);
	}
	public void addCell(Cell cell) {
		mCells.add(cell);
	}
	/**
	 * Wrapping the string in a new Cell turns a null value into "".
	 */
	public void addCell(String value) {
		addCell(new Cell(value));
	}
	/**
	 * A null array throws NullPointerException when its length is read. Cells are appended in
	 * array order.
	 */
	public void addCells(Cell[] cells) {
		for (int i = 0; i < cells.length; i++) {
			addCell(cells[i]);
		}
	}
	public void addCells(String[] values) {
		for (int i = 0; i < values.length; i++) {
			addCell(values[i]);
		}
	}
	/**
	 * The parameter named row is the list position. Passing the current size appends, and later
	 * cells shift up by one.
	 */
	public void insertCell(Cell cell, int row) {
		mCells.add(row, cell);
	}
	public void insertCell(String value, int row) {
		mCells.add(row, new Cell(value));
	}
	public int getCellCount() {
		return mCells.size();
	}
	public Cell getCell(int row) {
		return (Cell)mCells.get(row);
	}
	public void removeCell(int row) {
		mCells.remove(row);
	}
	public void removeAllCells() {
		mCells.clear();
	}
	public void setIdentify(int identify) {
		this.mIdentify = identify;
	}
	public int getIdentify() {
		return this.mIdentify;
	}
	public void setType(int type) {
		this.mType = type;
	}
	public int getType() {
		return this.mType;
	}




}
