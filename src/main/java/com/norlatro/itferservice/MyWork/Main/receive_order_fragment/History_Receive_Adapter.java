/*
 * Displays order beans like All_Receive_Adapter but as a history list: every row shows a status
 * label, and the receive button stays hidden even for status 0 orders. The confirm dialog and the
 * request flow match the other adapter. On success, though, the bean is also marked status 1 and
 * written back through setItem, so the row redraws as accepted without a reload.
 * updateItemFromMyWork removes a row and rebinds the rows after it so their stored positions stay
 * current. Row taps open the order detail with an extra that names this list as the source.
 */
package com.norlatro.itferservice.MyWork.Main.receive_order_fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.norlatro.itferservice.GrabWork.Content.Bean.GrabWork_Item_Bean;
import com.norlatro.itferservice.GrabWork.Content.Model.GrabWork_Service;
import com.norlatro.itferservice.GrabWork.Main.Bean.ReceiveBean;
import com.norlatro.itferservice.GrabWork.Main.View.GrabWork_Fragment;
import com.norlatro.itferservice.GrabWork.OrderDetail.View.OrderDetaileActivity;
import com.norlatro.itferservice.MyHTTP.MyHttpHelper;
import com.norlatro.itferservice.MyHTTP.MyHttpResult;
import com.norlatro.itferservice.R;
import com.norlatro.itferservice.Utils.RelativeDateFormat;
import com.norlatro.itferservice.Utils.Utils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class History_Receive_Adapter extends RecyclerView.Adapter<History_Receive_Adapter.ViewHolder>{

    /**
     * The same tag string as All_Receive_Adapter, so both adapters log under one tag.
     */
    private static final String TAG = "All_Receive_Adapter>>>>";
    private LayoutInflater inflater;

    private Context context;
    private List<GrabWork_Item_Bean> dataOrders;
    /**
     * Built with the no-argument constructor, so this shared instance has no context or inflater,
     * only an empty list.
     */
    private static History_Receive_Adapter sInstance = new History_Receive_Adapter();
    /**
     * Static and never assigned in this file, so every status 0 row gets the click listener.
     */
    private static int receiveNumber = 0;

    /**
     * Sets the context and inflater that row creation, dialogs, toasts and the broadcast depend
     * on; the no-argument constructor leaves both unset.
     */
    public History_Receive_Adapter(Context aContext){
        this.context = aContext;
        dataOrders = new ArrayList<>();
        inflater = LayoutInflater.from(this.context);
    }

    public History_Receive_Adapter(){
        dataOrders = new ArrayList<>();
    }

    /**
     * Clears the list in place, which also empties any list passed earlier to setData, then
     * redraws every row.
     */
    public void clearData(){
        dataOrders.clear();
        notifyDataSetChanged();
    }

    public static History_Receive_Adapter getInstance() {
        return sInstance;
    }

    //更新数据 在presenter执行之后
    public void addData(List<GrabWork_Item_Bean> dataOrders){
        this.dataOrders.addAll(dataOrders);
        notifyDataSetChanged();
    }

    //更新数据 在presenter执行之后
    public void setData(List<GrabWork_Item_Bean> dataOrders){
        this.dataOrders = dataOrders;
        notifyDataSetChanged();
    }
    /**
     * 已接单点击之后更新
     * */
    public void setItem(final GrabWork_Item_Bean data,final int position){
        dataOrders.remove(position);
        dataOrders.add(position,data);
        this.setData(dataOrders);
    }


    @Override
    public History_Receive_Adapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_not_rob,parent,false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(History_Receive_Adapter.ViewHolder holder, final int position) {
        final GrabWork_Item_Bean data = dataOrders.get(position);

        holder.grabWork_item_bean = dataOrders.get(position);
        holder.position = position;
        holder.textView_orderText.setText(data.getCONTENT());

        Log.e(TAG, "Status: "+data.getSTATUS());
        // The label is made visible for every row before the branch, unlike All_Receive_Adapter,
        // which hides it for status 0.
        holder.textView_OrderStatus.setVisibility(View.VISIBLE);
        if(data.getSTATUS()!=0){
            holder.receive.setVisibility(View.INVISIBLE);
            if(data.getSTATUS()==1){
                holder.textView_OrderStatus.setText("已接单");
            }else if(data.getSTATUS()==2){
                holder.textView_OrderStatus.setText("已完成");
            }else if(data.getSTATUS()==3){
                holder.textView_OrderStatus.setText("已完成");
            }else if(data.getSTATUS()==4){
                holder.textView_OrderStatus.setText("已申请");
            }else if(data.getSTATUS()==5){
                holder.textView_OrderStatus.setText("已评价");
            }else if(data.getSTATUS()==-1){
                holder.textView_OrderStatus.setText("已取消");
            }
        }else{
            // Status 0 rows keep the button hidden and get their own not-yet-accepted label.
            holder.receive.setVisibility(View.INVISIBLE);
            holder.textView_OrderStatus.setText("未接单");
            if(receiveNumber == 0){
                // A fresh listener is attached on each bind, so its captured data and position
                // match the bean just bound.
                holder.receive.setOnClickListener(new Button.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle("提示").setMessage("确定要接单吗？").setCancelable(false)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Log.e(TAG, "requireID: "+data.getREQUIRMENT_ID() );
                                        Log.e(TAG, "userID: "+Utils.getInstance().userId);
                                        receiveBean = new ReceiveBean(Utils.getInstance().userId, data.getREQUIRMENT_ID());
                                        // Passes the bean itself so a successful reply can update
                                        // it in place.
                                        goReceive(data.getREQUIRMENT_ID(),Utils.getInstance().userId,position,data);

                                    }
                                });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        builder.show();
                    }

                });
            }
        }

        holder.textView_address.setText("地址： "+data.getADDRESS());

        // If parsing fails, the stack trace is printed and time stays null, which the
        // concatenation below renders as the text null.
        String time = null;
        try {
            time = RelativeDateFormat.format(data.getCREATE_TIME());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        holder.textView_OrderDate.setText("时间： "+time);
        holder.textView_usrName.setText(data.getNAME());
        holder.textView_orderType.setText("类型： "+data.getBXLX());

        if(data.getSTATUS()==0){
            holder.receive.setVisibility(View.INVISIBLE);
        }
        holder.itemView.setTag(data);
    }

    @Override
    public int getItemCount() {
        return dataOrders.size();
    }
    private ReceiveBean receiveBean;
    /**
     * Uses the same io-thread request and main-thread reply as All_Receive_Adapter. On a zero
     * status reply it shows a toast, broadcasts UPDATE_ITEM with only the position and no id
     * extra, then sets the bean's status to 1 and writes it back at that position. Any other
     * status shows the server's message, and errors are only logged.
     */
    public void goReceive(String ddh,String userId,final int position,final GrabWork_Item_Bean data){
        Subscriber subscriber = new Subscriber<MyHttpResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "onError: >>>>>>>>"+e.getMessage() );
            }

            @Override
            public void onNext(MyHttpResult reult) {
                //判断返回值
                if(reult.getStatus()==0){

                    Toast.makeText(context.getApplicationContext(),"已接单，请往已接单界面查看",Toast.LENGTH_SHORT).show();
                    //发送广播通知视图 更新
                    Intent intent = new Intent();
                    intent.setAction(GrabWork_Fragment.UPDATE_ITEM);
                    intent.putExtra("position",position);
                    context.sendBroadcast(intent);

                    // The bean is the same object already in the list, so setItem puts it back at
                    // its index, and the full redraw shows the status 1 label.
                    data.setSTATUS(1);
                    setItem(data,position);

                }else
                {
                    Toast.makeText(context, reult.getMsg(),
                            Toast.LENGTH_SHORT).show();
                }
                Log.d("reult","" + reult.getMsg());
            }//on next
        };
        //订阅
        GrabWork_Service grabWork_service = MyHttpHelper.getInstance().getRetrofit().create(GrabWork_Service.class);
        grabWork_service.receiveOrder(ddh,userId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

    }

    //更新我的操作项
    public void updateItemFromMyWork(int position){
        // The removal is signalled before the list shrinks; the animation and rebind run on a
        // later layout pass, by which time the list is one shorter.
        notifyItemRemoved(position);
        dataOrders.remove(position);
        // Rows after the removed one are rebound so their holder positions and captured listener
        // positions drop by one; for example, removing index 2 of five leaves four rows and
        // rebinds indexes 2 and 3. Removing the last row leaves position equal to the new size, so
        // no rows follow it.
        if (position != dataOrders.size()){ // 如果移除的是最后一个，忽略
            notifyItemRangeChanged(position, dataOrders.size() - position);
        }
    }




    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public TextView textView_usrName;
        public TextView textView_OrderStatus;
        public TextView textView_address;

        public TextView textView_orderText;
        public TextView textView_OrderDate;
        public TextView textView_orderType;
        public Button receive;
        int position;
        GrabWork_Item_Bean grabWork_item_bean;

        @Override
        public void onClick(View v) {
            // Same as the other adapter's row tap, with an added from extra whose value is
            // history.
            Intent intent = new Intent(context,OrderDetaileActivity.class);
            intent.putExtra("id",grabWork_item_bean.getREQUIRMENT_ID());
            intent.putExtra("position",position);
            intent.putExtra("from","history");
            context.startActivity(intent);

        }

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind runs first, then findViewById fills each field, so item_not_rob
            // must contain all seven ids.
            ButterKnife.bind(this,itemView);
            itemView.setOnClickListener(this);

            textView_usrName = (TextView) itemView.findViewById(R.id.push_user_name);
            textView_address = (TextView) itemView.findViewById(R.id.adress);
            textView_OrderStatus = (TextView) itemView.findViewById(R.id.status);

            textView_orderText = (TextView) itemView.findViewById(R.id.intro);
            textView_OrderDate = (TextView) itemView.findViewById(R.id.create_time);
            textView_orderType = (TextView) itemView.findViewById(R.id.type);
            receive = (Button) itemView.findViewById(R.id.receive);
        }
    }
}
