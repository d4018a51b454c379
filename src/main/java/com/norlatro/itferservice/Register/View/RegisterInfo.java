/*
 * Runs the second registration step: it collects a user name and password plus a school and
 * campus, then submits them with the secret and phone number that RegisterActivity passed in.
 * Tapping the school or campus field sets TYPE and asks the presenter for the school list.
 * dealSchoolList groups the returned rows into parallel name lists and id arrays, then shows
 * either a school picker or a campus picker depending on TYPE. Each pick stores ids in schoolNum
 * and schoolRegionNum, which the start button hands to dealRegister. A QR button opens a scanner
 * whose result comes back through onActivityResult.
 */
package com.norlatro.itferservice.Register.View;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.norlatro.itferservice.R;
import com.norlatro.itferservice.Register.Bean.SchoolInfoBean;
import com.norlatro.itferservice.Register.Presenter.RegisterInfo_Presenter;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.ArrayList;
import java.util.List;

public class RegisterInfo extends AppCompatActivity implements View.OnClickListener , RegisterInfo_ViewInterface{

    private static final String TAG="RegisterInfo>>>";
    private EditText userName;
    private EditText password;
    private TextView university;
    private TextView region;
    private ImageView arrowback;
    private Button startRun;
    private int schoolNum=-1;//用来记录所选学校编号
    private int[] universityNum = new int[200];//用来记录所选学校编号
    private int schoolRegionNum;//用来记录所选校区编号
    /**
     * This is the position of the last picked school in universityName, universityNum and
     * regionName, and the campus picker uses it to find that school's campuses.
     */
    private int selectNum;
    /**
     * Indexed as [school position][campus position] in the order dealSchoolList reads the rows;
     * there is room for 200 schools with 100 campuses each.
     */
    private int[][] regionNum=new int[200][100];//用来记录所选校区编号
    private List<String> universityName=new ArrayList<>();
    /**
     * Holds one inner list of campus names per school, in the same order as universityName.
     */
    private List<List<String>> regionName=new ArrayList<>();
    private RegisterInfo_Presenter presenter;
    //用来记录是哪个点击事件的标志   0用来选学校  1用来选校区
    private int TYPE;

    private ListView listView_school;
    private SchoolListViewAdapter schoolListViewAdapter;
    private AlertDialog alertDialog_schoolList;

