/*
 * Exercises FileStorageService end to end in a temporary directory. setUp wires a
 * CommonFileStorageRule into the service through setters and then calls rule.init and
 * service.init, which is expected to create the base directory. The tests write from a stream and
 * from a file, compare MD5 digests, copy, save with and without keeping the source, and delete.
 * Writing a source file that does not exist is expected to throw SmthException.
 */
package org.cytatec.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.FileUtils;
import org.cytatec.exception.SmthException;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileStorageServiceTest {
  /**
   * Expected lowercase hex MD5 of the five UTF-8 bytes of "hello"; MediaStorageServiceTest reuses
   * it.
   */
  static final String HELLO_MD5 = "5d41402abc4b2a76b9719d911017c592";

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  File base;
  FileStorageService service;

  @Before
  public void setUp() {
    // The store directory does not exist yet, so the isDirectory check in the first test shows
    // that init created it.
    base = new File(tmp.getRoot(), "store");
    CommonFileStorageRule rule = new CommonFileStorageRule();
    rule.setBaseUrl("http://files.example");
    service = new FileStorageService();
    service.setRule(rule);
    service.setFileBasePath(base.getPath());
    rule.init();
    service.init();
  }

  /**
   * Writes the text into a new file in the temporary folder, so each call yields a distinct
   * source.
   */
  File source(String text) throws Exception {
    File file = tmp.newFile();
    FileUtils.writeStringToFile(file, text, StandardCharsets.UTF_8);
    return file;
  }

  @Test
  public void storesFromStreamAndFileAndHashes() throws Exception {
    assertTrue(base.isDirectory());
    String fromStream = service.generateID(ContentType.txt);
    // Before anything is written, the MD5 of an ID is expected to be an empty string rather than
    // an exception.
    assertEquals("", service.getFileMd5(fromStream));
    assertTrue(service.writeFile(new ByteArrayInputStream("hello".getBytes(StandardCharsets.UTF_8)), fromStream));
    assertEquals(HELLO_MD5, service.getFileMd5(fromStream));
    assertTrue(service.getFileById(fromStream).getPath().startsWith(base.getPath()));

    String fromFile = service.generateID(ContentType.txt, "2");
    assertTrue(service.writeFile(source("hello"), fromFile));
    assertEquals(HELLO_MD5, service.getFileMd5(fromFile));
  }

  @Test
  public void copiesSavesAndDeletes() throws Exception {
    String first = service.generateID(ContentType.txt);
    service.writeFile(source("hello"), first);
    String copy = service.generateID(ContentType.txt);
    assertTrue(service.copyFile(first, copy));
    assertEquals(HELLO_MD5, service.getFileMd5(copy));
    // A directory already sitting at the target's path makes copyFile return false instead of
    // throwing.
    String blocked = service.generateID(ContentType.txt, "5");
    assertTrue(service.getFileById(blocked).mkdirs());
    assertFalse(service.copyFile(first, blocked));

    File kept = source("kept");
    String keptId = service.generateID(ContentType.txt, "3");
    // With true the source stays in place. With false, as in the next case, the source is moved,
    // so it no longer exists afterwards.
    assertEquals(keptId, service.saveFile(kept, keptId, true));
    assertTrue(kept.exists());
    assertEquals("kept", FileUtils.readFileToString(service.getFileById(keptId), StandardCharsets.UTF_8));

    File moved = source("moved");
    String movedId = service.generateID(ContentType.txt, "4");
    assertEquals(movedId, service.saveFile(moved, movedId, false));
    assertFalse(moved.exists());
    assertEquals("moved", FileUtils.readFileToString(service.getFileById(movedId), StandardCharsets.UTF_8));

    assertTrue(service.deleteFile(copy));
    assertFalse(service.getFileById(copy).exists());
    // After deletion the MD5 falls back to an empty string, just as for an ID that was never
    // written.
    assertEquals("", service.getFileMd5(copy));
  }

  @Test(expected = SmthException.class)
  public void writingAMissingFileThrows() {
    service.writeFile(new File(tmp.getRoot(), "absent.txt"), service.generateID(ContentType.txt));
  }
}
