/*
 * Shows the signed-in user's profile: nickname, phone, university and campus, plus a list of
 * comments the user has received. Values are read from UserDatasUtils and SharedPreferences. The
 * nickname and campus are changed through dialogs whose server requests, on success, write back to
 * those same stores and redraw the screen through updateView. The school list from
 * RegisterInfo_Presenter arrives in dealSchoolList, which resolves the user's university and
 * campus names and, only after a campus tap, opens the campus picker. onCreate must run before
 * onCreateView, which uses the request model and subscription container it creates, and
 * onDestroyView cancels outstanding requests.
 */
package com.norlatro.itferservice.PersonalCenter.PersonalInfo.View;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norlatro.itferservice.MyApplication;
import com.norlatro.itferservice.MyHTTP.MyHttpResult;
import com.norlatro.itferservice.PersonalCenter.ChangeKey.PersonalCenter_Change_TEL;
import com.norlatro.itferservice.PersonalCenter.ChangeKey.Personalcenter_Change_PWD;
import com.norlatro.itferservice.PersonalCenter.PersonalInfo.Adapter.PersonalInfo_RecyclerView_Adapter;
import com.norlatro.itferservice.PersonalCenter.PersonalInfo.Bean.WorkComment_Bean;
import com.norlatro.itferservice.PersonalCenter.PersonalInfo.Model.PersonalInfo_model;
import com.norlatro.itferservice.PersonalCenter.PersonalInfo.Presenter.PersonalInfo_Presenter;
import com.norlatro.itferservice.R;
import com.norlatro.itferservice.Register.Bean.SchoolInfoBean;
import com.norlatro.itferservice.Register.Presenter.RegisterInfo_Presenter;
import com.norlatro.itferservice.Register.View.RegisterInfo_ViewInterface;
import com.norlatro.itferservice.Utils.AppUtils;
import com.norlatro.itferservice.Utils.CommonUtils;
import com.norlatro.itferservice.Utils.SharedPreferencesUtils;
import com.norlatro.itferservice.Utils.UserDatasUtils;
import com.wzgiceman.rxbuslibrary.rxbus.RxBus;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

public class PersonalInfo_message_Fragment extends Fragment implements View.OnClickListener,RegisterInfo_ViewInterface {
    private static final String TAG = "PersonalCenter调试信息》》》";
    private PersonalInfo_Presenter personalInfo_presenter;
    /**
     * Keys under which newInstance stores its two arguments and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private PersonalInfo_model model;
    private CompositeSubscription compositeSubscription;
    /**
     * Set to the instance whose onCreateView ran last and handed out by tofinish; it is not reset
     * in onDestroyView.
     */
    private static PersonalInfo_message_Fragment personalInfo_message_fragment;
    private String mParam1;
    private String mParam2;
    /**
     * Built in onCreateView and attached, with a length limit, to the nickname editor.
     */
    private InputFilter filter;
    private ProgressDialog pro;
    private ListView listView_school;
    private TextView nickName,password,region,telnum;
    /**
     * The campus picker is rebuilt each time dealSchoolList shows it, and a row tap dismisses it.
     */
    private AlertDialog alertDialog_schoolList;
    private SchoolListViewAdapter schoolListViewAdapter;
    private RegisterInfo_Presenter presenter;
    private int schoolRegionNum;
    /** Set by a tap on 校区: only then does dealSchoolList show the campus list. */
    private boolean pickRegion;
    /**
     * Region numbers parallel to the picker rows: row i of the shown list has its region number at
     * index i.
     */
    private int regionNum[] = new int[100];

    public PersonalInfo_message_Fragment() {
        // Required empty public constructor
    }

