/*
 * Reads legacy .xls workbooks through Apache POI's HSSF API into lists of rows, each row a map
 * from column index to cell value, and writes such lists back. Reading runs importExcelMutiSheet,
 * then sheetToList for each sheet, then getColValue for each cell. importExcel keeps only the
 * first sheet, and importExcelToData then builds one InOutData per row through convertToObject.
 * Writing runs exportExcel, listToSheet and setColValue, storing every value as text. Read
 * failures are printed, and the sheets already read are returned.
 */
package org.cytatec.io.excel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFDateUtil;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.util.NumberToTextConverter;
import org.cytatec.util.BeanUtils;

public class ExcelHelper {

    /**
     * fileName is a filesystem path; beginRow is zero-based, so a value of 1 skips one header row.
     */
    public static <T extends InOutData> List<T> importExcelToData(Class<T> tClass, String fileName, int beginRow) {
        List<Map<Integer, Object>> maps = importExcel(fileName, beginRow);
        return convertToObject(tClass, maps);
    }
    public static <T extends InOutData> List<T> importExcelToData(Class<T> tClass, File file, int beginRow) {
        List<Map<Integer, Object>> maps = importExcel(file, beginRow);
        return convertToObject(tClass, maps);
    }
    /**
     * Every row becomes an instance whether it parses or not; callers check isFormatSuccess and
     * getMessage on each one to find rejected rows.
     */
    public static <T extends InOutData> List<T> convertToObject(Class<T> tClass, List<Map<Integer, Object>> maps) {
        List<T> list = new ArrayList<>();
        T instance;
        for (Map<Integer, Object> map : maps) {
            instance = BeanUtils.createInstance(tClass);
            instance.parse(map);
            list.add(instance);
        }
        return list;
    }

    public static List<Map<Integer, Object>> importExcel(String fileName, int beginRow) {
        File file = new File(fileName);
        return importExcel(file, beginRow);
    }

    /**
     * Returns an empty list when the file could not be read or has no sheet.
     */
    public static List<Map<Integer, Object>> importExcel(File file, int beginRow) {
        List<List<Map<Integer, Object>>> lists = importExcelMutiSheet(file, beginRow);
        if (lists.size() == 0) {
            return new ArrayList<>();
        }
        return lists.get(0);
    }


    public static List<List<Map<Integer, Object>>> importExcelMutiSheet(String fileName, int beginRow) {
        File file = new File(fileName);
        return importExcelMutiSheet(file, beginRow);
    }

