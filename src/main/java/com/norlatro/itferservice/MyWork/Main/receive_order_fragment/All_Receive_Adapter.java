/*
 * Displays a list of order beans in a RecyclerView and turns each bean's status code into either a
 * status label or a visible receive button. Tapping the button asks for confirmation. goReceive
 * then posts the requirement id and the user id from Utils through GrabWork_Service. On a zero
 * status reply it broadcasts UPDATE_ITEM so other screens can refresh that order. Rows are
 * inflated with the inflater, which only the Context constructor sets, so any adapter attached to
 * a list must be built with that constructor. Tapping a row outside the button opens the order
 * detail screen.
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

//封装了 订单的 RecyclerView 的 Adapter
public class All_Receive_Adapter extends RecyclerView.Adapter<All_Receive_Adapter.ViewHolder>{

    private static final String TAG = "All_Receive_Adapter>>>>";
    private LayoutInflater inflater;

    private Context context;
    private List<GrabWork_Item_Bean> dataOrders;
    /**
     * This shared instance is built with the no-argument constructor, so it has no context or
     * inflater, only an empty list. Only the Context constructor prepares an adapter that can
     * create and bind rows.
     */
    private static All_Receive_Adapter sInstance = new All_Receive_Adapter();
    /**
     * Static and never assigned in this file, so it stays 0 and every status 0 row gets the
     * receive click listener.
     */
    private static int receiveNumber = 0;
    /**
     * Set each time the user confirms a receive, from the user id and the row's requirement id;
     * each confirmation replaces the previous value.
     */
    private ReceiveBean receiveBean;

    /**
     * The only constructor that sets context and inflater, which onCreateViewHolder, the dialogs,
     * the toasts and the broadcast all need.
     */
    public All_Receive_Adapter(Context aContext){
        this.context = aContext;
        dataOrders = new ArrayList<>();
        inflater = LayoutInflater.from(this.context);
    }

    public All_Receive_Adapter(){
        dataOrders = new ArrayList<>();
    }

    /**
     * Clears the list in place, so a list passed earlier to setData is emptied as well, then
     * redraws every row.
     */
    public void clearData(){
        dataOrders.clear();
        notifyDataSetChanged();
    }

    public static All_Receive_Adapter getInstance() {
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

    @Override
    public All_Receive_Adapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Relies on the inflater from the Context constructor; an adapter built with the
        // no-argument constructor has no inflater here.
        View view = inflater.inflate(R.layout.item_not_rob,parent,false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(All_Receive_Adapter.ViewHolder holder, final int position) {
        // The bean and position are stored on the holder so a row tap knows which order to open;
        // position is the value at bind time and stays as it is until the row is bound again.
        final GrabWork_Item_Bean data = dataOrders.get(position);

        holder.grabWork_item_bean = dataOrders.get(position);
        holder.position = position;
        holder.textView_orderText.setText(data.getCONTENT());
        // Any nonzero status hides the button and shows the label; statuses 2 and 3 share the same
        // label text, and -1 has its own.
        if(data.getSTATUS()!=0){
            holder.receive.setVisibility(View.INVISIBLE);
            holder.textView_OrderStatus.setVisibility(View.VISIBLE);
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
            // Status 0 means the order can still be taken, so the button takes the label's place.
            holder.receive.setVisibility(View.VISIBLE);
            holder.textView_OrderStatus.setVisibility(View.INVISIBLE);
            if(receiveNumber == 0){
                // A new listener is attached on every bind and replaces the one left on a recycled
                // row, so the captured data and position always belong to the bean just bound.
                holder.receive.setOnClickListener(new Button.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle("提示").setMessage("确定要接吗？").setCancelable(false)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        receiveBean = new ReceiveBean(Utils.getInstance().userId, data.getREQUIRMENT_ID());
                                        // Position is the bind-time value captured above; for
                                        // example, confirming on the fourth row sends that row's
                                        // requirement id with position 3.
                                        goReceive(data.getREQUIRMENT_ID(),Utils.getInstance().userId,position);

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

        // If the creation time cannot be parsed, the stack trace is printed and time stays null,
        // which the concatenation below renders as the text null.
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
            holder.receive.setVisibility(View.VISIBLE);
        }
        // The bean is also kept as the row view's tag.
        holder.itemView.setTag(data);
    }

    @Override
    public int getItemCount() {
        return dataOrders.size();
    }

    /**
     * Runs the receive request on an io thread and delivers the reply on the main thread, where
     * the toasts and the broadcast run. A reply status of 0 counts as success, and any other
     * status shows the server's message. A network or parsing failure reaches onError, where it is
     * only logged and nothing is shown to the user.
     */
    public void goReceive(String ddh,String userId,final int position){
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
                            //发送广播通知更新
                            Intent intent = new Intent();
                            // Listeners for UPDATE_ITEM find the row by the requirement id under
                            // "id"; "position" is this list's bind-time position.
                            intent.setAction(GrabWork_Fragment.UPDATE_ITEM);
                            intent.putExtra("position",position);
                            intent.putExtra("id",ddh);
                            context.sendBroadcast(intent);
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
        // notifyItemChanged only schedules a rebind for the next layout pass, so the status 2 set
        // right after it is what the row shows, as a label in place of the button.
        notifyItemChanged(position);
        dataOrders.get(position).setSTATUS(2);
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
            // Opens the order detail with the requirement id and the row's bind-time position.
            Intent intent = new Intent(context,OrderDetaileActivity.class);
            intent.putExtra("id",grabWork_item_bean.getREQUIRMENT_ID());
            intent.putExtra("position",position);
            context.startActivity(intent);

        }

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind runs first, then every field is filled by findViewById, so the
            // item_not_rob layout must contain all seven ids.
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
