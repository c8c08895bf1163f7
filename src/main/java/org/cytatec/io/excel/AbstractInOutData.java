/*
 * Base row object for the InOutData contract: parse fills it from a map keyed by column index, and
 * buildData turns it back into such a map. Errors collect in one comma-joined message. Format
 * errors clear formatSuccess and import errors clear importSuccess, so the two kinds of failure
 * can be told apart while they share the message.
 */
package org.cytatec.io.excel;

import java.util.LinkedHashMap;
import java.util.Map;

public class AbstractInOutData implements InOutData{
    boolean importSuccess = true;
    boolean formatSuccess = true;
    /**
     * Keeps insertion order; the getter returns this live map rather than a copy.
     */
    Map<String, Object> defaultFields = new LinkedHashMap<>();
    StringBuilder message = new StringBuilder();

    public AbstractInOutData() {
    }

    public AbstractInOutData(Map<Integer, Object> data) {
        parse(data);
    }

    /**
     * 从按列序号存放的Map解析本对象
     */
    @Override
    public boolean parse(Map<Integer, Object> data) {
        // Resetting first lets one object be parsed again; importSuccess and the message are not
        // reset, so earlier text stays.
        formatSuccess = true;
        if (data == null) {
            addFormatErrorMessage("内容为空");
            return false;
        }
        return true;
    }

    /**
     * 将本对象转成Map
     */
    @Override
    public Map<Integer, Object> buildData() {
        return new LinkedHashMap<>();
    }

    protected void addFormatErrorMessage(String message) {
        addMessage(message);
        this.formatSuccess = false;
    }

    @Override
    public void addImportErrorMessage(String message) {
        addMessage(message);
        this.importSuccess = false;
    }

    /**
     * Adds a comma only after the first entry, so adding "a" and then "b" gives "a,b".
     */
    public void addMessage(String message) {
        if (this.message.length() > 0) {
            this.message.append(",");
        }
        this.message.append(message);
    }
    @Override
    public boolean isImportSuccess() {
        return importSuccess;
    }

    public void setImportSuccess(boolean importSuccess) {
        this.importSuccess = importSuccess;
    }
    @Override
    public boolean isFormatSuccess() {
        return formatSuccess;
    }

    public void setFormatSuccess(boolean formatSuccess) {
        this.formatSuccess = formatSuccess;
    }

    public Map<String, Object> getDefaultFields() {
        return defaultFields;
    }

    public void setDefaultFields(Map<String, Object> defaultFields) {
        this.defaultFields = defaultFields;
    }
    @Override
    public String getMessage() {
        return message.toString();
    }

    public void setMessage(String message) {
        this.message = new StringBuilder(message);
    }
}