    /**
     * Arguments go into a Bundle so they are restored with the fragment; onCreate copies them into
     * mParam1 and mParam2.
     */
    public static PersonalInfo_message_Fragment newInstance(String param1, String param2) {
        PersonalInfo_message_Fragment fragment = new PersonalInfo_message_Fragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(TAG, "onCreate: !!!!!" );
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // Both objects are created before onCreateView, which starts the comments request through
        // model and adds its subscriber to compositeSubscription.
        model = new PersonalInfo_model();
        compositeSubscription = new CompositeSubscription();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        personalInfo_message_fragment=this;
        View view = inflater.inflate(R.layout.fragment_personalinfo_message,container,false);
        nickName = (TextView) view.findViewById(R.id.personalinfo_nickname);
        filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Drops an insertion that is exactly one space by returning an empty replacement;
                // null keeps the input as typed. Typing "a b" key by key yields "ab", but pasting
                // "a b" keeps the space, since the source is then the whole string.
                if (source.toString().equals(" ")) return "";
                return null;
            }
        };
        // These three lookups and ButterKnife's binding below use the same ids, so region and
        // personalinfoRegion, and likewise telnum and personalinfoTel, name the same views.
        region = (TextView) view.findViewById(R.id.personalinfo_region);
        telnum = (TextView) view.findViewById(R.id.personalinfo_tel);
        password = (TextView) view.findViewById(R.id.personalinfo_password_change);

        nickName.setOnClickListener(this);
        region.setOnClickListener(this);
        telnum.setOnClickListener(this);
        password.setOnClickListener(this);
        //个性签名
        view.findViewById(R.id.personalinfo_qianming).setOnClickListener(this);

        // Must come before updateView, which writes the bound personalinfo fields and would hit
        // null fields otherwise.
        ButterKnife.bind(this,view);


        // Shows the cached values at once; the school-list lookup below later overwrites the
        // university and campus names.
        updateView();
        showComments(view);

        // The adapter and personalInfo_presenter survive view re-creation; presenter ends with each view.
        if(schoolListViewAdapter == null){
            schoolListViewAdapter = new SchoolListViewAdapter();
        }
        if(presenter == null){
            presenter = new RegisterInfo_Presenter(this);
        }
        if(personalInfo_presenter==null){
            personalInfo_presenter = new PersonalInfo_Presenter(this);
        }
        // School and campus names come from the school list; look them up without the dialog.
        presenter.showSchoolList();

        return view;
    }


    /**
     * The nickname comes from preferences, with "" when none is stored, and the rest from
     * UserDatasUtils. dealSchoolList, modifyUserInfo and changeRegion call this again after
     * changing those stores.
     */
    private void updateView() {
        nickName.setText((String) SharedPreferencesUtils.getParam(MyApplication.getContext(),"nickName",""));
        Log.e(TAG, "updateView: >>>>>>>>>>>>>>>>>>"+UserDatasUtils.getLoginResultBean().getTEL() );
        personalinfoTel.setText(UserDatasUtils.getLoginResultBean().getTEL());
        personalinfoUniversity.setText(UserDatasUtils.getUserSchoolName());
        personalinfoRegion.setText(UserDatasUtils.getUserSchoolRegionName());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.personalinfo_nickname:
                Log.i(TAG, "nickname");
                final EditText editText = new EditText(getActivity());
                editText.setSingleLine();
                // Filters run in array order: the length filter caps the name at 12 characters,
                // then single-space insertions are dropped.
                InputFilter[] filters= {new InputFilter.LengthFilter(12),filter};
                editText.setFilters(filters);
                AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
                builder1.setTitle("修改昵称").setView(editText);
                builder1.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String name = editText.getText().toString();
                        // The nickname dialog always sends sex "0" along with the new name.
                        String sex = "0";
                        // An empty name or one containing emoji only produces a toast; the server
                        // is asked only for a non-empty name without emoji.
                        if (!TextUtils.isEmpty(name)){
                            if (AppUtils.containsEmoji(name)==true){
                                showToast("昵称暂不支持表情！");
                            }else {
                                modifyUserInfo(name,sex);
                            }
                        }else {
                            showToast("昵称不能为空！");
                        }

                    }
                });
                final AlertDialog dialog = builder1.create();
                // The keyboard is raised once the dialog is visible and hidden on every dismissal,
                // whether by the button or by backing out.
                dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        editText.requestFocus();
                        CommonUtils.showSoftInput(editText.getContext(), editText);
                    }
                });
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        CommonUtils.hideSoftInput(editText.getContext(), editText);
                    }
                });


                dialog.show();
                break;
            case R.id.personalinfo_tel:
                Intent intent2 = new Intent();
                intent2.setClass(getActivity(),PersonalCenter_Change_TEL.class);
                getActivity().startActivity(intent2);
                break;
            case R.id.personalinfo_qianming:
                startActivity(new Intent(getActivity(), Change_Qianming.class));
                break;
            case R.id.personalinfo_region:
                // The picker opens later, when the school list reaches dealSchoolList with this
                // flag set.
                pickRegion = true;
                presenter.showSchoolList();
                break;
            case R.id.personalinfo_password_change:
                Intent intent = new Intent();
                intent.setClass(getActivity(),Personalcenter_Change_PWD.class);
                getActivity().startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoading(boolean isShow) {

    }
    /**
     * One ProgressDialog is created on first use and reused for every later show or dismiss.
     */
    public void showLoadingDialog(boolean isShow) {
        if (pro == null) {
            pro = new ProgressDialog(getActivity());
        }

        if (isShow) {
            pro.show();
        } else {
            pro.dismiss();
        }

    }
    @Override
    public void showToast(String message) {
        Toast.makeText(getActivity(), message,
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void goLoginActivity() {

    }

    @Override
    public void dealSchoolList(List<SchoolInfoBean> schools) {
        // Keeps only campuses of the user's own university. A campus named "无" is listed as "本部".
        // For example, if the 2nd and 5th entries match, row 0 gets the 2nd entry's region and row
        // 1 gets the 5th's.
        // Login gives only the campus (region); its university and names come from this list.
        for (SchoolInfoBean school : schools) {
            // Matches by region number. Each match overwrites the stored university number and
            // names and redraws; with no match the stored values stay as they were.
            if (school.getREGION() == UserDatasUtils.getUserSchoolRegionNum()) {
                UserDatasUtils.setUserSchoolNum(school.getUNIVERSITY());
                UserDatasUtils.setUserSchoolName(school.getUNIVERSITY_NAME());
                UserDatasUtils.setUserSchoolRegionName(school.getREGION_NAME());
                updateView();
            }
        }
        // Clearing the flag here means only the lookup triggered by a tap opens the picker; the
        // lookup started by onCreateView does not.
        if (!pickRegion) return;
        pickRegion = false;
        // Read after the loop, so it is the university just resolved from the user's campus.
        int schoolNum = UserDatasUtils.getUserSchoolNum();
        final List<String> list = new ArrayList<>();
        int count = 0;
        for (int i = 0; i < schools.size(); i++) {
            if (schools.get(i).getUNIVERSITY() == schoolNum) {
                regionNum[count++] = schools.get(i).getREGION();
                if (schools.get(i).getREGION_NAME().equals("无")) {
                    list.add("本部");
                } else {
                    list.add(schools.get(i).getREGION_NAME());
                }
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext()).setTitle("选择校区");

        // A new ListView and dialog are built each time, while the one adapter is reused and given
        // the fresh list.
        listView_school = new ListView(getContext());
        listView_school.setAdapter(schoolListViewAdapter);
        builder.setView(listView_school);
        alertDialog_schoolList = builder.create();

        schoolListViewAdapter.setList(list);
        listView_school.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Shows the picked name and remembers its region number, then saves it.
                region.setText(list.get(position));
                // Position indexes both list and regionNum, which were filled in the same order.
                schoolRegionNum = regionNum[position];
                alertDialog_schoolList.dismiss();
                // The text is shown before the server answers; changeRegion's updateView rewrites
                // this same view from the stored name, so a refused change shows the old campus
                // again.
                changeRegion(schoolRegionNum, list.get(position));
            }
        });
        alertDialog_schoolList.show();
    }
    /**
     * Returns early only when both arguments are empty; the nickname dialog already rejects an
     * empty name.
     */
    public void modifyUserInfo(final String name, final String sex) {
        if(TextUtils.isEmpty(name)&&TextUtils.isEmpty(sex)){
            showToast("呢称或性别不能为空");
            return;
        }
        final Subscriber<MyHttpResult> subscriber = new Subscriber<MyHttpResult>() {
            @Override
            public void onStart() {
                super.onStart();
                // onStart runs on subscribe, so the progress dialog is up before the request
                // starts, and onCompleted or onError takes it down.
                showLoadingDialog(true);
            }

            @Override
            public void onCompleted() {
                showLoadingDialog(false);
            }

            @Override
            public void onError(Throwable e) {
                showLoadingDialog(false);
            }

            @Override
            public void onNext(MyHttpResult myHttpResult) {
                // Only status 0 counts as success. Any other status leaves every store unchanged
                // and shows no message.
                if(myHttpResult.getStatus()==0){
                    showToast(myHttpResult.getMsg());
                    UserDatasUtils.setUserName(name);
                    UserDatasUtils.setUserSex(sex);
                    SharedPreferencesUtils.setParam(MyApplication.getContext(),"nickName", name);
                    SharedPreferencesUtils.setParam(MyApplication.getContext(),"sex", sex);
                    // Announces the new name and sex on the RxBus under codes 200 and 201, so
                    // other subscribers can refresh.
                    RxBus.getDefault().post(200, name);
                    RxBus.getDefault().post(201, sex);
                    updateView();
                }
            }
        };
        model.modifyUserInfo(name, sex).subscribe(subscriber);
        // Kept in the container so onDestroyView can cancel the request before the view it updates
        // is gone.
        compositeSubscription.add(subscriber);
    }
    /**
     * The server message is shown whatever the status, but the region number, name and the
     * "region" preference are stored only on status 0. The view is redrawn either way.
     */
    private void changeRegion(final int regionNum, final String regionName) {
        Subscriber<MyHttpResult> subscriber = new Subscriber<MyHttpResult>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                showToast("修改失败");
            }

            @Override
            public void onNext(MyHttpResult myHttpResult) {
                showToast(myHttpResult.getMsg());
                if (myHttpResult.getStatus() == 0) {
                    UserDatasUtils.setUserSchoolRegionNum(regionNum);
                    UserDatasUtils.setUserSchoolRegionName(regionName);
                    SharedPreferencesUtils.setParam(MyApplication.getContext(), "region", regionNum);
                }
                updateView();
            }
        };
        // The change is sent for the current user's id with the picked region number.
        model.changeRegion(UserDatasUtils.getCurUser().getUserID(), regionNum).subscribe(subscriber);
        compositeSubscription.add(subscriber);
    }

    /**
     * 收到的评价：第一页
     */
    private void showComments(View view) {
        // A new adapter is made for each created view and filled from page 0 of the comments
        // request.
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.personalinfo_history_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        final PersonalInfo_RecyclerView_Adapter adapter = new PersonalInfo_RecyclerView_Adapter(getActivity());
        recyclerView.setAdapter(adapter);
        Subscriber<MyHttpResult<List<WorkComment_Bean>>> subscriber = new Subscriber<MyHttpResult<List<WorkComment_Bean>>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "onError: " + e.getMessage());
            }

            @Override
            public void onNext(MyHttpResult<List<WorkComment_Bean>> result) {
                // Data is replaced only on status 0 with a non-null result; otherwise the list
                // stays empty, and errors are only logged.
                if (result.getStatus() == 0 && result.getResult() != null) {
                    adapter.setData(result.getResult());
                }
            }
        };
        model.getUserAllCommet(0).subscribe(subscriber);
        compositeSubscription.add(subscriber);
    }

    /**
     * Plain text rows for the campus picker; row ids are simply the row positions.
     */
    class SchoolListViewAdapter extends BaseAdapter {
        private List<String> list = new ArrayList<>();
        @Override
        public int getCount() {
            return list.size();
        }


        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Zujian zujian;
            // Recycled rows carry their holder as the tag, so the text view is looked up only when
            // a row is first inflated.
            if(convertView==null){
                zujian = new Zujian();
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.schoollistview_item_layout,null);
                zujian.textView_shool = (TextView) convertView.findViewById(R.id.schoolList_item_schoolName);
                convertView.setTag(zujian);
            }else {
                zujian = (Zujian) convertView.getTag();
            }

            zujian.textView_shool.setText(list.get(position));

            return convertView;
        }

        public List<String> getList() {
            return list;
        }

        /**
         * Keeps the given list itself rather than a copy and tells the ListView to redraw from it.
         */
        public void setList(List<String> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        /**
         * Row holder kept in the row view's tag.
         */
        class Zujian{
            public TextView textView_shool;
        }
    }
    @Override
    public void onDestroyView() {
        // Cancels outstanding requests before the views are torn down; the container stays
        // usable for the requests of a view created again.
        if(!compositeSubscription.isUnsubscribed()){
            compositeSubscription.clear();
        }
        // The school lookup that onCreateView starts ends with the view; a new view gets a new presenter.
        presenter.onDestry();
        presenter = null;
        super.onDestroyView();
        // Runs after the parent's teardown and nulls the four bound fields through the generated
        // ViewBinder.
        ButterKnife.unbind(this);
        Log.e(TAG, "onDestroyView: " );
    }
    /**
     * Returns the instance whose onCreateView ran last, or null before any has run.
     */
    public static PersonalInfo_message_Fragment tofinish(){
        return personalInfo_message_fragment;
    }
    /**
     * Bound fields, filled by ButterKnife.bind in onCreateView and nulled by ButterKnife.unbind in
     * onDestroyView; updateView writes to them.
     */
    @Bind(R.id.personalinfo_tel)
    TextView personalinfoTel;
    @Bind(R.id.personalinfo_university)
    TextView personalinfoUniversity;
    @Bind(R.id.personalinfo_region)
    TextView personalinfoRegion;
    @Bind(R.id.personalinfo_password_change)
    TextView personalinfoPasswordChange;
}
