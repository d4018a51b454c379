/*
 * Square screen built on the CirclePresenter and CircleContract pair. The fragment asks the
 * presenter to load ads and posts, and the presenter calls back the update2 and UI methods, which
 * edit the shared datas list and refresh CircleAdapter. tiezitype holds the server category used
 * by refresh, load more and RxBus reloads, and the category radio group changes it. Comment input
 * is a bottom bar whose commentConfig is set by updateEditTextBodyVisible and read when send is
 * pressed. The RxBus registration made in onCreateView is undone in onDestroyView, which also
 * shuts down the presenter.
 */
package com.norlatro.itferservice.ui.circle;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.norlatro.itferservice.R;
import com.norlatro.itferservice.Square.Bean.AdData_Bean;
import com.norlatro.itferservice.Square.Bean.CommentConfig;
import com.norlatro.itferservice.Square.Bean.Square_Comment;
import com.norlatro.itferservice.Square.Bean.Square_TieZi;
import com.norlatro.itferservice.Square.Bean.Square_User;
import com.norlatro.itferservice.Square.Bean.UserDetails_Bean;
import com.norlatro.itferservice.Square.ImageActivity.Image_Activity;
import com.norlatro.itferservice.Square.Main.Presenter.CirclePresenter;
import com.norlatro.itferservice.Square.Main.View.CircleContract;
import com.norlatro.itferservice.Square.Message_detailed.View.Message_detailed_Activity;
import com.norlatro.itferservice.Square.Message_detailed.Widgt.Detaile_CommentListView;
import com.norlatro.itferservice.Utils.RelativeDateFormat;
import com.norlatro.itferservice.Utils.UserDatasUtils;
import com.norlatro.itferservice.Widget.CircleImageView;
import com.norlatro.itferservice.Widget.Dialog.CommentDialog;
import com.norlatro.itferservice.Widget.MultiImageView;
import com.wzgiceman.rxbuslibrary.rxbus.RxBus;
import com.wzgiceman.rxbuslibrary.rxbus.Subscribe;
import com.wzgiceman.rxbuslibrary.rxbus.ThreadMode;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * 广场：广告栏、帖子分类、帖子列表（刷新、加载更多、点赞、评论、回复、删除自己的评论）
 */
