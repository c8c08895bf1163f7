/*
 * Checks ExcelHelper's import of rows into DemoInOutData and its export/import round trip, using
 * real .xls files written to a temporary folder.
 */
package org.cytatec.io.excel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ExcelHelperTest {

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * A null value creates an empty cell, which lets a row leave a required column blank.
   */
  static void fillRow(HSSFSheet sheet, int index, String... values) {
    HSSFRow row = sheet.createRow(index);
    for (int i = 0; i < values.length; i++) {
      if (values[i] == null) {
        row.createCell(i);
      } else {
        row.createCell(i).setCellValue(values[i]);
      }
    }
  }

  @Test
  public void importsNineColumnRowsIntoDemoData() throws Exception {
    File file = new File(tmp.getRoot(), "courses.xls");
    HSSFWorkbook workbook = new HSSFWorkbook();
    HSSFSheet sheet = workbook.createSheet("courses");
    // Row 0 is a header, and importing from row 1 skips it, so the two data rows become two
    // objects.
    fillRow(sheet, 0, "课程编码", "课程", "教师编码", "教师", "班级编码", "班级", "day", "begin", "end");
    fillRow(sheet, 1, "C1", "Math", "T1", "Li", "K1", "Class 1", "1", "8", "9");
    // This row leaves the first column, the course code, empty, so its DemoInOutData is expected
    // to fail formatting and carry the matching message.
    fillRow(sheet, 2, null, "Art", "T2", "Wang", "K2", "Class 2", "2", "8", "9");
    try (FileOutputStream out = new FileOutputStream(file)) {
      workbook.write(out);
    }

    List<DemoInOutData> rows = ExcelHelper.importExcelToData(DemoInOutData.class, file, 1);
    assertEquals(2, rows.size());
    DemoInOutData first = rows.get(0);
    assertTrue(first.isFormatSuccess());
    assertEquals("C1", first.getCourseCode());
    assertEquals("Math", first.getCourseName());
    assertEquals("T1", first.getTeacherCode());
    assertEquals("Li", first.getTeacherName());
    assertEquals("K1", first.getCourseClassCode());
    assertEquals("Class 1", first.getCourseClassName());
    assertFalse(rows.get(1).isFormatSuccess());
    assertEquals("课程编码不能为空", rows.get(1).getMessage());
    // Building DemoInOutData from a raw imported row map must give the same course code as
    // importExcelToData.
    assertEquals("C1", new DemoInOutData(ExcelHelper.importExcel(file, 1).get(0)).getCourseCode());
  }

  @Test
  public void exportWritesAFileThatImportReadsBack() {
    File file = new File(tmp.getRoot(), "export.xls");
    List<Map<Integer, Object>> table = Arrays.asList(ExcelUtilTest.row("a", "1"), ExcelUtilTest.row("b", "2"));
    assertTrue(new ExcelHelper().exportExcel(file, 0, false, Collections.singletonList(table)));
    assertTrue(file.isFile());
    // Reading back from row 0 must return exactly the exported maps, so this export adds no title
    // row.
    assertEquals(table, ExcelHelper.importExcel(file, 0));
    // A parent directory that does not exist makes exportExcel return false rather than throw.
    assertFalse(new ExcelHelper().exportExcel(new File(tmp.getRoot(), "missing/export.xls"), 0, false, Collections.singletonList(table)));
  }
}
