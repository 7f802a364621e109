/*
 * Shows a selectable list, reports the chosen row through one of two callbacks, and removes itself
 * from the back stack. The type field must be set before the view is created, because it picks the
 * mode. With type 0 the adapter is built from the list argument and a tap reports a position
 * through selectionCallback. With any other type the adapter supplies its own rows and reports the
 * type plus the row text through itemCallback. The callback for the active mode must be assigned
 * before a row is tapped, or the tap throws after the pop.
 */
package app.distributor.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dralatro.pridemoney.R;

import adapters.SelectionAdapter;

public class CustomListFragment extends Fragment implements SelectionAdapter.ItemClickListener, SelectionAdapter.ItemSelectedListener {

    public TextView headText;
    public SelectionAdapter adapter;

    public RecyclerView recyclerView;
    public String fieldName = "";
    public String[] items;

    /**
     * Read only in onCreateView, so changing it afterwards does not change the adapter already
     * built.
     */
    public int type;
    /**
     * True between onResume and onPause.
     */
    public boolean resumed;
    public boolean busy;
    public SelectionCallback selectionCallback;
    public ItemCallback itemCallback;

    public CustomListFragment() {
    }

    public interface SelectionCallback {
        void onListItemSelected(int position);
    }

    public interface ItemCallback {
        void onBottomItemSelected(int type, String item);
    }

    @Override
    public void onItemClick(int position) {
        // popBackStack is asynchronous, so the callback runs before the pop has completed.
        getParentFragmentManager().popBackStack();
        selectionCallback.onListItemSelected(position);
    }

    @Override
    public void onItemSelected(int position) {
        getParentFragmentManager().popBackStack();
        // The text comes from the adapter's items, because in this mode the adapter was built
        // without this fragment's items array.
        itemCallback.onBottomItemSelected(type, adapter.items[position]);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_custom_list, container, false);

        // Without arguments, items stays null and the heading falls back to "Select Provider".
        if (getArguments() != null) {
            items = getArguments().getStringArray("list");
            fieldName = getArguments().getString("field");
        } else {
            fieldName = "Provider";
        }

        headText = view.findViewById(R.id.headText);
        headText.setText(new StringBuilder("Select ")
                .append(fieldName)
                .toString());

        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Mode 0 passes the argument rows and routes taps to onItemClick. Any other type routes
        // taps to onItemSelected.
        if (type == 0) {
            adapter = new SelectionAdapter(getActivity(), type, items);
            adapter.setItemClickListener(this);
        } else {
            adapter = new SelectionAdapter(getActivity(), type);
            adapter.setItemSelectedListener(this);
        }

        recyclerView.setAdapter(adapter);

        return view;
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }
}
