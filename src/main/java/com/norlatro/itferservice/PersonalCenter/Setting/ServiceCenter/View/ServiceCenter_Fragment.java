/*
 * One service-centre tab page that lists consults for the category key passed to newInstance. The
 * key and List_Adapter live across view rebuilds. A ServiceCenter_Presenter is made with each view
 * and released in onDestroyView. The list is fetched again on every onResume, and the reply fills
 * both the list field and the adapter. Tapping a row opens the detail screen with the entry's ID
 * and title.
 */
package com.norlatro.itferservice.PersonalCenter.Setting.ServiceCenter.View;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norlatro.itferservice.PersonalCenter.Setting.ServiceCenter.Adapter.List_Adapter;
import com.norlatro.itferservice.PersonalCenter.Setting.ServiceCenter.Model.ServiceCenter_GetDetails;
import com.norlatro.itferservice.PersonalCenter.Setting.ServiceCenter.Model.ServiceCenter_GetList;
import com.norlatro.itferservice.PersonalCenter.Setting.ServiceCenter.Presenter.ServiceCenter_Presenter;
import com.norlatro.itferservice.R;

import java.util.List;

public class ServiceCenter_Fragment extends Fragment implements ServiceCenter_Interface {
    private Handler handler = new Handler();
    private static final String ARG_PARAM1 = "param1";
    private String mParam1;
    private List<ServiceCenter_GetList> list;
    private List_Adapter list_adapter;
    private ServiceCenter_Presenter serviceCenter_presenter;
    private ListView listView;

    private OnFragmentInteractionListener mListener;

    /**
     * Creates a fragment that shows the consult list for the given category key.
     */
    public static ServiceCenter_Fragment newInstance(String param1) {
        ServiceCenter_Fragment fragment = new ServiceCenter_Fragment();
        Bundle args = new Bundle();
        // Stored in the arguments bundle so the key is restored when the system recreates the
        // fragment.
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mParam1 stays null, and the later presenter call would fail on it.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);

        }
        // Created once per fragment, so a rebuilt view reattaches this same adapter and its data.
        list_adapter = new List_Adapter(getContext(), mParam1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Must exist before onResume, which calls it. A rebuilt view gets a new one in place of
        // the one released in onDestroyView.
        serviceCenter_presenter = new ServiceCenter_Presenter(this);
        View view = inflater.inflate(R.layout.cainixiangshuo_item_layout, container, false);
        listView = (ListView) view.findViewById(R.id.cainixiangshuo_listview);
        listView.setAdapter(list_adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ServiceCenter_Publish_ItemDetails.class);
                // list is filled only by getConsultList. Rows exist only after that, so the index
                // matches the adapter's data.
                intent.putExtra("ID", list.get(position).getID());
                intent.putExtra("title", list.get(position).getTITLE());
                startActivity(intent);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, for example when returning from the detail screen, so the list
        // is fetched again each time.
        serviceCenter_presenter.getConsultList(mParam1);

    }

    /**
     * The presenter made with this view ends with it; a new view makes a new one.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        serviceCenter_presenter.onDestroy();
    }

    @Override
    public void getConsultList(List<ServiceCenter_GetList> listMyHttpResult) {
        list = listMyHttpResult;
        // The same list object goes to the field and the adapter, keeping click positions in step
        // with the rows shown.
        list_adapter.setData(listMyHttpResult);
        if (listMyHttpResult != null && !listMyHttpResult.isEmpty()) {
            // Logs the first title only when the list has entries.
            Log.e("22222222222222", "getConsultList: " + listMyHttpResult.get(0).getTITLE());
        }
    }

    @Override
    public void getDetails(ServiceCenter_GetDetails listMyHttpResult) {

    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
