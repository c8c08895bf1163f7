/*
 * Reads and writes legacy .xls workbooks through Apache POI HSSF, moving each sheet's rows as maps
 * from 0-based column index to cell value. Every read overload funnels into importExcelMutiSheet,
 * which walks the workbook's sheets and turns each selected one into a SheetData via sheetToList.
 * convertToObject then turns those row maps into AbstractImportData objects. Every write overload
 * wraps its input into a list of SheetData for writeDataToExcelFile(File, List), which creates the
 * file if needed, fills sheets by position through listToSheet and setColValue, and rewrites the
 * file. Read failures are printed and give an empty list, while write failures come back as an
 * unsuccessful ResponseResult.
 */
package org.cytatec.io.excel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFDateUtil;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.util.NumberToTextConverter;
import org.cytatec.common.ResponseResult;
import org.cytatec.util.BeanUtils;

/**
 * EXCLE导入导出
 */
public class ExcelUtil {

	/**
	 * Each row map yields one new instance that fills itself through parse, so the result has one
	 * element per map, in input order, whatever parse makes of the row.
	 */
	public static <T extends AbstractImportData> List<T> convertToObject(Class<T> tClass, List<Map<Integer, Object>> maps) {
		List<T> list = new ArrayList<>();
		for (Map<Integer, Object> map : maps) {
			T instance = BeanUtils.createInstance(tClass);
			instance.parse(map);
			list.add(instance);
		}
		return list;
	}

	/**
	 * Reads only the first sheet from column 0. Rows are 0-based, so a dataBeginRow of 1 skips a
	 * single header row.
	 */
	public static List<Map<Integer, Object>> importExcel(String path, int dataBeginRow) {
		return importExcelSheetToListMap(new File(path), dataBeginRow);
	}

	public static List<Map<Integer, Object>> importExcel(File file, int dataBeginRow) {
		return importExcelSheetToListMap(file, dataBeginRow);
	}


	public static List<Map<Integer, Object>> importExcelSheetToListMap(File file, int dataBeginRow) {
		return importExcelSheetToListMap(file, dataBeginRow, 0, 0);
	}

	/**
	 * Gives an empty list instead of null when the file could not be read or sheetIndex is past
	 * the last sheet.
	 */
	public static List<Map<Integer, Object>> importExcelSheetToListMap(File file, int dataBeginRow, int dataBeginColumn, int sheetIndex) {
		SheetData data = importExcelSheet(file, dataBeginRow, dataBeginColumn, sheetIndex);
		if (data == null) {
			return new ArrayList<>();
		}
		return data.getItems();
	}

	public static SheetData importExcelSheet(File file, int dataBeginRow) {
		return importExcelSheet(file, dataBeginRow, 0, 0);
	}

	public static SheetData importExcelSheet(File file, int dataBeginRow, int dataBeginColumn, int sheetIndex) {
		// Passing sheetIndex as both bounds of the inclusive range selects exactly one sheet.
		List<SheetData> sheetDatas = importExcelMutiSheet(file, dataBeginRow, dataBeginColumn, sheetIndex, sheetIndex);
		if (sheetDatas.size() == 0) {
			return null;
		}
		return sheetDatas.get(0);
	}

