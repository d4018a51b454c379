/*
 * Shows five theme choices, saves the tapped one under the "Current_Skin" preference, and after
 * confirmation signs the user out and closes. onCreate sets the layout, initView fills the list
 * with codes 0 to 4 and reads the saved code, and initUI wires the list. A tap stores the new
 * code, redraws the check marks and opens a dialog whose confirm runs exit, which calls logout,
 * before finish. The currentSkin field is shared by the click handler and the adapter's getView,
 * so the check mark follows it.
 */
package com.norlatro.itferservice.ui.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norlatro.itferservice.MyApplication;
import com.norlatro.itferservice.R;
import com.norlatro.itferservice.db.InternationalizationHelper;
import com.norlatro.itferservice.helper.LoginHelper;
import com.norlatro.itferservice.sp.UserSp;
import com.norlatro.itferservice.ui.base.BaseActivity;
import com.norlatro.itferservice.util.CommonAdapter;
import com.norlatro.itferservice.util.CommonViewHolder;
import com.norlatro.itferservice.util.Md5Util;
import com.norlatro.itferservice.util.PreferenceUtils;
import com.norlatro.itferservice.util.TimeUtils;
import com.norlatro.itferservice.view.TipDialog;
import com.norlatro.itferservice.volley.ObjectResult;
import com.norlatro.itferservice.volley.StringJsonObjectRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SkinStore extends BaseActivity {

    private List<Skin> skins;
    private SkinAdapter skinAdapter;
    private int currentSkin;
    private ListView mListView;
    private TipDialog tipDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain the ListView with id lg_lv that initUI looks up.
        setContentView(R.layout.a_activity_switch_language);
        initView();
    }

    protected void initView() {
        getSupportActionBar().setTitle(InternationalizationHelper.getString("JXTheme_switch"));
        // Falls back to 0 when nothing is saved, so a first visit shows the code-0 row checked.
        currentSkin = PreferenceUtils.getInt(this, "Current_Skin", 0);

        skins = new ArrayList<>();
        // Each code equals the loop index, giving codes 0 to 4; a code with no branch in getView
        // gets no text or image set there.
        for (int i = 0; i < 5; i++) {
            Skin s = new Skin();
            if (i == 0) {
                s.setSkinCode(0);

            } else if (i == 1) {
                s.setSkinCode(1);

            } else if (i == 2) {
                s.setSkinCode(2);

            } else if (i == 3) {
                s.setSkinCode(3);

            } else if (i == 4) {
                s.setSkinCode(4);

            }
            skins.add(s);
        }

        initUI();
    }

    void initUI() {
        mListView = findViewById(R.id.lg_lv);
        skinAdapter = new SkinAdapter(this, skins);
        mListView.setAdapter(skinAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // For example, tapping the third row sets currentSkin to 2.
                currentSkin = skins.get(position).getSkinCode();
                // Forces every row to rebind so getView moves the check mark to the new row.
                skinAdapter.notifyDataSetInvalidated();

                // The code is saved before the dialog appears, so the choice is kept even if the
                // user never confirms.
                PreferenceUtils.putInt(SkinStore.this, "Current_Skin", currentSkin);
                // 弹提示框让用户切换
                tipDialog = new TipDialog(SkinStore.this);
                tipDialog.setmConfirmOnClickListener(InternationalizationHelper.getString("SWITCH_SKIN"), new TipDialog.ConfirmOnClickListener() {
                    @Override
                    public void confirm() {
                        tipDialog.dismiss();
                        // exit runs before finish so the logout request and broadcasts go out
                        // while the activity still exists.
                        exit();
                        finish();
                    }
                });
                tipDialog.show();
            }
        });
    }

    /**
     * 换肤后退出账号
     */
    private void exit() {
        // Current time, turned into a string by concatenation, stored below as the avatar cache
        // time for the logged-in user.
        String cur = "" + TimeUtils.sk_time_current_time();
        // 保存当前时间作为头像缓存时间
        PreferenceUtils.putString(MyApplication.getContext(), "head_cache" + MyApplication.getInstance().mLoginUser, cur);
        // logout reads the login user and access token from the application, so it is called
        // before the stored user info is cleared.
        logout();
        UserSp.getInstance(mContext).clearUserInfo();// 清除用户登录信息
        LoginHelper.broadcastLogout(mContext);// 发送退出广播
        // Plain broadcast with action FINISH_MAIN for any receiver registered for it.
        sendBroadcast(new Intent("FINISH_MAIN"));
    }

    /**
     * 退出登录
     */
    private void logout() {

        HashMap<String, String> params = new HashMap<>();
        // Drops the first two characters of the stored telephone before hashing; a value shorter
        // than two characters makes substring throw.
        String phoneNumberRel = MyApplication.getInstance().mLoginUser.getTelephone().substring(2);
        String digestTelephone = Md5Util.toMD5(phoneNumberRel);
        params.put("telephone", digestTelephone);
        params.put("access_token", MyApplication.getInstance().mAccessToken);
        // The area code is always sent as the string "86", whatever the user's number.
        params.put("areaCode", String.valueOf(86));
        // Both listeners are empty, so the server's reply and any network error are ignored and
        // the local sign-out goes ahead regardless.
        StringJsonObjectRequest<String> request = new StringJsonObjectRequest<String>(mConfig.USER_LOGOUT, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }, new StringJsonObjectRequest.Listener<String>() {
            @Override
            public void onResponse(ObjectResult<String> result) {

            }

        }, String.class, params);
        // Tags the request with this activity's component name, the key Volley's cancelAll(tag)
        // matches on.
        request.setTag(getComponentName());
        addDefaultRequest(request);
    }

    /**
     * 皮肤实体
     */
    class Skin {
        /**
         * Only the numeric code is held; names, colours and icons are all derived from it in
         * getView.
         */
        int skinCode;

        int getSkinCode() {
            return skinCode;
        }

        void setSkinCode(int skinCode) {
            this.skinCode = skinCode;
        }

    }

    /**
     * 皮肤适配器
     */
    class SkinAdapter extends CommonAdapter<Skin> {

        public SkinAdapter(Context context, List<Skin> data) {
            super(context, data);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates item_switch_skin or reuses convertView through the shared view holder.
            CommonViewHolder viewHolder = CommonViewHolder.get(mContext, convertView, parent, R.layout.item_switch_skin, position);

            TextView skinName = (TextView) viewHolder.getView(R.id.skin_name);
            ImageView skinIv = (ImageView) viewHolder.getView(R.id.skin_iv);
            TextView useSkinTv = (TextView) viewHolder.getView(R.id.use_skin_tv);
            ImageView skinCheck = (ImageView) viewHolder.getView(R.id.check);

            int skinCode = skins.get(position).getSkinCode();
            if (skinCode == 0) {// 默认主题
                skinName.setText(InternationalizationHelper.getString("JXTheme_default"));
                skinName.setBackground(getResources().getDrawable(R.drawable.skin_use_normal));
                skinIv.setImageResource(R.mipmap.tab_chat_normal_pre);
            } else if (skinCode == 1) { // 蓝色主题
                skinName.setText(InternationalizationHelper.getString("JXTheme_Blue"));
                skinName.setBackground(getResources().getDrawable(R.drawable.skin_use_blue));
                skinIv.setImageResource(R.mipmap.tab_chat_blue);
            } else if (skinCode == 2) {// 绿色主题
                skinName.setText(InternationalizationHelper.getString("JXTheme_Black"));
                skinName.setBackground(getResources().getDrawable(R.drawable.skin_use_green));
                skinIv.setImageResource(R.mipmap.tab_chat_green);
            } else if (skinCode == 3) {// 红色主题
                skinName.setText(InternationalizationHelper.getString("JXTheme_Red"));
                skinName.setBackground(getResources().getDrawable(R.drawable.skin_use_red));
                skinIv.setImageResource(R.mipmap.tab_chat_red);
            } else if (skinCode == 4) {// 粉色主题
                // This label is a literal, unlike the other rows, which look up their text through
                // InternationalizationHelper.
                skinName.setText("感性粉");
                skinName.setBackground(getResources().getDrawable(R.drawable.skin_use_pink));
                skinIv.setImageResource(R.mipmap.tab_chat_pink);
            }

            // Only the row whose code equals currentSkin shows the check; GONE on the others also
            // clears a check left on a reused view.
            if (currentSkin == skins.get(position).getSkinCode()) {
                skinCheck.setVisibility(View.VISIBLE);
            } else {
                skinCheck.setVisibility(View.GONE);
            }

            return viewHolder.getConvertView();
        }
    }
}
