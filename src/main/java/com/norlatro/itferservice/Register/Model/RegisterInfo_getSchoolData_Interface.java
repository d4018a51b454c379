/*
 * Callback that receives a list of strings together with a region string.
 */
package com.norlatro.itferservice.Register.Model;

import java.util.List;

public interface RegisterInfo_getSchoolData_Interface {
    void onResult(List<String> list,String region);
}
