/*
 * Lists the names of the companies returned by the COMPANY_LIST request, one plain row each.
 * onCreate ties an ArrayAdapter directly to mNames and then starts one request. The success
 * listener appends each company's name to that same list and tells the adapter to redraw, so the
 * list and the adapter must stay the same object.
 */
package com.norlatro.itferservice.ui.company;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norlatro.itferservice.MyApplication;
import com.norlatro.itferservice.R;
import com.norlatro.itferservice.bean.company.Companys;
import com.norlatro.itferservice.ui.base.BaseActivity;
import com.norlatro.itferservice.util.ToastUtil;
import com.norlatro.itferservice.volley.ArrayResult;
import com.norlatro.itferservice.volley.Result;
import com.norlatro.itferservice.volley.StringJsonArrayRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我创建的公司列表
 */
public class ManagerCompany extends BaseActivity {
    private final List<String> mNames = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_activity_switch_language);
        getSupportActionBar().setTitle(R.string.manager_company);
        // The adapter holds mNames itself rather than a copy, which is why appending to mNames and
        // calling notifyDataSetChanged is enough to show new rows.
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mNames);
        ((ListView) findViewById(R.id.lg_lv)).setAdapter(mAdapter);
        loadCompanys();
    }

    private void loadCompanys() {
        HashMap<String, String> params = new HashMap<>();
        params.put("access_token", MyApplication.getInstance().mAccessToken);
        StringJsonArrayRequest<Companys> request = new StringJsonArrayRequest<>(mConfig.COMPANY_LIST, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.showErrorNet(ManagerCompany.this);
            }
        }, new StringJsonArrayRequest.Listener<Companys>() {
            @Override
            public void onResponse(ArrayResult<Companys> result) {
                // When the parser rejects the result, the list is left untouched and nothing is
                // redrawn.
                if (!Result.defaultParser(ManagerCompany.this, result, true)) {
                    return;
                }
                // Names are appended without clearing first; this works because the request runs
                // once per creation, starting from an empty list.
                for (Companys company : result.getData()) {
                    mNames.add(company.getCompanyName());
                }
                mAdapter.notifyDataSetChanged();
            }
        }, Companys.class, params);
        addDefaultRequest(request);
    }
}
