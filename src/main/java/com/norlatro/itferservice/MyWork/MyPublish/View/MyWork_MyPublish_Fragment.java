/*
 * Shows one status-filtered list of the user's orders inside a pager page, fed by a presenter that
 * it rebuilds on every resume. The status label arrives through the fragment arguments and is
 * passed unchanged as the request type. Pulling down asks for the first page, and pushing up
 * appends the next one. The presenter reports back through the view callbacks, each of which first
 * stops the pull and load indicators. Tapping an item opens the detail screen with the item and a
 * publish marker.
 */
package com.norlatro.itferservice.MyWork.MyPublish.View;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.norlatro.itferservice.MyWork.MyPublish.Adapter.MyWork_MyPublish_RecyclerView_Adapter;
import com.norlatro.itferservice.MyWork.MyPublish.Bean.MyWork_MyPublish_Work_Data;
import com.norlatro.itferservice.MyWork.MyPublish.Presenter.MyWork_MyPublish_Presenter;
import com.norlatro.itferservice.MyWork.WorkDetail.View.MyWork_MyPublish_ItemDetails;
import com.norlatro.itferservice.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.List;

public class MyWork_MyPublish_Fragment extends Fragment implements MyWork_MyPublish_Son_ViewInterface, PullLoadMoreRecyclerView.PullLoadMoreListener, MyWork_MyPublish_RecyclerView_Adapter.OnRecyclerViewItemClickListener {

    protected static final String ARG_PARAM1 = "param1";

    protected String mParam1;
    protected PullLoadMoreRecyclerView recyclerView;
    protected MyWork_MyPublish_RecyclerView_Adapter adapter;

    public static final String SERKEY = "message";
    public static final String WORKTYPE = "worktype";

    public MyWork_MyPublish_Fragment() {
    }

    /**
     * Storing the label in the arguments lets it come back when the framework recreates the
     * fragment.
     */
    public static MyWork_MyPublish_Fragment newInstance(String param1) {
        MyWork_MyPublish_Fragment fragment = new MyWork_MyPublish_Fragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }
        // The adapter is created here rather than in onCreateView, so the loaded items stay with
        // the fragment when its view is destroyed and rebuilt.
        adapter = new MyWork_MyPublish_RecyclerView_Adapter(getContext());
        adapter.setOnItemClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.mywork_public_recyclerview, container, false);
        recyclerView = (PullLoadMoreRecyclerView) rootView.findViewById(R.id.mywork_public_recyclerview);
        recyclerView.setLinearLayout();
        recyclerView.setPullRefreshEnable(true);
        recyclerView.setPushRefreshEnable(true);
        recyclerView.setOnPullLoadMoreListener(this);

        recyclerView.setAdapter(adapter);
        return rootView;
    }

    private MyWork_MyPublish_Presenter publish_presenter;

    @Override
    public void update2Data(List<MyWork_MyPublish_Work_Data> publish_work_datas) {
        // The presenter sends a null list on a non-zero status or an empty load-more page. A null
        // list only stops the indicators and leaves the shown items as they are.
        recyclerView.setPullLoadMoreCompleted();
        if (publish_work_datas != null) {
            adapter.setData(publish_work_datas);
        }
    }

    @Override
    public void updata2AddData(List<MyWork_MyPublish_Work_Data> publish_work_datas) {
        recyclerView.setPullLoadMoreCompleted();
        if (publish_work_datas != null) {
            // Appends rather than replaces, for pages after the first.
            adapter.addData(publish_work_datas);
        }
    }

    @Override
    public void closeRefresh() {
        recyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadingDialog(boolean show) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume builds a fresh presenter, with page at 0, and issues a refresh. The previous
        // one's requests are cancelled first.
        if (publish_presenter != null) {
            publish_presenter.onDestry();
        }
        publish_presenter = new MyWork_MyPublish_Presenter(this);
        // Shows the pull indicator for the refresh below. It is cleared when one of the update
        // callbacks or closeRefresh runs.
        recyclerView.setRefreshing(true);
        publish_presenter.getWorkDatasAndUpdate(mParam1, MyWork_MyPublish_Presenter.UP_LOADTYPE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels outstanding requests and drops the presenter's reference to this fragment, so
        // later results are not delivered here.
        publish_presenter.onDestry();
    }


    @Override
    public void onRefresh() {
        publish_presenter.getWorkDatasAndUpdate(mParam1, MyWork_MyPublish_Presenter.UP_LOADTYPE);
    }

    @Override
    public void onLoadMore() {
        publish_presenter.getWorkDatasAndUpdate(mParam1, MyWork_MyPublish_Presenter.DOWN_LOADTYPE);
    }

    @Override
    public void onItemClick(View view, MyWork_MyPublish_Work_Data work){
        Intent intent=new Intent(getActivity(), MyWork_MyPublish_ItemDetails.class);
        Bundle bundle=new Bundle();
        // The detail screen receives a publish marker and the tapped item, put in as a
        // Serializable.
        bundle.putString(WORKTYPE,"publish");
        bundle.putSerializable(SERKEY,work);
        intent.putExtras(bundle);
        getActivity().startActivity(intent);
    }
}
