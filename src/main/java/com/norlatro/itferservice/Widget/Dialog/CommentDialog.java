/*
 * A click routes the delete to one of two presenters and then closes the dialog. fromDetail picks
 * the route, and only the presenter on that route is used. Either presenter may be null: the
 * chosen one is checked first, and if it is missing the click only closes the dialog.
 */
package com.norlatro.itferservice.Widget.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.norlatro.itferservice.R;
import com.norlatro.itferservice.Square.Bean.Square_Comment;
import com.norlatro.itferservice.Square.Main.Presenter.CirclePresenter;
import com.norlatro.itferservice.Square.Message_detailed.Presenter.Detaile_Activity_Presenter;

/**
 * 自己的评论的操作框：删除。详情页经 detailPresenter 删除，列表经 circlePresenter 按帖子位置删除
 */
public class CommentDialog extends Dialog implements View.OnClickListener {
    private CirclePresenter circlePresenter;
    private Detaile_Activity_Presenter detailPresenter;
    private Square_Comment comment;
    /**
     * Position of the post in the list, used only on the list route.
     */
    private int circlePosition;
    /**
     * Selects the route; the presenter on the other route is ignored and may be null.
     */
    private boolean fromDetail;

    public CommentDialog(Context context, CirclePresenter circlePresenter, Detaile_Activity_Presenter detailPresenter,
                         Square_Comment comment, int circlePosition, boolean fromDetail) {
        super(context);
        this.circlePresenter = circlePresenter;
        this.detailPresenter = detailPresenter;
        this.comment = comment;
        this.circlePosition = circlePosition;
        this.fromDetail = fromDetail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_comment);
        // Only the delete view gets a listener, so the dialog offers no other action.
        findViewById(R.id.dialog_comment_delete).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (fromDetail) {
            if (detailPresenter != null) detailPresenter.deleteComment(comment.getID());
        } else if (circlePresenter != null) {
            circlePresenter.deleteComment(circlePosition, comment.getID());
        }
        // Runs on every click, whether or not a presenter was there to act.
        dismiss();
    }
}
