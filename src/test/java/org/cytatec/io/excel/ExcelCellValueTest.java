/*
 * Builds one in-memory HSSF row holding a date with a built-in format, a date with a custom
 * format, a number, a string with an apostrophe and a blank cell. Both getColValue readers must
 * return the same expected value for each cell.
 */
package org.cytatec.io.excel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.function.Function;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Test;

/**
 * ExcelUtil and ExcelHelper each read cells with their own getColValue; both must agree.
 */
public class ExcelCellValueTest {

  @Test
  public void bothReadersTurnCellsIntoValues() {
    HSSFWorkbook workbook = new HSSFWorkbook();
    HSSFRow row = workbook.createSheet().createRow(0);
    Date date = new GregorianCalendar(2024, Calendar.MARCH, 5, 10, 20, 30).getTime();

    HSSFCellStyle builtinDate = workbook.createCellStyle();
    // Format index 14 is one of Excel's built-in date formats, so the cell counts as a date
    // without a custom pattern.
    builtinDate.setDataFormat((short) 14);
    HSSFCell builtin = row.createCell(0);
    builtin.setCellValue(date);
    builtin.setCellStyle(builtinDate);

    HSSFCellStyle customDate = workbook.createCellStyle();
    customDate.setDataFormat(workbook.createDataFormat().getFormat("yyyy-mm-dd hh:mm:ss"));
    HSSFCell custom = row.createCell(1);
    custom.setCellValue(date);
    custom.setCellStyle(customDate);

    row.createCell(2).setCellValue(3.0);
    row.createCell(3).setCellValue("O'Neil");
    HSSFCell blank = row.createCell(4);

    for (Function<HSSFCell, Object> read : Arrays.<Function<HSSFCell, Object>>asList(ExcelUtil::getColValue, ExcelHelper::getColValue)) {
      // A date comes back as epoch milliseconds (a long) whichever way it is formatted.
      assertEquals(date.getTime(), read.apply(builtin));
      assertEquals(date.getTime(), read.apply(custom));
      // The whole number 3.0 is returned as the string "3", without ".0".
      assertEquals("3", read.apply(row.getCell(2)));
      // A single quote is doubled, so O'Neil reads back as O''Neil.
      assertEquals("O''Neil", read.apply(row.getCell(3)));
      // A cell that was created but never given a value reads as null.
      assertNull(read.apply(blank));
    }
  }
}
