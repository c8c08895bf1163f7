/*
 * Holds one sheet's name, position, title row and data rows as maps from 0-based column index to
 * value, shared by ExcelUtil's readers and writers.
 */
package org.cytatec.io.excel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.HashedMap;

public class SheetData {

	String sheetName = "";
	int sheetIndex = 0;
	/**
	 * The default of 1 makes writing start on the second row, leaving row 0 free for titles.
	 */
	int dataBeginRow = 1;
	int dataBeginColumn = 0;

	/**
	 * -1 means no title row is written.
	 */
	int titleRow = -1;
	Map<Integer, Object> titles = new HashedMap();
	List<Map<Integer, Object>> items = new ArrayList<>();


	/**
	 * Places the titles in consecutive columns from beginColumn: beginColumn 0 with "A" and "B"
	 * gives {0:"A", 1:"B"}. Null or no titles give an empty map, which makes the writer skip
	 * titles.
	 */
	public void setTitles(int beginColumn, String... titles) {
		Map<Integer, Object> data = new HashedMap();
		if (titles != null && titles.length > 0) {
			int index = beginColumn;
			for (String title : titles) {
				data.put(index, title);
				index++;
			}
		}
		setTitles(data);

	}

	public String getSheetName() {
		return sheetName;
	}

	public void setSheetName(String sheetName) {
		this.sheetName = sheetName;
	}


	public int getDataBeginRow() {
		return dataBeginRow;
	}

	public void setDataBeginRow(int dataBeginRow) {
		this.dataBeginRow = dataBeginRow;
	}

	public int getTitleRow() {
		return titleRow;
	}

	public void setTitleRow(int titleRow) {
		this.titleRow = titleRow;
	}

	/**
	 * Wraps the titles as a one-row table so listToSheet can write them like data.
	 */
	public List<Map<Integer, Object>> getTitleItems() {
		List<Map<Integer, Object>> list = new ArrayList<>();
		list.add(getTitles());
		return list;
	}


	public Map<Integer, Object> getTitles() {
		return titles;
	}

	public void setTitles(Map<Integer, Object> titles) {
		this.titles = titles;
	}

	public List<Map<Integer, Object>> getItems() {
		return items;
	}

	public void setItems(List<Map<Integer, Object>> items) {
		this.items = items;
	}

	public int getDataBeginColumn() {
		return dataBeginColumn;
	}

	public void setDataBeginColumn(int dataBeginColumn) {
		this.dataBeginColumn = dataBeginColumn;
	}


	public int getSheetIndex() {
		return sheetIndex;
	}

	public void setSheetIndex(int sheetIndex) {
		this.sheetIndex = sheetIndex;
	}
}