	/**
	 * Both sheet bounds are 0-based and inclusive: begin 1 and end 2 on a four-sheet workbook
	 * return sheets 1 and 2. Any exception is printed, and the sheets collected so far are
	 * returned, possibly none.
	 */
	public static List<SheetData> importExcelMutiSheet(File file, int dataBeginRow, int dataBeginColumn, int beginSheetIndex, int endSheetIndex) {
		List<SheetData> list = new ArrayList<>();
		try {
			FileInputStream fileInputStream = new FileInputStream(file);
			POIFSFileSystem fileSystem = new POIFSFileSystem(fileInputStream);
			HSSFWorkbook wb = new HSSFWorkbook(fileSystem);

			Iterator<Sheet> sheetIterator = wb.sheetIterator();
			int sheetIndex = 0;
			while (sheetIterator.hasNext()) {
				// The iterator only counts sheets. sheetIndex is advanced by hand on both paths so
				// it stays equal to the position passed to getSheetAt.
				sheetIterator.next();

				if (sheetIndex <  beginSheetIndex || sheetIndex > endSheetIndex) {
					sheetIndex++;
					continue;
				}

				HSSFSheet sheet = wb.getSheetAt(sheetIndex);
				// sheetToList does not know the sheet's position or name, so both are filled in
				// afterwards.
				SheetData sheetData = sheetToList(wb, sheet, dataBeginRow, dataBeginColumn);
				sheetData.setSheetIndex(sheetIndex);
				sheetData.setSheetName(sheet.getSheetName());
				list.add(sheetData);
				sheetIndex++;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}


	/**
	 * Titles go to consecutive columns from 0 on titleRow, in argument order. A negative titleRow
	 * writes no titles.
	 */
	public static ResponseResult writeDataToExcelFile(File file, int dataBeginRow, String tablename, List<Map<Integer, Object>> table, int titleRow, String... titles) {

		SheetData data = new SheetData();
		data.setSheetName(tablename);
		data.setItems(table);
		data.setDataBeginRow(dataBeginRow);
		data.setTitleRow(titleRow);
		data.setTitles(0, titles);
		return writeDataToExcelFile(file, data);


	}

	/**
	 * Each entry becomes one sheet, in the map's iteration order. No titles are written because
	 * titleRow keeps its default of -1.
	 */
	public static ResponseResult writeDataToExcelFile(File file, int beginRow, Map<String, List<Map<Integer, Object>>> tables) {

		List<SheetData> datas = new ArrayList<>();
		for (Map.Entry<String, List<Map<Integer, Object>>> entry : tables.entrySet()) {
			SheetData data = new SheetData();
			data.setSheetName(entry.getKey());
			data.setItems(entry.getValue());
			data.setDataBeginRow(beginRow);
			datas.add(data);
		}
		return writeDataToExcelFile(file, datas);

	}


	public static ResponseResult writeDataToCloneTemplateExcelFile(File templateFile, File targetFile, SheetData data) {
		List<SheetData> datas = new ArrayList<>();
		datas.add(data);
		return writeDataToCloneTemplateExcelFile(templateFile, targetFile, datas);
	}

	/**
	 * The template is copied over targetFile and the data is written into the copy, so everything
	 * in the template outside the written cells stays as it was.
	 */
	public static ResponseResult writeDataToCloneTemplateExcelFile(File templateFile, File targetFile, List<SheetData> datas) {
		if (!templateFile.exists()) {
			return new ResponseResult(false, "模板文件不存在", "", "");
		}
		try {
			FileUtils.copyFile(templateFile, targetFile);
		} catch (Exception ex) {
			return new ResponseResult(false, "拷贝模板文件时错误", "", ex);
		}

		return writeDataToExcelFile(targetFile, datas);

	}

	public static ResponseResult writeDataToExcelFile(File file, SheetData data) {
		List<SheetData> datas = new ArrayList<>();
		datas.add(data);
		return writeDataToExcelFile(file, datas);
	}

	/**
	 * The i-th SheetData goes into the workbook's i-th sheet, which is renamed when the data has a
	 * non-blank name. When the workbook has fewer sheets, new ones are appended. The whole
	 * workbook is loaded before the output stream reopens the same file.
	 */
	public static ResponseResult writeDataToExcelFile(File file, List<SheetData> datas) {
		if (!file.exists()) {
			ResponseResult result = createNewExcelFile(file);
			if (result.isSuccess() == false) {
				return result;
			}
		}

		try {
			HSSFWorkbook workbook = new HSSFWorkbook(new FileInputStream(file));

			int sheetIndex = 0;
			for (SheetData data : datas) {
				// A file just made by createNewExcelFile already holds one sheet named "default",
				// so the first SheetData reuses and renames it instead of adding a second sheet.
				HSSFSheet sheet = sheetIndex < workbook.getNumberOfSheets() ? workbook.getSheetAt(sheetIndex) : null;
				if (sheet == null) {
					if (StringUtils.isNotBlank(data.getSheetName())) {
						sheet = workbook.createSheet(data.getSheetName());
					} else {
						sheet = workbook.createSheet();
					}
				} else {
					if (StringUtils.isNotBlank(data.getSheetName())) {
						workbook.setSheetName(sheetIndex, data.getSheetName());
					}
				}
				//先输出title
				if (data.getTitleRow() >= 0 && data.getTitles().size() > 0) {
					// Titles are written as a one-row table before the data. If the data rows
					// reach titleRow, the data overwrites the titles.
					listToSheet(workbook, sheet, data.getTitleRow(), data.getTitleItems());
				}

				//数据
				listToSheet(workbook, sheet, data.getDataBeginRow(), data.getItems());
				sheetIndex++;
			}
			try (FileOutputStream out = new FileOutputStream(file)) {
				workbook.write(out);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseResult(false, "写入文件错误", "", e);
		}
		System.out.println("ok");
		return new ResponseResult(true, "");
	}


	/**
	 * Writes only when the file is absent. An existing file is left untouched and still reported
	 * as success.
	 */
	static ResponseResult createNewExcelFile(File file) {
		if (!file.exists()) {
			HSSFWorkbook wb = new HSSFWorkbook();
			wb.createSheet("default");
			FileOutputStream out = null;
			try {
				out = new FileOutputStream(file);
				wb.write(out);
			} catch (IOException e) {
				System.out.println(e.toString());
				return new ResponseResult(false, "创建新文件错误", "", e);
			} finally {
				try {
					if (out != null) {
						out.close();
					}
				} catch (IOException e) {
					System.out.println(e.toString());
				}
			}
		}
		return new ResponseResult(true, true);
	}

	/**
	 * Reading stops at the first missing row, even one above dataBeginRow; if row 0 does not
	 * exist, nothing is read. Each row stops at its first cell that was never created, while an
	 * existing blank cell is kept with value null. Keys are absolute column indexes, and
	 * LinkedHashMap keeps them in column order. A row with no cell at dataBeginColumn still adds
	 * an empty map.
	 */
	static SheetData sheetToList(HSSFWorkbook wb, HSSFSheet sh, int dataBeginRow, int dataBeginColumn) {

		SheetData data = new SheetData();
		data.setDataBeginRow(dataBeginRow);
		data.setDataBeginColumn(dataBeginColumn);


		HSSFRow ro = null;
		HSSFCell cel = null;
		List<Map<Integer, Object>> items = new ArrayList<>();

		// 逐行读取，遇到第一个空行结束；每行遇到第一个空单元格结束
		for (int rowIndex = 0; (ro = sh.getRow(rowIndex)) != null; rowIndex++) {
			if (rowIndex < dataBeginRow) {
				continue;
			}
			Map<Integer, Object> map = new LinkedHashMap<>();
			int colIndex = dataBeginColumn;
			while ((cel = ro.getCell(colIndex)) != null) {
				map.put(colIndex, getColValue(cel));
				colIndex++;
			}
			items.add(map);
		}
		data.setItems(items);
		return data;
	}




	/**
	 * Rows are written one after another from dataBeginRow, and each map's keys are used as
	 * absolute column indexes. Existing rows and cells are reused, so their styles are kept. The
	 * method returns true in every case.
	 */
	static boolean listToSheet(HSSFWorkbook wb, HSSFSheet sh, int dataBeginRow, List<Map<Integer, Object>> table) {

		HSSFRow ro;
		HSSFCell cel;

		int rowIndex = dataBeginRow;

		for (Map<Integer, Object> map : table) {
			ro = sh.getRow(rowIndex);
			if (ro == null) {
				ro = sh.createRow(rowIndex);
			}
			Iterator<Map.Entry<Integer, Object>> iterator = map.entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry<Integer, Object> next = iterator.next();
				Integer colIndex = next.getKey();
				cel = ro.getCell(colIndex);
				if (cel == null) {
					cel = ro.createCell(colIndex);
				}
				setColValue(cel, next.getValue());
			}
			rowIndex++;
		}

		return true;
	}

	//读取cell内容，日期以毫秒时间戳返回
	static Object getColValue(HSSFCell cell) {
		cell.getCellStyle();

		Object cellvalue = "";
		if (cell != null) {
			// 判断当前Cell的Type
			switch (cell.getCellType()) {
				// 如果当前Cell的Type为NUMERIC
				case HSSFCell.CELL_TYPE_NUMERIC: {
					// 判断当前的cell是否为Date
					short format = cell.getCellStyle().getDataFormat();
					// These style format indexes are taken as dates without further checks. The
					// numeric serial value is converted with DateUtil.getJavaDate and returned as
					// epoch milliseconds in a Long.
					if (format == 14 || format == 31 || format == 57 || format == 58) {
						double value = cell.getNumericCellValue();
						Date date = DateUtil.getJavaDate(value);
						cellvalue = date.getTime();
					} else if (HSSFDateUtil.isCellDateFormatted(cell)) {
						// 如果是Date类型，则转换为毫秒时间戳
						Date date = cell.getDateCellValue();
						cellvalue = date.getTime();
					} else {
						// Gives the text Excel would display for the double, so 3.0 becomes "3"
						// rather than "3.0".
						cellvalue = NumberToTextConverter.toText(cell.getNumericCellValue());
					}
					break;
				}

				// 如果当前Cell的Type为STRING
				case HSSFCell.CELL_TYPE_STRING:
					// 取得当前的Cell字符串
					cellvalue = cell.getStringCellValue().replaceAll("'", "''");
					break;
				// 如果当前Cell的Type为BLANK

				case HSSFCell.CELL_TYPE_BLANK:
					// A blank cell gives null, which setColValue later writes as an empty string.
					cellvalue = null;
					break;
				// 默认的Cell值
				default:
					// Any other cell type, such as formula or boolean, gives a single space
					// instead of its value.
					cellvalue = " ";
			}
		} else {
			cellvalue = "";
		}
		return cellvalue;
	}

	/**
	 * Every value is stored as a string cell through toString, with null giving "". For example, a
	 * Long date of 1000 read earlier is written back as the text "1000".
	 */
	static void setColValue(HSSFCell cell, Object value) {
		String cellValue = "";
		if (value != null) {
			cellValue = value.toString();
		}
		cell.setCellValue(cellValue);
	}


}
