/*
 * Shows a selectable list of teams and lets the user move on to the next screen. When the view is
 * created, it binds the layout, logs a start event and seeds the preference store with a built-in
 * team list if nothing is saved. It then submits the saved list to the adapter. Picking a team
 * rebuilds the stored list so only that team is flagged, saves it and resubmits it, keeping store
 * and adapter in step. The next button passes navigation to a helper that receives this fragment's
 * destination id and a callback that performs the move.
 */
package com.main.ui.select;

import res.R;

import databinding.SelectTeamBinding;

import team.TeamAdapter;
import team.TeamModel;

import app.download.PreferenceStore;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.FragmentKt;

import com.main.MainActivity;
import com.main.utils.ExtensionsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SelectTeamFragment extends Fragment {
    private SelectTeamBinding binding;

    public SelectTeamFragment() {
        // Passing the layout id lets the Fragment inflate the view itself, so onViewCreated only
        // has to bind to it.
        super(R.layout.fragment_select_team);
    }

    /**
     * Used only when nothing is saved; just the first entry starts selected, so a first run begins
     * with one team marked.
     */
    private final List<TeamModel> defaultTeams() {
        List<TeamModel> teams = new ArrayList<>();
        teams.add(new TeamModel("PSG", "https://raw.githubusercontent.com/lipis/flag-icons/1734912defc091ebaa46d46fdacd564425e643c0/flags/1x1/fr.svg", true));
        teams.add(new TeamModel("Bayern Munich", "https://raw.githubusercontent.com/lipis/flag-icons/1734912defc091ebaa46d46fdacd564425e643c0/flags/1x1/de.svg", false));
        teams.add(new TeamModel("Barcelona FC", "https://raw.githubusercontent.com/lipis/flag-icons/1734912defc091ebaa46d46fdacd564425e643c0/flags/1x1/es.svg", false));
        teams.add(new TeamModel("Real Madrid", "https://raw.githubusercontent.com/lipis/flag-icons/1734912defc091ebaa46d46fdacd564425e643c0/flags/1x1/es.svg", false));
        teams.add(new TeamModel("Chelsea FC", "https://raw.githubusercontent.com/lipis/flag-icons/1734912defc091ebaa46d46fdacd564425e643c0/flags/1x1/gb.svg", false));
        teams.add(new TeamModel("Liverpool FC", "https://raw.githubusercontent.com/lipis/flag-icons/1734912defc091ebaa46d46fdacd564425e643c0/flags/1x1/gb.svg", false));
        teams.add(new TeamModel("Arsenal", "https://raw.githubusercontent.com/lipis/flag-icons/1734912defc091ebaa46d46fdacd564425e643c0/flags/1x1/gb.svg", false));
        teams.add(new TeamModel("Man. City", "https://raw.githubusercontent.com/lipis/flag-icons/1734912defc091ebaa46d46fdacd564425e643c0/flags/1x1/gb.svg", false));
        teams.add(new TeamModel("Juventus", "https://raw.githubusercontent.com/lipis/flag-icons/1734912defc091ebaa46d46fdacd564425e643c0/flags/1x1/it.svg", false));
        return teams;
    }

    // Marks only the chosen team as selected, then stores and shows the updated list.
    private static final Unit applySelection(PreferenceStore preferenceStore, TeamAdapter teamAdapter, TeamModel selectedModel) {
        // Throws if the listener passes a null team.
        Intrinsics.checkNotNullParameter(selectedModel, "selectedModel");
        List<TeamModel> list = preferenceStore.getSavedSelectedList();
        // When nothing is saved, a click changes nothing.
        if (list != null) {
            List<TeamModel> updatedList = new ArrayList<>(list.size());
            for (TeamModel item : list) {
                // Each item is rebuilt with its flag recomputed, and selection matches by name, so
                // every entry sharing the chosen name ends up marked and all others are cleared.
                updatedList.add(new TeamModel(item.getName(), item.getFlagUrl(), Intrinsics.areEqual(item.getName(), selectedModel.getName())));
            }
            // Saving before submitting keeps the stored list and the displayed list identical.
            preferenceStore.setSavedSelectedList(updatedList);
            teamAdapter.submitList(updatedList);
        }
        return Unit.INSTANCE;
    }

    private static final void onNextClick(SelectTeamFragment fragment, View view) {
        // The actual navigation runs inside the callback, and the helper also receives this
        // screen's destination id.
        ExtensionsKt.navigateSafely(fragment, R.id.select_team_fragment, new Function0() {
            @Override
            public final Object invoke() {
                return SelectTeamFragment.openNextScreen(fragment);
            }
        });
    }

    private static final Unit openNextScreen(SelectTeamFragment fragment) {
        // Navigates through the fragment's NavController using the action that leads to the next
        // screen.
        FragmentKt.findNavController(fragment).navigate(R.id.action_select_team_to_next);
        return Unit.INSTANCE;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        this.binding = SelectTeamBinding.bind(view);
        MainActivity.Companion.logEvent("select_started");
        // Both objects are local to this view creation and are captured by the selection listener
        // below.
        final PreferenceStore preferenceStore = new PreferenceStore(requireContext());
        final TeamAdapter adapter = new TeamAdapter();
        this.binding.teamList.setAdapter(adapter);
        // The listener is attached before the list is submitted, so it is already in place when
        // rows appear.
        adapter.setOnSelectListener(new Function1() {
            @Override
            public final Object invoke(Object obj) {
                return SelectTeamFragment.applySelection(preferenceStore, adapter, (TeamModel) obj);
            }
        });
        // On a first run the defaults are saved, so both display and later selections have a list
        // to work on.
        if (preferenceStore.getSavedSelectedList() == null) {
            preferenceStore.setSavedSelectedList(defaultTeams());
        }
        List<TeamModel> list = preferenceStore.getSavedSelectedList();
        // If the store still returns null, an empty list is used instead, so the adapter never
        // receives null.
        if (list == null) {
            list = CollectionsKt.emptyList();
        }
        adapter.submitList(list);
        // The handler is static, so this fragment is passed to it explicitly.
        this.binding.nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                SelectTeamFragment.onNextClick(SelectTeamFragment.this, view2);
            }
        });
    }
}
