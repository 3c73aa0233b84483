package app.macro.ui;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortavio.base.mapping.key.RotationState;
import com.tortavio.base.mapping.key.cmd.MacroLoopType;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;

import app.mapping.ui.ClickDispatchListener;
import app.mapping.ui.ClickDispatcher;
import app.mapping.ui.MultiClickListener;
import app.overlay.ConnectionHolder;
import app.overlay.MappingViewBinder;
import app.overlay.RangeTextWatcher;
import app.overlay.ValueTextWatcher;
import kotlin.jvm.functions.Function1;

/**
 * The states of a macro in the macro editor's expandable list. A group is one state (name, rename,
 * remove); its three children are the key-down, key-up and loop command lists, each a list of
 * MacroCommandAdapter rows with a button that adds a command. listener receives states after every
 * change, and writes them back to the macro.
 */
public final class MacroStateAdapter extends BaseExpandableListAdapter {
    static final String[] SECTIONS = {"K↓", "K↑", "LP"};

    public final Context context;
    public final ArrayList<RotationState> states;
    /** States being renamed, with the text typed so far. */
    public final IdentityHashMap<RotationState, String> editedNames = new IdentityHashMap<>();
    public final Function1 listener;

    public MacroStateAdapter(Context context, ArrayList<RotationState> states, Function1 listener) {
        this.context = context;
        this.states = states;
        this.listener = listener;
    }

    @Override
    public final int getGroupCount() {
        return this.states.size();
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        return SECTIONS.length;
    }

    @Override
    public final Object getGroup(int groupPosition) {
        return this.states.get(groupPosition);
    }

    /** The command list of the child: key down, key up or loop. */
    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        RotationState state = this.states.get(groupPosition);
        switch (childPosition) {
            case 0:
                return state.keyDownCommands;
            case 1:
                return state.keyUpCommands;
            default:
                return state.loopCommands;
        }
    }

    @Override
    public final long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public final boolean hasStableIds() {
        return false;
    }

    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        RotationState state = this.states.get(groupPosition);
        LinearLayout row = MacroCommandAdapter.row(context);
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView name = MacroCommandAdapter.label(context, state.stateName);
        // A click on the name opens or closes the state (ClickDispatcher 2).
        name.setOnClickListener(new ClickDispatcher(this, state, parent, 2));
        row.addView(name, MacroCommandAdapter.weighted());
        EditText nameInput = new EditText(context);
        nameInput.setSingleLine(true);
        row.addView(nameInput, MacroCommandAdapter.weighted());
        // A state still being renamed keeps its input open with the text typed so far.
        String edited = this.editedNames.get(state);
        if (edited != null) {
            name.setVisibility(View.GONE);
            nameInput.setText(edited);
        } else {
            nameInput.setVisibility(View.GONE);
        }
        nameInput.addTextChangedListener(new ValueTextWatcher(this, state));
        ImageButton rename = MacroCommandAdapter.button(context, android.R.drawable.ic_menu_edit);
        rename.setOnClickListener(new MultiClickListener(name, this, state, nameInput, 1));
        row.addView(rename);
        ImageButton remove = MacroCommandAdapter.button(context, android.R.drawable.ic_menu_delete);
        remove.setOnClickListener(new ClickDispatchListener(this, 8, state));
        row.addView(remove);
        return row;
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        RotationState state = this.states.get(groupPosition);
        List commands = (List) getChild(groupPosition, childPosition);
        LinearLayout section = new LinearLayout(context);
        section.setOrientation(LinearLayout.VERTICAL);
        section.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int indent = MacroCommandAdapter.dp(context, 16);
        section.setPadding(indent, 0, 0, 0);

        LinearLayout header = MacroCommandAdapter.row(context);
        header.addView(MacroCommandAdapter.label(context, SECTIONS[childPosition]), MacroCommandAdapter.weighted());
        ImageButton add = MacroCommandAdapter.button(context, android.R.drawable.ic_input_add);
        // Shows the grid of command types; a pick appends to this list (ClickDispatchListener 9).
        add.setOnClickListener(new ClickDispatchListener(this, 9, commands));
        header.addView(add);
        section.addView(header);

        if (childPosition == 2) {
            // The loop list repeats while the key is held or after release, every loopInterval ms.
            LinearLayout loop = MacroCommandAdapter.row(context);
            Spinner loopType = new Spinner(context);
            loopType.setId(View.generateViewId());
            loop.addView(loopType, MacroCommandAdapter.weighted());
            EditText interval = new EditText(context);
            interval.setInputType(InputType.TYPE_CLASS_NUMBER);
            interval.setMinEms(4);
            interval.setText(String.valueOf(state.loopInterval));
            interval.addTextChangedListener(new RangeTextWatcher(10, 60000, new MacroLoopSetter(state, 1), interval));
            loop.addView(interval);
            section.addView(loop);
            MacroLoopType current = state.loopType != null ? state.loopType : MacroLoopType.Hold;
            MappingViewBinder.bindSpinner(section, loopType.getId(), MacroLoopType.values(), current.ordinal(), new ConnectionHolder(section, 4), new MacroLoopSetter(state, 0), new BindingAction(this, 0));
        }

        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setNestedScrollingEnabled(false);
        MacroCommandAdapter adapter = new MacroCommandAdapter(commands);
        adapter.callback = new BindingAction(this, 0);
        adapter.onChanged = new BindingAction(this, 1);
        list.setAdapter(adapter);
        section.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return section;
    }
}
