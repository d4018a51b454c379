/*
 * Screen that fetches a list of repair item names, shows each one with a checkbox, and stores the
 * checked names in the "select" shared preference. onCreate binds the views, attaches an empty
 * adapter and starts the fetch. A response with status 0 replaces the adapter's list on the main
 * thread; any other status shows its message as a toast. The submit text and the back key save the
 * selection through dealDataAndFinish, while the back icon clears "select" instead. The adapter
 * keeps a map from position to checked state, and it rebuilds that map whenever the list is
 * replaced.
 */
package com.norlatro.itferservice.Release.View;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norlatro.itferservice.MyApplication;
import com.norlatro.itferservice.MyHTTP.MyHttpHelper;
import com.norlatro.itferservice.MyHTTP.MyHttpResult;
import com.norlatro.itferservice.R;
import com.norlatro.itferservice.Release.Model.Add_Square_Service;
import com.norlatro.itferservice.Utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class GuZhangLeixing_Activity extends AppCompatActivity
{  private static final String TAG="GuZhangLeixing>>>>>>>>>";
    @Bind(R.id.GuzhangLeixing_bar_back)
    ImageView GuzhangLeixingBarBack;
    @Bind(R.id.GuzhangLeixing_listview)
    ListView GuzhangLeixingListview;
    @Bind(R.id.Guzhangleixing_tijiao)
    TextView GuzhangleixingTijiao;
    private ProgressDialog progressDialog;
    private GuZhangLeiXingAdapter guZhangLeiXingAdapter;
    /**
     * Holds the fetch subscription so onDestroy can unsubscribe it and stop callbacks from
     * reaching views that have been destroyed.
     */
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gu_zhang_leixing);
        // Must run before the listeners below are set, because they use the bound fields.
        ButterKnife.bind(this);
        // The adapter starts empty, so the list shows nothing until the fetch delivers data.
        guZhangLeiXingAdapter = new GuZhangLeiXingAdapter(this);
        GuzhangLeixingListview.setAdapter(guZhangLeiXingAdapter);
        GuzhangLeixingBarBack.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick( View v )
            {
                Log.e(TAG,"GuZhangLeiXingAdapter: >>>>>>>>>>>>>>"+guZhangLeiXingAdapter.getSelectedStrings());
                // Discards the selection by writing "" instead of saving the checked items.
                SharedPreferencesUtils.setParam( MyApplication.getContext(),"select","" );
                finish();
            }
        });
        GuzhangleixingTijiao.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick( View view )
            {


                // Only writes the preference; the finish call after it closes the screen.
                dealDataAndFinish();
                finish();
            }
        });
        // Runs after the adapter is attached so that onNext has an adapter to fill.
        getLeiXingAndUpdate();

    }

    /**
     * Returns one false entry per index. For three strings the result is {0:false, 1:false,
     * 2:false}; an empty list gives an empty map. strings must not be null.
     */
    private HashMap<Integer, Boolean> getDefaultSelect(ArrayList<String> strings) {
        HashMap<Integer, Boolean> temHashMap=new HashMap<Integer, Boolean>();
        for (int i=0;i<strings.size();i++){
            temHashMap.put(i,false);
        }
        return temHashMap;
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Unsubscribes before the dialog is dismissed, so a late response cannot show it again.
        compositeSubscription.unsubscribe();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        ButterKnife.unbind(this);
    }
    /**
     * Creates one dialog lazily and reuses it. Calling with false before any show still creates
     * the dialog and then dismisses it.
     */
    private void showDialog(boolean show){
        if(progressDialog==null){
            progressDialog=new ProgressDialog(this);
        }
        if(show){
            progressDialog.show();
        }else {
            progressDialog.dismiss();
        }
    }
    private void showToast(String msg){
        Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
    }

    private void getLeiXingAndUpdate() {

        Subscriber<MyHttpResult<List<String>>> subscriber=new Subscriber< MyHttpResult<List<String>> >()
        {
            @Override
            public void onStart() {
                super.onStart();
                showDialog(true);

            }

            @Override
            public void onCompleted()
            {
                showDialog(false);
            }

            @Override
            public void onError(Throwable e)
            {
                // Only hides the dialog: no message is shown and the list keeps its current
                // contents.
                showDialog(false);
            }

            @Override
            public void onNext(MyHttpResult< List<String> > listMyHttpResult)
            {
                if (listMyHttpResult.getStatus()==0){
                    // The result must be an ArrayList at runtime for this cast to succeed, and it
                    // must be non-null for setList.
                    guZhangLeiXingAdapter.setList(( ArrayList<String> ) listMyHttpResult.getResult());


                }else {
                    showToast(listMyHttpResult.getMsg());
                }
            }
        };

        Observable<MyHttpResult< List<String> >> observable= MyHttpHelper.getInstance().getRetrofit().create(Add_Square_Service.class).getGuZhangLeixingData();
        // The request runs on an io thread, and results are delivered on the main thread because
        // the callbacks touch views.
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
        compositeSubscription.add(subscriber);
    }


      /**
       * Stores the list's toString form, so checked items A and B are saved as "[A, B]". No
       * selection saves "". getSelectedStrings is recomputed on each call.
       */
      private  void dealDataAndFinish(){

         if (guZhangLeiXingAdapter.getSelectedStrings().size()>0) {
             String tem = guZhangLeiXingAdapter.getSelectedStrings().toString();
             SharedPreferencesUtils.setParam(MyApplication.getContext(), "select", tem);//存储选中的标记
         }else if(guZhangLeiXingAdapter.getSelectedStrings().size()==0){
             SharedPreferencesUtils.setParam(MyApplication.getContext(), "select", "");//清空选中的标记
         }

      }
    /**
     * Saves on back, then lets the default back handling close the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK ) {

            dealDataAndFinish();

        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Adapter whose isSelected map must hold an entry for every index of list. setList keeps the
     * two in step.
     */
    class GuZhangLeiXingAdapter extends BaseAdapter {
        private Context context;
        // 用来控制CheckBox的选中状况
        private HashMap<Integer, Boolean> isSelected;
        private ArrayList<String> list;
        private LayoutInflater inflater = null;
        // 构造函数
        public GuZhangLeiXingAdapter(Context context) {
            this.context = context;
            this.list=new ArrayList<>();

            inflater = LayoutInflater.from(context);
            // The list is still empty at this point, so the map is empty and initDate adds
            // nothing.
            isSelected = getDefaultSelect(list);
            initDate();

        }

        // 初始化isSelected的数据
        private void initDate() {
            // Puts false for each index, which repeats what getDefaultSelect already did.
            for (int i = 0; i < list.size(); i++) {
                getIsSelected().put(i, false);
            }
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            GuZhangViewHolder holder = null;
            if (convertView == null) {
                // 获得ViewHolder对象
                holder = new GuZhangViewHolder();
                convertView = inflater.inflate(R.layout.guzhangleixing_listview_item, null);
                //先找到每个条目的布局中的控件
                holder.tv = (TextView) convertView.findViewById(R.id.GuZhangLeixing_item_tv);
                holder.cb = (CheckBox) convertView.findViewById(R.id.GuZhangLeixing_item_cb);

                // 没有就把新建的存起来
                convertView.setTag(holder);
            } else {
                //有就直接拿到复用
                holder = (GuZhangViewHolder) convertView.getTag();
            }

            //拿到数据设置给控件
            holder.tv.setText(list.get(position));
            // 复用的控件先去掉旧监听,避免setChecked改写其他条目的状态
            holder.cb.setOnCheckedChangeListener(null);
            // Unboxing fails if position has no map entry. setList creates an entry for every
            // index, so this holds after each list replacement.
            holder.cb.setChecked(getIsSelected().get(position));
            //勾选状态变化时记录到集合
            holder.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // position is captured from this bind. The listener is replaced on every bind,
                    // so it always matches the row currently shown.
                    isSelected.put(position, isChecked);

                }
            });


            return convertView;
        }

        public HashMap<Integer, Boolean> getIsSelected() {
            return isSelected;
        }
        /**
         * Replaces the map without checking its size. The map must cover every list index, or
         * getView and getSelectedStrings will fail on a missing entry.
         */
        public void setIsSelected(HashMap<Integer, Boolean> isSelected1) {
            this.isSelected = isSelected1;
        }

        /**
         * Keeps the given list reference itself. The new map is all false, so any earlier checks
         * are cleared.
         */
        public void setList(ArrayList<String> list) {
            this.list = list;
            //这里也要重新填充
            isSelected = getDefaultSelect(list);
            notifyDataSetChanged();
        }

        public ArrayList<String> getList() {
            return list;
        }

        /**
         * Walks the indices in list order. For example, list [A, B, C] with map {0:false, 1:true,
         * 2:true} returns [B, C].
         */
        public ArrayList<String> getSelectedStrings(){
            ArrayList<String> selectedString = new  ArrayList<String> ();
            for (int i=0;i<list.size();i++){
                if (isSelected.get (i)){
                    selectedString.add ( list.get ( i ) );//add选中
                }
            }
            return  selectedString;//返回集合
        }


        /**
         * Caches a row's views in the tag so reused rows skip findViewById.
         */
        class GuZhangViewHolder {
            public TextView tv;//显示自己的变量
            public CheckBox cb;//复选框
        }
    }
}
