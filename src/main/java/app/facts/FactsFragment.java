/*
 * Shows the facts list for the date loaded into TabActivity.database. onCreateView binds a
 * RecyclerView with a vertical LinearLayoutManager to a FactAdapter tagged "facts", and keeps both
 * in static fields that each new view overwrites.
 */
package app.facts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import jalrenia.sansimera.R;
import jalrenia.sansimera.TabActivity;

public class FactsFragment extends Fragment {
    public static RecyclerView recyclerView;
    public static FactAdapter adapter;

    /**
     * Fragments need a public no-argument constructor because the system re-creates them through
     * it, for example after a configuration change.
     */
    public FactsFragment(){

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.content_scrolling, container, false);
        recyclerView = v.findViewById(R.id.rvAllUsers);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Hands the adapter the shared facts list object, which loadFacts clears and refills in
        // place; TabActivity.database must be non-null by this point.
        adapter = new FactAdapter(TabActivity.database.facts, getContext(), "facts");
        recyclerView.setAdapter(adapter);


        return v;
    }
}