    /**
     * The iterator only counts sheets; each sheet is fetched by index. An exception, such as a
     * missing file or a non-.xls format, is printed and the list built so far is returned. An
     * unreadable file therefore gives an empty list rather than an error.
     */
    public static List<List<Map<Integer, Object>>> importExcelMutiSheet(File file, int beginRow) {
        List<List<Map<Integer, Object>>> list = new ArrayList<>();
        try {
            FileInputStream fileInputStream = new FileInputStream(file);
            POIFSFileSystem fileSystem = new POIFSFileSystem(fileInputStream);
            HSSFWorkbook wb = new HSSFWorkbook(fileSystem);
            Iterator<Sheet> sheetIterator = wb.sheetIterator();
            int sheetIndex = 0;
            while (sheetIterator.hasNext()) {
                sheetIterator.next();
                HSSFSheet sheet = wb.getSheetAt(sheetIndex);
                List<Map<Integer, Object>> items = sheetToList(wb, sheet, beginRow);
                list.add(items);
                sheetIndex++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Returns false after an exception, which is printed. Table n is written to sheet n starting at
     * row beginRow.
     */
    public boolean exportExcel(File file, int beginRow, boolean templateExist,
                               List<List<Map<Integer, Object>>> tables) {
        try {
            HSSFWorkbook workbook = new HSSFWorkbook();
            int sheetIndex = 0;
            for (List<Map<Integer, Object>> table : tables) {
                // getSheetAt throws for an index past the existing sheets
                HSSFSheet sheet = null;
                if (sheetIndex < workbook.getNumberOfSheets()) {
                    sheet = workbook.getSheetAt(sheetIndex);
                }
                if (sheet == null) {
                    sheet = workbook.createSheet();
                }
                listToSheet(workbook, sheet, beginRow, table);
                sheetIndex++;
            }
            // The file is written only after every table is in the workbook, and it replaces any
            // existing file. The stream is closed even on failure.
            try (FileOutputStream out = new FileOutputStream(file)) {
                workbook.write(out);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        System.out.println("ok");
        return true;
    }

    /**
     * Reading stops at the first missing row, and within a row at the first missing cell, so a gap
     * ends the table. Rows before beginRow are scanned but skipped. With rows 0 to 3 present and
     * beginRow 1, rows 1, 2 and 3 give three maps, each keyed from 0 to its cell count minus one.
     */
    static List<Map<Integer, Object>> sheetToList(HSSFWorkbook wb, HSSFSheet sheet, int beginRow) {
        HSSFRow row = null;
        List<Map<Integer, Object>> items = new ArrayList<>();
        for (int rowIndex = 0; sheet.getRow(rowIndex) != null; rowIndex++) {
            if (rowIndex >= beginRow) {
                Map<Integer, Object> map = new LinkedHashMap<>();
                row = sheet.getRow(rowIndex);
                for (int colIndex = 0; row.getCell(colIndex) != null; colIndex++) {
                    map.put(colIndex, getColValue(row.getCell(colIndex)));
                }
                items.add(map);
            }
        }
        return items;
    }

    /**
     * Map n goes to row beginRow + n, and each key is a column index. Existing rows and cells are
     * reused, so cells not named in a map keep their content. Two maps with beginRow 1 fill rows 1
     * and 2.
     */
    static boolean listToSheet(HSSFWorkbook wb, HSSFSheet sh, int beginRow, List<Map<Integer, Object>> table) {
        HSSFRow row;
        int rowIndex = beginRow;
        for (Map<Integer, Object> map : table) {
            row = sh.getRow(rowIndex);
            if (row == null) {
                row = sh.createRow(rowIndex);
            }
            Set<Map.Entry<Integer, Object>> entries = map.entrySet();
            for (Map.Entry<Integer, Object> entry : entries) {
                Integer colIndex = entry.getKey();
                HSSFCell cell = row.getCell(colIndex);
                if (cell == null) {
                    cell = row.createCell(colIndex);
                }
                setColValue(cell, entry.getValue());
            }
            rowIndex++;
        }
        return true;
    }

    /**
     * Returns a Long of epoch milliseconds for date cells and a String for numbers and text. Blank
     * cells give null, and any other type, such as a formula or boolean, gives a single space.
     * Text has each single quote doubled, so it's becomes it''s.
     */
    static Object getColValue(HSSFCell cell) {
        cell.getCellStyle();
        Object cellvalue = "";
        if (cell != null) {
            switch (cell.getCellType()) {
                // 数字
                case HSSFCell.CELL_TYPE_NUMERIC:
                    short format = cell.getCellStyle().getDataFormat();
                    // 内置日期格式的处理
                    if (format == 14 || format == 31 || format == 57 || format == 58) { // 日期
                        double value = cell.getNumericCellValue();
                        Date date = DateUtil.getJavaDate(value);
                        cellvalue = date.getTime();
                    } else if (HSSFDateUtil.isCellDateFormatted(cell)) { // 日期
                        Date date = cell.getDateCellValue();
                        cellvalue = date.getTime();
                    } else { // 纯数字
                        // Renders the number the way Excel shows it, so 3.0 becomes "3" rather
                        // than "3.0".
                        cellvalue = NumberToTextConverter.toText(cell.getNumericCellValue());
                    }
                    break;
                // 字符串
                case HSSFCell.CELL_TYPE_STRING:
                    // 单引号转义为两个单引号
                    cellvalue = cell.getStringCellValue().replaceAll("'", "''");
                    break;
                // 空白
                case HSSFCell.CELL_TYPE_BLANK:
                    cellvalue = null;
                    break;
                default:
                    cellvalue = " ";
            }
        } else {
            cellvalue = "";
        }
        return cellvalue;
    }

    /**
     * Always writes a string cell, with null written as an empty string. A date read as a Long
     * therefore comes back as its digits, for example 1500L as "1500", and quotes doubled by
     * getColValue stay doubled.
     */
    static void setColValue(HSSFCell cell, Object value) {
        String str = "";
        if (value != null) {
            str = value.toString();
        }
        cell.setCellValue(str);
    }
}
