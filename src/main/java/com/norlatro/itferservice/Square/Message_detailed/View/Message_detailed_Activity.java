/*
 * Shows one square post that arrives in the launching Intent under "tiezi": avatar, name, type,
 * relative time, text, photos and comments, with like, comment and private-chat buttons. onCreate
 * binds the views and reads the post. onResume builds a fresh Detaile_Activity_Presenter around
 * this activity and asks it to reload the post; pull-to-refresh sends the same request. The
 * Detaile_Activity_ViewInterface methods implemented here edit the held square_tieZi's like and
 * comment lists in place, then call update2View to redraw. Several actions set isDoned: clicking
 * like or comment, opening the comment dialog, and deleting a comment. onDestroy then posts
 * "isDoned" on RxBus.
 */
package com.norlatro.itferservice.Square.Message_detailed.View;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.norlatro.itferservice.MyApplication;
import com.norlatro.itferservice.MyHTTP.MyHttpHelper;
import com.norlatro.itferservice.R;
import com.norlatro.itferservice.Square.Bean.CommentConfig;
import com.norlatro.itferservice.Square.Bean.Square_Comment;
import com.norlatro.itferservice.Square.Bean.Square_TieZi;
import com.norlatro.itferservice.Square.Bean.Square_User;
import com.norlatro.itferservice.Square.ImageActivity.Image_Activity;
import com.norlatro.itferservice.Square.Message_detailed.Presenter.Detaile_Activity_Presenter;
import com.norlatro.itferservice.Square.Message_detailed.Widgt.Detaile_CommentListView;
import com.norlatro.itferservice.Square.Message_detailed.Widgt.Detaile_ExpandTextView;
import com.norlatro.itferservice.Utils.RelativeDateFormat;
import com.norlatro.itferservice.Utils.UrlUtils;
import com.norlatro.itferservice.Utils.UserDatasUtils;
import com.norlatro.itferservice.Widget.CircleImageView;
import com.norlatro.itferservice.Widget.Dialog.CommentDialog;
import com.norlatro.itferservice.Widget.MultiImageView;
import com.norlatro.itferservice.bean.Friend;
import com.norlatro.itferservice.ui.message.ChatActivity;
import com.wzgiceman.rxbuslibrary.rxbus.RxBus;

import java.text.ParseException;
import java.util.List;

/**
 * 用于消息的详细页面的展示
 */
public class Message_detailed_Activity  extends AppCompatActivity implements View.OnClickListener,Detaile_Activity_ViewInterface ,SwipeRefreshLayout.OnRefreshListener{

    /**
     * Log tag, used only by the Log.e call in the comment-button branch of onClick.
     */
    private static final String TAG = "Message 调试信息》》》》》》》";
    /**
     * Filled in by the generated ViewBinder during ButterKnife.bind, which assigns the field
     * directly, so it cannot be private.
     */
    @Bind(R.id.Message_detailed_bar_back)
    TextView textView_barback;

    private SwipeRefreshLayout swipeRefreshLayout;//刷新控件
    private NestedScrollView scrollView;
    private Detaile_Activity_Presenter presenter;//逻辑部分
    private ViewStub viewStub;
    private MultiImageView multiImageView;//多图片控件
    private CircleImageView imageView_header;//头像
    private TextView userName;//用户名
    private TextView type;//类型
    private TextView time;
    private TextView button_chant;//聊天
    private TextView button_dainzan;//点赞
    private TextView button_liuyan;//留言
    private Detaile_ExpandTextView detaile_expandTextView;
    private Detaile_CommentListView commentListView;//评论列表
    private LinearLayout linearLayout_digCommentBody;//点赞和评论的控件

    /**
     * The post on screen: update2View replaces it, and the add and delete callbacks edit its lists
     * in place before redrawing.
     */
    private Square_TieZi square_tieZi;//帖子

