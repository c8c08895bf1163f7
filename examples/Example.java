import java.io.File;
import java.util.Map;

import org.cytatec.io.CommonFileStorageRule;
import org.cytatec.io.ContentType;
import org.cytatec.io.FileStorageService;
import org.cytatec.io.excel.ExcelUtil;

/**
 * Stores FILE under a new ID in STORE_DIR and prints its ID, URL, path and MD5; given XLS, prints
 * each row of its first sheet.
 */
public class Example {

  public static void main(String[] args) {
    if (args.length < 2) {
      System.err.println("usage: Example STORE_DIR FILE [XLS]");
      System.exit(2);
    }
    // Wired as a container would: setters, then init().
    CommonFileStorageRule rule = new CommonFileStorageRule();
    rule.setBaseUrl("http://localhost/files");
    FileStorageService service = new FileStorageService();
    service.setRule(rule);
    service.setFileBasePath(args[0]);
    rule.init();
    service.init();

    File file = new File(args[1]);
    String name = file.getName();
    String id = service.generateID(ContentType.valueOf(name.substring(name.lastIndexOf('.') + 1).toLowerCase()));
    service.writeFile(file, id);
    System.out.println("ID:   " + id);
    System.out.println("URL:  " + service.ID2URL(id));
    System.out.println("path: " + service.getFileById(id));
    System.out.println("MD5:  " + service.getFileMd5(id));

    if (args.length > 2) {
      for (Map<Integer, Object> row : ExcelUtil.importExcel(args[2], 0)) {
        System.out.println(row);
      }
    }
  }
}
