package com.norlatro.itferservice.grabwork;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.norlatro.itferservice.AppTestBase;
import com.norlatro.itferservice.MainActivity.View.MainActivity;
import com.norlatro.itferservice.R;

import org.junit.Test;

public class GrabWorkTest extends AppTestBase {

    static RecyclerView list(View root) {
        if (root instanceof RecyclerView) {
            return (RecyclerView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void hallListsOpenOrders() {
        MainActivity main = loginAs("zhangsan", "123456");
        RecyclerView hall = list(main.findViewById(R.id.grabwork_fragment_recyclerView));
        waitFor(() -> hall.getAdapter().getItemCount() == 3);
    }
}
