/*
 * Builds the births tab's view. It inflates the shared scrolling layout, gives its RecyclerView a
 * vertical LinearLayoutManager, and installs a FactAdapter over TabActivity.database.births with
 * the type "births". Both the list and the adapter go into static fields that tests and other code
 * read. onCreate adds nothing to the base class.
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

/**
 * Births tab. TabActivity.database must be set before this view is created.
 */
public class BirthsFragment extends Fragment {
    public static RecyclerView recyclerView;
    public static FactAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; attaching here as well would give the view a second parent and fail.
        View v = inflater.inflate(R.layout.content_scrolling, container, false);
        recyclerView = v.findViewById(R.id.rvAllUsers);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter shares the births list object, so refilling it in loadFacts changes what
        // this tab shows. The static fields point at the latest view.
        adapter = new FactAdapter(TabActivity.database.births, getContext(), "births");
        recyclerView.setAdapter(adapter);


        return v;
    }
}