    private ProgressDialog loadDialog;
    private EditText RegisterInfo_qianbao_password;
    //上一步校验验证码得到的 secret 和手机号
    private String secret, phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_info);
        initView();
    }

    public void initView(){
        schoolListViewAdapter=new SchoolListViewAdapter();
        // These extras are the ones put by RegisterActivity.goRegisterInfoActivity.
        secret=getIntent().getStringExtra("secret");
        phone=getIntent().getStringExtra("phone");

        password=(EditText)findViewById(R.id.RegisterInfo_password);
        userName=(EditText)findViewById(R.id.RegisterInfo_user_name);
        RegisterInfo_qianbao_password=(EditText)findViewById(R.id.RegisterInfo_qianbao_password);
        // Following the InputFilter contract, returning "" drops the typed text and returning null
        // keeps it, so only an input equal to a single space is discarded.
        filter=new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if(source.equals(" ")){
                    return "";
                }else {
                    return null;
                }

            }
        };
        // Only the user name field gets the filter.
        userName.setFilters(new InputFilter[]{filter});
        university=(TextView)findViewById(R.id.RegisterInfo_university);
        region=(TextView) findViewById(R.id.RegisterInfo_region);
        startRun=(Button)findViewById(R.id.RegisterInfo_startrun);
        arrowback=(ImageView)findViewById(R.id.RegisterInfo_bar_back);
        university.setOnClickListener(this);
        region.setOnClickListener(this);
        startRun.setOnClickListener(this);
        arrowback.setOnClickListener(this);
        findViewById(R.id.RegisterInfo_qtcode).setOnClickListener(this);
    }
    private InputFilter filter;



    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.RegisterInfo_university:
                // Both lists are cleared because dealSchoolList only appends to them, so a second
                // tap would otherwise add every school again; the id arrays are simply overwritten
                // from index 0.
                universityName.clear();
                regionName.clear();
                TYPE=0;
                presenter.showSchoolList();
                break;
            case R.id.RegisterInfo_region:
                universityName.clear();
                regionName.clear();
                TYPE=1;
                // schoolNum stays -1 until a school is picked, so the campus picker cannot open
                // first.
                if(schoolNum==-1){
                    Toast.makeText(this,"请先选择学校！",Toast.LENGTH_SHORT).show();
                }else {
                    presenter.showSchoolList();
                }
                break;
            case R.id.RegisterInfo_startrun:
                // If nothing was picked, schoolNum is -1 and schoolRegionNum is 0 when they are
                // passed here.
                presenter.dealRegister(secret, password.getText().toString(), phone, schoolNum, schoolRegionNum, userName.getText().toString());
                break;
            case R.id.RegisterInfo_bar_back:
                finish();
                break;
            case R.id.RegisterInfo_qtcode:
                customScan();
                break;
        }
    }

    public void customScan() {
        // The scanner opens in CustomScanActivity with orientation unlocked, and its result
        // returns through onActivityResult.
        IntentIntegrator intentIntegrator = new IntentIntegrator(this).setOrientationLocked(false).setCaptureActivity(CustomScanActivity.class);
        intentIntegrator.initiateScan();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(presenter==null){
            presenter=new RegisterInfo_Presenter(this);
        }
    }

    @Override
    public void showToast(String toast) {
        Toast.makeText(this,toast,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading(boolean show) {
        if(loadDialog==null){
            loadDialog=new ProgressDialog(this);
            loadDialog.setMessage("正在加载，请稍后...");
            // Unlike the dialog on the first screen, this one cannot be cancelled, so the back key
            // does not close it while loading.
            loadDialog.setCancelable(false);
        }
        if(show){

            loadDialog.show();
        }else {
            loadDialog.dismiss();
        }
    }

    @Override
    public void goLoginActivity() {
        // RegisterActivity finished itself before starting this screen, so finishing here returns
        // to whatever activity was below it.
        finish();
    }

    @Override
    public void dealSchoolList(List<SchoolInfoBean> schoolInfo) {
        Log.e(TAG,"dealschoollist");
        //学校有多个校区，每个校区有一个校区号
        universityName.add(schoolInfo.get(0).getUNIVERSITY_NAME());
        // A new school starts only when UNIVERSITY differs from the previous row, so rows for one
        // school must be adjacent. Example: rows (school 5, campus 1), (5, 2), (7, 3) give
        // universityNum [5,7], regionNum[0][0..1] = 1,2, regionNum[1][0] = 3, and two campus-name
        // lists of sizes 2 and 1. Row 0 is read before the loop, so the list must not be empty.
        universityNum[0]=schoolInfo.get(0).getUNIVERSITY();
        List<String> regionNamesItem=new ArrayList<>();
        regionNamesItem.add(schoolInfo.get(0).getREGION_NAME());
        regionNum[0][0] = schoolInfo.get(0).getREGION();
        // j is the number of schools seen so far, so j - 1 is the current school's row; k1 is the
        // next free campus column in that row.
        int j=1,k1=1;
        for(int i=1;i<schoolInfo.size();i++){
            if(schoolInfo.get(i).getUNIVERSITY()!=schoolInfo.get(i-1).getUNIVERSITY()&&i>0){
                universityName.add(schoolInfo.get(i).getUNIVERSITY_NAME());
                universityNum[j++]=schoolInfo.get(i).getUNIVERSITY();
                // A new id closes the previous school's campus list, and resetting k1 to 0 starts
                // the new school's campuses at column 0.
                regionName.add(regionNamesItem);
                regionNamesItem=new ArrayList<>();
                k1 = 0;
            }
            // A campus named 无 is listed as 本部.
            if (schoolInfo.get(i).getREGION_NAME().equals("无")) {
                regionNamesItem.add("本部");
            } else {
                regionNamesItem.add(schoolInfo.get(i).getREGION_NAME());
            }
            regionNum[j - 1][k1++] = schoolInfo.get(i).getREGION();
        }
        // The last school's list is added after the loop, because no later id change closes it.
        regionName.add(regionNamesItem);
        if(TYPE==0){
            if(alertDialog_schoolList==null){
                AlertDialog.Builder listDialog= new AlertDialog.Builder(RegisterInfo.this).setTitle("选择学校");
                listView_school=new ListView(this);
                listView_school.setAdapter(schoolListViewAdapter);
                listDialog.setView(listView_school);
                alertDialog_schoolList=listDialog.create();
            }
            // This adapter is shared with the campus picker, so the list is reset to school names
            // on every call.
            schoolListViewAdapter.setList(universityName);
            // The listener is rebound on each call, and picking a school also selects that
            // school's first campus by default.
            listView_school.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    university.setText(universityName.get(position));
                    region.setText(regionName.get(position).get(0));
                    schoolNum=universityNum[position];
                    schoolRegionNum = regionNum[position][0];
                    selectNum=position;
                    alertDialog_schoolList.dismiss();
                }
            });

            alertDialog_schoolList.show();
        }else if(TYPE==1){
            // A new campus dialog is built on each call and kept apart from the school dialog.
            AlertDialog.Builder listDialog= new AlertDialog.Builder(RegisterInfo.this).setTitle("选择校区");
            ListView listView_region=new ListView(this);
            listView_region.setAdapter(schoolListViewAdapter);
            listDialog.setView(listView_region);
            final AlertDialog alertDialog_region=listDialog.create();

            // Example: if selectNum is 1 in the three-row case above, only campus 3 is listed.
            schoolListViewAdapter.setList(regionName.get(selectNum));
            Log.e(TAG,selectNum+" "+regionName.get(selectNum).size());
            listView_region.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    region.setText(regionName.get(selectNum).get(position));
                    // The id is read from the same school row and position as the name that was
                    // tapped.
                    schoolRegionNum = regionNum[selectNum][position];
                    alertDialog_region.dismiss();
                }
            });

            alertDialog_region.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult returns null for results that did not come from the scanner, and
        // those go to super.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            // Contents are null when the scan is cancelled.
            if (result.getContents() != null) {
                String ScanResult = result.getContents();
                Log.e(TAG, "onActivityResult: >>>>>>>>>>" + ScanResult);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter's work before the reference is dropped.
        presenter.onDestry();
        presenter=null;
    }

    class SchoolListViewAdapter extends BaseAdapter {
        /**
         * This holder is stored in the row's tag, so recycled rows reuse the TextView without
         * another findViewById.
         */
        class Zujian {
            public TextView textView_shool;
        }

        private List<String> list = new ArrayList<>();

        public SchoolListViewAdapter() {
            super();
        }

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
            if (convertView == null) {
                zujian = new Zujian();
                convertView = LayoutInflater.from(RegisterInfo.this).inflate(R.layout.schoollistview_item_layout, null);
                zujian.textView_shool = (TextView) convertView.findViewById(R.id.schoolList_item_schoolName);

                convertView.setTag(zujian);
            } else {
                zujian = (Zujian) convertView.getTag();
            }
            zujian.textView_shool.setText(list.get(position));
            return convertView;
        }

        public List<String> getList() {
            return list;
        }

        public void setList(List<String> list) {
            // The adapter keeps the caller's list object itself and redraws at once with the new
            // contents.
            this.list = list;
            notifyDataSetChanged();
        }
    }
}
