/*
 * Pairs a region name with a region number through plain getters and setters, with no checks;
 * until set, the name is null and the number is 0.
 */
package com.norlatro.itferservice.DataUtils;

public class SchoolRegionData {

    private String schoolRegionName;
    private int schoolRegionNum;

    public String getSchoolRegionName() {
        return schoolRegionName;
    }

    public void setSchoolRegionName(String schoolRegionName) {
        this.schoolRegionName = schoolRegionName;
    }

    public int getSchoolRegionNum() {
        return schoolRegionNum;
    }

    public void setSchoolRegionNum(int schoolRegionNum) {
        this.schoolRegionNum = schoolRegionNum;
    }
}
