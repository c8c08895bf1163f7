/*
 * Runs the image, audio and video services, each with its default rule, through the same
 * store-and-read-back checks. It also checks how each default type enum resolves two-letter
 * headers and three-character business codes. storesUnder wires a service the same way
 * FileStorageServiceTest does. Each run uses its own base directory named after the letter, so the
 * three runs share no files.
 */
package org.cytatec.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Date;

import org.cytatec.io.audio.AudioStorageService;
import org.cytatec.io.audio.DefaultAudioStorageRule;
import org.cytatec.io.audio.DefaultAudioStorageType;
import org.cytatec.io.image.DefaultImageStorageRule;
import org.cytatec.io.image.DefaultImageStorageType;
import org.cytatec.io.image.ImageStorageService;
import org.cytatec.io.video.DefaultVideoStorageRule;
import org.cytatec.io.video.DefaultVideoStorageType;
import org.cytatec.io.video.VideoStorageService;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MediaStorageServiceTest {

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * The ID is expected to begin with the service's letter (I, A or V), and the stored file to lie
   * under base/letter/. The letter is therefore both the first ID character and the first
   * directory level.
   */
  void storesUnder(String letter, FileStorageService service, CommonFileStorageRule rule) {
    File base = new File(tmp.getRoot(), letter);
    rule.setBaseUrl("http://files.example");
    service.setRule(rule);
    service.setFileBasePath(base.getPath());
    rule.init();
    service.init();

    String id = service.generateID(ContentType.png, "7");
    assertTrue(id.startsWith(letter));
    service.writeFile(new ByteArrayInputStream("hello".getBytes(StandardCharsets.UTF_8)), id);
    File stored = service.getFileById(id);
    assertTrue(stored.isFile());
    assertTrue(stored.getPath().startsWith(new File(base, letter).getPath() + File.separator));
    assertEquals(FileStorageServiceTest.HELLO_MD5, service.getFileMd5(id));
    // The URL is expected to be the base URL followed by the rule's relative file path for the
    // same ID.
    assertEquals("http://files.example" + rule.ID2FilePath(id), service.ID2URL(id));
  }

  /**
   * Builds an ID carrying the given business code and reads its business type back; the other
   * fields are fixed so that only the code varies.
   */
  static IFileStorageBusinessType typeOf(CommonFileStorageRule rule, String businessCode) {
    return rule.getIoStorageBusinessType(rule.generateID(ContentType.png, "7", new Date(), FileStorageCycleType.lon,
        FileStorageDeployType.production, FileStorageFileType.image, businessCode));
  }

  @Test
  public void imageAudioAndVideoServicesStoreThroughTheirDefaultRules() {
    storesUnder("I", new ImageStorageService(), new DefaultImageStorageRule());
    storesUnder("A", new AudioStorageService(), new DefaultAudioStorageRule());
    storesUnder("V", new VideoStorageService(), new DefaultVideoStorageRule());

    assertEquals(DefaultImageStorageType.FACE_SMALL, DefaultImageStorageType.getByHeader("FS"));
    assertEquals(DefaultAudioStorageType.FACE_SMALL, DefaultAudioStorageType.getByHeader("FS"));
    assertEquals(DefaultVideoStorageType.FACE_SMALL, DefaultVideoStorageType.getByHeader("FS"));
    // An unknown header such as "XX" resolves to TRASH in all three enums, not to null and not to
    // an exception.
    assertEquals(DefaultImageStorageType.TRASH, DefaultImageStorageType.getByHeader("XX"));
    assertEquals(DefaultAudioStorageType.TRASH, DefaultAudioStorageType.getByHeader("XX"));
    assertEquals(DefaultVideoStorageType.TRASH, DefaultVideoStorageType.getByHeader("XX"));

    assertEquals(DefaultImageStorageType.FACE_SMALL, typeOf(new DefaultImageStorageRule(), "FS1"));
    assertEquals(DefaultAudioStorageType.SMALL, typeOf(new DefaultAudioStorageRule(), "S01"));
    assertEquals(DefaultVideoStorageType.WATERMARK, typeOf(new DefaultVideoStorageRule(), "W01"));
    // A code that no image type claims, such as BUS, is expected to yield TRASH rather than fail
    // to parse.
    assertEquals(DefaultImageStorageType.TRASH, typeOf(new DefaultImageStorageRule(), "BUS"));
  }
}
