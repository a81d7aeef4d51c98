/*
 * Dialog that lets the user pick a news sorting and reports the choice on OK. newInstance puts the
 * current value in the arguments. onCreate reads it into chosenSorting, falling back to DATES, and
 * onCreateView passes it to a NewsSortingAdapter whose taps overwrite chosenSorting. OK sends the
 * latest chosenSorting to the listener and closes the dialog. Cancel only informs the listener and
 * does not dismiss the dialog itself.
 */
package com.telrivel.common.ui.news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrivel.common.R;
import com.telrivel.common.model.NewsSorting;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class SortingNewsDialog extends DialogFragment {

    public static final String SORT_NEWS_DIALOG = "sort_news_dialog";
    public static final String ARG_CURRENT_NEWS_SORTING = "arg_current_news_sorting";

    private RecyclerView recycler;
    private NewsSortingAdapter adapter;
    private NewsSortingSelectedListener listener;
    /**
     * The value reported on OK. It stays null when the dialog has no arguments, because onCreate
     * then skips the lookup.
     */
    private String chosenSorting;
    private Button btnCancel, btnOk;

    public interface NewsSortingSelectedListener {
        void onCancel();
        void onOk(String sorting);
    }

    public void setListener(NewsSortingSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE removes the dialog's title area, and TriggersDialog is an app theme
        // resource.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.TriggersDialog);
        if (getArguments() != null) {
            // DATES is used when the key is absent and also when newInstance was given null, since
            // getString with a default returns the default for a key mapped to null.
            chosenSorting = getArguments().getString(ARG_CURRENT_NEWS_SORTING, NewsSorting.DATES.getValue());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.dialog_sort_news, container, false);

        recycler = view.findViewById(R.id.recycler);
        btnCancel = view.findViewById(R.id.btn_cancel);
        btnOk = view.findViewById(R.id.btn_ok);

        final RecyclerView.LayoutManager manager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recycler.setLayoutManager(manager);
        // Built here, after onCreate, so the adapter's check mark starts from chosenSorting as it
        // is at this point.
        adapter = initAdapter();
        recycler.setAdapter(adapter);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) listener.onCancel();
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes even with no listener set, and the choice is then not passed
                // anywhere.
                if (listener != null) listener.onOk(chosenSorting);
                dismiss();
            }
        });

        return view;
    }

    /**
     * Changes the value OK will report but not the adapter's check mark. A null argument is
     * ignored.
     */
    public void updateNewsSorting(String sorting) {
        if (sorting != null) chosenSorting = sorting;
    }

    private NewsSortingAdapter initAdapter() {
        final List<NewsSorting> list = new ArrayList<>();
        list.add(NewsSorting.DATES);
        list.add(NewsSorting.LIKES);
        // Each tap overwrites chosenSorting, so OK reports the last option tapped.
        return new NewsSortingAdapter(list, chosenSorting, new NewsSortingAdapter.OnSortingChooseListener() {
            @Override
            public void onSortingClick(NewsSorting item) {
                Timber.d("Sorting type %s", item.getValue());
                chosenSorting = item.getValue();
            }
        });
    }

    /**
     * The starting value goes into the arguments Bundle, which the framework keeps when it
     * recreates the fragment, and onCreate reads it back from there.
     */
    public static SortingNewsDialog newInstance(String currentSorting) {
        final Bundle args = new Bundle();
        args.putString(ARG_CURRENT_NEWS_SORTING, currentSorting);
        final SortingNewsDialog fragment = new SortingNewsDialog();
        fragment.setArguments(args);
        return fragment;
    }

}
