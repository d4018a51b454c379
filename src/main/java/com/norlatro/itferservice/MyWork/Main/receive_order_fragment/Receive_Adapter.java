/*
 * Lists orders in a RecyclerView, one row per GrabWork_Item_Bean, and lets the user take an open
 * order. Rows with status 0 show a receive button whose listener, set while receiveNumber is 0,
 * opens a confirm dialog that calls goReceive; other statuses show a text label instead. Tapping a
 * row opens OrderDetaileActivity with the order id and the row's bound position. The fragment
 * fills the list through setData, addData and clearData, and updateItemFromMyWork removes a row
 * when another screen reports a change. The network reply is observed on the main thread, so
 * goReceive's list changes run there.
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

public class Receive_Adapter extends RecyclerView.Adapter<Receive_Adapter.ViewHolder> {
    private LayoutInflater inflater;
    private List<GrabWork_Item_Bean> dataOrders;
    private Context context;
    private static final String TAG = "All_Receive_Adapter>>>>";

    /**
     * Static, so all adapters share it; the receive button gets its click listener only while it
     * is 0.
     */
    private  static int receiveNumber = 0;
    private  ReceiveBean receiveBean;
    /**
     * This constructor leaves context and inflater null and starts an empty list. The shared
     * sInstance is built with it, so that instance can hold data but not bind rows.
     */
    public Receive_Adapter(){
        dataOrders = new ArrayList<>();
    };
    /**
     * The context is used for the inflater, dialogs, toasts, the broadcast and starting the detail
     * screen.
     */
    public Receive_Adapter(Context aContext){
        context = aContext;
        dataOrders = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }
    /**
     * Clears the current list in place, which after setData is the caller's own list.
     */
    public void clearData() {
        dataOrders.clear();
        notifyDataSetChanged();
    }
    private static Receive_Adapter sInstance = new Receive_Adapter();
    public static Receive_Adapter getInstance() {
        return sInstance;
    }
    /**
     * After setData this list is the caller's own object, so appending here changes that object
     * too.
     */
    public void addData(List<GrabWork_Item_Bean> dataOrders) {
        this.dataOrders.addAll(dataOrders);
        notifyDataSetChanged();
    }
    /**
     * Keeps the caller's list reference without copying; later addData, setItem and removals work
     * on that same object.
     */
    public void setData(List<GrabWork_Item_Bean> dataOrders) {
        this.dataOrders = dataOrders;
        notifyDataSetChanged();
    }

    /**
     * position must be within 0 to size minus 1 or remove throws; the bean is swapped in at the
     * same index and the whole list is redrawn.
     */
    public void setItem(GrabWork_Item_Bean data, int position) {
        dataOrders.remove(position);
        dataOrders.add(position, data);
        setData(dataOrders);
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_not_rob, parent, false));
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
          // position is the index at bind time. The broadcast keeps it; the row itself is found
          // again when the reply arrives, in case rows shifted.
          final GrabWork_Item_Bean data = dataOrders.get(position);
          holder.grabWork_item_bean = dataOrders.get(position);
          holder.position = position;
          holder.textView_orderText.setText(data.getCONTENT());
          Log.e(TAG, "Status: "+data.getSTATUS() );

          // Any non-zero status hides the button and shows the label. Statuses 2 and 3 get the
          // same text; a non-zero status outside the six listed leaves the label's earlier text.
          if(data.getSTATUS() != 0) {
              holder.receive.setVisibility(View.INVISIBLE);
              holder.textView_OrderStatus.setVisibility(View.VISIBLE);

              if(data.getSTATUS() == 1) {
                  holder.textView_OrderStatus.setText("已接单");
              }else if(data.getSTATUS() == 2) {
                  holder.textView_OrderStatus.setText("已完成");
              }else if(data.getSTATUS() == 3) {
                  holder.textView_OrderStatus.setText("已完成");
              }else  if(data.getSTATUS() == 4) {
                  holder.textView_OrderStatus.setText("已申请");
              }else  if(data.getSTATUS() == 5) {
                  holder.textView_OrderStatus.setText("已评价");
              }else if(data.getSTATUS() == -1) {
                  holder.textView_OrderStatus.setText("已取消");
              }
          }else {
              holder.receive.setVisibility(View.VISIBLE);
              holder.textView_OrderStatus.setVisibility(View.INVISIBLE);
              // The listener captures this bind's data and position, and a later bind of the same
              // holder replaces it.
              if(receiveNumber == 0) {
                  holder.receive.setOnClickListener(new View.OnClickListener() {
                      @Override
                      public void onClick(View v) {
                          AlertDialog.Builder builder = new AlertDialog.Builder(context);
                          builder .setTitle("提示")
                                  .setMessage("确定要接单吗？")
                                  .setCancelable(false)
                                  .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                      @Override
                                      public void onClick(DialogInterface dialog, int which) {

                                          Log.e(TAG, "requireID: "+data.getREQUIRMENT_ID());
                                          Log.e(TAG, "userID: "+ Utils.getInstance().userId);
                                          receiveBean = new ReceiveBean(Utils.getInstance().userId,data.getREQUIRMENT_ID());
                                          // Sends the order's requirement id and the current user
                                          // id.
                                          goReceive(data.getREQUIRMENT_ID(),Utils.getInstance().userId, position, data);
                                      }
                                  })
                                  .setNegativeButton("取消", new DialogInterface.OnClickListener() {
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

        // If the time cannot be parsed, createTime stays null and the label shows the prefix
        // followed by null.
        String createTime = null;
        try {
            createTime = RelativeDateFormat.format(data.getCREATE_TIME());
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        holder.textView_OrderDate.setText("时间： "+createTime);

          holder.textView_usrName.setText(data.getNAME());
          holder.textView_orderType.setText("类型： "+data.getBXLX());
          if(data.getSTATUS() == 0) {
              holder.receive.setVisibility(View.VISIBLE);
          }

          holder.itemView.setTag(data);
    }
    @Override
    public int getItemCount() {
        return dataOrders.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView textView_usrName;
        public TextView textView_orderText;
        public TextView textView_address;
        public TextView textView_OrderDate;
        public TextView textView_orderType;
        public TextView textView_OrderStatus;
        public Button receive;
        GrabWork_Item_Bean grabWork_item_bean;
        int position;
        /**
         * Views are looked up by id after ButterKnife.bind; the whole row is clickable and handled
         * by onClick below.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            textView_usrName = (TextView) itemView.findViewById(R.id.push_user_name);
            textView_address = (TextView) itemView.findViewById(R.id.adress);
            textView_OrderStatus = (TextView) itemView.findViewById(R.id.status);
            textView_orderText = (TextView) itemView.findViewById(R.id.intro);
            receive = (Button) itemView.findViewById(R.id.receive);
            textView_OrderDate = (TextView) itemView.findViewById(R.id.create_time);
            textView_orderType = (TextView) itemView.findViewById(R.id.type);

        }
        @Override
        public void onClick(View v) {
            // position is the value stored at this holder's last bind.
            Intent intent = new Intent(context, OrderDetaileActivity.class);
            intent.putExtra("id", grabWork_item_bean.getREQUIRMENT_ID());
            intent.putExtra("position", position);
            context.startActivity(intent);
        }
    }
    /**
     * On status 0 the rest of the app is notified with GrabWork_Fragment.UPDATE_ITEM and the order
     * id, and the row is set to status 1 and rebound where it is now (unless a refresh has replaced
     * it). Its button then hides because status is no longer 0. Any other status shows the server
     * message, and network errors are only logged.
     */
    public void goReceive(String ddh, String userId, final int position, final GrabWork_Item_Bean data) {
        Subscriber<MyHttpResult> subscriber = new Subscriber<MyHttpResult>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                // Failures are only logged; the user sees no message and the row keeps its button.
                Log.e(TAG, "onError: >>>>>>>>"+e.getMessage() );
            }

            @Override
            public void onNext(MyHttpResult reult) {
                // Status 0 from the server counts as success; any other status shows the server's
                // message.
                if (reult.getStatus() == 0) {
                    Toast.makeText(context.getApplicationContext(), "已接单，请往已接单界面查看", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    intent.setAction(GrabWork_Fragment.UPDATE_ITEM);
                    intent.putExtra("position", position);
                    intent.putExtra("id", ddh);
                    context.sendBroadcast(intent);
                    // data is the bean from the bind, so its status changes in any list that still
                    // holds it, even when setItem is skipped.
                    data.setSTATUS(1);
                    int now = dataOrders.indexOf(data);
                    if (now >= 0) {
                        setItem(data, now);
                    }
                }else
                {
                    Toast.makeText(context, reult.getMsg(), Toast.LENGTH_SHORT).show();
                }
                Log.d("reult", "" + reult.getMsg());
            }
        };
        // The request runs on the io scheduler and its reply is delivered on the main thread,
        // where touching the adapter and showing toasts is allowed.
        MyHttpHelper.getInstance().getRetrofit().create(GrabWork_Service.class)
                .receiveOrder(ddh,userId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

    }
    public void updateItemFromMyWork(int position) {
        // A null list or a position outside 0 to size minus 1 returns without change.
        if (dataOrders == null || position < 0 || position >= dataOrders.size()) {
            return;
        }
        notifyItemRemoved(position);
        dataOrders.remove(position);
        // Rows after the removed one shift up and must rebind so each holder stores its new
        // position. Example: with size 5, removing 2 leaves size 4 and rows 2 and 3 are refreshed;
        // removing 4 leaves position equal to size, and nothing follows it.
        if(position != dataOrders.size()) { // 如果移除的是最后一个，忽略
            notifyItemRangeChanged(position, this.dataOrders.size() - position);
        }
    }
}