    /**
     * Read only in getNewTieZiDataAndPost, which decides from it whether to send the change event
     * when the screen is destroyed.
     */
    private boolean isDoned=false;//是否做过什么
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detailed);
        // Binding must come after setContentView, or the required back-bar view is not found.
        ButterKnife.bind(this);
        textView_barback.setOnClickListener(this);
        // initData reads the post before any view lookup; a finish() call inside it does not stop
        // onCreate from going on to initView.
        initData();
        initView();
    }
    /**
     * 做过了，就要返回数据
     * */
    private void getNewTieZiDataAndPost(){
        // Listeners receive the plain string "isDoned", not the post data.
        if(isDoned)
            RxBus.getDefault().post("isDoned");
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sending from onDestroy means the event goes out however the screen was closed, including
        // the back bar.
        getNewTieZiDataAndPost();
        ButterKnife.unbind(this);
    }

    /**
     * Looks up the views ButterKnife does not bind, registers this activity as click and refresh
     * listener, and inflates the photo area once.
     */
    private void initView() {
        imageView_header=(CircleImageView) findViewById(R.id.activity_detaile_head);
        userName=(TextView) findViewById(R.id.activity_detaile_nameTv);
        type=(TextView) findViewById(R.id.activity_detaile_Square_TieZi_type);
        time=(TextView) findViewById(R.id.activity_detaile_timeTv);
        button_chant=(TextView) findViewById(R.id.activity_detaile_chant);
        button_chant.setOnClickListener(this);
        button_liuyan=(TextView)findViewById(R.id.activity_detaile_liuyan);
        button_liuyan.setOnClickListener(this);
        button_dainzan=(TextView)findViewById(R.id.activity_detaile_favor);
        button_dainzan.setOnClickListener(this);
        detaile_expandTextView=(Detaile_ExpandTextView) findViewById(R.id.activity_detaile_contentTv)  ;
        viewStub=(ViewStub) findViewById(R.id.activity_detaile_viewStub);
        swipeRefreshLayout=(SwipeRefreshLayout) findViewById(R.id.activity_detaile_swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(this);//代码实现刷新回调
        commentListView=(Detaile_CommentListView) findViewById(R.id.activity_detaile_commentList);
        linearLayout_digCommentBody=(LinearLayout) findViewById(R.id.activity_detaile_digCommentBody);
        scrollView=(NestedScrollView) findViewById(R.id.activity_detaile_scrollView);
        // A null stub stops creation here with a descriptive exception instead of failing at
        // setLayoutResource.
        if(viewStub==null)
            throw new IllegalArgumentException("viewStub is null...");
        // The stub's layout is set in code before inflating, and a ViewStub can be inflated only
        // once, so this belongs in onCreate and not in update2View.
        viewStub.setLayoutResource(R.layout.viewstub_imgbody);
        View inflate= viewStub.inflate();
        MultiImageView multiImageView= (MultiImageView) inflate.findViewById(R.id.multiImagView);
        if(multiImageView!=null){
            this.multiImageView=multiImageView;
        }
    }



    private void initData() {
        // Reads the post from the Intent extras under "tiezi"; a value of any other type makes
        // this cast throw.
        square_tieZi =(Square_TieZi) getIntent().getExtras().get("tiezi");
        if(square_tieZi==null) {
            showToast("初始化数据失败！");
            finish();
        }
    }

    @Override
    public void showToast(String string) {
        Toast.makeText(this,string,Toast.LENGTH_SHORT).show();
    }


    @Override
    public void update2DeleteComment(String commentId) {
        // Removes the first comment whose ID equals commentId and redraws. An unknown id changes
        // nothing and skips the redraw, but isDoned is still set. commentId must not be null,
        // because equals is called on it.
        isDoned=true;
        List< Square_Comment> comments = square_tieZi.getSquareMessage();
        for (int i = 0; i <comments.size() ; i++) {
            if(commentId.equals(comments.get(i).getID())){
                // Returning right after remove stops the index loop from running on over the
                // shortened list.
                comments.remove(i);
                update2View(square_tieZi);
                return;
            }
        }
    }



    @Override
    public void update2AddFavorite(Square_User item) {
        //添加集合赞item
        square_tieZi.getFavorArr().add(item);
        // setFavorView(true) runs after update2View, so the liked label stands even if
        // update2View's own check did not find the current user.
        update2View(square_tieZi);
        //设置已点赞状态
        setFavorView(true);
    }

    /**
     * The button text is also the state that onClick reads: "点赞" means not yet liked. Only the
     * unliked branch resets the left icon; the liked branch changes the text alone.
     */
    private void setFavorView(boolean b) {
        if(b) {
            button_dainzan.setText("已赞");
        }else{
            Drawable drawable = getResources().getDrawable(R.drawable.detail_icon_favor_unchecked);
            // setCompoundDrawables draws nothing without bounds, so the drawable is first sized to
            // its intrinsic width and height.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            button_dainzan.setCompoundDrawables(drawable, null, null, null);
            button_dainzan.setText("点赞");
        }
    }

    @Override
    public void showRefreing(boolean b) {
        swipeRefreshLayout.setRefreshing(b);
    }

    @Override
    public void update2DeleteFavort(String id) {
        // Removes the first liker whose user ID equals id, redraws, and resets the button to the
        // unliked state; if no liker matches, nothing changes.
        List<Square_User> favorArr = square_tieZi.getFavorArr();
        for (int i = 0; i < favorArr.size(); i++) {
            if(id.equals(favorArr.get(i).getUserID())){
                favorArr.remove(i);
                update2View(square_tieZi);
                setFavorView(false);
                return;
            }
        }
    }

    @Override
    public void setFaverAble(boolean b) {
        //设置点赞按钮是否可用
        button_dainzan.setEnabled(b);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new presenter replaces the old one on every resume. Click handlers and dialogs use
        // whichever presenter was created most recently, and the field is null until the first
        // onResume.
        presenter=new Detaile_Activity_Presenter(this);
        //更新数据
        presenter.getTieZi_Info(square_tieZi.getUSERID(),square_tieZi.getID());
    }

    /**
     * 数据有所改变就更新数据!
     *
     * */
    @Override
    public void update2View(final Square_TieZi square_tieZi) {
        // A null argument leaves both the held post and the screen unchanged.
        if(square_tieZi==null)
            return;
        // The like label comes from getCurUserFavortId for the current user: a non-empty id shows
        // "已赞", and an empty or null id shows "点赞". The listeners below capture the parameter, not
        // the field.
        this.square_tieZi = square_tieZi;
        //当前用户是否点过赞
        setFavorView(!TextUtils.isEmpty(square_tieZi.getCurUserFavortId(UserDatasUtils.getCurUser().getUserID())));
        List<Square_User> favorArr = square_tieZi.getFavorArr();
        final List<Square_Comment> commentsDatas = square_tieZi.getSquareMessage();
        //检测是否有点赞的item数据
        if(favorArr.size()>0){
        }
        // hasComment is false when the comment list is null or empty; the list view is then hidden
        // and its listeners are left as they were.
        boolean hasComment = square_tieZi.getSquareMessage()!=null&&square_tieZi.getSquareMessage().size()>0;
        final List<String> photos = square_tieZi.getTieZiPhotos();
        // Any photo shows the image grid and installs a new tap listener on it; a null or empty
        // list hides the grid.
        if(photos!=null&&photos.size()>0){
            multiImageView.setVisibility(View.VISIBLE);
            multiImageView.setList(photos);
            //设置点击查看图片
            multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The image pager gets the full photo list, the tapped index and the tapped
                    // view's measured size.
                    Image_Activity.ImageSize imageSize = new Image_Activity.ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
                    Image_Activity.startImagePagerActivity(Message_detailed_Activity.this,photos,position,imageSize);
                }
            });
        }else{
            multiImageView.setVisibility(View.GONE);
        }
        // The avatar URL is BASE_URL() + "files/pictures/" + icon + "/0/0". For example, icon
        // "abc" loads BASE_URL()+"files/pictures/abc/0/0". It uses full disk caching and shows
        // user_logo while loading.
        Glide.with(this).load(MyHttpHelper.getInstance().BASE_URL()+"files/pictures/"+square_tieZi.getIcon()+"/0/0").diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.user_logo).dontAnimate()
                .into(imageView_header);
        userName.setText(square_tieZi.getNickname());
        // The name's compound drawables stay in place only for USER_TYPE 3; every other type
        // clears them.
        if(square_tieZi.getUSER_TYPE()!=3){
            userName.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        }
        type.setText(square_tieZi.getTypeName());
        //设置动态发表时间
        String s = null;
        // If CREATE_TIME fails to parse, the stack trace is printed and s stays null, so the time
        // view shows empty text.
        try {
            s = RelativeDateFormat.format(square_tieZi.getCREATE_TIME());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        time.setText(s);
        // The text is set only when the content is non-empty; otherwise the next line hides the
        // view, which keeps its old text.
        if(!TextUtils.isEmpty(square_tieZi.getCONTENT())){
            //文本内容处理
            detaile_expandTextView.setText(UrlUtils.formatUrlString(square_tieZi.getCONTENT()));
        }
        detaile_expandTextView.setVisibility(TextUtils.isEmpty(square_tieZi.getCONTENT())?View.GONE:View.VISIBLE);
        if(hasComment){
            commentListView.setOnItemClickListener(new Detaile_CommentListView.OnItemClickListener() {
                @Override
                public void onItemClick(int commentPosition) {//某条comment
                    // commentsDatas is the list from this redraw; every later add or delete
                    // redraws and installs a fresh listener.
                    Square_Comment square_comment = commentsDatas.get(commentPosition);
                    //如果是自己的留言
                    if(UserDatasUtils.getCurUser().getUserID().equals(square_comment.getLEAVER_ID())){
                        // Tapping one's own comment opens CommentDialog with the current presenter
                        // instead of the reply box.
                        new CommentDialog(Message_detailed_Activity.this, null, Message_detailed_Activity.this.presenter, square_comment, 1, true).show();
                    }else {//如果是他人留言回复
                        if (Message_detailed_Activity.this.presenter != null) {
                            // The reply config holds the tapped position, the post and its author,
                            // and the comment's leaver ID and name; showEditDialog uses leaverName
                            // in its title.
                            CommentConfig commentConfig=new CommentConfig();
                            commentConfig.commentPosition=commentPosition;
                            commentConfig.comment_userid= square_tieZi.getUSERID();
                            commentConfig.square_id=square_tieZi.getID();
                            commentConfig.commentType=CommentConfig.Type.REPLY;
                            commentConfig.LEAVER_ID=square_comment.getLEAVER_ID();
                            commentConfig.leaverName=square_comment.getLeaverName();
                            Message_detailed_Activity.this.presenter.showEditTextBody(commentConfig);
                        }
                    }
                }
            });
            commentListView.setOnItemLongClickListener(new Detaile_CommentListView.OnItemLongClickListener() {
                @Override
                public void onItemLongClick(int commentPosition) {
                }
            });
            // The data is set after the listeners, and the list is shown only when it has
            // comments.
            commentListView.setDatas(commentsDatas);
            commentListView.setVisibility(View.VISIBLE);
        }else{
            commentListView.setVisibility(View.GONE);
        }
        // The like and comment area is made visible on every redraw, even when there are no likes
        // or comments.
        linearLayout_digCommentBody.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEditDialog(boolean update_edit, final CommentConfig commentConfig) {
        // Only a true update_edit marks the screen as changed and opens the comment input.
        if(!update_edit)
            return;
        isDoned=true;
        // The EditText text is passed unchanged, even when empty, to presenter.addComment along
        // with the config once "发送" is pressed.
        final EditText editText=new EditText(this);
        // The title is "回复" plus the leaver's name for a REPLY and "留言" for any other type; "取消"
        // only closes the dialog.
        new AlertDialog.Builder(this).setTitle(commentConfig.commentType==CommentConfig.Type.REPLY?"回复"+commentConfig.leaverName:"留言")
                .setView(editText)
                .setPositiveButton("发送", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.addComment(editText.getText().toString(),commentConfig);
                    }
                })
                .setNegativeButton("取消", null).show();
    }

    @Override
    public void update2AddComment(Square_Comment addItem) {
        // A null addItem is ignored; any other item is appended to the held post's comment list
        // and the screen redrawn.
        if(addItem!=null){
            square_tieZi.getSquareMessage().add(addItem);
            update2View(square_tieZi);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; any id not listed does nothing.
        switch (v.getId()){
            case R.id.Message_detailed_bar_back:
                finish();
                break;
            case R.id.activity_detaile_favor://点赞
                // The button text chooses the action: "点赞" adds a like and any other text deletes
                // it. Without a presenter nothing is sent, but isDoned is still set below.
                if(presenter!=null){
                    //判断是否点过赞
                    if("点赞".equals(button_dainzan.getText().toString())){
                        //没点赞
                        presenter.addFavort(square_tieZi.getID());
                    }else{
                        //点过赞了,取消
                        presenter.deleteFavort(square_tieZi.getID());
                    }
                }
                isDoned=true;//操作过了，就是true
                break;
            case R.id.activity_detaile_liuyan://留言
                //构建继续评论事件
                CommentConfig commentConfig=new CommentConfig();
                // A PUBLIC comment on the post needs only the post ID and its author, with no
                // comment position or leaver.
                commentConfig.square_id=square_tieZi.getID();
                commentConfig.comment_userid= square_tieZi.getUSERID();
                commentConfig.commentType=CommentConfig.Type.PUBLIC;
                Log.e(TAG, "onItemClick: >>>>>>"+commentConfig.toString() );
                isDoned=true;
                presenter.showEditTextBody(commentConfig);//显示编辑框进行评论编辑
                break;
            case R.id.activity_detaile_chant: //私聊
                // Chat is refused when the author is the current user. Otherwise it opens only if
                // the post has a non-empty IM account, and with no account the tap does nothing.
                if(square_tieZi.getUSERID().equals(UserDatasUtils.getCurUser().getUserID()))
                    showToast("不能和自己聊天");
                else if (!TextUtils.isEmpty(square_tieZi.getImaccount())) {
                    // 与发帖人的 IM 账号单聊
                    Friend friend = new Friend();
                    // The Friend pairs the logged-in user as owner with the author's IM account
                    // and nickname, and goes to ChatActivity as the "friend" extra.
                    friend.setOwnerId(MyApplication.getInstance().mLoginUser.getUserId());
                    friend.setUserId(square_tieZi.getImaccount());
                    friend.setNickName(square_tieZi.getNickname());
                    startActivity(new Intent(this, ChatActivity.class).putExtra("friend", friend));
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Sends the same reload as onResume. In this class only showRefreing changes the refresh
        // spinner.
        presenter.getTieZi_Info(square_tieZi.getUSERID(),square_tieZi.getID());

    }

}
