/*
 * Checks ExcelUtil's writers and importers on real .xls files. The cases are one titled sheet,
 * several named sheets in insertion order, a copy of a template with rows appended, and conversion
 * of row maps into import data objects. row() builds expected maps keyed by column index 0, 1 and
 * so on, the shape the importers return.
 */
package org.cytatec.io.excel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ExcelUtilTest {

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * LinkedHashMap keeps the keys in column order, so a failed assertion prints the row as it
   * appears in the sheet.
   */
  static Map<Integer, Object> row(Object... values) {
    Map<Integer, Object> map = new LinkedHashMap<>();
    for (int i = 0; i < values.length; i++) {
      map.put(i, values[i]);
    }
    return map;
  }

  @Test
  public void writesTitlesAndRowsThenImportsTheRows() throws Exception {
    File file = new File(tmp.getRoot(), "scores.xls");
    List<Map<Integer, Object>> table = Arrays.asList(row("ann", "90"), row("bob", "85"));
    // With start row 1, the titles land in row 0 and the data from row 1 on. So importExcelSheet
    // from row 1 returns only the data, while importExcel from row 0 sees the titles first.
    assertTrue(ExcelUtil.writeDataToExcelFile(file, 1, "成绩", table, 0, "name", "score").isSuccess());

    SheetData sheet = ExcelUtil.importExcelSheet(file, 1);
    assertEquals("成绩", sheet.getSheetName());
    assertEquals(table, sheet.getItems());
    assertEquals(row("name", "score"), ExcelUtil.importExcel(file, 0).get(0));
    // Writing to an existing empty file without titles is expected to report failure instead of
    // throwing.
    assertFalse(ExcelUtil.writeDataToExcelFile(tmp.newFile("empty.xls"), 1, "成绩", table, 0).isSuccess());
  }

  @Test
  public void writesAndImportsSeveralSheetsInOrder() {
    File file = new File(tmp.getRoot(), "two.xls");
    Map<String, List<Map<Integer, Object>>> tables = new LinkedHashMap<>();
    tables.put("first", Collections.singletonList(row("a", "1")));
    tables.put("second", Arrays.asList(row("b"), row("c")));
    ExcelUtil.writeDataToExcelFile(file, 0, tables);

    // Sheets come back in the map's insertion order, and the second sheet reports index 1.
    List<SheetData> sheets = ExcelUtil.importExcelMutiSheet(file, 0, 0, 0, 1);
    assertEquals(2, sheets.size());
    assertEquals("first", sheets.get(0).getSheetName());
    assertEquals(tables.get("first"), sheets.get(0).getItems());
    assertEquals("second", sheets.get(1).getSheetName());
    assertEquals(1, sheets.get(1).getSheetIndex());
    assertEquals(tables.get("second"), sheets.get(1).getItems());
  }

  @Test
  public void cloneOfTemplateKeepsItsRowsAndAddsTheData() {
    File template = new File(tmp.getRoot(), "template.xls");
    ExcelUtil.writeDataToExcelFile(template, 1, "模板", Collections.singletonList(row("kept", "1")), 0, "title", "n");
    File target = new File(tmp.getRoot(), "target.xls");
    SheetData data = new SheetData();
    // The data starts at row 2, after the template's title row 0 and kept row 1, so no template
    // row is overwritten.
    data.setDataBeginRow(2);
    data.setItems(Collections.singletonList(row("added", "2")));

    assertTrue(ExcelUtil.writeDataToCloneTemplateExcelFile(template, target, data).isSuccess());
    SheetData sheet = ExcelUtil.importExcelSheet(target, 0);
    assertEquals("模板", sheet.getSheetName());
    assertEquals(Arrays.asList(row("title", "n"), row("kept", "1"), row("added", "2")), sheet.getItems());

    // A missing template yields an unsuccessful result rather than an exception.
    assertFalse(ExcelUtil.writeDataToCloneTemplateExcelFile(new File(tmp.getRoot(), "absent.xls"), target, data).isSuccess());
  }

  @Test
  public void convertsEachRowMapToOneImportData() {
    List<Map<Integer, Object>> maps = new ArrayList<>();
    maps.add(row("a"));
    // A null map still produces an entry, marked unsuccessful with the empty-content message, so
    // the output has one object per input map.
    maps.add(null);
    List<AbstractImportData> list = ExcelUtil.convertToObject(AbstractImportData.class, maps);
    assertEquals(2, list.size());
    assertTrue(list.get(0).isSuccess());
    assertFalse(list.get(1).isSuccess());
    assertEquals("内容为空", list.get(1).getMessage());
  }
}
