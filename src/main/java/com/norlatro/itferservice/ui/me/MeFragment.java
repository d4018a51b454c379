/*
 * Builds the 我 tab from fragment_me and routes each of its five rows to a screen. onCreateView
 * finds the avatar and name views and makes this fragment the click listener for every row.
 * onResume fills the avatar and name from saved preferences, and onClick chooses the activity to
 * start by the clicked view's id.
 */
package com.norlatro.itferservice.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norlatro.itferservice.MyApplication;
import com.norlatro.itferservice.PersonalCenter.Main.PersonalCenter_Fragment;
import com.norlatro.itferservice.R;
import com.norlatro.itferservice.Utils.SharedPreferencesUtils;
import com.norlatro.itferservice.ui.account.RegisterActivity;
import com.norlatro.itferservice.ui.company.CreateCompany;
import com.norlatro.itferservice.ui.me.redpacket.WxPayBlance;

/**
 * 我的 tab of the main screen: the user's avatar and name, and one row per entry. A new entry
 * needs a row in fragment_me, its listener in onCreateView and a case in onClick.
 */
public class MeFragment extends Fragment implements View.OnClickListener {
    /**
     * Both views are found in onCreateView, which runs before onResume writes to them.
     */
    private ImageView avatar;
    private TextView nickName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_me, container, false);
        avatar = (ImageView) view.findViewById(R.id.me_avatar);
        nickName = (TextView) view.findViewById(R.id.me_nick_name);
        // All five rows share this one listener; onClick tells them apart by id.
        view.findViewById(R.id.me_personal_center).setOnClickListener(this);
        view.findViewById(R.id.me_wallet).setOnClickListener(this);
        view.findViewById(R.id.me_skin).setOnClickListener(this);
        view.findViewById(R.id.me_create_company).setOnClickListener(this);
        view.findViewById(R.id.me_im_register).setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on every return, so a name or avatar changed in the personal centre shows.
        Glide.with(this).load(SharedPreferencesUtils.getUserIcon())
                .placeholder(R.drawable.user_logo)
                .error(R.drawable.user_logo)
                .dontAnimate().into(avatar);
        // A missing nickName entry falls back to the empty string, so the name view is blanked
        // rather than keeping old text.
        nickName.setText((String) SharedPreferencesUtils.getParam(MyApplication.getContext(), "nickName", ""));
    }

    @Override
    public void onClick(View v) {
        // Each case starts one activity with no extras; an id with no case does nothing.
        switch (v.getId()) {
            case R.id.me_personal_center:
                startActivity(new Intent(getActivity(), PersonalCenter_Fragment.class));
                break;
            case R.id.me_wallet:
                startActivity(new Intent(getActivity(), WxPayBlance.class));
                break;
            case R.id.me_skin:
                // SkinStore has no import, so it is in this same package.
                startActivity(new Intent(getActivity(), SkinStore.class));
                break;
            case R.id.me_create_company:
                startActivity(new Intent(getActivity(), CreateCompany.class));
                break;
            case R.id.me_im_register:
                startActivity(new Intent(getActivity(), RegisterActivity.class));
                break;
            default:
                break;
        }
    }
}
