/*
 * Looks up area names by ID in the areas string array and joins a province name and a city name
 * with a space.
 */
package com.norlatro.itferservice.bean;

import com.norlatro.itferservice.MyApplication;
import com.norlatro.itferservice.R;

/**
 * 地区：编号与名称取自数组资源 areas（每项“编号|名称”）
 */
public class Area {

    private static String getName(int id) {
        for (String item : MyApplication.getContext().getResources().getStringArray(R.array.areas)) {
            // split takes a regex, so the pipe is escaped to split on the literal character.
            String[] pair = item.split("\\|");
            if (Integer.parseInt(pair[0]) == id) {
                return pair[1];
            }
        }
        // An unknown ID gives an empty name, and trim then drops the leftover space, leaving one
        // name or none.
        return "";
    }

    public static String getProvinceCityString(int provinceId, int cityId) {
        return (getName(provinceId) + " " + getName(cityId)).trim();
    }
}
