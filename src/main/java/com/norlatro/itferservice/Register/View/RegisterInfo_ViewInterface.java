/*
 * Callbacks a RegisterInfo view offers its presenter: toasts, loading, closing the screen, and the
 * school-list rows to pick from.
 */
package com.norlatro.itferservice.Register.View;

import com.norlatro.itferservice.Register.Bean.SchoolInfoBean;

import java.util.List;

public interface RegisterInfo_ViewInterface {
    void showToast(String toast);

    void showLoading(boolean show);

    void goLoginActivity();

    void dealSchoolList(List<SchoolInfoBean> schoolInfo);
}
