/*
 * Builds one TextView per comment each time setDatas runs, clearing old rows first, and forwards
 * taps and long presses as the comment's index in the list. Listeners are looked up when a row is
 * touched, so they can be set before or after the data.
 */
package com.norlatro.itferservice.Square.Message_detailed.Widgt;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlatro.itferservice.Square.Bean.Square_Comment;

import java.util.List;

/**
 * 评论列表：每条评论一行“评论者: 内容”或“评论者 回复 被回复者: 内容”
 */
public class Detaile_CommentListView extends LinearLayout {
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public Detaile_CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public void setDatas(List<Square_Comment> datas) {
        // Rebuilds from scratch, so an empty list leaves the view with no rows.
        removeAllViews();
        for (int i = 0; i < datas.size(); i++) {
            Square_Comment comment = datas.get(i);
            TextView textView = new TextView(getContext());
            // An empty or null receiver id means a direct comment; otherwise the reply form names
            // both people.
            if (TextUtils.isEmpty(comment.getRECEIVER_ID())) {
                textView.setText(comment.getLeaverName() + ": " + comment.getCONTENT());
            } else {
                textView.setText(comment.getLeaverName() + " 回复 " + comment.getReceiverName() + ": " + comment.getCONTENT());
            }
            // Copied into a final local so each row's listener keeps its own index.
            final int position = i;
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) onItemClickListener.onItemClick(position);
                }
            });
            textView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (onItemLongClickListener != null) onItemLongClickListener.onItemLongClick(position);
                    // Returning true consumes the long press, so the row's click listener does not
                    // also fire.
                    return true;
                }
            });
            addView(textView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int commentPosition);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int commentPosition);
    }
}
