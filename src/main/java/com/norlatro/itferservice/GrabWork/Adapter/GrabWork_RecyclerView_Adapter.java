/*
 * Shows open work orders in a list and lets the user take one. onBindViewHolder writes each order
 * into a row. Orders with status 0 get a receive button, and its confirmation dialog calls
 * goReceive. goReceive sends the request through Retrofit and, on success, sets shared flags in
 * Utils and broadcasts GrabWork_Fragment.UPDATE_ITEM with the order id and row position.
 * updateItem removes a row and rebinds the rows after it. Tapping a whole row opens
 * OrderDetaileActivity for that order.
 */
package com.norlatro.itferservice.GrabWork.Adapter;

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

public class GrabWork_RecyclerView_Adapter extends RecyclerView.Adapter<GrabWork_RecyclerView_Adapter.ViewHolder> {

    private static final String TAG = "GrabWork>>>>";
    private List<GrabWork_Item_Bean> dataOrders = new ArrayList<>();
    /**
     * Shared instance built through the no-argument constructor, so it has no context or inflater;
     * inflating rows or using the context needs an instance built with a Context.
     */
    private static GrabWork_RecyclerView_Adapter sInstance = new GrabWork_RecyclerView_Adapter();
    /**
     * Static value read in onBindViewHolder: the receive button's click listener is attached only
     * while it is 0.
     */
    private static int receiveNumber = 0;
    private ReceiveBean receiveBean;

    public GrabWork_RecyclerView_Adapter() {
    }

    public void clearData() {
        dataOrders.clear();
        notifyDataSetChanged();
    }

    public static GrabWork_RecyclerView_Adapter getInstance() {
        return sInstance;
    }

    private Context context;
    private LayoutInflater inflater;

    /**
     * The context is needed to inflate rows, build the confirmation dialog, start the detail
     * screen, show toasts and send the broadcast.
     */
    public GrabWork_RecyclerView_Adapter(Context aContext) {
        this.context = aContext;
        inflater = LayoutInflater.from(context);
    }

    public List<GrabWork_Item_Bean> getData() {
        return dataOrders;
    }

