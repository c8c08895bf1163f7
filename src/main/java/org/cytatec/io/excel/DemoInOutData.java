/*
 * Parses one nine-column spreadsheet row of course, teacher and course-class codes and names.
 * Columns 0, 2 and 4 hold the codes and are required; columns 1, 3 and 5 hold the names and
 * default to an empty string when null. Columns 6 to 8 are not read, so day, begintime and endtime
 * stay 0 unless their setters are called.
 */
package org.cytatec.io.excel;

import java.util.Map;

public class DemoInOutData extends AbstractInOutData {
    String courseCode = "";
    String courseName = "";
    String teacherCode = "";
    String teacherName = "";
    String courseClassCode = "";
    String courseClassName = "";
    int day = 0;
    long begintime = 0;
    long endtime = 0;

    public DemoInOutData() {
    }

    /**
     * Runs parse after this class's field initializers, so the empty defaults do not overwrite
     * parsed values; they would if the superclass constructor did the parsing.
     */
    public DemoInOutData(Map<Integer, Object> data) {
        parse(data);
    }

    /**
     * 从按列序号存放的Map解析本对象，要求共9列
     */
    @Override
    public boolean parse(Map<Integer, Object> data) {
        // A null map stops here, already flagged by the superclass, before size() is called on it.
        boolean parse = super.parse(data);
        if (!parse) {
            return false;
        }
        // Counts entries, not the highest key. Rows from ExcelHelper.sheetToList have keys 0 to
        // n-1, so a row passes when exactly nine cells come before its first missing cell.
        if (data.size() != 9) {
            this.addFormatErrorMessage("格式不正确,列总数不是9");
            return false;
        }
        // A key present with a null value, which a blank cell yields, fails the same way as an
        // absent key. Checking stops at the first missing code, so fields for later columns keep
        // their previous values.
        if (data.get(0) == null) {
            courseCode="";
            this.addFormatErrorMessage("课程编码不能为空");
            return false;
        } else {
            // toString turns spreadsheet input into text: numbers already arrive as text and dates
            // as millisecond Longs.
            courseCode = data.get(0).toString();
        }
        if (data.get(1) == null) {
            courseName="";
        } else {
            courseName = data.get(1).toString();
        }
        if (data.get(2) == null) {
            teacherCode="";
            this.addFormatErrorMessage("教师编码不能为空");
            return false;
        } else {
            teacherCode = data.get(2).toString();
        }
        if (data.get(3) == null) {
            teacherName="";
        } else {
            teacherName = data.get(3).toString();
        }
        if (data.get(4) == null) {
            courseClassCode="";
            this.addFormatErrorMessage("课程班级编码不能为空");
            return false;
        } else {
            courseClassCode = data.get(4).toString();
        }
        if (data.get(5) == null) {
            courseClassName="";
        } else {
            courseClassName = data.get(5).toString();
        }
        return true;
    }

    public String getCourseCode() {
        return courseCode;
    }

    public void setCourseCode(String courseCode) {
        this.courseCode = courseCode;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getTeacherCode() {
        return teacherCode;
    }

    public void setTeacherCode(String teacherCode) {
        this.teacherCode = teacherCode;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getCourseClassCode() {
        return courseClassCode;
    }

    public void setCourseClassCode(String courseClassCode) {
        this.courseClassCode = courseClassCode;
    }

    public String getCourseClassName() {
        return courseClassName;
    }

    public void setCourseClassName(String courseClassName) {
        this.courseClassName = courseClassName;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public long getBegintime() {
        return begintime;
    }

    public void setBegintime(long begintime) {
        this.begintime = begintime;
    }

    public long getEndtime() {
        return endtime;
    }

    public void setEndtime(long endtime) {
        this.endtime = endtime;
    }
}
