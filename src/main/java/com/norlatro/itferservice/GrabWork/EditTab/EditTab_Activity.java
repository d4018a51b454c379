/*
 * Lets the user move string tabs between a top grid and a bottom grid, then returns both lists to
 * the caller. The lists come from the "toptabs" and "bottomtabs" extras. A tap gives the tapped
 * position to its adapter, appends the item hidden to the other adapter, and after 50 ms animates
 * a snapshot of the tapped cell toward the other grid's last visible cell. When the animation
 * ends, the appended item is shown and the source adapter's remove() runs. isMoving blocks taps
 * until then, and the back toolbar button returns both lists with RESULT_OK.
 */
package com.norlatro.itferservice.GrabWork.EditTab;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.norlatro.itferservice.GrabWork.Adapter.ChannelAdapter;
import com.norlatro.itferservice.R;
import com.norlatro.itferservice.Utils.UIUtils;
import com.norlatro.itferservice.Widget.ChannelGridView;

import java.util.ArrayList;
import java.util.List;

public class EditTab_Activity extends AppCompatActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
    private ChannelGridView gv_top, gv_bottom;
    private TextView toolbar_back;//返回
    private List<String> mTopDatas, mBottomDatas;
    private ChannelAdapter mTopAdapter;
    private ChannelAdapter mBottomAdapter;

    /**
     * getStringArrayListExtra gives null when an extra is missing, and that value reaches
     * ChannelAdapter unchanged.
     */
    public void getDatas() {
        Intent intent = getIntent();
        mTopDatas = intent.getStringArrayListExtra("toptabs");
        mBottomDatas = intent.getStringArrayListExtra("bottomtabs");
    }

    private void initView() {
        gv_top = (ChannelGridView) findViewById(R.id.EditTab_gridview_top);
        gv_bottom = (ChannelGridView) findViewById(R.id.EditTab_gridview_bottom);
        toolbar_back = (TextView) findViewById(R.id.Edit_toolbar_back);
        toolbar_back.setOnClickListener(this);
    }

    private void initData() {
        // The adapters are built from these lists, so the extras must be read first. initView must
        // already have run, because it assigns the grids used below.
        getDatas();
        mTopAdapter = new ChannelAdapter(mTopDatas, this);
        mBottomAdapter = new ChannelAdapter(mBottomDatas, this);
        gv_top.setAdapter(mTopAdapter);
        gv_bottom.setAdapter(mBottomAdapter);
        gv_top.setOnItemClickListener(this);
        gv_bottom.setOnItemClickListener(this);
    }

    /**
     * The floating snapshot, set when a tap is accepted and cleared in onAnimationEnd.
     */
    private View moveView;
    private boolean isMoving;//是否正在移动

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // moveView holds one moving copy at a time, so clicks are dropped from the tap until the
        // animation ends.
        if (isMoving)//正在移动时
            return;
        switch (parent.getId()) {
            case R.id.EditTab_gridview_top://顶部标签
                onTopItemClick(view, position);
                break;
            case R.id.EditTab_gridview_bottom://底部标签
                onBottomItemClick(view, position);
                break;
            default:
                break;
        }
    }

    private void onTopItemClick(View view, int position) {
        // The position goes to the adapter now, but mTopAdapter.remove() is called without
        // arguments only after the animation ends.
        mTopAdapter.setmRemovePosition(position);
        moveView = UIUtils.getDrawingCacheView(view);
        // If no snapshot can be made, nothing moves and isMoving stays false.
        if (moveView != null) {
            isMoving = true;
            //初始化开始的位置
            final int[] startLocation = new int[2];
            view.getLocationInWindow(startLocation);
            // Last-item visibility is turned off before the add and turned back on in
            // onAnimationEnd, once the snapshot has arrived.
            mBottomAdapter.setLastItemVisibility(false);
            final String itemData = mTopAdapter.getItem(position);
            mBottomAdapter.addItem(itemData);
            // The delay lets the bottom grid lay out after the add before the window location of
            // its last visible cell is read.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    int[] endLocation = new int[2];
                    gv_bottom.getChildAt(gv_bottom.getLastVisiblePosition()).getLocationInWindow(endLocation);
                    moveItemAnim(startLocation, endLocation, gv_top);
                }
            }, 50);
        }
    }

    private void onBottomItemClick(View view, int position) {
        mBottomAdapter.setmRemovePosition(position);
        moveView = UIUtils.getDrawingCacheView(view);
        if (moveView != null) {
            isMoving = true;
            //初始化开始的位置
            final int[] startLocation = new int[2];
            view.getLocationInWindow(startLocation);
            mTopAdapter.setLastItemVisibility(false);
            final String itemData = mBottomAdapter.getItem(position);
            mTopAdapter.addItem(itemData);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    int[] endLocation = new int[2];
                    gv_top.getChildAt(gv_top.getLastVisiblePosition()).getLocationInWindow(endLocation);
                    moveItemAnim(startLocation, endLocation, gv_bottom);
                }
            }, 50);
        }
    }

    /**
     * Both points are window coordinates, used as translation deltas for a snapshot placed at the
     * decor view's origin. Example: start (100,400) and end (300,900) slide it from (100,400) to
     * (300,900) over 300 ms.
     */
    private void moveItemAnim(int[] startLocation, int[] endLocation, final GridView clickGridView) {
        initMoveView();
        TranslateAnimation transAnima = new TranslateAnimation(startLocation[0], endLocation[0], startLocation[1], endLocation[1]);
        transAnima.setDuration(300);
        // Keeps the snapshot at its end point until onAnimationEnd removes it from the window.
        transAnima.setFillAfter(true);
        transAnima.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isMoving = true;
                moveView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isMoving = false;
                moveView.setVisibility(View.INVISIBLE);
                windowViewGroup.removeView(moveView);
                moveView = null;
                // clickGridView is the source grid: the destination's new last item is revealed
                // and the source adapter's remove() is called.
                if (clickGridView == gv_top) {
                    mBottomAdapter.setLastItemVisibility(true);
                    mBottomAdapter.notifyDataSetChanged();
                    mTopAdapter.remove();
                } else if (clickGridView == gv_bottom) {
                    mTopAdapter.setLastItemVisibility(true);
                    mTopAdapter.notifyDataSetChanged();
                    mBottomAdapter.remove();
                }
            }
        });
        moveView.startAnimation(transAnima);
    }

    private ViewGroup windowViewGroup;

    //把移动的视图加到窗口根视图上
    private void initMoveView() {
        // The snapshot is placed on the decor view so it can travel over both grids. It stays GONE
        // until onAnimationStart makes it visible.
        windowViewGroup = (ViewGroup) getWindow().getDecorView();
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        moveView.setLayoutParams(params);
        moveView.setVisibility(View.GONE);
        windowViewGroup.addView(moveView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_tab);
        initView();
        initData();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.Edit_toolbar_back) {
            Intent intent = new Intent();
            //把编辑后的标签列表返回
            intent.putStringArrayListExtra("toptabs", (ArrayList) mTopAdapter.mDatas);
            intent.putStringArrayListExtra("bottomtabs", (ArrayList) mBottomAdapter.mDatas);
            // The system back key does not pass through here, so it finishes without a result
            // and the edits are not returned.
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