    /**
     * Appends to whichever list is held now; after setData that is the caller's own list, so the
     * caller sees the additions too.
     */
    public void addData(List<GrabWork_Item_Bean> dataOrders) {
        this.dataOrders.addAll(dataOrders);
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list itself, so later changes the caller makes to it appear here but are
     * only drawn after a notify call.
     */
    public void setData(List<GrabWork_Item_Bean> dataOrders) {
        this.dataOrders = dataOrders;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_not_rob, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final GrabWork_Item_Bean data = dataOrders.get(position);
        holder.grabWork_item_bean = dataOrders.get(position);
        holder.position = position;
        holder.textView_orderText.setText(data.getCONTENT());


        // A non-zero status hides the receive button and shows a label: 1 shows received, 2 and 3
        // both show completed, 4 applied, 5 rated and -1 cancelled; any other non-zero code sets
        // no label text.
        if (data.getSTATUS() != 0) {
            holder.receive.setVisibility(View.INVISIBLE);
            holder.textView_OrderStatus.setVisibility(View.VISIBLE);
            if (data.getSTATUS() == 1) {
                holder.textView_OrderStatus.setText("已接单");
            } else if (data.getSTATUS() == 2) {
                holder.textView_OrderStatus.setText("已完成");
            } else if (data.getSTATUS() == 3) {
                holder.textView_OrderStatus.setText("已完成");
            } else if (data.getSTATUS() == 4) {
                holder.textView_OrderStatus.setText("已申请");
            } else if (data.getSTATUS() == 5) {
                holder.textView_OrderStatus.setText("已评价");
            } else if (data.getSTATUS() == -1) {
                holder.textView_OrderStatus.setText("已取消");
            }

        } else {
            holder.receive.setVisibility(View.VISIBLE);
            if (receiveNumber == 0) {
                holder.receive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taking an order needs confirmation; setCancelable(false) means the
                        // dialog closes only through its two buttons, and cancel does nothing.
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle("提示").setMessage("确定要接吗？").setCancelable(false)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        receiveBean = new ReceiveBean(Utils.getInstance().userId, data.getREQUIRMENT_ID());
                                        // The success broadcast names the order, so the hall
                                        // finds its row even after rows moved.
                                        goReceive(data.getREQUIRMENT_ID(), Utils.getInstance().userId, position);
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
        holder.textView_address.setText("地址： " + data.getADDRESS());
        // If the creation time can't be parsed, createTime stays null and the row shows the prefix
        // followed by the text null.
        String createTime = null;
        try {
            createTime = RelativeDateFormat.format(data.getCREATE_TIME());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        holder.textView_OrderDate.setText("时间： " + createTime);
        holder.textView_usrName.setText(data.getNAME());
        holder.textView_orderType.setText("类型： " + data.getBXLX());
        if (data.getSTATUS() == 0) {
            holder.receive.setVisibility(View.VISIBLE);
        }
        holder.itemView.setTag(data);
    }

    @Override
    public int getItemCount() {
        return dataOrders.size();
    }

    /**
     * grabWork_item_bean and position are filled in by onBindViewHolder, so onClick opens the
     * order shown at the row's last bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView textView_usrName;

        public TextView textView_address;

        public TextView textView_OrderStatus;

        public TextView textView_orderText;

        public TextView textView_OrderDate;

        public TextView textView_orderType;

        public Button receive;
        GrabWork_Item_Bean grabWork_item_bean;
        int position;

        public ViewHolder(View itemView) {
            super(itemView);
            // The fields carry no binding annotations here, so each one is set by the findViewById
            // calls that follow.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            textView_usrName = (TextView) itemView.findViewById(R.id.push_user_name);
            textView_address = (TextView) itemView.findViewById(R.id.adress);
            textView_OrderStatus = (TextView) itemView.findViewById(R.id.status);
            textView_orderText = (TextView) itemView.findViewById(R.id.intro);
            textView_OrderDate = (TextView) itemView.findViewById(R.id.create_time);
            textView_orderType = (TextView) itemView.findViewById(R.id.type);
            receive = (Button) itemView.findViewById(R.id.receive);
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(context, OrderDetaileActivity.class);
            intent.putExtra("id", grabWork_item_bean.getREQUIRMENT_ID());
            intent.putExtra("position", position);
            context.startActivity(intent);
        }
    }

    /**
     * Asks the server to assign order ddh to userId; the request runs on an I/O thread, and its
     * result arrives on the main thread, where onNext shows toasts and sends the broadcast.
     */
    public void goReceive(String ddh, String userId, final int position) {

        Subscriber<MyHttpResult> subscriber = new Subscriber<MyHttpResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "onError: >>>>>>>>" + e.getMessage());
            }

            @Override
            public void onNext(MyHttpResult reult) {
                // Status 0 means the order was taken: two static Utils flags are set, and the
                // broadcast carries the position captured when the row was bound. Any other status
                // shows the server's message.
                if (reult.getStatus() == 0) {
                    Utils.modify_all = true;
                    Utils.modify_receive = true;
                    Toast.makeText(context.getApplicationContext(), "已接单，请往已接单界面查看", Toast.LENGTH_SHORT).show();
                    // Tell the list screen to remove the received item
                    Intent intent = new Intent();
                    intent.setAction(GrabWork_Fragment.UPDATE_ITEM);
                    intent.putExtra("position", position);
                    intent.putExtra("id", ddh);
                    context.sendBroadcast(intent);
                } else {
                    Toast.makeText(context, reult.getMsg(), Toast.LENGTH_SHORT).show();
                }
                Log.d("reult", "" + reult.getMsg());
            }
        };
        MyHttpHelper.getInstance().getRetrofit()
                .create(GrabWork_Service.class)
                .receiveOrder(ddh, userId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Removes the row and rebinds the rows after it, whose stored positions would otherwise be one
     * too high. Example: with 5 rows, updateItem(2) leaves 4 and rebinds positions 2 and 3;
     * updateItem(4) leaves 4 rows, position equals size, and nothing more is rebound. An empty
     * list removes nothing. A position outside a non-empty list fails in remove.
     */
    public void updateItem(int position) {
        if (dataOrders.size() != 0) {
            notifyItemRemoved(position);
            dataOrders.remove(position);
        }
        if (position != dataOrders.size()) { // 如果移除的是最后一个，忽略
            notifyItemRangeChanged(position, dataOrders.size() - position);
        }
    }
}