public class BusinessCircleFragment extends Fragment implements CircleContract.View, SwipeRefreshLayout.OnRefreshListener,
        RadioGroup.OnCheckedChangeListener, View.OnClickListener {
    //分类按钮，对应 CirclePresenter 的 loadType 3-9 与服务器的帖子类型
    private static final int[] TYPE_BUTTONS = {R.id.circle_type_all, R.id.circle_type_help, R.id.circle_type_life,
            R.id.circle_type_second, R.id.circle_type_lost, R.id.circle_type_event, R.id.circle_type_ask};
    /**
     * The three arrays are read by the same index: the i-th button selects load type LOAD_TYPES[i]
     * and server type SERVER_TYPES[i]. For example, circle_type_life at index 2 sets tiezitype to
     * 5 and calls loadData(4, 5).
     */
    private static final int[] LOAD_TYPES = {9, 3, 4, 5, 6, 7, 8};
    private static final int[] SERVER_TYPES = {0, 1, 5, 2, 3, 6, 7};

    private CirclePresenter presenter;
    /**
     * Starts at 0, which is the server type paired with the first (all) button.
     */
    private int tiezitype = 0;//当前分类，刷新与加载更多用它
    /**
     * Owned by the fragment and read by the adapter. Presenter callbacks edit it by row position,
     * so positions must match what the list shows.
     */
    private final List<Square_TieZi> datas = new ArrayList<>();
    private CircleAdapter adapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ListView listView;
    private ViewPager viewPager_ad;
    private View editTextBody;
    private EditText editText;
    /**
     * Target of the next sent comment, as last passed to updateEditTextBodyVisible.
     */
    private CommentConfig commentConfig;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_circle, container, false);
        viewPager_ad = (ViewPager) view.findViewById(R.id.circle_ad_viewpager);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.circle_swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(this);
        listView = (ListView) view.findViewById(R.id.circle_listView);
        adapter = new CircleAdapter();
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                //滑到底部加载更多
                if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == datas.size() - 1) {
                    // Fires when scrolling stops with the last post visible. Load type 2 makes
                    // update2loadData append instead of replace.
                    presenter.loadData(2, tiezitype);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        ((RadioGroup) view.findViewById(R.id.circle_type_group)).setOnCheckedChangeListener(this);
        editTextBody = view.findViewById(R.id.circle_editTextBody);
        editText = (EditText) view.findViewById(R.id.circle_commentEdit);
        view.findViewById(R.id.circle_sendComment).setOnClickListener(this);
        presenter = new CirclePresenter(this);
        // Registered here and unregistered in onDestroyView, so each created view holds one
        // subscription.
        RxBus.getDefault().register(this);
        presenter.getAdListData();
        // The spinner is turned on directly for the first load, and hideLoading turns it off when
        // the posts arrive.
        swipeRefreshLayout.setRefreshing(true);
        // The first load uses load type 1, which replaces the list.
        presenter.loadData(1, tiezitype);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.getDefault().unRegister(this);
        // The presenter is released along with the view, and a new one is made on the next
        // onCreateView.
        presenter.onDestroy();
    }

    /**
     * 详情页里点赞、评论过，返回时刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isDoned(String event) {
        // The event's content is not used; the current category is reloaded with load type 1,
        // replacing the list.
        presenter.loadData(1, tiezitype);
    }

    @Override
    public void onRefresh() {
        presenter.loadData(1, tiezitype);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Scans for the checked button; an id that is not in TYPE_BUTTONS changes nothing.
        for (int i = 0; i < TYPE_BUTTONS.length; i++) {
            if (TYPE_BUTTONS[i] == checkedId) {
                tiezitype = SERVER_TYPES[i];
                swipeRefreshLayout.setRefreshing(true);
                presenter.loadData(LOAD_TYPES[i], tiezitype);
            }
        }
    }

    @Override
    public void onClick(View v) {
        //发送评论
        presenter.addComment(editText.getText().toString(), commentConfig);
        // The text has already been passed to addComment before the field is cleared. Only the
        // send button is wired to this listener, so every click here is a send.
        editText.setText("");
        // Hiding also sets commentConfig to null, so the bar must be reopened with a new config
        // before the next send.
        updateEditTextBodyVisible(View.GONE, null);
    }

    @Override
    public void update2loadData(int loadType, List<Square_TieZi> list) {
        //加载更多是追加，其余都是替换
        if (loadType != 2) datas.clear();
        // A null list adds nothing, so a replacing load that returns null leaves the list empty.
        if (list != null) datas.addAll(list);
        adapter.notifyDataSetChanged();
        // Every load result, append or replace, ends the refresh spinner.
        hideLoading();
    }

    @Override
    public void update2DeleteCircle(String squareId) {
    }

    @Override
    public void update2AddFavorite(int circlePosition, Square_User addUser) {
        // circlePosition is the row position given when the like was requested; the new liker is
        // appended to that post.
        datas.get(circlePosition).getFavorArr().add(addUser);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void update2DeleteFavort(int circlePosition, String favortId) {
        List<Square_User> favorArr = datas.get(circlePosition).getFavorArr();
        for (int i = 0; i < favorArr.size(); i++) {
            // Only the first liker whose user id equals favortId is removed.
            if (favortId.equals(favorArr.get(i).getUserID())) {
                favorArr.remove(i);
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void update2AddComment(int circlePosition, Square_Comment addItem) {
        datas.get(circlePosition).getSquareMessage().add(addItem);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void update2DeleteComment(int circlePosition, String commentId) {
        List<Square_Comment> comments = datas.get(circlePosition).getSquareMessage();
        for (int i = 0; i < comments.size(); i++) {
            // Only the first comment with a matching ID is removed.
            if (commentId.equals(comments.get(i).getID())) {
                comments.remove(i);
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void update2lodeTiezi(int size) {
    }

    @Override
    public void hideLoading() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showLoading(String message) {
        swipeRefreshLayout.setRefreshing(true);
    }

    /**
     * 发帖人的主页
     */
    @Override
    public void showUserDetails(UserDetails_Bean user, String userId) {
        // Shows credit points, posted requirements and completed transactions in a simple dialog
        // titled with the poster's nickname.
        new AlertDialog.Builder(getActivity()).setTitle(user.getNICKNAME())
                .setMessage("信誉积分：" + user.getCreditpoints() + "\n发布需求：" + user.getRequirement()
                        + "\n完成交易：" + user.getTransaction())
                .setPositiveButton("确定", null).show();
    }

    @Override
    public void updateHeaderAd() {
        List<String> urls = new ArrayList<>();
        // Reads the ads held by UserDatasUtils and passes only their picture URLs to the pager
        // adapter.
        for (AdData_Bean ad : UserDatasUtils.getAdData_beanList()) {
            urls.add(ad.getPictureUrl());
        }
        viewPager_ad.setAdapter(new Image_Activity.ImageAdapter(urls, null));
        // With no ads, the pager is hidden rather than left blank.
        viewPager_ad.setVisibility(urls.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void smoothToTop() {
        listView.smoothScrollToPosition(0);
    }

    @Override
    public void showToast(String message) {
        // Skipped once the fragment is detached, since a late presenter callback has no activity
        // to show the toast in.
        if (getActivity() != null) Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void updateEditTextBodyVisible(int visibility, CommentConfig commentConfig) {
        // The config is stored even when hiding, so send always uses the last value passed here.
        this.commentConfig = commentConfig;
        editTextBody.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            // Making the bar visible requires a non-null config, since its comment type and leaver
            // name are read here.
            editText.setHint(commentConfig.commentType == CommentConfig.Type.REPLY ? "回复" + commentConfig.leaverName : "评论");
            editText.requestFocus();
        }
    }

    private class CircleAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public Object getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Rows are recycled without a holder, so every view is looked up again and every
            // listener is reset on each bind. This keeps a recycled row from acting on an old
            // post.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_circle, parent, false);
            }
            final Square_TieZi tieZi = datas.get(position);
            // Requires a current user in UserDatasUtils. Its id decides the liked state and which
            // comments count as one's own.
            final String curUserId = UserDatasUtils.getCurUser().getUserID();
            CircleImageView head = (CircleImageView) convertView.findViewById(R.id.item_circle_head);
            Glide.with(BusinessCircleFragment.this).load(tieZi.getUserIcon()).placeholder(R.drawable.user_logo).dontAnimate().into(head);
            head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.getUserDetails(tieZi.getUSERID());
                }
            });
            ((TextView) convertView.findViewById(R.id.item_circle_name)).setText(tieZi.getNickname());
            ((TextView) convertView.findViewById(R.id.item_circle_type)).setText(tieZi.getTypeName());
            // If the creation time cannot be parsed, time stays null and the time view shows no
            // text.
            String time = null;
            try {
                time = RelativeDateFormat.format(tieZi.getCREATE_TIME());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            ((TextView) convertView.findViewById(R.id.item_circle_time)).setText(time);
            ((TextView) convertView.findViewById(R.id.item_circle_content)).setText(tieZi.getCONTENT());
            final List<String> photos = tieZi.getTieZiPhotos();
            MultiImageView multiImageView = (MultiImageView) convertView.findViewById(R.id.item_circle_images);
            // Posts without photos hide the grid. The photo list must not be null, since isEmpty
            // is called on it.
            multiImageView.setVisibility(photos.isEmpty() ? View.GONE : View.VISIBLE);
            multiImageView.setList(photos);
            multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Here position is the photo's index within the post; it shadows the row
                    // position of getView.
                    Image_Activity.startImagePagerActivity(getActivity(), photos, position,
                            new Image_Activity.ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight()));
                }
            });
            //当前用户是否点过赞
            final boolean favored = !TextUtils.isEmpty(tieZi.getCurUserFavortId(curUserId));
            TextView favor = (TextView) convertView.findViewById(R.id.item_circle_favor);
            // With 3 likes, the label reads "已赞 3" if the current user liked the post, otherwise
            // "点赞 3".
            favor.setText((favored ? "已赞 " : "点赞 ") + tieZi.getFavorArr().size());
            favor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (favored) {
                        presenter.deleteFavort(position, tieZi.getID());
                    } else {
                        presenter.addFavort(position, tieZi.getID());
                    }
                }
            });
            convertView.findViewById(R.id.item_circle_comment).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A public comment targets the post itself: the row position, post ID and
                    // poster's user ID.
                    CommentConfig config = new CommentConfig();
                    config.circlePosition = position;
                    config.square_id = tieZi.getID();
                    config.comment_userid = tieZi.getUSERID();
                    config.commentType = CommentConfig.Type.PUBLIC;
                    presenter.showEditTextBody(config);
                }
            });
            Detaile_CommentListView commentListView = (Detaile_CommentListView) convertView.findViewById(R.id.item_circle_commentList);
            commentListView.setDatas(tieZi.getSquareMessage());
            commentListView.setOnItemClickListener(new Detaile_CommentListView.OnItemClickListener() {
                @Override
                public void onItemClick(int commentPosition) {
                    Square_Comment comment = tieZi.getSquareMessage().get(commentPosition);
                    // Compares the commenter with the current user: one's own comment opens
                    // CommentDialog, while anyone else's starts a reply.
                    if (curUserId.equals(comment.getLEAVER_ID())) {//自己的评论
                        new CommentDialog(getActivity(), presenter, null, comment, position, false).show();
                    } else {//回复他人
                        // A reply also records which comment was tapped and its author's id and
                        // name; the name feeds the input hint.
                        CommentConfig config = new CommentConfig();
                        config.circlePosition = position;
                        config.commentPosition = commentPosition;
                        config.square_id = tieZi.getID();
                        config.comment_userid = tieZi.getUSERID();
                        config.commentType = CommentConfig.Type.REPLY;
                        config.LEAVER_ID = comment.getLEAVER_ID();
                        config.leaverName = comment.getLeaverName();
                        presenter.showEditTextBody(config);
                    }
                }
            });
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping elsewhere on the row opens the detail screen with the whole post as
                    // the "tiezi" extra, so Square_TieZi has to be a type an Intent can carry.
                    Intent intent = new Intent(getActivity(), Message_detailed_Activity.class);
                    intent.putExtra("tiezi", tieZi);
                    startActivity(intent);
                }
            });
            return convertView;
        }
    }
}
