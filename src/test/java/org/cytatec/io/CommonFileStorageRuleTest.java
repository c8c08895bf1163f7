/*
 * Checks that CommonFileStorageRule builds IDs whose fields all parse back unchanged, maps an ID
 * to and from a relative file path and a URL under its base URL, refuses malformed input, and
 * renews an ID's random letters. setUp gives each test a fresh rule, with the base URL set before
 * init is called, which is the same order the service tests use.
 */
package org.cytatec.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Date;

import org.junit.Before;
import org.junit.Test;

public class CommonFileStorageRuleTest {

  CommonFileStorageRule rule;

  @Before
  public void setUp() {
    rule = new CommonFileStorageRule();
    rule.setBaseUrl("http://files.example");
    rule.init();
  }

  @Test
  public void everyFieldOfAGeneratedIdParsesBack() {
    // The millisecond part (123) makes the getCreateTime assertion prove that the ID keeps
    // milliseconds and not just seconds.
    Date date = new Date(1700000000123L);
    String id = rule.generateID(ContentType.pdf, "12345", date, FileStorageCycleType.temp,
        FileStorageDeployType.test, FileStorageFileType.document, DefaultFileStorageBusinessType.unknow);

    assertTrue(rule.validId(id));
    assertEquals("F", rule.getFirstFileType(id));
    assertEquals(date, rule.getCreateTime(id));
    assertEquals("12345", rule.getBusinessId(id));
    assertEquals(ContentType.pdf, rule.getContentType(id));
    assertEquals(FileStorageCycleType.temp, rule.getIoStorageCycleType(id));
    assertEquals(FileStorageDeployType.test, rule.getIoStorageDeployType(id));
    assertEquals(FileStorageFileType.document, rule.getIoStorageFileType(id));
    assertEquals(DefaultFileStorageBusinessType.unknow, rule.getIoStorageBusinessType(id));
  }

  @Test
  public void mapsBetweenIdFilePathAndUrl() {
    String id = rule.generateID(ContentType.png, "7", new Date(1700000000123L));
    // The 17 characters from index 7 hold the creation time. For a time string T the expected path
    // is /F/L/P/N/BUS/T[0..4]/T[4..8]/T[8..10]/id. The path also shows that this shorter overload
    // is expected to fill the header F, L, P, N, BUS.
    String time = id.substring(7, 24);
    String path = "/F/L/P/N/BUS/" + time.substring(0, 4) + "/" + time.substring(4, 8) + "/"
        + time.substring(8, 10) + "/" + id;
    // The path already starts with '/', so the URL is just the base URL followed by the path.
    String url = "http://files.example" + path;

    assertEquals(path, rule.ID2FilePath(id));
    assertEquals(url, rule.ID2URL(id));
    assertEquals(id, rule.URL2ID(url));
    assertEquals(id, rule.FilePath2ID(path));
    assertEquals(path, rule.URL2FilePath(url));
    assertEquals(url, rule.FilePath2URL(path));
  }

  @Test
  public void badBusinessCodesAndShortIdsAreRefused() {
    try {
      rule.generateID(ContentType.txt, "1", new Date(), FileStorageCycleType.lon,
          FileStorageDeployType.production, FileStorageFileType.unknow, "BU");
      fail("a two-letter business code was accepted");
    } catch (IllegalArgumentException expected) {
    }
    // This ID is 24 characters, two short of the 26 that the parsers require, so validId must say
    // false and getCreateTime must throw rather than read garbage.
    String shortId = "FLPNBUS20240101000000000";
    assertFalse(rule.validId(shortId));
    try {
      rule.getCreateTime(shortId);
      fail("a parser accepted an id shorter than 26 characters");
    } catch (IllegalArgumentException expected) {
    }
  }

  @Test
  public void generateNewIdKeepsEveryFieldAndDrawsNewLetters() {
    String old = rule.generateID(ContentType.mp4, "77", new Date(1600000000999L), FileStorageCycleType.temp,
        FileStorageDeployType.pre, FileStorageFileType.video, DefaultFileStorageBusinessType.business);
    String renewed = rule.generateNewID(old, new Date());

    assertNotEquals(old, renewed);
    // This is the index of the first of the three characters just before the extension's dot.
    // Everything before it and everything from the dot on must match, so only those three letters
    // may change.
    int letters = old.lastIndexOf('.') - 3;
    assertEquals(old.substring(0, letters), renewed.substring(0, letters));
    assertEquals(old.substring(letters + 3), renewed.substring(letters + 3));
  }
}
