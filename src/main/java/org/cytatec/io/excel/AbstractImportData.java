/*
 * Base for one imported row that tracks a check flag (success, starting true), an import flag
 * (importSuccess, starting false) and one message. parse rejects only a null map, through
 * checkError. checkError clears success, stores the message and returns false, so a caller can
 * return its result directly.
 */
package org.cytatec.io.excel;

import java.util.HashMap;
import java.util.Map;

public class AbstractImportData {
    boolean importSuccess = false;
    boolean success = true;
    /**
     * Holds only the latest error, because checkError and importError overwrite the message rather
     * than append to it.
     */
    String message = "";
    int org;

    public AbstractImportData(){
    }
    public AbstractImportData(Map<Integer, Object> data) {
        parse(data);
    }

    public boolean parse(Map<Integer, Object> data) {
        if (data == null) {
            return this.checkError("内容为空");
        }
        return true;
    }

    public Map<Integer, Object> buildData() {
        return new HashMap<>();
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    protected boolean checkError(String message) {
        this.success = false;
        this.message = message;
        return false;
    }

    protected boolean importError(String message) {
        this.importSuccess = false;
        this.message = message;
        return false;
    }

    public int getOrg() {
        return org;
    }

    public void setOrg(int org) {
        this.org = org;
    }

    public boolean isImportSuccess() {
        return importSuccess;
    }

    public void setImportSuccess(boolean importSuccess) {
        this.importSuccess = importSuccess;
    }
}
